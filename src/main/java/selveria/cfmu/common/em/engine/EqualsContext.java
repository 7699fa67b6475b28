package selveria.cfmu.common.em.engine;

/**
 * The context of one deep comparison.
 */
public class EqualsContext
{
	private final ExchangeModelType exchangeModelType;

	public EqualsContext(final ExchangeModelType exchangeModelType)
	{
		this.exchangeModelType = exchangeModelType;
	}
}
