/*
 * Checks that a NET_EVENT log event really carries the NET_EVENT topic, and reports one
 * UNSPECIFIED manual error when it does not.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

/**
 * Helper for NOPLogEvent_NET_EVENT.
 */
public final class NOPLogEvent_NET_EVENTHelper implements NOPLogEvent_NET_EVENT.Helper
{
  @Override
  public ManualValidationError[] validate(final NOPLogEvent_NET_EVENT obj, final ValidateContext context)
  {
    // Null means no errors, so a null object or a matching topic passes.
    ManualValidationError[] errors = null;

    if ( (obj != null) && (obj.getTopic() != NOPLogEventTopic.NET_EVENT) )
    {
      errors = new ManualValidationError[] {ManualValidationError.UNSPECIFIED};
    }

    return errors;
  }
}
