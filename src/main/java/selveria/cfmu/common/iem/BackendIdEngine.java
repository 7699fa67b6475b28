package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the BackendId type: the id of an object held by a backend.
 */
public final class BackendIdEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final BackendIdEngine instance = new BackendIdEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private BackendIdEngine()
	{
		super("BackendId", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}
}
