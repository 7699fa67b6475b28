package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the DatasetName type: the name of a data set.
 */
public final class DatasetNameEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final DatasetNameEngine instance = new DatasetNameEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private DatasetNameEngine()
	{
		super("DatasetName", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}
}
