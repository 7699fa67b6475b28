package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * The <code>NOPDocumentCommentMessageEngine</code> class is the specification for the <code>NOPDocumentCommentMessage</code> Typedef class.
 */
public final class NOPDocumentCommentMessageEngine extends TypedefEngine {
	
	/**
	 * Singleton typedef used for the comment message, both as the default and under ADD_COMMENT.
	 */
	public static final NOPDocumentCommentMessageEngine instance = new NOPDocumentCommentMessageEngine();
	
	private NOPDocumentCommentMessageEngine() {
		// Plain string typedef with bounds 1 and 1000 and no pattern.
		super("NOPDocumentCommentMessage", new StringTypeEngine(ExchangeModelType.IEM, 1, 1000, false, true, null, null));
	}
	
} // End of class
