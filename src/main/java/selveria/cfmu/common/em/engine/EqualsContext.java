package selveria.cfmu.common.em.engine;

/**
 * The context of one deep comparison.
 */
public class EqualsContext
{
	/**
	 * @param exchangeModelType
	 *            the exchange model; not used, as the IEM is the only one.
	 */
	public EqualsContext(final ExchangeModelType exchangeModelType)
	{
	}
}
