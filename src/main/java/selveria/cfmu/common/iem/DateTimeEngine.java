package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.LongTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the DateTime type: a date and time as a number.
 */
public final class DateTimeEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final DateTimeEngine instance = new DateTimeEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private DateTimeEngine()
	{
		super("DateTime", new LongTypeEngine(null, null, false, false));
	}
}
