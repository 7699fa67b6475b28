/*
 * Exposes the ten NOP_DOCUMENT log event constants through ModelEnum: a fixed type id, validation
 * that never reports an error, and a delta comparison. The nested Engine singleton hands the enum
 * class to EnumEngine and creates typed arrays. delta(other, ctx) combines up to three parts into
 * one EnumTypeDelta: a null flag, a type-id change and a constant-name change. It records the
 * result per pair in DeltaContext so a repeated pair is answered from the cache.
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

public enum NOPLogEventType_NOP_DOCUMENT implements ModelEnum {
    PUBLISHED,
    UNPUBLISHED,
    ADDED_FILE,
    REPLACED_FILE,
    DELETED_FILE,
    PROMOTED_FILE,
    DEMOTED_FILE,
    FILE_INFECTED,
    ADDED_COMMENT,
    UPDATED_NM;

    private final static long serialVersionUID = 1L;
    private final static NMVersion CURRENT_VERSION = NMVersion
            .getNMVersion(new int[] { 24, 0, 0 });

    public final static class Engine extends EnumEngine {
        public final static Engine instance = new Engine();

        private Engine() {
            super(NOPLogEventType_NOP_DOCUMENT.class);
        }

        public NOPLogEventType_NOP_DOCUMENT[] createArray(int length) {
            return new NOPLogEventType_NOP_DOCUMENT[length];
        }
    }

    /**
     * Compared with equals in delta; when the other object reports this same id, only a name
     * change can remain.
     */
    public final static String TYPE_ID = "nop_NOPLogEventType__NOP__DOCUMENT";

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }

    /**
     * Returns true for any schema version; the argument is not examined.
     */
    public boolean isSupportedBy(NMVersion schemaVersion) {
        return true;
    }

    public EnumTypeValidationError validate(String role) {
        return this.validate(role, NOPLogEventType_NOP_DOCUMENT.CURRENT_VERSION);
    }

    public EnumTypeValidationError validate(String role,
            NMVersion schemaVersion) {
        return null;
    }

    /**
     * Ignores ctx and returns null, so validation through a context never reports an error.
     */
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
        IdentityPair<ModelObject> identityPair = new IdentityPair(this, other);
        if (ctx.wasVisited(identityPair)) {
            enumDelta = (EnumTypeDelta) ctx.getVisitedDetails(identityPair);
        } else {
            ctx.setVisited(identityPair);
            // A null other gets a nullDelta with FALSE on the left and TRUE on the right. The name
            // is still compared against null afterwards.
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
            // Stores null as well when nothing differed; a later lookup of this pair reads that
            // null back.
            ctx.setVisitedDetails(identityPair, enumDelta);
        }
        return enumDelta;
    }
}
