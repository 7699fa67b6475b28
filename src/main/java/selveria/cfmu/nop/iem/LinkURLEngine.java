package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the LinkURL string type.
 */
public final class LinkURLEngine extends TypedefEngine
{
	/**
	 * Private so that instance is the only engine.
	 */
	private LinkURLEngine()
	{
		// Registers the LinkURL typedef over an IEM string engine.
		super("LinkURL", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}

	/**
	 * Singleton instance of the engine.
	 */
	public static final LinkURLEngine instance  = new LinkURLEngine();
}
