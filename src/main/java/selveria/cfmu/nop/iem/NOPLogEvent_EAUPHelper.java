/*
 * Reports one UNSPECIFIED manual error when an EAUP event's topic is anything other than EAUP.
 * Returns null for a matching topic or a null member, for use as the Helper given to
 * NOPLogEvent_EAUP.initialise.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

public final class NOPLogEvent_EAUPHelper implements NOPLogEvent_EAUP.Helper
{
    @Override
    public ManualValidationError[] validate(NOPLogEvent_EAUP member, ValidateContext context)
    {
        ManualValidationError[] errors = null;

        if (member != null &&
            member.getTopic() != NOPLogEventTopic.EAUP)
        {
            errors = new ManualValidationError[] { ManualValidationError.UNSPECIFIED };
        }

        return errors;
    }
}
