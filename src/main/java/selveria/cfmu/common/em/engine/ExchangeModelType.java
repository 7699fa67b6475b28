package selveria.cfmu.common.em.engine;

/**
 * The exchange models the engines serve.
 */
public enum ExchangeModelType
{
	/**
	 * The IEM exchange model.
	 */
	IEM
}
