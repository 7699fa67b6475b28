package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

/**
 * Helper for NOPLogEvent_ANM
 */
public final class NOPLogEvent_ANMHelper implements NOPLogEvent_ANM.Helper {

    /**
     * A null obj, or an event whose topic is ANM, yields null. Any other topic yields one
     * UNSPECIFIED error.
     */
    public ManualValidationError[] validate(final NOPLogEvent_ANM obj, final ValidateContext context) {
        ManualValidationError[] errors = null;

        if (obj != null) {
            if (obj.getTopic() != NOPLogEventTopic.ANM) {
                errors = new ManualValidationError[] { ManualValidationError.UNSPECIFIED };
            }
        }

        return errors;
    }
}
