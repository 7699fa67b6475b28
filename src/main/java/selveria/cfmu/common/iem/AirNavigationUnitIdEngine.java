package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the AirNavigationUnitId type: the id of an air navigation unit.
 */
public final class AirNavigationUnitIdEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final AirNavigationUnitIdEngine instance = new AirNavigationUnitIdEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private AirNavigationUnitIdEngine()
	{
		super("AirNavigationUnitId", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}
}
