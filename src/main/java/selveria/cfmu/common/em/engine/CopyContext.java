package selveria.cfmu.common.em.engine;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The state of one deep copy: the copy made of each original (by identity), so that an object
 * reached twice is copied once.
 */
public class CopyContext
{
	private final Map<Object, Object> copies = new IdentityHashMap<Object, Object>();

	/**
	 * @param exchangeModelType
	 *            the exchange model; not used, as the IEM is the only one.
	 */
	public CopyContext(final ExchangeModelType exchangeModelType)
	{
	}

	/**
	 * @return the copy made of the original, null when none was.
	 */
	public Object getCopy(final Object original)
	{
		return copies.get(original);
	}

	public void setCopy(final Object original, final Object copy)
	{
		copies.put(original, copy);
	}
}
