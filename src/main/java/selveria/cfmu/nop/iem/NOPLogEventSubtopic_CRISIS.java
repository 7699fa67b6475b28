/*
 * Lists three subtopic constants as a model enum. Every validate overload reports no error: the
 * no-version ones forward to versioned ones that return null. Delta caches its result in the
 * DeltaContext per identity pair and compares constants by their string name through
 * StringTypeEngine. The nested Engine singleton registers the enum class and creates typed arrays.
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
 * Different sub topics defining a NOP log event category
 */
public enum NOPLogEventSubtopic_CRISIS implements ModelEnum {

    /** Topic associated with log events related to crisis type */
    CRISIS_TYPE,

    /** Topic associated with log events related to a crisis */
    CRISIS,

    /** Topic associated with log events related to an entity */
    ENTITY,
    ;


    //
    // Type Version
    //
    private static final long   serialVersionUID = 1L;


    //
    // Type ID
    //
    public static final String TYPE_ID = "nop_NOPLogEventSubtopic__CRISIS";


    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }


    public static final class Engine extends EnumEngine {

        public static final Engine instance = new Engine();

        private Engine() {
            super( NOPLogEventSubtopic_CRISIS.class );
        }

        @Override
        public NOPLogEventSubtopic_CRISIS[] createArray(int length) {
            return new NOPLogEventSubtopic_CRISIS[length];
        }
    }


    /**
     * Only fills in the version for the one-argument validate calls; the versioned overloads
     * return null whatever version they receive.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion( new int[]{ 24, 0, 0 } );

    @Override
    public boolean isSupportedBy( NMVersion version ) {
        // Every version is accepted, for all constants.
        return true;
    }

	@Override
    public EnumTypeValidationError validate( final String role ) {
        return validate( role, CURRENT_VERSION );
    }

    @Override
    public EnumTypeValidationError validate( final String role, final NMVersion version ) {
        return null;
    }

    @Override
    public EnumTypeValidationError validate( ValidateContext context ) {
        return validate( context, CURRENT_VERSION );
    }

    @Override
    public EnumTypeValidationError validate( final ValidateContext context, final NMVersion version ) {
        return null;
    }

    @Override
    public EnumTypeDelta delta( final ModelObject o ) {
        return delta( o, new DeltaContext( ExchangeModelType.IEM ) );
    }

    @Override
    public EnumTypeDelta delta( final ModelObject o, final DeltaContext context ) {
        // Unlike the union's delta, the null and type-mismatch cases do not end the comparison:
        // the value comparison below always runs. One delta can therefore carry both a null or
        // type-id part and a value part. The result is stored even when it is null.
        EnumTypeDelta delta = null;
        final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>( this, o );
        if ( context.wasVisited( identityPair ) ) {
            delta = (EnumTypeDelta) context.getVisitedDetails( identityPair );
        }
        else {
            context.setVisited( identityPair );
            if ( o == null ) {
                delta = new EnumTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft( Boolean.FALSE );
                nullDelta.setRight( Boolean.TRUE );
                delta.setNullDelta( nullDelta );
            }
            else if ( !typeId().equals( o.typeId() ) ) {
                delta = new EnumTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft( typeId() );
                typeIdDelta.setRight( o.typeId() );
                delta.setTypeIdDelta( typeIdDelta );
            }
            // Values are compared as strings. toString is not overridden here, so it yields the
            // constant name, for example "CRISIS" against "ENTITY", and renaming a constant
            // changes what the delta reports.
            String oValue = ( (o == null) ? null : o.toString());
            StringTypeDelta valueDelta = StringTypeEngine.instance.delta( this.toString(), oValue, context );
            if ( valueDelta != null ) {
                if ( delta == null ) {
                    delta = new EnumTypeDelta();
                }
                delta.setValueDelta( valueDelta );
            }
            context.setVisitedDetails( identityPair, delta );
        }
        return delta;
    }

}
