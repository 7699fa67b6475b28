/*
 * Defines the NOPDocumentText typedef as one shared IEM string engine with bounds 0 and 4_000; the
 * private constructor keeps instance the only one.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

public final class NOPDocumentTextEngine extends TypedefEngine {

	public static final NOPDocumentTextEngine instance = new NOPDocumentTextEngine();
	
	private NOPDocumentTextEngine() {
		super("NOPDocumentText", new StringTypeEngine(ExchangeModelType.IEM, 0, 4_000, false, true, null, null));
	}
	
} // End of class
