package selveria.cfmu.common.em.engine;

/**
 * Engine for short numbers, with optional inclusive bounds.
 */
public class ShortTypeEngine extends LongTypeEngine
{
	/**
	 * @param min
	 *            the least value, null for none.
	 * @param max
	 *            the greatest value, null for none.
	 * @param flag1
	 *            kept as given.
	 * @param flag2
	 *            kept as given.
	 */
	public ShortTypeEngine(final Short min, final Short max, final boolean flag1, final boolean flag2)
	{
		super(bound(min), bound(max), flag1, flag2);
	}
}
