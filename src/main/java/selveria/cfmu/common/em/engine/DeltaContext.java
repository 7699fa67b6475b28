package selveria.cfmu.common.em.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * The state of one delta computation: the pairs of objects already compared (as
 * {@link IdentityPair}s) with their deltas, and the delta policies by type id.
 */
public class DeltaContext extends VisitingContext
{
	private final Map<String, ClassDeltaPolicy> policies = new HashMap<String, ClassDeltaPolicy>();

	/**
	 * @param exchangeModelType
	 *            the exchange model; not used, as the IEM is the only one.
	 */
	public DeltaContext(final ExchangeModelType exchangeModelType)
	{
		super(new HashMap<Object, Object>());
	}

	/**
	 * @param typeId
	 *            the type id of a class.
	 * @return the policy for the class, null when every attribute is to be compared.
	 */
	public ClassDeltaPolicy getPolicy(final String typeId)
	{
		return policies.get(typeId);
	}

	/**
	 * Limits the comparison of the objects of a class to the attributes the policy names.
	 *
	 * @param typeId
	 *            the type id of the class; a class hierarchy looks up the attributes it declares
	 *            under the type id of the class that declares them.
	 * @param policy
	 *            the policy.
	 */
	public void setPolicy(final String typeId, final ClassDeltaPolicy policy)
	{
		policies.put(typeId, policy);
	}
}
