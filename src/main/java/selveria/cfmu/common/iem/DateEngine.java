package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.LongTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the Date type: a date as a number.
 */
public final class DateEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final DateEngine instance = new DateEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private DateEngine()
	{
		super("Date", new LongTypeEngine(null, null, false, false));
	}
}
