/*
 * Cross-checks a document against its summary. The file and comment list sizes must match the
 * summary's counts, and a daily plan must carry no files. Any failure yields one UNSPECIFIED
 * error, otherwise null.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

public final class NOPDocumentHelper implements NOPDocument.Helper {

	public ManualValidationError[] validate(NOPDocument obj, ValidateContext context) {
		if(obj != null && obj.getSummary() != null) {
			ManualValidationError error = null;
			// A null list skips its check, and a null object or summary skips all checks.
			if(obj.getFiles() != null && obj.getFiles().size() != obj.getSummary().getFileCount()) error = ManualValidationError.UNSPECIFIED;
			if(obj.getComments() != null && obj.getComments().size() != obj.getSummary().getCommentCount()) error = ManualValidationError.UNSPECIFIED;
			if(obj.getSummary().getType() == NOPDocumentType.NM_DAILY_PLAN && obj.getFiles() != null && !obj.getFiles().isEmpty()) error = ManualValidationError.UNSPECIFIED;
			return (error != null)?new ManualValidationError[]{error}:null;
		}
		else return null;
	}

}
