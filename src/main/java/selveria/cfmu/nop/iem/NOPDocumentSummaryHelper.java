/*
 * Validates a summary. axisId must be non-empty for NM_AXIS_UPDATE and null for every other type,
 * then rules depending on the validation context follow. Failures overwrite one shared error, so
 * at most one UNSPECIFIED is returned.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

public final class NOPDocumentSummaryHelper implements NOPDocumentSummary.Helper {

	public ManualValidationError[] validate(NOPDocumentSummary obj, ValidateContext context) {
		ManualValidationError error = null;
		if(obj != null) {
			if(obj.getType() == NOPDocumentType.NM_AXIS_UPDATE && (obj.getAxisId() == null || obj.getAxisId().isEmpty())
					|| obj.getType() != NOPDocumentType.NM_AXIS_UPDATE && obj.getAxisId() != null) {
				error = ManualValidationError.UNSPECIFIED;
			}
			// ADD_FILE adds nothing. DOC_MAY_EXIST requires a lastUpdate once published. Other
			// contexts require a publication time once published, and a daily plan must be
			// published with zero files.
			switch(context.getValidationContext()) {
				case ADD_FILE: {
					break;
				}
				case DOC_MAY_EXIST: {
					if(obj.getPublished() && obj.getLastUpdate() == null) error = ManualValidationError.UNSPECIFIED;
					break;
				}
				default: {
					if(obj.getPublished() && obj.isLastPublicationTimeNull()) error = ManualValidationError.UNSPECIFIED;
					if(obj.getType() == NOPDocumentType.NM_DAILY_PLAN && obj.getFileCount() != 0) error = ManualValidationError.UNSPECIFIED;
					if(obj.getType() == NOPDocumentType.NM_DAILY_PLAN && !obj.getPublished()) error = ManualValidationError.UNSPECIFIED;
				}
			}
		}
		return (error != null)?new ManualValidationError[]{error}:null;
	}

}
