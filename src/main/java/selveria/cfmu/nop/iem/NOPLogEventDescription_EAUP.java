/*
 * Holds a tagged union whose only choice, PUBLISHED, carries a NOPLogEventBody_EAUP, with the enum
 * _discriminant recording which choice is set, or null when none is. setPUBLISHED sets the tag and
 * the value together, and getPUBLISHED checks the tag before it returns anything. Equality,
 * copying, validation and delta all branch on the discriminant and hand the choice value to the
 * ChoiceEngine held by the nested Engine singleton. Validation and delta take a context that
 * records visited objects or pairs, so a result already recorded is returned instead of being
 * computed again.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.IllegalUnionAccessException;

public final class NOPLogEventDescription_EAUP implements selveria.cfmu.common.em.ModelUnion {
    private static final long serialVersionUID = 1;

    /**
     * The type id, which delta() compares to tell union types apart.
     */
    public static final String TYPE_ID = "nop_NOPLogEventDescription__EAUP";
    /**
     * Returns the constant TYPE_ID, which delta compares with the other object's typeId before it
     * attempts a field-by-field comparison.
     */
    public  String typeId() {
        return TYPE_ID;
    }
    /**
     * The object itself is its delta key, so two equal but distinct unions have different delta
     * ids.
     */
    public  Object deltaId() {
        return this;
    }
    /**
     * The invoker class is ignored, and every caller receives the same TYPE_ID.
     */
    public  String typeId(Class<?> invokerClass) {
        return typeId();
    }
    /**
     * Null until a choice setter runs, and no method here resets it to null once a choice is set.
     */
    private selveria.cfmu.nop.iem.NOPLogEventType_EAUP _discriminant ;
    /**
     * Creates an empty union with no discriminant and no value; validateUnion passes this state to
     * UnionTypeEngine.add as the no-choice flag.
     */
    public NOPLogEventDescription_EAUP() {
    }
    public selveria.cfmu.nop.iem.NOPLogEventType_EAUP getDiscriminant() {
        return _discriminant;
    }
    /**
     * Null is rejected before any field changes, so a failed call leaves the union as it was; the
     * tag is switched to PUBLISHED first and the body is stored after it.
     */
    public void setPUBLISHED(selveria.cfmu.nop.iem.NOPLogEventBody_EAUP _PUBLISHED ) {
        if (_PUBLISHED==null) {
            throw new IllegalArgumentException("Cannot set a union choice to null");
        }
        this._discriminant = selveria.cfmu.nop.iem.NOPLogEventType_EAUP.PUBLISHED ;
        this._PUBLISHED = _PUBLISHED ;
    }
    public selveria.cfmu.nop.iem.NOPLogEventBody_EAUP getPUBLISHED() {
        // Also throws on an empty union, because a null discriminant is not PUBLISHED; the
        // exception carries both the expected tag and the actual one.
        if (_discriminant!=selveria.cfmu.nop.iem.NOPLogEventType_EAUP.PUBLISHED) {
            throw new IllegalUnionAccessException(selveria.cfmu.nop.iem.NOPLogEventType_EAUP.PUBLISHED,_discriminant);
        }
        return _PUBLISHED;
    }
    private selveria.cfmu.nop.iem.NOPLogEventBody_EAUP _PUBLISHED;
    /**
     * Hashes only the chosen value: an empty union gives 0, and so does a PUBLISHED union whose
     * body is null.
     */
    public int hashCode() {
        int code = 0;
        if (_discriminant!=null) {
            switch(_discriminant) {
                case PUBLISHED : code = (this._PUBLISHED!=null? this._PUBLISHED.hashCode():0); break;
                default : break;
            }
        }
        return code;
    }
    /**
     * An argument that is not a ComplexModelObject is unequal without further checks; any other
     * goes to deepEquals with a new IEM EqualsContext, so separate equals calls share no state.
     */
    public final boolean equals(Object o) {
        if (o instanceof selveria.cfmu.common.em.ComplexModelObject) {
            return deepEquals((selveria.cfmu.common.em.ComplexModelObject)o, new selveria.cfmu.common.em.engine.EqualsContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
        }
        else return false;
    }
    /**
     * Version used by the validate overloads that take no version argument, built from the
     * component array {24,0,0}.
     */
    private static final selveria.cfmu.cua.NMVersion CURRENT_VERSION = selveria.cfmu.cua.NMVersion.getNMVersion(new int[]{24,0,0});

    /**
     * Delegates with CURRENT_VERSION, so the result depends on what that version supports.
     */
    public final selveria.cfmu.common.iem.validation.UnionTypeValidationError validate(String role) {
        return validate(role,CURRENT_VERSION);
    }
    /**
     * Wraps the role in a new IEM ValidateContext with the DEFAULT validation context, so each
     * call starts from its own context.
     */
    public final selveria.cfmu.common.iem.validation.UnionTypeValidationError validate(String role, selveria.cfmu.cua.NMVersion version) {
        return validate(new selveria.cfmu.common.em.engine.ValidateContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM,selveria.cfmu.common.iem.validation.ValidationContext.DEFAULT,role), version);
    }
    public selveria.cfmu.common.iem.validation.UnionTypeValidationError validate(selveria.cfmu.common.em.engine.ValidateContext context) {
        return validate(context,CURRENT_VERSION);
    }
    /**
     * Starts the comparison with a new IEM DeltaContext, so no visited pairs from earlier calls
     * are reused.
     */
    public final selveria.cfmu.common.iem.delta.UnionTypeDelta delta(selveria.cfmu.common.em.ModelObject o) {
        return delta(o,new selveria.cfmu.common.em.engine.DeltaContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
    }
    /**
     * Uses a new IEM CopyContext for each copy; deepCopy shows how the choice value is copied.
     */
    public NOPLogEventDescription_EAUP copy() {
        return deepCopy(new selveria.cfmu.common.em.engine.CopyContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
    }

    /**
     * Outcomes by case: the same reference gives true; another class gives false; differing
     * discriminants give false, e.g. a PUBLISHED union against an empty one; two empty unions give
     * true; two PUBLISHED unions defer to the choice engine comparing both bodies.
     */
    public boolean deepEquals(selveria.cfmu.common.em.ComplexModelObject o,selveria.cfmu.common.em.engine.EqualsContext context) {
        boolean equals = (this==o);
        if (!equals && o instanceof NOPLogEventDescription_EAUP) {
            NOPLogEventDescription_EAUP that = (NOPLogEventDescription_EAUP)o;
            if (this._discriminant==that._discriminant) {
                // two unions with no choice set are equal
                if (_discriminant == null) {
                    equals = true;
                } else {
                    switch(_discriminant) {
                        case PUBLISHED : equals = Engine.instance._PUBLISHED.deepEquals(this._PUBLISHED,that._PUBLISHED,context); break;
                        default : equals = true; break;
                    }
                }
            }
        }
        return equals;
    }


    /**
     * Marks this union visited before validating, so a nested path that reaches it again takes the
     * visited branch instead of recursing; the result, null included, is then stored for later
     * lookups.
     */
    public selveria.cfmu.common.iem.validation.UnionTypeValidationError validate(selveria.cfmu.common.em.engine.ValidateContext context, selveria.cfmu.cua.NMVersion version) {
        selveria.cfmu.common.iem.validation.UnionTypeValidationError error = null;
        if (context.wasVisited(this)) {
            error = (selveria.cfmu.common.iem.validation.UnionTypeValidationError) context.getVisitedDetails(this);
        }
        else {
            context.setVisited(this);
            error = validateUnion(context,version);
            context.setVisitedDetails(this,error);
        }
        return error;
    }

    /**
     * isSupportedBy always returns true here, so no version error is created, and only the choice
     * result and the empty-union flag reach UnionTypeEngine.add, with emElementErrorsStr passed as
     * null.
     */
    protected selveria.cfmu.common.iem.validation.UnionTypeValidationError validateUnion(final selveria.cfmu.common.em.engine.ValidateContext context, selveria.cfmu.cua.NMVersion version) {
        selveria.cfmu.common.iem.validation.UnionTypeValidationError error = null;
        if (!isSupportedBy(version)) {
            error = new selveria.cfmu.common.iem.validation.UnionTypeValidationError();
            error.setUnsupportedVersion(version.format(3));
        }
        final selveria.cfmu.common.iem.validation.ChoiceValidationError choiceValidationError = validateChoice(context,version);
        final String[] emElementErrorsStr = null;
        return selveria.cfmu.common.em.engine.UnionTypeEngine.add(typeId(),error, choiceValidationError, _discriminant==null, emElementErrorsStr);    }

    /**
     * Returns null for an empty union. If the current tag is not supported by the requested
     * version, the error names the tag and the formatted version and the body is not validated;
     * otherwise the PUBLISHED body is validated through the choice engine.
     */
    private selveria.cfmu.common.iem.validation.ChoiceValidationError validateChoice(selveria.cfmu.common.em.engine.ValidateContext context, selveria.cfmu.cua.NMVersion version) {
        selveria.cfmu.common.iem.validation.ChoiceValidationError error = null;
        if (_discriminant != null) {
            if (!_discriminant.isSupportedBy(version)) {
                error = new selveria.cfmu.common.iem.validation.ChoiceValidationError();
                error.setDiscriminant(_discriminant.name());
                error.setUnsupportedVersion(version.format(3));
            } else {
                switch (_discriminant) {
                    case PUBLISHED:
                        error = Engine.instance._PUBLISHED.validate(this._PUBLISHED, context,version);
                        break;
                    default:
                        break;
                }
            }
        }
        return error;
    }
    /**
     * The discriminant is an enum constant, so sharing the reference is enough; only the choice
     * value goes through a deep copy.
     */
    public NOPLogEventDescription_EAUP deepCopy( selveria.cfmu.common.em.engine.CopyContext context) {
        NOPLogEventDescription_EAUP copy = new NOPLogEventDescription_EAUP();

        copy._discriminant = this._discriminant;
        deepCopyChoice(copy,context);
        return copy;
    }

    /**
     * Copies _PUBLISHED whatever the discriminant is, so an empty source passes its null field to
     * the choice engine.
     */
    private void deepCopyChoice( NOPLogEventDescription_EAUP copy,  selveria.cfmu.common.em.engine.CopyContext context) {
        copy._PUBLISHED = Engine.instance._PUBLISHED.deepCopy(this._PUBLISHED,context);
    }

    /**
     * Checks run in order and the first difference wins: a null argument gives a null delta (left
     * false, right true); a different type id gives a type id delta; otherwise discriminants are
     * compared, and the chosen values only when the discriminants match. A null return means no
     * difference was found.
     */
    public selveria.cfmu.common.iem.delta.UnionTypeDelta delta(selveria.cfmu.common.em.ModelObject o, selveria.cfmu.common.em.engine.DeltaContext context) {
        selveria.cfmu.common.iem.delta.UnionTypeDelta delta = null;
        // The pair key lets the same comparison of this and o, when reached twice through shared
        // references, reuse the first result.
        selveria.cfmu.common.em.engine.IdentityPair<selveria.cfmu.common.em.ModelObject> identityPair = new selveria.cfmu.common.em.engine.IdentityPair<selveria.cfmu.common.em.ModelObject>(this,o);
        if (context.wasVisited(identityPair)) {
            delta = (selveria.cfmu.common.iem.delta.UnionTypeDelta)context.getVisitedDetails(identityPair);
        } else {
            context.setVisited(identityPair);

            if (o==null) {
                delta = new selveria.cfmu.common.iem.delta.UnionTypeDelta();
                selveria.cfmu.common.iem.delta.BooleanTypeDelta nullDelta = new selveria.cfmu.common.iem.delta.BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            } else if (!this.typeId().equals(o.typeId())) {
                delta = new selveria.cfmu.common.iem.delta.UnionTypeDelta();
                selveria.cfmu.common.iem.delta.StringTypeDelta typeIdDelta = new selveria.cfmu.common.iem.delta.StringTypeDelta();
                typeIdDelta.setLeft(this.typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            } else {
                // The cast depends on equal type ids meaning the same class.
                NOPLogEventDescription_EAUP that = (NOPLogEventDescription_EAUP)o;
                // A discriminant difference, e.g. PUBLISHED against empty, is reported alone and
                // the bodies are not compared, since they would belong to different choices.
                final selveria.cfmu.common.iem.delta.EnumTypeDelta discriminantDelta = Engine.instance._discriminant.delta(getDiscriminant(),that.getDiscriminant(),context);
                if (discriminantDelta != null) {
                    delta = new selveria.cfmu.common.iem.delta.UnionTypeDelta();
                    delta.setDiscriminantDelta(discriminantDelta);
                } else {
                    final selveria.cfmu.common.iem.delta.ChoiceDelta choiceDelta = deltaChoice(that,context);
                    if (choiceDelta != null) {
                        delta = new selveria.cfmu.common.iem.delta.UnionTypeDelta();
                        delta.setTypeId(typeId());
                        delta.setChoiceDelta(choiceDelta);
                    }
                }
            }
            // Only a non-null delta is stored as details, but the pair stays marked visited in
            // either case.
            if (delta != null) context.setVisitedDetails(identityPair,delta);
        }
        return delta;
    }

    /**
     * An empty union gives null, because with matching null discriminants there is no value to
     * compare.
     */
    private selveria.cfmu.common.iem.delta.ChoiceDelta deltaChoice(NOPLogEventDescription_EAUP that, selveria.cfmu.common.em.engine.DeltaContext context) {
        selveria.cfmu.common.iem.delta.ChoiceDelta delta=null;
        if (this._discriminant!=null) {
            switch(this._discriminant) {
                case PUBLISHED : delta = Engine.instance._PUBLISHED.delta(this._PUBLISHED, that._PUBLISHED, context); break;
                default : break;
            }
        }
        return delta;
    }
    /**
     * Holds the engines that the union's methods dispatch to; instance is created when the class
     * loads, and both engine fields stay null until initialise runs.
     */
    public final static class Engine extends selveria.cfmu.common.em.engine.UnionEngine {
        public static final Engine instance = new Engine(NOPLogEventDescription_EAUP.class);
        public selveria.cfmu.common.em.engine.EnumTypeEngine _discriminant;
        public selveria.cfmu.common.em.engine.ChoiceEngine<selveria.cfmu.nop.iem.NOPLogEventType_EAUP>  _PUBLISHED;
        protected Engine(final Class<?> type ) {
            super(type);
        }
        /**
         * Builds the discriminant engine from the enum's engine and the PUBLISHED choice engine
         * with NOPLogEventBody_EAUP's class engine as default; the contextual engine map and the
         * affecting context set are passed empty.
         */
        protected void initialise() {
            final java.util.Set<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new java.util.HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            this._discriminant = new selveria.cfmu.common.em.engine.EnumTypeEngine(selveria.cfmu.nop.iem.NOPLogEventType_EAUP.Engine.instance);
            final selveria.cfmu.common.em.engine.TypeEngine defaultEngine = new selveria.cfmu.common.em.engine.ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_EAUP.Engine.instance);
            final java.util.Map<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine> contextualEngines = new java.util.HashMap<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine>();

            this._PUBLISHED = new selveria.cfmu.common.em.engine.ChoiceEngine<selveria.cfmu.nop.iem.NOPLogEventType_EAUP>(selveria.cfmu.nop.iem.NOPLogEventType_EAUP.PUBLISHED,
                defaultEngine,contextualEngines,affectingContexts);
        }
        /**
         * Returns a new empty union, the same as the public constructor does.
         */
        @Override
        public NOPLogEventDescription_EAUP create() {
            return new NOPLogEventDescription_EAUP();
        }
    }
    /**
     * Accepts every version, so the union type itself is never reported as unsupported; support
     * for the chosen tag is still checked in validateChoice.
     */
    public boolean isSupportedBy(selveria.cfmu.cua.NMVersion version) {
        return true;
    }

}
