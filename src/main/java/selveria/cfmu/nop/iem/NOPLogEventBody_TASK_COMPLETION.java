package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.BooleanTypeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.DateTimeEngine;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * User-defined Class: NOPLogEventBody__TASK__COMPLETION
 *
 *     Attributes
 *     <i>startDateTime:</i> DateTime
 *     <i>endDateTime:</i> DateTime
 *     <i>success:</i> Boolean
 *     <i>htmlReport:</i> String
 * </pre>
 */
public class NOPLogEventBody_TASK_COMPLETION implements ModelClass {

    private final static long serialVersionUID = 1L;

    /**
     * Each primitive attribute has a companion flag, because a long or boolean cannot hold null.
     * The flags start true, so a new instance has all three attributes unset.
     */
    private long _startDateTime;
    private boolean _startDateTimeNull = true;
    private long _endDateTime;
    private boolean _endDateTimeNull = true;
    private boolean _success;
    private boolean _successNull = true;
    /**
     * A null reference means htmlReport is absent. There is no flag for it.
     */
    private String _htmlReport;

    /**
     * Also used as the key for looking up a delta policy in deltaAttributes.
     */
    public static final String TYPE_ID = "nop_NOPLogEventBody__TASK__COMPLETION";
    @Override
    public String typeId() {
        return TYPE_ID;
    }

    @Override
    public Object deltaId() {
        // The object itself is its delta identity, so deltas pair objects by instance rather than
        // by value.
        return this;
    }

    @Override
    public String typeId(Class<?> invokerClass) {
        // The invoking class is ignored. Every caller gets the same TYPE_ID.
        return typeId();
    }

    /**
     * Sets the value of the startDateTime attribute.
     *
     */
    public void setStartDateTime(long _startDateTime) {
        // Setting a value also clears the null flag. Both must change together, or the getter
        // keeps throwing.
        this._startDateTime = _startDateTime;
        this._startDateTimeNull = false;
    }

    /**
     * @return the value of the startDateTimeattribute.
     * @throws UndefinedPrimitiveFieldException if unset
     */
    public long getStartDateTime() {
        // An unset value throws rather than returning the default 0, so callers must check
        // isStartDateTimeNull first.
        if (_startDateTimeNull) {
            throw new UndefinedPrimitiveFieldException("startDateTime");
        }
        return _startDateTime;
    }

    /**
     * Sets the startDateTime attribute to null.
     */
    public void setStartDateTimeNull() {
        // Only the flag changes. The old value stays in the field but is hidden from getters,
        // equality and deltas.
        this._startDateTimeNull = true;
    }

    /**
     * @return true if the startDateTime attribute is null.
     */
    public boolean isStartDateTimeNull() {
        return _startDateTimeNull;
    }

    /**
     * Sets the value of the endDateTime attribute.
     *
     */
    public void setEndDateTime(long _endDateTime) {
        this._endDateTime = _endDateTime;
        this._endDateTimeNull = false;
    }

    /**
     * @return the value of the endDateTimeattribute.
     * @throws UndefinedPrimitiveFieldException if unset
     */
    public long getEndDateTime() {
        if (_endDateTimeNull) {
            throw new UndefinedPrimitiveFieldException("endDateTime");
        }
        return _endDateTime;
    }

    /**
     * Sets the endDateTime attribute to null.
     */
    public void setEndDateTimeNull() {
        this._endDateTimeNull = true;
    }

    /**
     * @return true if the endDateTime attribute is null.
     */
    public boolean isEndDateTimeNull() {
        return _endDateTimeNull;
    }

    /**
     * Sets the value of the success attribute.
     *
     */
    public void setSuccess(boolean _success) {
        this._success = _success;
        this._successNull = false;
    }

    /**
     * @return the value of the successattribute.
     * @throws UndefinedPrimitiveFieldException if unset
     */
    public boolean getSuccess() {
        // An unset value throws rather than returning false.
        if (_successNull) {
            throw new UndefinedPrimitiveFieldException("success");
        }
        return _success;
    }

    /**
     * Sets the success attribute to null.
     */
    public void setSuccessNull() {
        this._successNull = true;
    }

    /**
     * @return true if the success attribute is null.
     */
    public boolean isSuccessNull() {
        return _successNull;
    }

    /**
     * Sets the value of the htmlReport attribute.
     *
     */
    public void setHtmlReport(String _htmlReport) {
        this._htmlReport = _htmlReport;
    }

    /**
     * @return the value of the htmlReportattribute.
     */
    public String getHtmlReport() {
        return _htmlReport;
    }

    /**
     * A constant hash keeps hashCode consistent with equals whatever attributes deepEquals
     * compares, since equal objects always get the same code.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        // Only ComplexModelObject instances can be equal. Comparison uses the IEM equals context
        // and goes through deepEquals.
        if (o instanceof ComplexModelObject) {
            return deepEquals((ComplexModelObject) o, new EqualsContext(ExchangeModelType.IEM));
        }
        return false;
    }

    /**
     * The current NOP version.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

    /**
     * Validates this object in the default validation context. The NOP version is treated as the
     * most recent.
     *
     * @param role the role of this object.
     */
    @Override
    public final ClassTypeValidationError validate(String role) {
        return validate(role, CURRENT_VERSION);
    }

    /**
     * Validates this object in the default validation context.
     *
     * @param role the role of this object.
     * @param version the NOP version.
     */
    @Override
    public final ClassTypeValidationError validate(String role, NMVersion version) {
        return validate(new ValidateContext(ExchangeModelType.IEM,
                ValidationContext.DEFAULT, role),
                version);
    }

    /**
     * Validates this object in the given context. The NOP version is treated as the
     * most recent.
     *
     * @param context the context using which to validate.
     */
    @Override
    public ClassTypeValidationError validate(ValidateContext context) {
        return validate(context, CURRENT_VERSION);
    }

    /**
     * Deltas this object against another object of the same type hierarchy.
     *
     * @param o the object against which to delta.
     */
    @Override
    public final ClassTypeDelta delta(ModelObject o) {
        return delta(o, new DeltaContext(ExchangeModelType.IEM));
    }

    /**
     * Deep copies this object
     */
    @Override
    public NOPLogEventBody_TASK_COMPLETION copy() {
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }

    // -----------------------------------------------------------------------------------------------------------------
    // do not read beyond this point
    // -----------------------------------------------------------------------------------------------------------------

    /**
     * Enumerates the attributes for this class.
     */
    public static enum Attributes implements Versioned {
        startDateTime,
        endDateTime,
        success,
        htmlReport;

        @Override
        public boolean isSupportedBy(NMVersion version) {
            return true;
        }
    }

    /**
     * Determines if this class is supported by the specified version of the NOP.
     */
    @Override
    public boolean isSupportedBy(NMVersion version) {
        return true;
    }

    /**
     * Deep equates this object against another object of the same type hierarchy.
     *
     * @param o	the object against which to equate.
     * @param context the equals context specifying the policy for equating.
     * @return true if equal
     */
    @Override
    public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
        // Identity short-circuits the attribute comparison. Any other type, including a different
        // ComplexModelObject, compares unequal.
        boolean equals = (this == o);

        if (!equals && (o instanceof NOPLogEventBody_TASK_COMPLETION)) {
            NOPLogEventBody_TASK_COMPLETION that = (NOPLogEventBody_TASK_COMPLETION) o;
            // Value and null flag are passed together so the engine can tell an unset primitive
            // from a set one.
            equals = Engine.instance._startDateTime.deepEquals(_startDateTime, _startDateTimeNull, that._startDateTime, that._startDateTimeNull, context)
                    && Engine.instance._endDateTime.deepEquals(_endDateTime, _endDateTimeNull, that._endDateTime, that._endDateTimeNull, context)
                    && Engine.instance._success.deepEquals(_success, _successNull, that._success, that._successNull, context)
                    && Engine.instance._htmlReport.deepEquals(_htmlReport, that._htmlReport, context);
        }

        return equals;
    }

    /**
     * Validate the complex object.
     *
     * @param context the validation context used to control circular references and context of validation
     * @param version the NOP version.
     * @return Validation error, or null
     */
    @Override
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
        ClassTypeValidationError error = null;

        if (context.wasVisited(this)) {
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        }
        else {
            // Marking this object visited before validating stops a reference cycle back to it
            // from validating it again. Later visits get the cached result.
            context.setVisited(this);
            error = validateClass(context, version);
            context.setVisitedDetails(this, error);
        }

        return error;
    }

    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
        ClassTypeValidationError error = null;

        // check for unsupported
        if (!isSupportedBy(version)) {
            error = new ClassTypeValidationError();
            error.setUnsupportedVersion(version.format(3));
        }

        List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
        // This class contributes no element-level or keyed validation errors, only attribute
        // errors.
        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;
        
        return ClassTypeEngine.add(this.typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }

    private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
        List<AttributeValidationError> errors = null;

        // The list starts null and AttributeEngine.add accumulates each attribute's result into
        // it.
        errors = AttributeEngine.add(errors, Engine.instance._startDateTime.validate(_startDateTime, _startDateTimeNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._endDateTime.validate(_endDateTime, _endDateTimeNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._success.validate(_success, _successNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._htmlReport.validate(_htmlReport, context, version));

        return errors;
    }

    /**
     * Returns a "deep copy" of this object.
     * <p>The policy for copying complex objects is defined in the context.
     *
     * @param context the copy context specifying the policy for copying
     * @return clone of this
     */
    @Override
    public NOPLogEventBody_TASK_COMPLETION deepCopy(CopyContext context) {
        // Starts from a fresh instance with all attributes unset, then overwrites every field.
        NOPLogEventBody_TASK_COMPLETION copy = new NOPLogEventBody_TASK_COMPLETION();

        deepCopyAttributes(copy, context);

        return copy;
    }

    protected void deepCopyAttributes(NOPLogEventBody_TASK_COMPLETION copy, CopyContext context) {
        // Primitives are copied together with their flags, including any hidden value behind a set
        // flag, so the copy's set and unset state matches the original.
        copy._startDateTime = _startDateTime;
        copy._startDateTimeNull = _startDateTimeNull;
        copy._endDateTime = _endDateTime;
        copy._endDateTimeNull = _endDateTimeNull;
        copy._success = _success;
        copy._successNull = _successNull;
        // Only the string goes through its engine, so the copy policy in the context applies to
        // it.
        copy._htmlReport = Engine.instance._htmlReport.deepCopy(_htmlReport, context);
    }

    /**
     * Provides a delta of the current and target objects.
     *
     * @param o target object
     * @param context the delta context to use to generate the delta
     * @return a {@code ClassTypeDelta}, or null if there is no difference
     */
    @Override
    public ClassTypeDelta delta(ModelObject o, DeltaContext context) {
        ClassTypeDelta delta = null;

        IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);

        if (context.wasVisited(identityPair)) {
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        }
        else {
            // The pair is marked before any attribute is compared, so a cycle that leads back to
            // the same pair returns the stored details instead of recursing again.
            context.setVisited(identityPair);

            // check for null complex target object
            if (o == null) {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(false);
                nullDelta.setRight(true);
                delta.setNullDelta(nullDelta);
            }
            // check for type divergence
            else if (!typeId().equals(o.typeId())) {
                delta = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            }
            else {
                // This cast relies on o sharing this class's type id.
                List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPLogEventBody_TASK_COMPLETION)o, context);

                // A null list means no attribute differed, so the method returns null for "no
                // difference" rather than an empty delta.
                if (attributeDeltaList != null) {
                    delta = new ClassTypeDelta();
                    delta.setTypeId(typeId());

                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }

            // Only a real difference is stored. When a pair is equal, nothing is recorded beyond
            // the visited mark.
            if (delta != null) {
                context.setVisitedDetails(identityPair, delta);
            }
        }

        return delta;
    }

    protected List<AttributeDelta> deltaAttributes(NOPLogEventBody_TASK_COMPLETION that, DeltaContext context) {
        List<AttributeDelta> deltas = null;

        // With no policy registered under TYPE_ID all four attributes are compared. With a policy
        // only the attributes it lists are compared and the rest are ignored.
        ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);

        // check policy
        if (classPolicy == null) {
            // Each unset primitive is passed as null rather than its stale field value, so the
            // engine compares set against unset instead of reading a leftover number.
            deltas = AttributeEngine.add(deltas, Engine.instance._startDateTime.delta(_startDateTimeNull ? null : _startDateTime, that._startDateTimeNull ? null : that._startDateTime, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._endDateTime.delta(_endDateTimeNull ? null : _endDateTime, that._endDateTimeNull ? null : that._endDateTime, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._success.delta(_successNull ? null : _success, that._successNull ? null : that._success, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._htmlReport.delta(_htmlReport, that._htmlReport, context));
        }
        else {
            // delta attribute startDateTime using policy algorithm
            if (classPolicy.containsAttribute(Attributes.startDateTime)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.startDateTime);
                deltas = AttributeEngine.add(deltas, Engine.instance._startDateTime.delta(_startDateTimeNull ? null : _startDateTime, that._startDateTimeNull ? null : that._startDateTime, algorithm, context));
            }

            // delta attribute endDateTime using policy algorithm
            if (classPolicy.containsAttribute(Attributes.endDateTime)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.endDateTime);
                deltas = AttributeEngine.add(deltas, Engine.instance._endDateTime.delta(_endDateTimeNull ? null : _endDateTime, that._endDateTimeNull ? null : that._endDateTime, algorithm, context));
            }

            // delta attribute success using policy algorithm
            if (classPolicy.containsAttribute(Attributes.success)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.success);
                deltas = AttributeEngine.add(deltas, Engine.instance._success.delta(_successNull ? null : _success, that._successNull ? null : that._success, algorithm, context));
            }

            // delta attribute htmlReport using policy algorithm
            if (classPolicy.containsAttribute(Attributes.htmlReport)) {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.htmlReport);
                deltas = AttributeEngine.add(deltas, Engine.instance._htmlReport.delta(_htmlReport, that._htmlReport, algorithm, context));
            }
        }

        return deltas;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // do not read beyond this point
    // -----------------------------------------------------------------------------------------------------------------

    public static class Engine extends ClassEngine {

        /**
         * The single shared engine instance, used by every instance of this class for equality,
         * validation, copying and deltas.
         */
        public final static Engine instance = new Engine(NOPLogEventBody_TASK_COMPLETION.class, false, false);

        /**
         * Engines for each attribute
         */
        public AttributeEngine<Attributes> _startDateTime;
        public AttributeEngine<Attributes> _endDateTime;
        public AttributeEngine<Attributes> _success;
        public AttributeEngine<Attributes> _htmlReport;

        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
            super(type, isAbstract, isFinal);
        }

        @Override
        protected void initialise() {
            // The base initialisation runs before the attribute engines are built.
            super.initialise();
            // shared by all attribute engines
            HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            {
                // Both date-time attributes wrap the shared DateTimeEngine and hold their values
                // as long.
                TypeEngine defaultEngine = new TypedefTypeEngine(DateTimeEngine.instance);
                // These maps are left empty, so no context-specific engine or optionality is
                // registered for this attribute.
                Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

                _startDateTime = new AttributeEngine<Attributes>(Attributes.startDateTime, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            }
            {
                TypeEngine defaultEngine = new TypedefTypeEngine(DateTimeEngine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

                _endDateTime = new AttributeEngine<Attributes>(Attributes.endDateTime, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            }
            {
                TypeEngine defaultEngine = new BooleanTypeEngine();
                Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

                _success = new AttributeEngine<Attributes>(Attributes.success, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            }
            {
                TypeEngine defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null,false, false, null,null);
                Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

                _htmlReport = new AttributeEngine<Attributes>(Attributes.htmlReport, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
            }
        }

        @Override
        public NOPLogEventBody_TASK_COMPLETION create() {
            // The created object has every attribute unset.
            return new NOPLogEventBody_TASK_COMPLETION();
        }
    }

}
