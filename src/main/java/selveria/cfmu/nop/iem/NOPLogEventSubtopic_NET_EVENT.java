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
public enum NOPLogEventSubtopic_NET_EVENT implements ModelEnum {

    /** Topic associated with log events related to a data source sync data event */
    DATA_SOURCE_SYNCHRONISATION,

    /** Topic associated with log events related to the sanity check of a net event data */
    SANITY_CHECK,

    /** Topic associated with log events related to the publication of a net event */
    EVENT_PUBLICATION,

    /** Topic associated with log events related to the occurrence of an event */
    EVENT_OCCURRENCE,
    /**
     * Constants are compared by name (toString) in delta; renaming a constant changes the value
     * string seen by other sides.
     */
    ;


    //
    // Type Version
    //
    private static final long   serialVersionUID = 1L;


    //
    // Type ID
    //
    public static final String TYPE_ID = "nop_NOPLogEventSubtopic__NET__EVENT";


    public String typeId() {
        return TYPE_ID;
    }

    /**
     * The constant itself is the delta identity, not a separate key.
     */
    public Object deltaId() {
        return this;
    }


    public static final class Engine extends EnumEngine {

        public static final Engine instance = new Engine();

        private Engine() {
            super( NOPLogEventSubtopic_NET_EVENT.class );
        }

        @Override
        public NOPLogEventSubtopic_NET_EVENT[] createArray(int length) {
            return new NOPLogEventSubtopic_NET_EVENT[length];
        }
    }


    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion( new int[]{ 24, 0, 0 } );

    @Override
    public boolean isSupportedBy( NMVersion version ) {
        // No constant is restricted to a version.
        return true;
    }

	@Override
    public EnumTypeValidationError validate( final String role ) {
        return validate( role, CURRENT_VERSION );
    }

    @Override
    public EnumTypeValidationError validate( final String role, final NMVersion version ) {
        // Always null: every constant is a valid value in every version.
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
        EnumTypeDelta delta = null;
        // One cached delta is kept per pair of compared objects per context; a revisit returns it
        // directly.
        final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>( this, o );
        if ( context.wasVisited( identityPair ) ) {
            delta = (EnumTypeDelta) context.getVisitedDetails( identityPair );
        }
        else {
            context.setVisited( identityPair );
            // A null or differently typed other records that difference and then still falls
            // through to the value comparison, so one delta can carry both.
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
            // Values are compared as strings, so a constant of another enum type with the same
            // name yields no value delta.
            String oValue = ( (o == null) ? null : o.toString());
            StringTypeDelta valueDelta = StringTypeEngine.instance.delta( this.toString(), oValue, context );
            if ( valueDelta != null ) {
                if ( delta == null ) {
                    delta = new EnumTypeDelta();
                }
                delta.setValueDelta( valueDelta );
            }
            // Stored even when null, so equal pairs are also cached.
            context.setVisitedDetails( identityPair, delta );
        }
        return delta;
    }

}
