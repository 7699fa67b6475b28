/*
 * Models a log event whose description is an ANM-specific value, adding one description attribute
 * to the inherited NOPLogEvent ones. Copying, equality, validation and delta run the superclass
 * step first for the inherited attributes, then handle the description through the AttributeEngine
 * kept in the singleton Engine.instance. That engine's initialise method must have set
 * _description before any of these steps run. Validation and delta memoise each visited object or
 * object pair in the given context, so shared or cyclic references are processed once. Manual
 * checks come from one static Helper, set through initialise and shared by all instances.
 */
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
 * NOPLogEvent class type for ANM.
 */
public final class NOPLogEvent_ANM extends NOPLogEvent
{

    private static final long serialVersionUID = 1L;

    // class part

    private static NOPLogEvent_ANM.Helper helper;

    /**
     * Replaces the static helper used by every instance; null disables the manual checks in
     * validateClass.
     */
    public static void initialise(NOPLogEvent_ANM.Helper helper) {
        NOPLogEvent_ANM.helper = helper;
    }

    /**
     * Serves as the type id and as the key for this class's delta policy in deltaAttributes.
     */
    public static final String TYPE_ID = "nop_NOPLogEvent__ANM";

    public String typeId() {
        return NOPLogEvent_ANM.TYPE_ID;
    }

    /**
     * The instance itself is the delta identity, so matching is by reference, not by content.
     */
    public Object deltaId() {
        return this;
    }

    public String typeId(Class<?> invokerClass) {
        // Gives TYPE_ID for this class or its direct superclass, NOPLogEvent, as invoker; any
        // other invoker class is handled by the inherited typeId(Class).
        return invokerClass==NOPLogEvent_ANM.class || invokerClass==NOPLogEvent_ANM.class.getSuperclass() ? NOPLogEvent_ANM.TYPE_ID : super.typeId(invokerClass);
    }

    //get and set methods

    /**
     * @param value NOPLogEventDescription_ANM inst
     */
    public void setDescription(NOPLogEventDescription_ANM value) {
        this._description = value;
    }

    /**
     * @return NOPLogEventDescription_ANM inst
     */
    public NOPLogEventDescription_ANM getDescription() {
        return this._description;
    }
    // end of  get and set methods

    /**
     * description property : NOPLogEventDescription_ANM
     */
    private NOPLogEventDescription_ANM _description;

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Only the inherited hash is used; the description plays no part in it.
        return super.hashCode();
    }
//	*************************
//	*   CLONING : Start
//	*************************

    public NOPLogEvent_ANM copy()
    {
        // A new IEM copy context is made per call, so separate copies share no copy state.
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }


    /**
     * Deep comparison.
     * Avoids infinite recursion.
     * <br><code>x.deepEquals(y) <br>
     *  x.deepEquals(x,Y) returns true<br>
     *  x.deepEquals(y) == y.deepEquals(x) <br>
     *  (x.deepEquals(y) && y.deepEquals(z)) == x.deepEquals(z) <br>
     *  x.deepEquals(y) returns true for identical recursive data structures <br></code>
     */
    public boolean deepEquals(ComplexModelObject obj, EqualsContext context) {
        // The same reference counts as equal without comparing any attributes.
        boolean equals = (this == obj);
        if (!equals) {
            // Inherited attributes must match and obj must be this class; otherwise equals stays
            // false.
            if (super.deepEquals(obj, context)) {
                if (obj instanceof NOPLogEvent_ANM) {
                    NOPLogEvent_ANM other  = (NOPLogEvent_ANM) obj;
                    // The description comparison goes through its engine with the shared context
                    // so recursion through cycles ends.
                    equals = NOPLogEvent_ANM.Engine.instance._description.deepEquals(_description, other._description, context);

                }
            }
        }
        return equals;
    }

    public ClassTypeValidationError validate(ValidateContext context, NMVersion nmVersion) {
        ClassTypeValidationError error = null;
        // Within one context, a second visit reuses the first recorded result rather than
        // validating again.
        if (context.wasVisited(this)) {
            error = (ClassTypeValidationError) context.getVisitedDetails(this);
        }
        else {
            // getting into.
            context.setVisited(this);
            error = validateClass(context, nmVersion);
            context.setVisitedDetails(this, error);
        }
        return error;
    }

    protected ClassTypeValidationError validateClass(final ValidateContext context, final NMVersion nmVersion) {
        // The superclass validates the inherited attributes; the description is validated below.
        ClassTypeValidationError error = super.validateClass(context, nmVersion);

        List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, nmVersion);

        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;

        ManualValidationError[] emElementErrors = null;


        // Only a default branch exists, so all validation contexts are treated alike.
        switch (ValidationContext.get(context)) {
        default:
            if (helper != null) {
                emElementErrors = helper.validate(this, context);
            }
            // Manual errors become their names, e.g. one UNSPECIFIED error becomes
            // ["UNSPECIFIED"]; validationErrorsStr is never filled here.
            if (emElementErrors != null) {
                emElementErrorsStr = new String[emElementErrors.length];
                for (int i=0; i<emElementErrors.length; i++) {
                    emElementErrorsStr[i] = emElementErrors[i].name();
                }
            }
            // ClassTypeEngine.add joins superclass errors, attribute errors and manual error names
            // under this type id.
            return ClassTypeEngine.add(this.typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
        }
    }

    private List<AttributeValidationError> validateAttributes(final ValidateContext context, final NMVersion nmVersion) {
        List<AttributeValidationError> errors = null;
        // Only the description is checked, using the engine's settings, where it is not required.
        errors = AttributeEngine.add(errors, NOPLogEvent_ANM.Engine.instance._description.validate(_description, context, nmVersion));

        return errors;
    }

//	*******************
//	CLONING : Start
//	*******************

    /* (non-Javadoc)
     * @see selveria.cfmu.common.em.ModelObject#deepCopy()
     */
    public NOPLogEvent_ANM deepCopy(CopyContext context) {
        // The fresh instance is filled by deepCopyAttributes, which first copies the inherited
        // attributes through the superclass.
        NOPLogEvent_ANM copy = new NOPLogEvent_ANM();

        deepCopyAttributes(copy, context);

        return copy;
    }

    /**
     * Copy of all message attribute.
     */
    protected void deepCopyAttributes(NOPLogEvent_ANM copy, CopyContext context) {
        super.deepCopyAttributes(copy, context);
        // The description is copied by its engine with the same context as the rest of the copy.
        copy._description = NOPLogEvent_ANM.Engine.instance._description.deepCopy(_description, context);
    }

//	*****************
//	DELTA: Start
//	*****************

    public ClassTypeDelta delta(ModelObject newValue, DeltaContext context) {
        ClassTypeDelta delta = null;
        IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, newValue);
        // A pair already seen in this context returns its recorded delta, which both saves work
        // and stops cycles.
        if (!context.wasVisited(identityPair)) {
            // getting into.
            context.setVisited(identityPair);
            // A null new value yields a delta whose null flag goes from false to true.
            if(newValue == null) {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            } else if (!this.typeId().equals(newValue.typeId())) {
                // check to see whether the class types IDs match
                delta = new ClassTypeDelta();
                StringTypeDelta stringTypeDelta = new StringTypeDelta();
                stringTypeDelta.setLeft(typeId());
                stringTypeDelta.setRight(newValue.typeId());
                delta.setTypeIdDelta(stringTypeDelta);
            } else {
                //types match so compare attributes
                NOPLogEvent_ANM other = (NOPLogEvent_ANM) newValue;
                List<AttributeDelta> attributeDeltaList = deltaAttributes(other, context);
                // A null list means nothing differs, so the method returns null.
                if (attributeDeltaList != null) {
                    delta = new ClassTypeDelta();
                    delta.setTypeId(this.typeId());
                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }
            // Only a non-null delta is stored for the pair.
            if (delta !=  null) {
                context.setVisitedDetails(identityPair, delta);
            }

        }
        else {
            delta = (ClassTypeDelta) context.getVisitedDetails(identityPair);
        }
        return delta;
    }


    protected List<AttributeDelta> deltaAttributes(NOPLogEvent_ANM other, DeltaContext context) {
        List<AttributeDelta> deltas = super.deltaAttributes(other, context);

        // With no policy for this type the description is always compared by default; with a
        // policy it is compared only when listed, using the policy's algorithm, and skipped
        // otherwise.
        ClassDeltaPolicy classPolicy = context.getPolicy(NOPLogEvent_ANM.TYPE_ID);
        if (classPolicy==null){
            deltas = AttributeEngine.add(deltas, NOPLogEvent_ANM.Engine.instance._description.delta(_description, other._description, context));
        } else if (classPolicy.containsAttribute(Attributes.description)) {
            TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.description);
            deltas = AttributeEngine.add(deltas, NOPLogEvent_ANM.Engine.instance._description.delta(_description, other._description, algorithm, context));
        }

        return deltas;
    }

//	*****************
//	DELTA: End
//	*****************




    public static enum Attributes implements Versioned
    {
        id,
        timestamp,
        anuId,
        anuType,
        userId,
        internalCUAUser,
        topic,
        description;

        /**
         * Each attribute is supported by any NM version.
         */
        public boolean isSupportedBy(NMVersion nmVersion) {
            return true;
        }
    }

    /**
     * This type is supported by any NM version.
     */
    public boolean isSupportedBy(NMVersion nmVersion) {
        return true;
    }

    /**
     * Engine of NOPLogEvent_ANM.
     */
    public static final class Engine extends NOPLogEvent.Engine
    {

        /**
         * Singleton created at class load, flagged not abstract and final; _description remains
         * null until initialise has run.
         */
        public static final NOPLogEvent_ANM.Engine instance = new NOPLogEvent_ANM.Engine(NOPLogEvent_ANM.class,false,true);
        public AttributeEngine<NOPLogEvent_ANM.Attributes> _description;

        protected Engine(Class<?> classType, boolean classAbstract, boolean classFinal) {
            super(classType, classAbstract, classFinal);
        }

        protected void initialise() {
            // Superclass setup runs first so the inherited attribute engines exist before the
            // description's is added.
            super.initialise();
            HashSet<selveria.cfmu.common.em.engine.ValidationContext> validationContextSet = null;
            TypeEngine typeEngine = null;
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualTypeEngines = null;
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualPresences = null;
            boolean required = false;

            // NOPLogEvent_ANM.Engine._description
            validationContextSet = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            // The union's only member type is the ANM description engine.
            typeEngine = new UnionTypeEngine(NOPLogEventDescription_ANM.Engine.instance);
            contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualPresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            // With empty context maps and set, the description has no per-context type or presence
            // rules, and required is false.
            this._description = new AttributeEngine<NOPLogEvent_ANM.Attributes>(Attributes.description,
                                                                               required,
                                                                               typeEngine,
                                                                               contextualTypeEngines,
                                                                               contextualPresences,
                                                                               validationContextSet);

        }

        // creation method
        public NOPLogEvent_ANM create()
        {
            // Returns an empty event with no attribute set.
            return new NOPLogEvent_ANM();
        }

    }


    /**
     * Provides manual checks called from validateClass; a null result means no manual errors.
     */
    public interface Helper
    {
        public ManualValidationError[] validate(NOPLogEvent_ANM obj, ValidateContext context);
    }

}
