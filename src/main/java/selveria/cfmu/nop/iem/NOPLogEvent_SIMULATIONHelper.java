package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

/**
 * This helper checks that the topic of a {@link NOPLogEvent_SIMULATION} is
 * exactly equal to {@code SIMULATION}.
 */
public final class NOPLogEvent_SIMULATIONHelper 
    implements NOPLogEvent_SIMULATION.Helper {

    /**
     * A null object produces no errors. Otherwise there is one UNSPECIFIED error whenever the
     * topic is anything but SIMULATION, including a null topic.
     */
    public ManualValidationError[] validate(
            final NOPLogEvent_SIMULATION obj, final ValidateContext context) {
        ManualValidationError[] errors = null;
        if (obj != null && obj.getTopic() != NOPLogEventTopic.SIMULATION) {
            // Any result here is non-null and non-empty, so the caller always passes on its error
            // names.
            errors = new ManualValidationError[] { ManualValidationError.UNSPECIFIED };
        }
        return errors;
    }
}
