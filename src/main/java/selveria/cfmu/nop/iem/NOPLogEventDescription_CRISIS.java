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
 * UML Type: nop::NOPLogEventDescription_CRISIS
 *
 */

public final class NOPLogEventDescription_CRISIS
    implements
     ModelUnion { // Start Class

    private static final long serialVersionUID = 1;

    /**
     * Type Identifier for this type.
     */
    public static final String TYPE_ID = "nop_NOPLogEventDescription__CRISIS";

    /**
     * Explicit Identifier for this type.
     */
    public String typeId() {
        return TYPE_ID;
    }

    /**
     * Implicit Identifier for this type.
     */
    public Object deltaId() {
        // The instance itself serves as its delta identity, so two distinct objects never share
        // one.
        return this;
    }

    /**
     * Runtime resolved Type Identifier for this type.
     */
    public String typeId(final Class<?> invokerClass) {
        // The invoking class is ignored; the id is always TYPE_ID.
        return typeId();
    }

    /**
     * Tagged union. The discriminant names the one active choice, and every setter leaves exactly
     * that slot non-null with the other five null. A freshly created instance has no discriminant
     * and no contents.
     */
    private NOPLogEventType_CRISIS _discriminant;

    private NOPLogEventBody_CRISIS _CRISIS_ACTIVATED;

    private NOPLogEventBody_CRISIS _CRISIS_DEACTIVATED;

    private NOPLogEventBody_CRISIS_TYPE _CRISIS_TYPE_ACT;

    private NOPLogEventBody_CRISIS_TYPE _CRISIS_TYPE_DEACT;

    private NOPLogEventBody_ENTITY _ENTITY_PUBLISHED;

    private NOPLogEventBody_ENTITY _ENTITY_UNPUBLISHED;

    /**
     * Engine for this type.
     */
    public static final class Engine
        extends
         UnionEngine { // Start Class

        /**
         * Shared singleton. The instance methods below look up the per-choice engines here.
         */
        public static final Engine instance =
            new Engine(NOPLogEventDescription_CRISIS.class);

        public EnumTypeEngine _discriminant;

        public ChoiceEngine<NOPLogEventType_CRISIS> _CRISIS_ACTIVATED;

        public ChoiceEngine<NOPLogEventType_CRISIS> _CRISIS_DEACTIVATED;

        public ChoiceEngine<NOPLogEventType_CRISIS> _CRISIS_TYPE_ACT;

        public ChoiceEngine<NOPLogEventType_CRISIS> _CRISIS_TYPE_DEACT;

        public ChoiceEngine<NOPLogEventType_CRISIS> _ENTITY_PUBLISHED;

        public ChoiceEngine<NOPLogEventType_CRISIS> _ENTITY_UNPUBLISHED;

        protected Engine(final Class<?> type) {

            super(type);

        }

        /**
         * Builds one ChoiceEngine per discriminant value, each bound to its body type. The
         * ACTIVATED/DEACTIVATED pair share one body type, as do the TYPE pair and the ENTITY pair.
         * A new discriminant value needs its own block here and a matching case in every switch of
         * the outer class.
         */
        @Override
        protected void initialise() {

            // for validation
            final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts =
                new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

            // Discriminant
            _discriminant = new EnumTypeEngine(NOPLogEventType_CRISIS.Engine.instance);

            // Choice Engine

            {
                // Every choice registers no context-specific engines, so the contextual maps stay
                // empty.
                final TypeEngine defaultEngine =
                    new ClassTypeEngine(NOPLogEventBody_CRISIS.Engine.instance);
                final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines =
                    new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                _CRISIS_ACTIVATED =
                    new ChoiceEngine<NOPLogEventType_CRISIS>(NOPLogEventType_CRISIS.CRISIS_ACTIVATED,
                        defaultEngine, contextualEngines, affectingContexts);
            }

            {
                final TypeEngine defaultEngine =
                    new ClassTypeEngine(NOPLogEventBody_CRISIS.Engine.instance);
                final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines =
                    new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                _CRISIS_DEACTIVATED =
                    new ChoiceEngine<NOPLogEventType_CRISIS>(NOPLogEventType_CRISIS.CRISIS_DEACTIVATED,
                        defaultEngine, contextualEngines, affectingContexts);
            }

            {
                final TypeEngine defaultEngine =
                    new ClassTypeEngine(NOPLogEventBody_CRISIS_TYPE.Engine.instance);
                final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines =
                    new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                _CRISIS_TYPE_ACT =
                    new ChoiceEngine<NOPLogEventType_CRISIS>(NOPLogEventType_CRISIS.CRISIS_TYPE_ACT,
                        defaultEngine, contextualEngines, affectingContexts);
            }

            {
                final TypeEngine defaultEngine =
                    new ClassTypeEngine(NOPLogEventBody_CRISIS_TYPE.Engine.instance);
                final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines =
                    new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                _CRISIS_TYPE_DEACT =
                    new ChoiceEngine<NOPLogEventType_CRISIS>(NOPLogEventType_CRISIS.CRISIS_TYPE_DEACT,
                        defaultEngine, contextualEngines, affectingContexts);
            }

            {
                final TypeEngine defaultEngine =
                    new ClassTypeEngine(NOPLogEventBody_ENTITY.Engine.instance);
                final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines =
                    new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                _ENTITY_PUBLISHED =
                    new ChoiceEngine<NOPLogEventType_CRISIS>(NOPLogEventType_CRISIS.ENTITY_PUBLISHED,
                        defaultEngine, contextualEngines, affectingContexts);
            }

            {
                final TypeEngine defaultEngine =
                    new ClassTypeEngine(NOPLogEventBody_ENTITY.Engine.instance);
                final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines =
                    new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                _ENTITY_UNPUBLISHED =
                    new ChoiceEngine<NOPLogEventType_CRISIS>(NOPLogEventType_CRISIS.ENTITY_UNPUBLISHED,
                        defaultEngine, contextualEngines, affectingContexts);
            }

        }

        @Override
        public NOPLogEventDescription_CRISIS create() {
            return new NOPLogEventDescription_CRISIS();
        }

    } // Class Engine

    /**
     * Get the discriminant for this union.
     *
     * @return the discriminant for this union.
     */
    public NOPLogEventType_CRISIS getDiscriminant() {
        return _discriminant;
    }

    /**
     * Set to non-null contents to CRISIS_ACTIVATED The provided contents may
     * not be null. The discriminant for the union is automatically set to
     * CRISIS_ACTIVATED
     *
     * @param contents
     *            non-null of union.
     */
    public void setCRISIS_ACTIVATED(final NOPLogEventBody_CRISIS contents) {
        // Checked before any field changes, so a rejected call leaves the union exactly as it was.
        if (contents == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        // The discriminant is set first and all other slots are cleared, keeping the single-choice
        // invariant that hashCode, equals, copy and delta rely on.
        _discriminant = NOPLogEventType_CRISIS.CRISIS_ACTIVATED;
        _CRISIS_ACTIVATED = contents;
        _CRISIS_DEACTIVATED = null;

        _CRISIS_TYPE_ACT = null;

        _CRISIS_TYPE_DEACT = null;

        _ENTITY_PUBLISHED = null;

        _ENTITY_UNPUBLISHED = null;

    }

    /**
     * Get the CRISIS_ACTIVATED contents of the union. The discriminant for the
     * union must be CRISIS_ACTIVATED
     *
     * @return the non-null CRISIS_ACTIVATED contents of the union.
     */
    public NOPLogEventBody_CRISIS getCRISIS_ACTIVATED() {
        // This also throws when no discriminant has been set yet, so a getter never returns the
        // contents of another choice or an unset union.
        if (_discriminant != NOPLogEventType_CRISIS.CRISIS_ACTIVATED) {
            throw new IllegalUnionAccessException(NOPLogEventType_CRISIS.CRISIS_ACTIVATED, _discriminant);
        }
        return _CRISIS_ACTIVATED;
    }

    /**
     * Set to non-null contents to CRISIS_DEACTIVATED The provided contents may
     * not be null. The discriminant for the union is automatically set to
     * CRISIS_DEACTIVATED
     *
     * @param contents
     *            non-null of union.
     */
    public void setCRISIS_DEACTIVATED(final NOPLogEventBody_CRISIS contents) {
        if (contents == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        _discriminant = NOPLogEventType_CRISIS.CRISIS_DEACTIVATED;
        _CRISIS_DEACTIVATED = contents;
        _CRISIS_ACTIVATED = null;

        _CRISIS_TYPE_ACT = null;

        _CRISIS_TYPE_DEACT = null;

        _ENTITY_PUBLISHED = null;

        _ENTITY_UNPUBLISHED = null;

    }

    /**
     * Get the CRISIS_DEACTIVATED contents of the union. The discriminant for
     * the union must be CRISIS_DEACTIVATED
     *
     * @return the non-null CRISIS_DEACTIVATED contents of the union.
     */
    public NOPLogEventBody_CRISIS getCRISIS_DEACTIVATED() {
        if (_discriminant != NOPLogEventType_CRISIS.CRISIS_DEACTIVATED) {
            throw new IllegalUnionAccessException(NOPLogEventType_CRISIS.CRISIS_DEACTIVATED, _discriminant);
        }
        return _CRISIS_DEACTIVATED;
    }

    /**
     * Set to non-null contents to CRISIS_TYPE_ACT The provided contents may not
     * be null. The discriminant for the union is automatically set to
     * CRISIS_TYPE_ACT
     *
     * @param contents
     *            non-null of union.
     */
    public void setCRISIS_TYPE_ACT(final NOPLogEventBody_CRISIS_TYPE contents) {
        if (contents == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        _discriminant = NOPLogEventType_CRISIS.CRISIS_TYPE_ACT;
        _CRISIS_TYPE_ACT = contents;
        _CRISIS_ACTIVATED = null;

        _CRISIS_DEACTIVATED = null;

        _CRISIS_TYPE_DEACT = null;

        _ENTITY_PUBLISHED = null;

        _ENTITY_UNPUBLISHED = null;

    }

    /**
     * Get the CRISIS_TYPE_ACT contents of the union. The discriminant for the
     * union must be CRISIS_TYPE_ACT
     *
     * @return the non-null CRISIS_TYPE_ACT contents of the union.
     */
    public NOPLogEventBody_CRISIS_TYPE getCRISIS_TYPE_ACT() {
        if (_discriminant != NOPLogEventType_CRISIS.CRISIS_TYPE_ACT) {
            throw new IllegalUnionAccessException(NOPLogEventType_CRISIS.CRISIS_TYPE_ACT, _discriminant);
        }
        return _CRISIS_TYPE_ACT;
    }

    /**
     * Set to non-null contents to CRISIS_TYPE_DEACT The provided contents may
     * not be null. The discriminant for the union is automatically set to
     * CRISIS_TYPE_DEACT
     *
     * @param contents
     *            non-null of union.
     */
    public void setCRISIS_TYPE_DEACT(final NOPLogEventBody_CRISIS_TYPE contents) {
        if (contents == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        _discriminant = NOPLogEventType_CRISIS.CRISIS_TYPE_DEACT;
        _CRISIS_TYPE_DEACT = contents;
        _CRISIS_ACTIVATED = null;

        _CRISIS_DEACTIVATED = null;

        _CRISIS_TYPE_ACT = null;

        _ENTITY_PUBLISHED = null;

        _ENTITY_UNPUBLISHED = null;

    }

    /**
     * Get the CRISIS_TYPE_DEACT contents of the union. The discriminant for the
     * union must be CRISIS_TYPE_DEACT
     *
     * @return the non-null CRISIS_TYPE_DEACT contents of the union.
     */
    public NOPLogEventBody_CRISIS_TYPE getCRISIS_TYPE_DEACT() {
        if (_discriminant != NOPLogEventType_CRISIS.CRISIS_TYPE_DEACT) {
            throw new IllegalUnionAccessException(NOPLogEventType_CRISIS.CRISIS_TYPE_DEACT, _discriminant);
        }
        return _CRISIS_TYPE_DEACT;
    }

    /**
     * Set to non-null contents to ENTITY_PUBLISHED The provided contents may
     * not be null. The discriminant for the union is automatically set to
     * ENTITY_PUBLISHED
     *
     * @param contents
     *            non-null of union.
     */
    public void setENTITY_PUBLISHED(final NOPLogEventBody_ENTITY contents) {
        if (contents == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        _discriminant = NOPLogEventType_CRISIS.ENTITY_PUBLISHED;
        _ENTITY_PUBLISHED = contents;
        _CRISIS_ACTIVATED = null;

        _CRISIS_DEACTIVATED = null;

        _CRISIS_TYPE_ACT = null;

        _CRISIS_TYPE_DEACT = null;

        _ENTITY_UNPUBLISHED = null;

    }

    /**
     * Get the ENTITY_PUBLISHED contents of the union. The discriminant for the
     * union must be ENTITY_PUBLISHED
     *
     * @return the non-null ENTITY_PUBLISHED contents of the union.
     */
    public NOPLogEventBody_ENTITY getENTITY_PUBLISHED() {
        if (_discriminant != NOPLogEventType_CRISIS.ENTITY_PUBLISHED) {
            throw new IllegalUnionAccessException(NOPLogEventType_CRISIS.ENTITY_PUBLISHED, _discriminant);
        }
        return _ENTITY_PUBLISHED;
    }

    /**
     * Set to non-null contents to ENTITY_UNPUBLISHED The provided contents may
     * not be null. The discriminant for the union is automatically set to
     * ENTITY_UNPUBLISHED
     *
     * @param contents
     *            non-null of union.
     */
    public void setENTITY_UNPUBLISHED(final NOPLogEventBody_ENTITY contents) {
        if (contents == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        _discriminant = NOPLogEventType_CRISIS.ENTITY_UNPUBLISHED;
        _ENTITY_UNPUBLISHED = contents;
        _CRISIS_ACTIVATED = null;

        _CRISIS_DEACTIVATED = null;

        _CRISIS_TYPE_ACT = null;

        _CRISIS_TYPE_DEACT = null;

        _ENTITY_PUBLISHED = null;

    }

    /**
     * Get the ENTITY_UNPUBLISHED contents of the union. The discriminant for
     * the union must be ENTITY_UNPUBLISHED
     *
     * @return the non-null ENTITY_UNPUBLISHED contents of the union.
     */
    public NOPLogEventBody_ENTITY getENTITY_UNPUBLISHED() {
        if (_discriminant != NOPLogEventType_CRISIS.ENTITY_UNPUBLISHED) {
            throw new IllegalUnionAccessException(NOPLogEventType_CRISIS.ENTITY_UNPUBLISHED, _discriminant);
        }
        return _ENTITY_UNPUBLISHED;
    }

    /**
     * hashCode method for this type.
     */
    @Override
    public int hashCode() {
        // Only the active choice feeds the hash, and the discriminant itself is not mixed in. Two
        // unions holding equal bodies under different discriminants therefore hash alike, which is
        // allowed because equals still tells them apart. An unset union hashes to 0.
        int code = 0;
        if (_discriminant != null) {
            switch (_discriminant) {

                case CRISIS_ACTIVATED:
                    code = _CRISIS_ACTIVATED != null ? _CRISIS_ACTIVATED.hashCode() : 0;
                break;

                case CRISIS_DEACTIVATED:
                    code = _CRISIS_DEACTIVATED != null ? _CRISIS_DEACTIVATED.hashCode() : 0;
                break;

                case CRISIS_TYPE_ACT:
                    code = _CRISIS_TYPE_ACT != null ? _CRISIS_TYPE_ACT.hashCode() : 0;
                break;

                case CRISIS_TYPE_DEACT:
                    code = _CRISIS_TYPE_DEACT != null ? _CRISIS_TYPE_DEACT.hashCode() : 0;
                break;

                case ENTITY_PUBLISHED:
                    code = _ENTITY_PUBLISHED != null ? _ENTITY_PUBLISHED.hashCode() : 0;
                break;

                case ENTITY_UNPUBLISHED:
                    code = _ENTITY_UNPUBLISHED != null ? _ENTITY_UNPUBLISHED.hashCode() : 0;
                break;

            }
        }
        return code;
    }

    /**
     * Equals method for this type.
     */
    @Override
    public final boolean equals(final Object o) {
        // Anything that is not a ComplexModelObject is unequal. Equality is always evaluated with
        // a fresh IEM context.
        if (o instanceof ComplexModelObject) {
            return deepEquals((ComplexModelObject) o, new EqualsContext(
                ExchangeModelType.IEM));
        }
        return false;
    }

    /**
     * The version validated against when the caller passes none.
     */
    private final static NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[] {24, 0, 0});

    /**
     * Validate this type.
     *
     * @param role a role to assign to this type.
     *
     * @return the validation error. If valid, returns null.
     */
    @Override
    public final UnionTypeValidationError validate(final String role) {
        return validate(role, CURRENT_VERSION);
    }

    /**
     * Validate this type.
     *
     * @param role a role to assign to this type.
     * @param invocationVersion the version that is being
     *            validated against.
     *
     * @return the validation error. If valid, returns null.
     */
    @Override
    public final UnionTypeValidationError validate(final String role, final NMVersion invocationVersion) {
        // The role is carried in the context used for every nested check.
        return validate(new ValidateContext(ExchangeModelType.IEM,
            ValidationContext.DEFAULT, role),
            invocationVersion);
    }

    /**
     * Validate this type.
     *
     * @param context the context to apply to this type.
     *
     * @return the validation error. If valid, returns null.
     */
    @Override
    public UnionTypeValidationError validate(final ValidateContext context) {
        return validate(context, CURRENT_VERSION);
    }

    /**
     * Provides a delta of the input object and this.
     *
     * @param that the object to compare with.
     *
     * @return the delta. If there are no differences, returns null.
     */
    @Override
    public final UnionTypeDelta delta(final ModelObject    that) {
        // Each call starts a new IEM context, so visited state never carries over between
        // top-level deltas.
        return delta(that, new DeltaContext(
            ExchangeModelType.IEM));
    }

    /**
     * Provide  a copy of this type.
     *
     * @return a non-null copy
     */
    @Override
    public NOPLogEventDescription_CRISIS    copy() {
        // Each call starts a new IEM copy context.
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }
    protected UnionTypeValidationError validateUnion(ValidateContext context, NMVersion invocationVersion) {
        UnionTypeValidationError   unionValidationError = null;
        // isSupportedBy below always returns true, so for this type this branch never adds an
        // error.
        if (!isSupportedBy(invocationVersion)) {
            unionValidationError = new UnionTypeValidationError();
            unionValidationError.setUnsupportedVersion(invocationVersion.format(3));
        }
        
        final ChoiceValidationError choiceValidationError =
                validateChoice(context, invocationVersion);

        String[] emElementErrorsStr = null;

        // Merges the version error, the choice error and the unset-discriminant flag into one
        // result for this type id. A null result means the union is valid.
        return UnionTypeEngine.add(       typeId()        ,
                                          unionValidationError,
                                          choiceValidationError,
                                          _discriminant == null,
                                          emElementErrorsStr);
    }

    /**
     * The discriminant's own version support is checked first. If the chosen kind is unsupported,
     * its contents are not validated at all. Otherwise only the active choice is validated, and an
     * unset discriminant gives no choice error here because it is reported through the flag in
     * validateUnion.
     */
    private ChoiceValidationError validateChoice(final ValidateContext context,  NMVersion invocationVersion) {
        ChoiceValidationError   choiceValidationError = null;
        if (_discriminant != null) {
            if (!_discriminant.isSupportedBy(invocationVersion)) {
                choiceValidationError = new ChoiceValidationError();
                choiceValidationError.setDiscriminant(_discriminant.name());
                choiceValidationError.setUnsupportedVersion(invocationVersion.format(3));
            } else { 
                switch (_discriminant) {

                    case CRISIS_ACTIVATED:
                        choiceValidationError =
                            Engine.instance._CRISIS_ACTIVATED.validate(_CRISIS_ACTIVATED, context, invocationVersion);
                        break;

                    case CRISIS_DEACTIVATED:
                        choiceValidationError =
                            Engine.instance._CRISIS_DEACTIVATED.validate(_CRISIS_DEACTIVATED, context, invocationVersion);
                        break;

                    case CRISIS_TYPE_ACT:
                        choiceValidationError =
                            Engine.instance._CRISIS_TYPE_ACT.validate(_CRISIS_TYPE_ACT, context, invocationVersion);
                        break;

                    case CRISIS_TYPE_DEACT:
                        choiceValidationError =
                            Engine.instance._CRISIS_TYPE_DEACT.validate(_CRISIS_TYPE_DEACT, context, invocationVersion);
                        break;

                    case ENTITY_PUBLISHED:
                        choiceValidationError =
                            Engine.instance._ENTITY_PUBLISHED.validate(_ENTITY_PUBLISHED, context, invocationVersion);
                        break;

                    case ENTITY_UNPUBLISHED:
                        choiceValidationError =
                            Engine.instance._ENTITY_UNPUBLISHED.validate(_ENTITY_UNPUBLISHED, context, invocationVersion);
                        break;

                }
            }
        }
        return choiceValidationError;
    }
    
    /**
     * Deep equals method for this type. NB: Do not call directly - but refer to
     * engine.
     */
    @Override
    public boolean deepEquals(final ComplexModelObject obj, final EqualsContext context) {

        // Identity or a matching class with the same discriminant is required. Only the active
        // choice's contents are then compared; the inactive slots are never consulted. Two unions
        // with no discriminant set compare equal.
        boolean equals = (this == obj);

        if (!equals && (obj instanceof NOPLogEventDescription_CRISIS)) {

            final NOPLogEventDescription_CRISIS that = (NOPLogEventDescription_CRISIS) obj;

            // discriminant
            if (_discriminant == that._discriminant) {
                // two unset unions are equal
                if (_discriminant == null) {
                    equals = true;
                } else {
                switch (_discriminant) {

                    case CRISIS_ACTIVATED:
                        equals =
                            Engine.instance._CRISIS_ACTIVATED.deepEquals(this._CRISIS_ACTIVATED,
                                that._CRISIS_ACTIVATED, context);
                        break;

                    case CRISIS_DEACTIVATED:
                        equals =
                            Engine.instance._CRISIS_DEACTIVATED.deepEquals(this._CRISIS_DEACTIVATED,
                                that._CRISIS_DEACTIVATED, context);
                        break;

                    case CRISIS_TYPE_ACT:
                        equals =
                            Engine.instance._CRISIS_TYPE_ACT.deepEquals(this._CRISIS_TYPE_ACT,
                                that._CRISIS_TYPE_ACT, context);
                        break;

                    case CRISIS_TYPE_DEACT:
                        equals =
                            Engine.instance._CRISIS_TYPE_DEACT.deepEquals(this._CRISIS_TYPE_DEACT,
                                that._CRISIS_TYPE_DEACT, context);
                        break;

                    case ENTITY_PUBLISHED:
                        equals =
                            Engine.instance._ENTITY_PUBLISHED.deepEquals(this._ENTITY_PUBLISHED,
                                that._ENTITY_PUBLISHED, context);
                        break;

                    case ENTITY_UNPUBLISHED:
                        equals =
                            Engine.instance._ENTITY_UNPUBLISHED.deepEquals(this._ENTITY_UNPUBLISHED,
                                that._ENTITY_UNPUBLISHED, context);
                        break;

                    // A discriminant with no case above compares equal without looking at any
                    // contents.
                    default:
                        equals = true;
                        break;

                }
                }
            }
        }

        return equals;
    }

    /**
     * Validate this type. NB: Do not call directly - but refer to engine.
     */
    @Override
    public UnionTypeValidationError validate(final ValidateContext context, NMVersion invocationVersion) {
        UnionTypeValidationError errors = null;

        // The mark is set before validating, so a reference cycle that leads back here stops at
        // this check instead of recursing. The same instance reached twice in one context reuses
        // the recorded result.
        if (context.wasVisited(this)) {
            errors = (UnionTypeValidationError) context.getVisitedDetails(this);
        } else {
            context.setVisited(this);
            errors = validateUnion(context, invocationVersion);
            context.setVisitedDetails(this, errors);
        }
        
        return errors;
    }

    /**
     * Create a deep copy of this type. NB: Do not call directly - but refer to
     * engine.
     */
    @Override
    public NOPLogEventDescription_CRISIS deepCopy(final CopyContext context) {
        // A fresh union is built directly rather than through the setters, since the copied slots
        // may all be null for an unset union.
        final NOPLogEventDescription_CRISIS copy = new NOPLogEventDescription_CRISIS();

        // The enum value is shared rather than copied, which is all an enum needs.
        copy._discriminant = _discriminant;

        deepCopyChoice(copy, context);

        return copy;
    }

    /**
     * All six slots are passed to their engines, inactive ones included. The setters keep the
     * inactive ones null, so the copy ends up with the same single active choice.
     */
    private void deepCopyChoice(final NOPLogEventDescription_CRISIS copy, final CopyContext context) {
        copy._CRISIS_ACTIVATED =
            Engine.instance._CRISIS_ACTIVATED.deepCopy(
                this._CRISIS_ACTIVATED, context);

        copy._CRISIS_DEACTIVATED =
            Engine.instance._CRISIS_DEACTIVATED.deepCopy(
                this._CRISIS_DEACTIVATED, context);

        copy._CRISIS_TYPE_ACT =
            Engine.instance._CRISIS_TYPE_ACT.deepCopy(
                this._CRISIS_TYPE_ACT, context);

        copy._CRISIS_TYPE_DEACT =
            Engine.instance._CRISIS_TYPE_DEACT.deepCopy(
                this._CRISIS_TYPE_DEACT, context);

        copy._ENTITY_PUBLISHED =
            Engine.instance._ENTITY_PUBLISHED.deepCopy(
                this._ENTITY_PUBLISHED, context);

        copy._ENTITY_UNPUBLISHED =
            Engine.instance._ENTITY_UNPUBLISHED.deepCopy(
                this._ENTITY_UNPUBLISHED, context);

    }

    /**
     * Provides a scalar delta of the input object and this. NB: Do not call
     * directly - but refer to engine.
     */
    @Override
    public UnionTypeDelta delta(final ModelObject    that, final DeltaContext context) {
        UnionTypeDelta change = null;
        final IdentityPair<ModelObject   > pair =
            new IdentityPair<ModelObject   >(this, that);
        // Keyed on the identity of the (this, that) pair, so cycles and shared sub-objects are
        // compared once per context. Only a non-null change is recorded, so a pair found to be
        // unchanged is marked visited but has no stored details.
        if (context.wasVisited(pair)) {
            change = (UnionTypeDelta) context.getVisitedDetails(pair);
        } else {
            context.setVisited(pair);
            if (that == null) {
                // null-ity change.
                change = new UnionTypeDelta();
                final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                // Left is this side, which is never null here; right is the missing side.
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                change.setNullDelta(nullDelta);
            } else if (!this.typeId().equals(that.typeId())) {
                // type mismatch.
                change = new UnionTypeDelta();
                final StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(that.typeId());
                change.setTypeIdDelta(typeIdDelta);
            } else {
                // actual delta
                final NOPLogEventDescription_CRISIS other = (NOPLogEventDescription_CRISIS) that;

                // A differing discriminant is reported on its own and the contents are not
                // compared. That is why deltaChoice can switch on this side's discriminant alone.
                final EnumTypeDelta discriminantDelta =
                    Engine.instance._discriminant.delta(
                        this.getDiscriminant(), other.getDiscriminant(), context);
                if (discriminantDelta != null) {
                    change = new UnionTypeDelta();
                    change.setDiscriminantDelta(discriminantDelta);
                } else {
                    final ChoiceDelta choiceDelta = deltaChoice(other, context);
                    if (choiceDelta != null) {
                        change = new UnionTypeDelta();
                        // The type id is attached only when the contents differ, not for a
                        // discriminant change.
                        change.setTypeId(typeId());
                        change.setChoiceDelta(choiceDelta);
                    }
                }
            }
            if (change != null) {
                context.setVisitedDetails(pair, change);
            }
        }

        return change;
    }

    /**
     * Runs only when both discriminants are equal, so the same slot is compared on both sides. No
     * discriminant on either side gives no choice delta.
     */
    private ChoiceDelta deltaChoice(final NOPLogEventDescription_CRISIS that, final DeltaContext context) {

        ChoiceDelta change = null;

        if (_discriminant != null) {
            switch (_discriminant) {

                case CRISIS_ACTIVATED:
                    change =
                        Engine.instance._CRISIS_ACTIVATED.delta(this._CRISIS_ACTIVATED,
                            that._CRISIS_ACTIVATED, context);
                    break;

                case CRISIS_DEACTIVATED:
                    change =
                        Engine.instance._CRISIS_DEACTIVATED.delta(this._CRISIS_DEACTIVATED,
                            that._CRISIS_DEACTIVATED, context);
                    break;

                case CRISIS_TYPE_ACT:
                    change =
                        Engine.instance._CRISIS_TYPE_ACT.delta(this._CRISIS_TYPE_ACT,
                            that._CRISIS_TYPE_ACT, context);
                    break;

                case CRISIS_TYPE_DEACT:
                    change =
                        Engine.instance._CRISIS_TYPE_DEACT.delta(this._CRISIS_TYPE_DEACT,
                            that._CRISIS_TYPE_DEACT, context);
                    break;

                case ENTITY_PUBLISHED:
                    change =
                        Engine.instance._ENTITY_PUBLISHED.delta(this._ENTITY_PUBLISHED,
                            that._ENTITY_PUBLISHED, context);
                    break;

                case ENTITY_UNPUBLISHED:
                    change =
                        Engine.instance._ENTITY_UNPUBLISHED.delta(this._ENTITY_UNPUBLISHED,
                            that._ENTITY_UNPUBLISHED, context);
                    break;

            }
        }

        return change;
    }


    /**
     * No version restriction applies to this union as a whole. Per-choice limits come from the
     * discriminant's own isSupportedBy in validateChoice.
     */
    public boolean isSupportedBy(NMVersion version) {
        // This type is supported by every version.
        return true;
    }


} // END Class NOPLogEventDescription_CRISIS
