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
 * Log event description details.
 */
public final class NOPLogEventDescription_ANM implements ModelUnion {

    /**
     * Setting serial version UID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Type ID
     */
    public static final String TYPE_ID = "nop_NOPLogEventDescription__ANM";

    /**
     * Returns the type ID of this class.
     * @return the type ID.
     */
    public String typeId() {
        return TYPE_ID;
    }

    /**
     * Returns the unique identifier of this object in terms of differences, or null if the object doesn't have one.
     * @return the unique identifier of this object in terms of differences
     */
    @SuppressWarnings("unused")
    public Object deltaId() {
        // The union itself is its delta identity, so two distinct instances are never matched as
        // the same object by identity.
        return this;
    }

    /**
     * Partial interface implementation.
     * @return the type ID in the version the invoker supports.
     * @param invokerClass the class of the invoking type.
     */
    public final String typeId(Class<?> invokerClass) {
        // The invoker class is ignored; every caller gets the same type ID.
        return NOPLogEventDescription_ANM.TYPE_ID;
    }

    /**
     * Null discriminant means no element is selected. The setter makes it non-null and the class
     * offers no way to clear it again.
     */
    private NOPLogEventType_ANM _discriminant;
    private NOPLogEventBody_ANM _PUBLISHED;

    /**
     * Returns the discriminant of the selected union element.
     * @return the discriminant, or null if no element is set
     */
    public NOPLogEventType_ANM getDiscriminant() {
        return _discriminant;
    }

    /**
     * Sets the union element.
     * @param value element
     */
    public void setPUBLISHED(NOPLogEventBody_ANM value) {
        // Rejecting null keeps the rule that a selected choice, once set through the setter,
        // always has a non-null value.
        if (value == null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        // The discriminant is set before the value so getPUBLISHED accepts the call afterwards.
        // The argument was already checked, so neither field changes on failure.
        this._discriminant = NOPLogEventType_ANM.PUBLISHED;
        this._PUBLISHED = value;
    }

    /**
     * Returns the value of the union element.
     * @return the element contents
     */
    public NOPLogEventBody_ANM getPUBLISHED() {
        // This also throws when no element is selected, because a null discriminant is not
        // PUBLISHED.
        if (_discriminant != NOPLogEventType_ANM.PUBLISHED) {
            throw new IllegalUnionAccessException(NOPLogEventType_ANM.PUBLISHED, _discriminant);
        }
        return _PUBLISHED;
    }

    @Override
    public int hashCode() {
        // An empty union hashes to 0. With PUBLISHED selected, 31 * 0 + h gives h, the element's
        // own hash code.
        int code = 0;
        if (_discriminant != null) {
            final int prime = 31;

            switch (_discriminant) {
            case PUBLISHED:
                code = prime * code + (_PUBLISHED != null ? _PUBLISHED.hashCode() : 0);
                break;
            default:
                break;
            }
        }

        return code;
    }

    /**
     * {@inheritDoc} This implementation delegates to {@link #deepEquals(ComplexModelObject, EqualsContext)}. See its documentation for details.
     */
    @Override
    public final boolean equals(Object obj) {
        // Null and any non-ComplexModelObject give false. Each call starts a fresh equality
        // context, so no state carries over between calls.
        if (obj instanceof ComplexModelObject) {
            return deepEquals((ComplexModelObject) obj, new EqualsContext(ExchangeModelType.IEM));
        }

        return false;
    }

    /**
     * The NM version for the validation.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

    /**
     * Validates this union for the given role against the current NM version.
     * @return {@inheritDoc}
     */
    @Override
    public final UnionTypeValidationError validate(String role) {
        return validate(role, CURRENT_VERSION);
    }

    /**
     * Validates this union for the given role against the given NM version, using the default validation context.
     * @return {@inheritDoc}
     */
    @Override
    public final UnionTypeValidationError validate(String role, NMVersion version) {
        return validate(new ValidateContext(ExchangeModelType.IEM,
                ValidationContext.DEFAULT, role),
                version);
    }

    /**
     * Override to use with a given context to the {@link ModelObject#validate(ValidateContext)} method.
     * @param context the validation context.
     * @return the validation details.
     */
    @Override
    public UnionTypeValidationError validate(ValidateContext context) {
        return validate(context, CURRENT_VERSION);
    }

    /**
     * final override to {@link selveria.cfmu.common.em.ModelObject#delta(ModelObject)}.
     * @return {@inheritDoc}
     */
    @Override
    public final UnionTypeDelta delta(ModelObject that) {
        return delta(that, new DeltaContext(ExchangeModelType.IEM));
    }

    /**
     * Copies this union.
     * <p>This implementation delegates to {@link #deepCopy(CopyContext)}. See its documentation for details.</p>
     * @return {@inheritDoc}
     */
    @Override
    public NOPLogEventDescription_ANM copy() {
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }

    /**
     * Compares two objects for equality in terms of values. The objects must be of the same class; the selected elements are compared recursively
     * through the element engines, using the context to avoid recursion on objects already involved in the comparison.
     * <p>This implementation uses code generated in the element engines. See {@link Engine}.</p>
     * @param obj the object to compare against.
     * @param context the equality context.
     * @return true if obj is the same as this. False otherwise.
     */
    public boolean deepEquals(ComplexModelObject obj, EqualsContext context) {
        // Identity short-circuits to true. Any other class, or null, leaves the result false.
        boolean equals = (this == obj);

        NOPLogEventDescription_ANM that;
        if (!equals && obj instanceof NOPLogEventDescription_ANM) {
            that = (NOPLogEventDescription_ANM) obj;

            // Enum constants compare by reference, so differing discriminants make the result
            // false without looking at the elements.
            if (_discriminant == that._discriminant) {
                if (_discriminant == null) {
                    // neither union has an element selected
                    equals = true;
                } else {
                    switch (_discriminant) {
                    case PUBLISHED:
                        equals = Engine.instance._PUBLISHED.deepEquals(_PUBLISHED, that._PUBLISHED, context);
                        break;
                    // A constant without a case of its own counts as equal once the discriminants
                    // match.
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
     * <p>
     * Validates this union in the given context against the given NM version. Results are cached in the context to avoid recursion.
     * </p>
     * <p>
     * This implementation relies on {@link UnionTypeEngine#add(String , UnionTypeValidationError , ChoiceValidationError , boolean , String[])} to build the result.
     * See its implementation for detail.
     * </p>
     */
    @Override
    public UnionTypeValidationError validate(ValidateContext context, NMVersion version) {
        UnionTypeValidationError details = null;

        // A union already met in this context returns its stored details rather than validating
        // again, which stops cycles.
        if (context.wasVisited(this)) {
            details = (UnionTypeValidationError) context.getVisitedDetails(this);
        } else {
            // Marking the union visited before validating means a reference cycle back to it stops
            // here instead of recursing without end.
            context.setVisited(this);

            details = validateUnion(context, version);

            // Details are stored only after validateUnion returns, including a null result.
            context.setVisitedDetails(this, details);
        }

        return details;
    }

    /**
     * Used for union validation.
     */
    protected UnionTypeValidationError validateUnion(ValidateContext context, NMVersion version) {
        UnionTypeValidationError emError = null;
        // isSupportedBy always returns true here, so emError stays null and only the choice can
        // fail.
        if (!isSupportedBy(version)) {
            emError = new UnionTypeValidationError();
            emError.setUnsupportedVersion(version.format(3));
        }

        ChoiceValidationError choiceError = validateChoice(context, version);

        final String[] emElementErrorsStr = null;

        // The last flag tells the engine whether no element is selected. No element-level error
        // strings are passed.
        return UnionTypeEngine.add(this.typeId(), emError, choiceError, _discriminant == null, emElementErrorsStr);
    }

    /**
     * Used for element choice validation.
     */
    private ChoiceValidationError validateChoice(ValidateContext context, NMVersion version) {
        ChoiceValidationError error = null;
        if (_discriminant != null) {
            // An unsupported discriminant is reported by name with a three-part version, and the
            // element itself is then not validated.
            if (!_discriminant.isSupportedBy(version)) {
                error = new ChoiceValidationError();
                error.setDiscriminant(_discriminant.name());
                error.setUnsupportedVersion(version.format(3));
            } else {
                switch (_discriminant) {
                case PUBLISHED:
                    error = Engine.instance._PUBLISHED.validate(_PUBLISHED, context, version);
                    break;
                default:
                    break;
                }
            }
        }

        return error;
    }

    /**
     * Copies this union deeply using the passed context for handling circular references.
     * <p>This implementation uses code generated in the engines. See {@link Engine}.</p>
     * @param context the copy context.
     * @return the deeply copied union.
     */
    @Override
    public NOPLogEventDescription_ANM deepCopy(CopyContext context) {
        // The copy starts empty and gets the same discriminant, so it selects the same choice as
        // the original.
        NOPLogEventDescription_ANM copy = new NOPLogEventDescription_ANM();

        copy._discriminant = _discriminant;

        deepCopyChoice(copy, context);

        return copy;
    }

    /**
     * Used for choice deep copying
     */
    private void deepCopyChoice(NOPLogEventDescription_ANM copy, CopyContext context) {
        // The element is copied even when no element is selected, in which case the engine
        // receives null.
        copy._PUBLISHED = Engine.instance._PUBLISHED.deepCopy(this._PUBLISHED, context);
    }

    /**
     * <p>
     * Implementation of {@link selveria.cfmu.common.em.ModelObject#delta(selveria.cfmu.common.em.ModelObject, selveria.cfmu.common.em.engine.DeltaContext)}.
     * </p>
     * <p>
     * This implementation uses code generated in the engines, and {@link DeltaContext#wasVisited(Object)} and {@link DeltaContext#setVisited(Object)} methods
     * for avoiding recursion. See documentation of {@link Engine} for details.
     * </p>
     */
    @Override
    public UnionTypeDelta delta(ModelObject that, DeltaContext context) {
        UnionTypeDelta delta = null;

        // The pair of both objects, not either object alone, is what the context tracks, so one
        // union can be compared against several others.
        IdentityPair<ModelObject> pair = new IdentityPair<ModelObject>(this, that);

        if (context.wasVisited(pair)) {
            delta = (UnionTypeDelta) context.getVisitedDetails(pair);
        } else {
            context.setVisited(pair);

            // Null on the right is recorded as a null-ness change: false on the left, true on the
            // right.
            if (that == null) {
                delta = new UnionTypeDelta();

                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);

                delta.setNullDelta(nullDelta);
            } else if (!typeId().equals(that.typeId())) {
                delta = new UnionTypeDelta();

                StringTypeDelta typeDelta = new StringTypeDelta();
                typeDelta.setLeft(typeId());
                typeDelta.setRight(that.typeId());

                delta.setTypeIdDelta(typeDelta);
            } else {
                // Matching type IDs are taken to mean the same class, which is what makes this
                // cast hold.
                NOPLogEventDescription_ANM thatUnion = (NOPLogEventDescription_ANM) that;

                // A change of selected choice takes precedence. The elements are compared only
                // when both unions select the same choice.
                EnumTypeDelta discriminantDelta = Engine.instance._discriminant.delta(this.getDiscriminant(), thatUnion.getDiscriminant(), context);
                if (discriminantDelta != null) {
                    delta = new UnionTypeDelta();

                    delta.setDiscriminantDelta(discriminantDelta);
                } else {
                    // The type ID is set only on choice deltas; the other delta kinds carry their
                    // own left and right values.
                    ChoiceDelta choiceDelta = deltaChoice(thatUnion, context);
                    if (choiceDelta != null) {
                        delta = new UnionTypeDelta();
                        delta.setTypeId(typeId());
                        delta.setChoiceDelta(choiceDelta);
                    }
                }
            }

            // Only real differences are cached. A null result means the unions have no difference.
            if (delta != null) {
                context.setVisitedDetails(pair, delta);
            }
        }

        return delta;
    }

    /**
     * Used for choice delta implementation.
     */
    private ChoiceDelta deltaChoice(NOPLogEventDescription_ANM that, DeltaContext context) {
        ChoiceDelta choiceDelta = null;
        // The caller has already established that both discriminants are equal, so the other
        // union's element belongs to the same choice.
        if (_discriminant != null) {
            switch (_discriminant) {
            case PUBLISHED:
                choiceDelta = Engine.instance._PUBLISHED.delta(_PUBLISHED, that._PUBLISHED, context);
                break;
            default:
                break;
            }
        }
        return choiceDelta;
    }

    /**
     * Returns whether this union is supported by the given NM version; always true.
     */
    public boolean isSupportedBy(NMVersion nmVersion) {
        return true;
    }

    /**
     * Engine for Union NOPLogEventDescription_ANM.
     */
    public static final class Engine extends UnionEngine {
        /**
         * A single engine per union class is created when the class initialises. Union methods
         * reach the element engines through it.
         */
        public static final Engine instance = new Engine(NOPLogEventDescription_ANM.class);

        // ELEMENTS
        public EnumTypeEngine _discriminant;

        public ChoiceEngine<NOPLogEventType_ANM> _PUBLISHED;

        /**
         * Constructor that takes in the union class type.
         */
        protected Engine(Class<?> unionType) {
            super(unionType);
        }

        protected void initialise() {
            // The set and map are empty, so no validation-context-specific engines are registered
            // for this choice.
            HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            _discriminant = new EnumTypeEngine(NOPLogEventType_ANM.Engine.instance);
            TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_ANM.Engine.instance);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            _PUBLISHED = new ChoiceEngine(NOPLogEventType_ANM.PUBLISHED, defaultEngine, contextualEngines, affectingContexts);
        }

        @Override
        public NOPLogEventDescription_ANM create() {
            // A new union has no element selected.
            return new NOPLogEventDescription_ANM();
        }
    }
}
