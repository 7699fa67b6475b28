package selveria.cfmu.evita.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the CrisisName type: the name of a crisis.
 */
public final class CrisisNameEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final CrisisNameEngine instance = new CrisisNameEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private CrisisNameEngine()
	{
		super("CrisisName", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}
}
