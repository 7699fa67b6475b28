/*
 * Models the eight NET_EVENT log event constants as a ModelEnum with a fixed type id, validation
 * that reports no error, and a delta against another model object. Engine is a singleton that
 * registers the enum class with EnumEngine and allocates typed arrays. Comparisons go through
 * delta(other, ctx). That method checks for null, then for a type-id mismatch, then compares
 * constant names, and stores the outcome per pair in the DeltaContext.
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

public enum NOPLogEventType_NET_EVENT implements ModelEnum {
    DATA_SOURCE_IMPORT,
    DUPLICATE_DETECTION,
    EVENT_PUBLISHED,
    EVENT_UPDATED,
    EVENT_DELETED,
    EVENT_START,
    EVENT_START_DM07,
    EVENT_START_DM30;

    private final static long serialVersionUID = 1L;
    /**
     * Read only by validate(String), which passes it to an overload that ignores the version
     * argument.
     */
    private final static NMVersion CURRENT_VERSION = NMVersion
            .getNMVersion(new int[] { 24, 0, 0 });

    public final static class Engine extends EnumEngine {
        /**
         * The private constructor means this field is the only Engine that exists.
         */
        public final static Engine instance = new Engine();

        private Engine() {
            super(NOPLogEventType_NET_EVENT.class);
        }

        public NOPLogEventType_NET_EVENT[] createArray(int length) {
            return new NOPLogEventType_NET_EVENT[length];
        }
    }

    public final static String TYPE_ID = "nop_NOPLogEventType__NET__EVENT";

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }

    /**
     * Accepts every schema version, including null, because the argument is never read.
     */
    public boolean isSupportedBy(NMVersion schemaVersion) {
        return true;
    }

    public EnumTypeValidationError validate(String role) {
        return this.validate(role, NOPLogEventType_NET_EVENT.CURRENT_VERSION);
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
     * Each call builds a fresh IEM DeltaContext, so cached results last only for that one
     * comparison.
     */
    public EnumTypeDelta delta(ModelObject other) {
        return this.delta(other, new DeltaContext(ExchangeModelType.IEM));
    }

    public EnumTypeDelta delta(ModelObject other, DeltaContext ctx) {
        EnumTypeDelta enumDelta = null;
        IdentityPair<ModelObject> identityPair = new IdentityPair(this, other);
        if (ctx.wasVisited(identityPair)) {
            enumDelta = (EnumTypeDelta) ctx.getVisitedDetails(identityPair);
        } else {
            // The pair is marked visited before the sub-deltas are computed, so a lookup of the
            // same pair during that work already counts as visited. Its details are stored only at
            // the end.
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
            // Constant names are compared, e.g. EVENT_START against EVENT_START_DM07. Whether they
            // differ is decided by StringTypeEngine, which receives the same ctx.
            String otherValue = other == null ? null : other.toString();
            StringTypeDelta valueDelta = StringTypeEngine.instance.delta(toString(), otherValue, ctx);
            // A name difference with matching type ids still yields an EnumTypeDelta that holds
            // only valueDelta.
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
