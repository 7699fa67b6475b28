package selveria.cfmu.common.em.engine;

/**
 * Engine for int numbers, with optional inclusive bounds.
 */
public class IntTypeEngine extends LongTypeEngine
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
	public IntTypeEngine(final Integer min, final Integer max, final boolean flag1, final boolean flag2)
	{
		super(bound(min), bound(max), flag1, flag2);
	}
}
