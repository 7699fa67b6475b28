/*
 * Enumerates three notification schedules: instant, daily and monthly. All four validate overloads
 * return null, and the role-only overload passes CURRENT_VERSION to the versioned one. delta
 * compares this constant with another model object by null, by type id and by toString text. Each
 * result is cached per (this, o) pair in the delta context.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ModelEnum;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumEngine;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.EnumTypeValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * Types of schedule to notify on events.
 */
public enum NotificationSchedule implements ModelEnum {
    INSTANT,

    DAILY,

    MONTHLY;

    private static final long serialVersionUID = 1L;

    /**
     * The version passed by validate(role), which has no version of its own.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(
            new int[]{24, 0, 0});

    public static final String TYPE_ID = "nop_NotificationSchedule";

    /**
     * Engine singleton for this enum; its only addition is createArray, which builds a typed array
     * of the given length.
     */
    public static final class Engine extends EnumEngine {
        public static final Engine instance = new Engine();

        private Engine() {
            super(NotificationSchedule.class);
        }

        @Override
        public NotificationSchedule[] createArray(int length) {
            return new NotificationSchedule[length];
        }
    }

    public String typeId() {
        return TYPE_ID;
    }

    @Override
    public Object deltaId() {
        return this;
    }

    public boolean isSupportedBy(NMVersion version) {
        return true;
    }

    @Override
    public EnumTypeValidationError validate(final String role) {
        return this.validate(role, CURRENT_VERSION);
    }

    @Override
    public EnumTypeValidationError validate(final String role, final NMVersion version) {
        return null;
    }

    @Override
    public EnumTypeValidationError validate(final ValidateContext context) {
        return null;
    }

    @Override
    public EnumTypeValidationError validate(final ValidateContext context,
            final NMVersion version) {
        return null;
    }

    @Override
    public EnumTypeDelta delta(final ModelObject o) {
        // A new IEM context is made for each call, so cached pairs never carry over between calls.
        return this.delta(o, new DeltaContext(ExchangeModelType.IEM));
    }

    /**
     * Unlike the class delta, the value text is compared even when o is null or of another type,
     * so a null or type id delta can carry a value delta as well; comparing DAILY with MONTHLY
     * passes "DAILY" and "MONTHLY" through StringTypeEngine, while equal constants with the same
     * type id can end as a null delta.
     */
    @Override
    public EnumTypeDelta delta(final ModelObject o, final DeltaContext context) {
        EnumTypeDelta delta = null;

        final IdentityPair<ModelObject> identityPair =
            new IdentityPair<ModelObject>(this, o);

        if (context.wasVisited(identityPair)) {
            delta = (EnumTypeDelta)context.getVisitedDetails(identityPair);
        } else {
            context.setVisited(identityPair);

            if (o == null) {
                delta = new EnumTypeDelta();
                final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            } else {
                if (!this.typeId().equals(o.typeId())) {
                    delta = new EnumTypeDelta();
                    final StringTypeDelta typeIdDelta = new StringTypeDelta();
                    typeIdDelta.setLeft(this.typeId());
                    typeIdDelta.setRight(o.typeId());
                    delta.setTypeIdDelta(typeIdDelta);
                }
            }

            // Compares against null text when there is no other object, so toString is never
            // called on null.
            final String oValue = o == null ? null : o.toString();
            final StringTypeDelta valueDelta = StringTypeEngine.instance.
                    delta(this.toString(), oValue, context);

            if (valueDelta != null) {
                if (delta == null) {
                    delta = new EnumTypeDelta();
                }
                delta.setValueDelta(valueDelta);
            }

            // Stored even when null, unlike the class delta, so a revisited pair returns the same
            // result.
            context.setVisitedDetails(identityPair, delta);
        }

        return delta;
    }
}
