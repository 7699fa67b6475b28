package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

/**
 * Helper for NOPLogEvent_AIM
 */
public final class NOPLogEvent_AIMHelper implements NOPLogEvent_AIM.Helper {

    /**
     * A null obj, or an event whose topic is AIM, yields null. Any other topic yields one
     * UNSPECIFIED error.
     */
    public ManualValidationError[] validate(final NOPLogEvent_AIM obj, final ValidateContext context) {
        ManualValidationError[] errors = null;

        if (obj != null) {
            if (obj.getTopic() != NOPLogEventTopic.AIM) {
                errors = new ManualValidationError[] { ManualValidationError.UNSPECIFIED };
            }
        }

        return errors;
    }
}
