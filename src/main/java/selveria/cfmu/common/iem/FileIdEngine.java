package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the FileId type: the id or name of a file.
 */
public final class FileIdEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final FileIdEngine instance = new FileIdEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private FileIdEngine()
	{
		super("FileId", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}
}
