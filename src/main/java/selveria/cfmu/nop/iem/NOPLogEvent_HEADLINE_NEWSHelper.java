/*
 * Supplies the manual check that NOPLogEvent_HEADLINE_NEWS.validateClass calls once it is
 * installed through initialise: an event whose topic is not HEADLINE_NEWS gets one UNSPECIFIED
 * error, whose name validateClass records.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

public final class NOPLogEvent_HEADLINE_NEWSHelper
implements NOPLogEvent_HEADLINE_NEWS.Helper
{
    /** {@inheritDoc} */
    public ManualValidationError[] validate(final NOPLogEvent_HEADLINE_NEWS obj,
                                            final ValidateContext context)
    {
        ManualValidationError[] result = null;

        // Check that the SubType is consistent with the Topic
        if (obj != null)
        {
            // A topic that is null also differs from HEADLINE_NEWS here, so an event without a
            // topic gets the error.
            if (obj.getTopic() != NOPLogEventTopic.HEADLINE_NEWS)
            {
                result = new ManualValidationError[]
                        {
                                ManualValidationError.UNSPECIFIED
                        };
            }
        }
        // Null means no manual errors, and validateClass then passes null manualErrors to
        // ClassTypeEngine.add.
        return result;
    }
}
