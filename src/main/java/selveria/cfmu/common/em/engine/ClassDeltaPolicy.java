package selveria.cfmu.common.em.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Which attributes of a class a delta compares, each with its algorithm.
 */
public class ClassDeltaPolicy
{
	private final Map<Enum<?>, TypeDeltaAlgorithm> algorithms;

	/**
	 * @param algorithms
	 *            the attributes to compare (constants of the class's Attributes enumeration), each
	 *            with its algorithm; a null algorithm compares with the attribute type's own.
	 */
	public ClassDeltaPolicy(final Map<? extends Enum<?>, TypeDeltaAlgorithm> algorithms)
	{
		this.algorithms = new HashMap<Enum<?>, TypeDeltaAlgorithm>(algorithms);
	}

	public boolean containsAttribute(final Enum<?> attribute)
	{
		return algorithms.containsKey(attribute);
	}

	public TypeDeltaAlgorithm getTypeDeltaAlgorithm(final Enum<?> attribute)
	{
		return algorithms.get(attribute);
	}
}
