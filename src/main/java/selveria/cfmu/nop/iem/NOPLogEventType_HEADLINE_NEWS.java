/*
 * Represents the single PUBLISHED log event value as a ModelEnum, so it can take part in the
 * exchange model's type-id checks, validation and delta comparison. The nested Engine singleton
 * passes this enum class to EnumEngine and builds arrays of it. delta(other, ctx) compares the
 * type id and constant name with those of another model object. It caches each compared pair's
 * result in the shared DeltaContext, so a repeated comparison returns the stored result instead of
 * working it out again.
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

public enum NOPLogEventType_HEADLINE_NEWS implements ModelEnum {
    PUBLISHED;

    /**
     * Java serialization writes an enum constant by name only, so this value does not change the
     * serialized form.
     */
    private final static long serialVersionUID = 1L;
    private final static NMVersion CURRENT_VERSION = NMVersion
            .getNMVersion(new int[] { 24, 0, 0 });

    /**
     * Built once during class initialization; the private constructor keeps instance the only
     * Engine.
     */
    public final static class Engine extends EnumEngine {
        public final static Engine instance = new Engine();

        private Engine() {
            super(NOPLogEventType_HEADLINE_NEWS.class);
        }

        /**
         * Returns a new array of nulls of the requested length; a negative length throws
         * NegativeArraySizeException.
         */
        public NOPLogEventType_HEADLINE_NEWS[] createArray(int length) {
            return new NOPLogEventType_HEADLINE_NEWS[length];
        }
    }

    public final static String TYPE_ID = "nop_NOPLogEventType__HEADLINE__NEWS";

    public String typeId() {
        return TYPE_ID;
    }

    /**
     * The constant itself serves as its delta identity, so every reference to PUBLISHED yields the
     * same id.
     */
    public Object deltaId() {
        return this;
    }

    public boolean isSupportedBy(NMVersion schemaVersion) {
        return true;
    }

    /**
     * Falls back to CURRENT_VERSION, which the two-argument overload never reads, so the result is
     * null for any role.
     */
    public EnumTypeValidationError validate(String role) {
        return this.validate(role, NOPLogEventType_HEADLINE_NEWS.CURRENT_VERSION);
    }

    public EnumTypeValidationError validate(String role,
            NMVersion schemaVersion) {
        return null;
    }

    public EnumTypeValidationError validate(ValidateContext ctx) {
        return null;
    }

    public EnumTypeValidationError validate(ValidateContext ctx,
            NMVersion schemaVersion) {
        return null;
    }

    public EnumTypeDelta delta(ModelObject other) {
        return this.delta(other, new DeltaContext(ExchangeModelType.IEM));
    }

    public EnumTypeDelta delta(ModelObject other, DeltaContext ctx) {
        EnumTypeDelta enumDelta = null;
        // Example: comparing PUBLISHED with NOPLogEventType_SIMULATION.PUBLISHED finds different
        // type ids. A typeIdDelta is set with this TYPE_ID on the left and the SIMULATION id on
        // the right. The value comparison then gets "PUBLISHED" on both sides.
        IdentityPair<ModelObject> identityPair = new IdentityPair(this, other);
        if (ctx.wasVisited(identityPair)) {
            enumDelta = (EnumTypeDelta) ctx.getVisitedDetails(identityPair);
        } else {
            ctx.setVisited(identityPair);
            if (other == null) {
                enumDelta = new EnumTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                enumDelta.setNullDelta(nullDelta);
            } else if (!typeId().equals(other.typeId())) {
                enumDelta = new EnumTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(this.typeId());
                typeIdDelta.setRight(other.typeId());
                enumDelta.setTypeIdDelta(typeIdDelta);
            }
            String otherValue = other == null ? null : other.toString();
            StringTypeDelta valueDelta = StringTypeEngine.instance.delta(toString(), otherValue, ctx);
            if (valueDelta != null) {
                if (enumDelta == null) {
                    enumDelta = new EnumTypeDelta();
                }
                enumDelta.setValueDelta(valueDelta);
            }
            ctx.setVisitedDetails(identityPair, enumDelta);
        }
        return enumDelta;
    }
}
