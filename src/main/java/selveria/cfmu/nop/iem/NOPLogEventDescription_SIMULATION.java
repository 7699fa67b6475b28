/*
 * Holds at most one of two event bodies, PUBLISHED or UNPUBLISHED, with `_discriminant` recording
 * which one is set. It starts unset, with a null discriminant. Each setter stores its body, sets
 * the discriminant and clears the other body, and each getter throws unless the discriminant
 * matches. Equality, validation, copying and delta all read the discriminant first and then hand
 * the selected body to the matching choice engine held by the nested `Engine` singleton.
 * Validation and delta mark this object, or this pair of objects, as visited in the context before
 * recursing and store the result there, so a second visit reuses that result.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.IllegalUnionAccessException;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.ModelUnion;
import selveria.cfmu.common.em.engine.ChoiceEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumTypeEngine;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.UnionEngine;
import selveria.cfmu.common.em.engine.UnionTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ChoiceDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.delta.UnionTypeDelta;
import selveria.cfmu.common.iem.validation.ChoiceValidationError;
import selveria.cfmu.common.iem.validation.UnionTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Union of different substructures describing an event.
 */
public final class NOPLogEventDescription_SIMULATION implements ModelUnion {

    //
    // Type Version
    //
    private static final long   serialVersionUID = 1L;


    //
    // Type ID
    //
    public static final String TYPE_ID = "nop_NOPLogEventDescription__SIMULATION";

    public String typeId() {
        return TYPE_ID;
    }

    public Object deltaId() {
        return this;
    }

    public String typeId( final Class<?> invokerClass ) {
        return typeId();
    }



    //
    // Choices
    //

    private NOPLogEventType_SIMULATION _discriminant;
    /**
     * Stays null until a setter runs, so a freshly created union is unset and both getters throw.
     */
    public NOPLogEventType_SIMULATION getDiscriminant()                                { return _discriminant; }

    private NOPLogEventBody_SIMULATION _PUBLISHED;

    /**
     * Null is rejected so a set choice always has a value. Clearing `_UNPUBLISHED` keeps the
     * single-choice rule: calling setUNPUBLISHED(a) and then setPUBLISHED(b) leaves only `b`
     * reachable.
     */
    public void setPUBLISHED( final NOPLogEventBody_SIMULATION value ) {
        if ( value == null ) {
            throw new IllegalArgumentException( "Cannot set a union choice to null" );
        }
        _discriminant = NOPLogEventType_SIMULATION.PUBLISHED;
        _PUBLISHED = value;
        _UNPUBLISHED = null;
    }

    /**
     * Throws for an unset union too, since a null discriminant never equals PUBLISHED; the
     * exception carries both the requested and the actual discriminant.
     */
    public NOPLogEventBody_SIMULATION getPUBLISHED() {
        if ( _discriminant != NOPLogEventType_SIMULATION.PUBLISHED ) {
            throw new IllegalUnionAccessException(NOPLogEventType_SIMULATION.PUBLISHED, _discriminant );
        }
        return _PUBLISHED;
    }
    private NOPLogEventBody_SIMULATION _UNPUBLISHED;

    public void setUNPUBLISHED( final NOPLogEventBody_SIMULATION value ) {
        if ( value == null ) {
            throw new IllegalArgumentException( "Cannot set a union choice to null" );
        }
        _discriminant = NOPLogEventType_SIMULATION.UNPUBLISHED;
        _UNPUBLISHED = value;
        _PUBLISHED = null;
    }

    public NOPLogEventBody_SIMULATION getUNPUBLISHED() {
        if ( _discriminant != NOPLogEventType_SIMULATION.UNPUBLISHED ) {
            throw new IllegalUnionAccessException(NOPLogEventType_SIMULATION.UNPUBLISHED, _discriminant );
        }
        return _UNPUBLISHED;
    }


    //
    // equals & hashCode
    //
    @Override
    public int hashCode() {
        // Only the selected body feeds the hash, and an unset union hashes to 0. Two unions
        // holding equal bodies under different discriminants hash alike, which is allowed because
        // equals still tells them apart.
        int code = 0;
        if ( _discriminant != null ) {
            switch ( _discriminant ) {
                case PUBLISHED:
                    code = ( _PUBLISHED != null ) ? _PUBLISHED.hashCode() : 0;
                    break;
                case UNPUBLISHED:
                    code = ( _UNPUBLISHED != null ) ? _UNPUBLISHED.hashCode() : 0;
                    break;
            }
        }
        return code;
    }

    @Override
    public final boolean equals( final Object o ) {
        boolean result = false;
        // Any ComplexModelObject is accepted here, but deepEquals returns false unless the
        // argument is this same class. Each call uses a fresh IEM EqualsContext.
        if ( o instanceof ComplexModelObject ) {
            final ComplexModelObject that = (ComplexModelObject) o;
            result = deepEquals( that, new EqualsContext( ExchangeModelType.IEM ) );
        }
        return result;
    }

    /**
     * Built from {24, 0, 0}; used as the default by the validate overloads that take no version.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion( new int[]{ 24, 0, 0 } );

    @Override
    public final UnionTypeValidationError validate( final String role ) {
        // The overloads narrow step by step: role, then role plus version, then a ValidateContext
        // built with ValidationContext.DEFAULT.
        return validate( role, CURRENT_VERSION );
    }

    @Override
    public final UnionTypeValidationError validate( final String role, final NMVersion version ) {
        return validate( new ValidateContext( ExchangeModelType.IEM,
                ValidationContext.DEFAULT,
                role ), version );
    }

    @Override
    public UnionTypeValidationError validate( ValidateContext context ) {
        return validate( context, CURRENT_VERSION );
    }

    @Override
    public final UnionTypeDelta delta( final ModelObject o ) {
        // Each top-level call starts a new DeltaContext, so no visited pairs are shared between
        // separate calls.
        return delta( o, new DeltaContext( ExchangeModelType.IEM ) );
    }

    @Override
    public NOPLogEventDescription_SIMULATION copy() {
        return deepCopy( new CopyContext( ExchangeModelType.IEM ) );
    }


    @Override
    public boolean deepEquals( final ComplexModelObject o, final EqualsContext context ) {
        // Reference identity short-circuits. After that, different discriminants give false, two
        // unset unions give true, and otherwise only the selected bodies are compared by their
        // choice engine.
        boolean result = this == o;
        if ( !result && o instanceof NOPLogEventDescription_SIMULATION ) {
            final NOPLogEventDescription_SIMULATION that = (NOPLogEventDescription_SIMULATION) o;
        if ( _discriminant == that._discriminant ) {
                if ( _discriminant == null ) {
                    // Both unions are unset
                    result = true;
                }
                else {
                switch ( _discriminant ) {
                    case PUBLISHED:
                        result = Engine.instance._PUBLISHED.deepEquals( _PUBLISHED, that._PUBLISHED, context );
                        break;
                    case UNPUBLISHED:
                        result = Engine.instance._UNPUBLISHED.deepEquals( _UNPUBLISHED, that._UNPUBLISHED, context );
                        break;
                    default:
                        result = true;
                        break;
                }
                }
            }
        }
        return result;
    }


     @Override
    public UnionTypeValidationError validate( final ValidateContext context, final NMVersion version ) {
        UnionTypeValidationError validationError = null;
        // The object is marked visited before validateUnion recurses into the body, so a cycle
        // that leads back here takes this cached branch instead of recursing forever.
        if ( context.wasVisited( this ) ) {
            validationError = (UnionTypeValidationError) context.getVisitedDetails( this );
        }
        else {
            context.setVisited( this );
            // Validate this
            validationError = validateUnion( context, version );
            context.setVisitedDetails( this, validationError );
        }
        return validationError;
    }


    /**
     * isSupportedBy always returns true in this class, so versionError stays null here.
     * UnionTypeEngine.add merges the type id, the choice error and an unset flag, which is true
     * when the discriminant is null. It gets no element errors.
     */
    protected UnionTypeValidationError validateUnion( final ValidateContext context, final NMVersion version ) {
        UnionTypeValidationError versionError = null;
        if ( !isSupportedBy( version )) {
            versionError = new UnionTypeValidationError();
            versionError.setUnsupportedVersion( version.format( 3 ) );
        }
        ChoiceValidationError choiceError = null;
        choiceError = validateChoice( context,  version );
        String[] emElementErrorsStr = null;
        UnionTypeValidationError validationError = UnionTypeEngine.add( typeId(),
                                                                     versionError,
                                                                     choiceError,
                                                                     ( _discriminant == null ),
                                                                     emElementErrorsStr );
        return validationError;
    }

    private ChoiceValidationError validateChoice( final ValidateContext context, final NMVersion version ) {
        ChoiceValidationError validationError = null;
        {
            // An unset union yields no choice error; it is reported only through the unset flag in
            // validateUnion. An unsupported discriminant is reported by name, and the selected
            // body is then not validated.
            if ( _discriminant != null ) {
                if ( !_discriminant.isSupportedBy( version ) ) {
                    validationError = new ChoiceValidationError();
                    validationError.setDiscriminant( _discriminant.name() );
                    validationError.setUnsupportedVersion(version.format( 3 ));
                }
                else {
                    switch( _discriminant ) {
	                    case PUBLISHED: {
	                        validationError = Engine.instance._PUBLISHED.validate(  _PUBLISHED, context, version );
	                        break;
	                    }
	                    case UNPUBLISHED: {
	                        validationError = Engine.instance._UNPUBLISHED.validate(  _UNPUBLISHED, context, version );
	                        break;
	                    }
                    }
                }
            }
        }
        return validationError;
    }

    @Override
    public NOPLogEventDescription_SIMULATION deepCopy( final CopyContext context ) {
        // Fields are written directly rather than through the setters, so an unset union copies as
        // unset without the setters' null check throwing.
        final NOPLogEventDescription_SIMULATION copy = new NOPLogEventDescription_SIMULATION();
        copy._discriminant = _discriminant;
        deepCopyChoice( copy, context );
        return copy;
    }


    /**
     * Both body fields pass through their engines whatever the discriminant, so the copy mirrors
     * this object's field state.
     */
    private void deepCopyChoice( final NOPLogEventDescription_SIMULATION copy, CopyContext context ) {
        copy._PUBLISHED = Engine.instance._PUBLISHED.deepCopy(_PUBLISHED, context);
        copy._UNPUBLISHED = Engine.instance._UNPUBLISHED.deepCopy(_UNPUBLISHED, context);
    }


    @Override
    public UnionTypeDelta delta( final ModelObject o, final DeltaContext context ) {
        UnionTypeDelta delta = null;
        // Checks run in a fixed order. A null other gives a null delta with left FALSE and right
        // TRUE. A different type id gives a type-id delta. Otherwise the discriminants are
        // compared, and only if that produces no delta are the bodies compared. A null return
        // means no difference was found.
        final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>( this, o );
        if ( context.wasVisited( identityPair ) ) {
            delta = (UnionTypeDelta) context.getVisitedDetails( identityPair );
        }
        else {
            context.setVisited( identityPair );
            if ( o == null ) {
                delta = new UnionTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft( Boolean.FALSE );
                nullDelta.setRight( Boolean.TRUE );
                delta.setNullDelta( nullDelta );
            }
            else if ( !typeId().equals( o.typeId() ) ) {
                delta = new UnionTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft( typeId() );
                typeIdDelta.setRight( o.typeId() );
                delta.setTypeIdDelta( typeIdDelta );
            }
            else {
                // The cast depends on the type-id check above having matched TYPE_ID.
                final NOPLogEventDescription_SIMULATION that = (NOPLogEventDescription_SIMULATION) o;
                // A discriminant difference takes precedence, so the bodies are not compared when
                // the two unions hold different choices.
                final EnumTypeDelta discriminantDelta = Engine.instance._discriminant.delta( getDiscriminant(), that.getDiscriminant(), context );
                if ( discriminantDelta != null ) {
                    delta = new UnionTypeDelta();
                    delta.setDiscriminantDelta( discriminantDelta );
                }
                else {
                    final ChoiceDelta choiceDelta = deltaChoice( that, context );
                    if ( choiceDelta != null ) {
                        delta = new UnionTypeDelta();
                        // The type id is set only on a choice delta, not on the null, type-id or
                        // discriminant deltas above.
                        delta.setTypeId(typeId());
                        delta.setChoiceDelta( choiceDelta );
                    }
                }
            }
            // Only a non-null delta is stored. The pair is still marked visited, so a later visit
            // goes to getVisitedDetails even when no delta was found.
            if ( delta != null ) {
                context.setVisitedDetails( identityPair, delta );
            }
        }
        return delta;
    }


    private ChoiceDelta deltaChoice( final NOPLogEventDescription_SIMULATION that,
                                      final DeltaContext context ) {
        ChoiceDelta delta = null;
        // This is reached only after the discriminant comparison gave no delta. A null
        // discriminant here returns null, meaning no body difference.
        if ( _discriminant != null ) {
            switch ( _discriminant ) {
                case PUBLISHED:
                    delta = Engine.instance._PUBLISHED.delta( _PUBLISHED, that._PUBLISHED, context );
                    break;
                case UNPUBLISHED:
                    delta = Engine.instance._UNPUBLISHED.delta( _UNPUBLISHED, that._UNPUBLISHED, context );
                    break;
                default:
                    break;
            }
        }
        return delta;
    }


    @Override
    public boolean isSupportedBy( final NMVersion version ) {
        return true;
    }


    public static final class Engine extends UnionEngine {

        /**
         * Created once when the class loads. The union's methods read `_discriminant`,
         * `_PUBLISHED` and `_UNPUBLISHED` from this instance.
         */
        public static final Engine instance = new Engine( NOPLogEventDescription_SIMULATION.class );

        //
        // Discriminant
        public EnumTypeEngine _discriminant;
        // ------------------------------------------------------------------------ //
        // ---------------------- Type Engine for union choices -------------------- //
        // ------------------------------------------------------------------------ //
        //
        //
        public ChoiceEngine<NOPLogEventType_SIMULATION> _PUBLISHED;
        public ChoiceEngine<NOPLogEventType_SIMULATION> _UNPUBLISHED;


        protected Engine( Class<?> type ) {
            super( type );
        }

        @Override
        @SuppressWarnings( "unchecked" )
        protected void initialise() {

            // One empty set is shared by both choice engines, and each choice gets an empty
            // per-context engine map beside its default ClassTypeEngine for
            // NOPLogEventBody_SIMULATION.
            final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

            // Wraps the discriminant enum's engine. The delta method uses it to compare the
            // discriminants of two unions.
            _discriminant = new EnumTypeEngine( NOPLogEventType_SIMULATION.Engine.instance );
            TypeEngine _PUBLISHED_defaultTypeEngine = new ClassTypeEngine( NOPLogEventBody_SIMULATION.Engine.instance );
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _PUBLISHED_contextEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            _PUBLISHED = new ChoiceEngine<NOPLogEventType_SIMULATION>( NOPLogEventType_SIMULATION.PUBLISHED,
                                                                       _PUBLISHED_defaultTypeEngine,
                                                                       _PUBLISHED_contextEngines,
                                                                       affectingContexts );

            TypeEngine _UNPUBLISHED_defaultTypeEngine = new ClassTypeEngine( NOPLogEventBody_SIMULATION.Engine.instance );
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _UNPUBLISHED_contextEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            _UNPUBLISHED = new ChoiceEngine<NOPLogEventType_SIMULATION>( NOPLogEventType_SIMULATION.UNPUBLISHED,
                                                                       _UNPUBLISHED_defaultTypeEngine,
                                                                       _UNPUBLISHED_contextEngines,
                                                                       affectingContexts );
        }


        @Override
        public NOPLogEventDescription_SIMULATION create() {
            return new NOPLogEventDescription_SIMULATION();
        }
    }


}
