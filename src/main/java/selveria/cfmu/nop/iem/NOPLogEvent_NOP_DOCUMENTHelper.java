/*
 * Checks that a NOP_DOCUMENT log event carries the NOP_DOCUMENT topic, and returns a single
 * UNSPECIFIED manual error otherwise.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

/**
 * Helper for NOPLogEvent_NOP_DOCUMENT.
 */
public final class NOPLogEvent_NOP_DOCUMENTHelper implements NOPLogEvent_NOP_DOCUMENT.Helper
{
  @Override
  public ManualValidationError[] validate(final NOPLogEvent_NOP_DOCUMENT obj, final ValidateContext context)
  {
    ManualValidationError[] errors = null;

    // A null topic also differs from NOP_DOCUMENT and so fails, while a null object is skipped and
    // yields null.
    if ( (obj != null) && (obj.getTopic() != NOPLogEventTopic.NOP_DOCUMENT) )
    {
      errors = new ManualValidationError[] {ManualValidationError.UNSPECIFIED};
    }

    return errors;
  }
}
