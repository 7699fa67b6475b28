package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.UnionTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ManualValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * NOPLogEvent class type for SIMULATION.
 */
public final class NOPLogEvent_SIMULATION extends NOPLogEvent {

    // required to suppress a 'no serialVersionUID' warning when
    // compiling with '-serial' option
    private static final long serialVersionUID = 1L;

    /** <p>Attribute helper validations for this class.</p>
     */
    private static Helper helper;

    /** <p>Initialise this class with instances of an attribute helper
     * validations.</p>
     *
     * @param helper the helper instance
     */
    public static void initialise(final Helper helper) {
        // The helper is static, so one instance serves every object of this class. Until it is
        // set, validateClass reports no manual errors.
        NOPLogEvent_SIMULATION.helper = helper;
    }

    /**
     * This id is what typeId() returns and what delta policies are looked up by. A delta between
     * two objects compares it first, and only objects with the same id have their attributes
     * compared.
     */
    public static final String TYPE_ID = "nop_NOPLogEvent__SIMULATION";

    /** <p>The simulation related notification description.</p>
     */
    private NOPLogEventDescription_SIMULATION _description;

    public String typeId() { return TYPE_ID; }
    public Object deltaId() { return this; }
    /**
     * Answers TYPE_ID when asked by this class or by its direct superclass, so code in the
     * superclass sees this subtype's id. Any other invoker class gets the superclass's answer.
     */
    public String typeId(Class<?> invokerClass) {
        return (invokerClass == NOPLogEvent_SIMULATION.class
                || invokerClass == NOPLogEvent_SIMULATION.class.getSuperclass()) ? TYPE_ID : super.typeId(invokerClass); 
    }

    /**
     * Lists the inherited attributes as well as description. ClassDeltaPolicy is queried with
     * these constants, and every constant reports support for every version.
     */
    public enum Attributes implements Versioned {
           id,
           timestamp,
           anuId,
           anuType,
           userId,
           internalCUAUser,
           topic,
           description;

        public boolean isSupportedBy(NMVersion version) { return true; }
    }

    /** <p>A helper to be able to implement specific validation tests on this
     * class.</p>
     */
    public interface Helper {

        /** <p>Test valid values of this class.</p>
         *
         * @param object the object to check
         * @param context the validation context
         * @return the manual validation errors, or {@code null} if there are none
         */
        ManualValidationError[] validate(NOPLogEvent_SIMULATION object, selveria.cfmu.common.em.engine.ValidateContext context);
    }

    /** <p>The description.</p>
     *
     * @param value the description to set
     */
    public void setDescription(final NOPLogEventDescription_SIMULATION value) { _description = value; }

    /** <p>The description.</p>
     *
     * @return the description
     */
    public NOPLogEventDescription_SIMULATION getDescription() { return _description; }

    /** <p>Calculate a hash code value for the object. This method must not throw
     * any {@link RuntimeException}s.</p>
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // Only the superclass state is hashed and description is left out. Objects that differ
        // only in description share a hash, which still keeps equal objects hashing equal.
        return super.hashCode();
    }

    /** <p>Return a copy of this object.</p>
     * @return a copy of this object
     */
    public NOPLogEvent_SIMULATION copy() {
        // A fresh IEM copy context per call means this copy never shares instances with another
        // copy.
        return deepCopy(new CopyContext(ExchangeModelType.IEM)); 
    }

    /** <p>Test equality of two objects, with respect to the context of the equality
     * test. It is the {@link EqualsContext} policy that will determine whether
     * read only attributes will contribute to the equality. This method is
     * specifically used for testing messages exchanged between applications
     * (those never containing read-only attributes), and the iem tests, that differ
     * between '=' and '&quot;=&quot;. Sub-classes need to take precaution to
     * apply their state in the algorithm, ensuring that they override equals and
     * hashCode as appropriate.</p>
     *
     * @param obj the reference object with which to compare.
     * @param context the equals context
     * @return {@code true} if this object is the same as the {@code obj} argument;
     * {@code false} otherwise.
     */
    public boolean deepEquals(ComplexModelObject obj, selveria.cfmu.common.em.engine.EqualsContext context) {
        // The identity check short-circuits. Otherwise the superclass must agree first, and an
        // object of another class stays unequal.
        boolean equals = (this == obj);
        if (!equals && super.deepEquals(obj, context)) {
            if (obj instanceof NOPLogEvent_SIMULATION) {
                NOPLogEvent_SIMULATION that = (NOPLogEvent_SIMULATION)obj;
                // Engine.instance._description is null until Engine.initialise() has run, so
                // equality, copy, validation and delta all depend on that having happened.
                equals = Engine.instance._description.deepEquals(this._description, that._description, context);
            }
        }
        return equals;
    }

    /** <p>Validate this object. The validation is performed within a context such
     * as MESSAGE, ANU etc. When the context is specified then the role of this
     * object needs to be specified.
     * </p>
     * @param context the context
     * @param version the version for which this object is validated
     * @return the invalid class validation error representation
     */
    public ClassTypeValidationError validate(
            final ValidateContext context, final NMVersion version) {
        final ClassTypeValidationError error;
        // A revisit returns the details already stored, so shared or cyclic references are
        // validated once and recursion ends.
        if (context.wasVisited(this)) 
        {
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        } 
        else 
        {
            // The object is marked visited before validateClass runs. A re-entrant call during it
            // takes the branch above instead of recursing.
            context.setVisited(this);
            error = validateClass(context, version);
            context.setVisitedDetails(this, error);
        }
        return error;
    }

    /** <p>Validate this class. The validation is performed within a context 
     * such as MESSAGE, ANU etc. When the context is specified then the role 
     * of this object needs to be specified.
     * </p>
     * @param context the context
     * @param version the version for which this object is validated
     * @return the invalid class validation error representation
     */
    protected ClassTypeValidationError validateClass(
            final ValidateContext context, final NMVersion version) {

        // validate my super class
        final ClassTypeValidationError error = super.validateClass(context, version);

        // validate my fields
        List<AttributeValidationError>
            attributeValidationErrorList = validateAttributes(context, version);


        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;


        // validate specific extended helpers
        ManualValidationError[] emElementErrors = null;

        // There is only a default branch, so the helper runs in every validation context.
        switch (ValidationContext.get(context)) {
            default:
                if (helper != null) {
                    emElementErrors = helper.validate(this, context);
                }

                // A null result from the helper means no manual errors. Otherwise only the error
                // names are passed on.
                if (emElementErrors != null) {
                    emElementErrorsStr = new String[emElementErrors.length];
                    for (int i = 0; i < emElementErrors.length; i++) {
                        emElementErrorsStr[i] = emElementErrors[i].name();
                    }
                }

                // The superclass error, the attribute errors and the manual error names are merged
                // here. validationErrorsStr is always null at this point.
                return ClassTypeEngine.add(
                    typeId(),
                    error, attributeValidationErrorList,
                    emElementErrorsStr, validationErrorsStr
                );

        }
    }
    
    /** <p>Validate the attributes of this object. The method considers the
     * role of this object that may reside within a 'validation context'. 
     * An example of that would be to validate this object within the context 
     * of a MESSAGE. Depending on the role this object has within this 
     * validation context, different rules can be applied.
     * </p>
     * @param context the context
     * @param version the version for which this object is validated
     * @return the invalid attribute validation errors or {@code null} if
     * no attributes are invalid
     */
    private List<AttributeValidationError> validateAttributes(
            final ValidateContext context, final NMVersion version) {

        // validate attributes
        List<AttributeValidationError> errors = null;
        // The list starts as null and grows only when the description engine reports an error.
        errors = AttributeEngine.add(
            errors,
            Engine.instance._description.validate(_description, context, version)
        );


        // return the list as null, if nothing was found.
        return errors;
    }

    /** <p>Return a copy of this object. All new objects are established during
     * this call.</p>
     * @param context a collection used to detect (and prevent) multiple
     * instances of the same object.
     * @return a copy of this object
     */
    public NOPLogEvent_SIMULATION deepCopy(final CopyContext context) {
        final NOPLogEvent_SIMULATION copy = new NOPLogEvent_SIMULATION();
        // The new instance stays empty until the attributes are copied in through the shared
        // context.
        deepCopyAttributes(copy, context);
        return copy;
    }

    /** <p>Copy the attributes of this object into another. This allows sub-class
     * attribute values to be established, such that the contents represent the
     * actual value of the complete object.</p>
     * @param copy the object to copy &quot;into&quot;.
     * @param context a collection used to detect (and prevent) multiple
     * instances of the same object.
     */
    protected void deepCopyAttributes(final NOPLogEvent_SIMULATION copy, final CopyContext context) {
        // The superclass copies first, so inherited attributes are filled before description.
        super.deepCopyAttributes(copy, context);
        copy._description = Engine.instance._description.deepCopy(_description, context);
    }

    public ClassTypeDelta delta(
            final ModelObject obj, final selveria.cfmu.common.em.engine.DeltaContext context) {
        ClassTypeDelta delta = null;
        final IdentityPair<ModelObject>
            identityPair = new IdentityPair<>(this, obj);
        // The pair of both objects is the key, so a pair already in progress or finished is not
        // compared again.
        if (context.wasVisited(identityPair)) 
        {
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        } 
        else 
        {
            // The pair is marked visited before comparing, so a cycle back to it ends instead of
            // recursing.
            context.setVisited(identityPair);
            // Comparing against null yields a null delta with left false and right true, meaning
            // only the other side is null.
            if (obj == null) 
            {
                // in comparison with null, the class becomes the null delta
                delta = new ClassTypeDelta();
                final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            } 
            else 
            {
                // With different type ids, only the two ids are reported and no attributes are
                // compared.
                if (!typeId().equals(obj.typeId()))
                {
                    // the class becomes the type id delta
                    delta = new ClassTypeDelta();
                    final StringTypeDelta typeIdDelta = new StringTypeDelta();
                    typeIdDelta.setLeft(typeId());
                    typeIdDelta.setRight(obj.typeId());
                    delta.setTypeIdDelta(typeIdDelta);
                }
                else 
                {
                    // compare both classes
                    final List<AttributeDelta>
                        attributeDeltaList = deltaAttributes((NOPLogEvent_SIMULATION)obj, context);
                    // A null list means no attribute differs. The method then returns null rather
                    // than an empty delta.
                    if (attributeDeltaList != null) 
                    {
                        delta = new ClassTypeDelta();
                        delta.setTypeId(typeId());
                        final AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                        attributeDeltaList.toArray(attributeDeltas);
                        delta.setAttributeDeltas(attributeDeltas);
                    }
                }
            }
            // Only non-null deltas are recorded as visit details.
            if (delta != null) 
            {
                context.setVisitedDetails(identityPair, delta);
            }
        }
        return delta;
    }

    protected List<AttributeDelta> deltaAttributes(
            final NOPLogEvent_SIMULATION that, 
            final selveria.cfmu.common.em.engine.DeltaContext context) {
        // Inherited attribute deltas come first, and description is appended after them.
        List<AttributeDelta> deltas = super.deltaAttributes(that, context);
        final ClassDeltaPolicy
            classPolicy = context.getPolicy(TYPE_ID);
        // With no policy for this type, description is always compared with the engine's default
        // algorithm.
        if (classPolicy == null) 
        {
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._description.delta(this._description, that._description, context)
            );
        } 
        else 
        {
            // With a policy present, description is compared only if the policy lists it, and then
            // with the policy's algorithm. Otherwise its changes are ignored.
            if (classPolicy.containsAttribute(Attributes.description)) 
            {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.description);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._description.delta(
                        this._description, that._description,
                        algorithm, context
                    )
                );
            }
        }
        return deltas;
    }



// <editor-fold defaultstate="collapsed" desc="Supported Version">
    /** <p>This class is supported by every NM version.</p>
     *
     * @param version the version requested
     * @return always {@code true}
     */
    public boolean isSupportedBy(final NMVersion version) { return true; }
// </editor-fold>

    public static final class Engine
        extends NOPLogEvent.Engine {

        /** <p>Instance (singleton) of this engine.</p>
         */
        public static final Engine instance = new Engine(NOPLogEvent_SIMULATION.class, false, true);
        /**
         * This field is assigned only in initialise().
         */
        public AttributeEngine<Attributes> _description;



        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
            super(type, isAbstract, isFinal);
        }

        protected void initialise() {
            super.initialise();

            java.util.HashSet<selveria.cfmu.common.em.engine.ValidationContext>
                affectingContexts = new java.util.HashSet<>();

            // Description values are handled through the description class's own engine, wrapped
            // in a union engine.
            TypeEngine defaultEngine = new UnionTypeEngine(NOPLogEventDescription_SIMULATION.Engine.instance);
            java.util.Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                contextualEngines = new java.util.HashMap<>();
            java.util.Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                contextualOptionality = new java.util.HashMap<>();
            // Both contextual maps and the affecting-context set are empty, so the same engine and
            // presence apply in every validation context.
            _description = new AttributeEngine(Attributes.description, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
        }

        /**
         * Builds an empty instance for the engine, matching the non-abstract, final flags given to
         * the singleton.
         */
        @Override
        public NOPLogEvent_SIMULATION create() { return new NOPLogEvent_SIMULATION(); }
    }



}
