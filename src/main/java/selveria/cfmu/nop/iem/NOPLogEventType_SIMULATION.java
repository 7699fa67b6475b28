/*
 * Wraps the PUBLISHED and UNPUBLISHED log event values as a ModelEnum, giving them a fixed type
 * id, no-error validation and delta comparison. Engine is the one shared instance that ties this
 * enum class to EnumEngine and allocates arrays of it. For each compared pair, delta(other, ctx)
 * checks null, type id and name in turn, and caches the combined result in the DeltaContext.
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

public enum NOPLogEventType_SIMULATION implements ModelEnum {
    PUBLISHED,
    UNPUBLISHED;

    private final static long serialVersionUID = 1L;
    /**
     * Built from the array {24, 0, 0}; it only supplies the default version for validate(String).
     */
    private final static NMVersion CURRENT_VERSION = NMVersion
            .getNMVersion(new int[] { 24, 0, 0 });

    public final static class Engine extends EnumEngine {
        /**
         * Created when Engine is initialized; no other instance can be made.
         */
        public final static Engine instance = new Engine();

        private Engine() {
            super(NOPLogEventType_SIMULATION.class);
        }

        /**
         * The array elements start as null; length zero yields an empty array.
         */
        public NOPLogEventType_SIMULATION[] createArray(int length) {
            return new NOPLogEventType_SIMULATION[length];
        }
    }

    public final static String TYPE_ID = "nop_NOPLogEventType__SIMULATION";

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }

    public boolean isSupportedBy(NMVersion schemaVersion) {
        return true;
    }

    public EnumTypeValidationError validate(String role) {
        return this.validate(role, NOPLogEventType_SIMULATION.CURRENT_VERSION);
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

    /**
     * Starts an IEM DeltaContext for this call alone, so nothing is cached across separate calls.
     */
    public EnumTypeDelta delta(ModelObject other) {
        return this.delta(other, new DeltaContext(ExchangeModelType.IEM));
    }

    public EnumTypeDelta delta(ModelObject other, DeltaContext ctx) {
        EnumTypeDelta enumDelta = null;
        IdentityPair<ModelObject> identityPair = new IdentityPair(this, other);
        // A pair seen before returns its stored details, which may be null. None of the checks
        // below run again for it.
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
            // Example: PUBLISHED against UNPUBLISHED of this enum shares TYPE_ID, so no
            // typeIdDelta is made. Only the string engine's result for "PUBLISHED" versus
            // "UNPUBLISHED" can fill valueDelta.
            String otherValue = other == null ? null : other.toString();
            StringTypeDelta valueDelta = StringTypeEngine.instance.delta(toString(), otherValue, ctx);
            if (valueDelta != null) {
                // Created here only when neither the null branch nor the type-id branch already
                // made one.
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
