/*
 * Supplies the manual validation check: an object whose address and simexBackendSetId are both
 * set, or both null, is flagged.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ManualValidationError;

public final class NOPLogEventBody_SIMULATIONHelper
    implements NOPLogEventBody_SIMULATION.Helper
{
    @Override
    public ManualValidationError[] validate(NOPLogEventBody_SIMULATION obj,
            ValidateContext context)
    {
       // The result stays null when the check passes or obj is null; for example, an address with
       // a null simexBackendSetId passes, while two nulls give {UNSPECIFIED}.
       ManualValidationError[] errors = null;
       // exactly one of address and simexBackendSetId must be set
       if( obj != null &&
          ((obj.getAddress() != null && obj.getSimexBackendSetId() != null) ||
           (obj.getAddress() == null && obj.getSimexBackendSetId() == null))){
           errors = new ManualValidationError[]{ManualValidationError.UNSPECIFIED};
       }
       return errors;
    }

}
