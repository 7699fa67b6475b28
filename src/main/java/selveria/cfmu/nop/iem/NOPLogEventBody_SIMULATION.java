/*
 * Gives an object of four attributes (an address, two string ids and a name) the exchange-model
 * operations of deep equality, validation, deep copy and delta against another object. Each
 * operation walks the four fields in one fixed order and hands each field to its own attribute
 * engine, held by the nested Engine singleton. Validation and delta record what they have seen in
 * the context passed in, so a second visit returns the stored result. A Helper installed through
 * initialise adds hand-written checks to validation.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.engine.AttributeEngine;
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
import selveria.cfmu.common.iem.ApplicationInstanceAddress;
import selveria.cfmu.common.iem.DatasetNameEngine;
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
import java.util.Set;

public final class NOPLogEventBody_SIMULATION
    implements ModelClass
{
    private static final long serialVersionUID = 1L;

    /**
     * Initialise helper class
     */
    public static void initialise(Helper helper_)
    {
        // The helper is static, so one instance serves every object of this class and a later call
        // replaces it; until a helper is set, validateClass runs no manual checks.
        helper = helper_;
    }

    private static Helper helper;

    /**
     * The implementation returns the manual errors for one object, or null when there are none;
     * validateClass keeps only each error's name().
     */
    public static interface Helper
    {
        public selveria.cfmu.common.iem.validation.ManualValidationError[] validate(NOPLogEventBody_SIMULATION object, selveria.cfmu.common.em.engine.ValidateContext context);
    }

    /**
     * Serves as the class's type id and as the key for the delta policy lookup, and delta compares
     * it with the other object's typeId() to decide whether attributes are compared at all.
     */
    public static final String TYPE_ID = "nop_NOPLogEventBody__SIMULATION";

    public String typeId()
    {
        return TYPE_ID;
    }

    public Object deltaId()
    {
        // The object itself serves as its delta identity.
        return this;
    }

    public String typeId(Class<?> invokerClass)
    {
        return typeId();
    }

    /**
     * Each constant names one field; the constants key the AttributeEngine instances and the
     * ClassDeltaPolicy lookups in deltaAttributes.
     */
    public enum Attributes implements selveria.cfmu.common.em.Versioned
    {
        address,
        simexBackendSetId,
        simulationId,
        name;

        /**
         * Returns true for any version, so no attribute is restricted by version.
         */
        public boolean isSupportedBy(NMVersion version)
        {
            return true;
        }
    }

    private ApplicationInstanceAddress _address;
    public void setAddress(ApplicationInstanceAddress _address)
    {
        this._address = _address;
    }

    public ApplicationInstanceAddress getAddress()
    {
        return this._address;
    }

    private String _simexBackendSetId;
    public void setSimexBackendSetId(String _simexBackendSetId)
    {
        this._simexBackendSetId = _simexBackendSetId;
    }

    public String getSimexBackendSetId()
    {
        return this._simexBackendSetId;
    }

    private String _simulationId;
    public void setSimulationId(String _simulationId)
    {
        this._simulationId = _simulationId;
    }

    public String getSimulationId()
    {
        return this._simulationId;
    }

    private String _name;
    public void setName(String _name)
    {
        this._name = _name;
    }

    public String getName()
    {
        return this._name;
    }

    // overrides for Object....
    @Override
    public int hashCode()
    {
        // A constant keeps hashCode consistent with the field-based equals, even if fields change
        // after the object is placed in a hash collection; every instance shares one hash bucket.
        return 0;
    }

    @Override
    public final boolean equals(Object o)
    {
        // Only ComplexModelObject arguments are compared, each call with a fresh IEM
        // EqualsContext; null and other types give false.
        if (o instanceof ComplexModelObject)
        {
            return deepEquals((ComplexModelObject)o, new EqualsContext(ExchangeModelType.IEM));
        }
        else
        {
            return false;
        }
    }

    /**
     * Version 24.0.0 is used by the validate overloads that take no version.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

    @Override
    public final ClassTypeValidationError validate(String role)
    {
        return validate(role, CURRENT_VERSION);
    }

    @Override
    public final ClassTypeValidationError validate(String role, NMVersion version)
    {
        // A role-only call validates under ValidationContext.DEFAULT.
        return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), version);
    }

    @Override
    public ClassTypeValidationError validate(ValidateContext context)
    {
        return validate(context, CURRENT_VERSION);
    }

    @Override
    public final ClassTypeDelta delta(ModelObject o)
    {
        return delta(o, new DeltaContext(ExchangeModelType.IEM));
    }

    @Override
    public NOPLogEventBody_SIMULATION copy()
    {
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }

    public boolean deepEquals(ComplexModelObject o, EqualsContext context)
    {
        // The identity check short-circuits the field comparison. Because the class is final, the
        // instanceof test matches only this exact class, so any other model type is unequal.
        boolean equals = (this == o);
        if (!equals)
        {
            if (o instanceof NOPLogEventBody_SIMULATION)
            {
                NOPLogEventBody_SIMULATION that = (NOPLogEventBody_SIMULATION)o;
                // && stops at the first field that differs, so later engines are not called; the
                // order is address, simexBackendSetId, simulationId, name.
                equals = Engine.instance._address.deepEquals(this._address, that._address, context)
                && Engine.instance._simexBackendSetId.deepEquals(this._simexBackendSetId, that._simexBackendSetId, context)
                && Engine.instance._simulationId.deepEquals(this._simulationId, that._simulationId, context)
                && Engine.instance._name.deepEquals(this._name, that._name, context);
            }
        }
        return equals;
    }

    @Override
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version)
    {
        ClassTypeValidationError error = null;
        // A revisit within the same context returns the stored result instead of validating again,
        // which also keeps cyclic object graphs from recursing forever.
        if (context.wasVisited(this))
        {
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        }
        else
        {
            // Marked before validateClass runs, so a path that leads back to this object during
            // its own validation does not start a second validation.
            context.setVisited(this);
            error = validateClass(context, version);
            context.setVisitedDetails(this, error);
        }
        return error;
    }

    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version)
    {
        ClassTypeValidationError error = null;

        // isSupportedBy returns true for every version, so this branch builds no error here; when
        // it does, the version is formatted with three components.
        if (!isSupportedBy(version))
        {
            error = new ClassTypeValidationError();
            error.setUnsupportedVersion(version.format(3));
        }

        // Field-level errors are gathered first and passed on as a list, alongside the class-level
        // error and any helper errors.
        List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);

        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;

        ManualValidationError[] emElementErrors = null;

        // With only a default case, the helper runs for every validation context whenever one is
        // installed.
        switch (ValidationContext.get(context))
        {
            default:
            {
                if (helper != null)
                {
                    emElementErrors = helper.validate(this, context);
                }
            }
            break;
        }

        // With no helper, or a helper returning null, the names array stays null. Otherwise each
        // entry's name() is copied in order, so a helper returning {UNSPECIFIED} yields
        // {"UNSPECIFIED"}.
        if (emElementErrors != null)
        {
            emElementErrorsStr = new String[emElementErrors.length];
            for (int i=0; i<emElementErrors.length; i++)
            {
                emElementErrorsStr[i] = emElementErrors[i].name();
            }
        }

        // validationErrorsStr is always null at this point; the class error, the attribute errors
        // and the helper's error names are combined under this class's type id.
        return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }

    private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version)
    {
        // The list starts null, and each field's result is merged in through AttributeEngine.add
        // in the same field order as deepEquals.
        List<AttributeValidationError> errors = null;
        errors = AttributeEngine.add(errors, Engine.instance._address.validate(this._address, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._simexBackendSetId.validate(this._simexBackendSetId, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._simulationId.validate(this._simulationId, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._name.validate(this._name, context, version));
        return errors;
    }

    @Override
    public NOPLogEventBody_SIMULATION deepCopy(CopyContext context)
    {
        // A fresh empty instance receives copies of the four fields made by their engines, sharing
        // one CopyContext across all of them.
        NOPLogEventBody_SIMULATION copy = new NOPLogEventBody_SIMULATION();
        deepCopyAttributes(copy, context);
        return copy;
    }

    protected void deepCopyAttributes(NOPLogEventBody_SIMULATION copy, CopyContext context)
    {
        copy._address = Engine.instance._address.deepCopy(this._address, context);
        copy._simexBackendSetId = Engine.instance._simexBackendSetId.deepCopy(this._simexBackendSetId, context);
        copy._simulationId = Engine.instance._simulationId.deepCopy(this._simulationId, context);
        copy._name = Engine.instance._name.deepCopy(this._name, context);
    }

    @Override
    public ClassTypeDelta delta(ModelObject o, DeltaContext context)
    {
        ClassTypeDelta delta = null;
        // The visit key is the pair of this and o, so comparing the same two objects again in one
        // context reuses the stored delta.
        IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
        if (context.wasVisited(identityPair))
        {
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        }
        else
        {
            context.setVisited(identityPair);

            // A null other gives only a null delta: left FALSE marks this side as non-null and
            // right TRUE marks the other as null.
            if (o == null)
            {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            }
            else if (!typeId().equals(o.typeId()))
            {
                delta = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            }
            else
            {
                // Equal type ids are taken to mean o is this class, so the cast follows from the
                // check above.
                List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPLogEventBody_SIMULATION)o, context);
                // No attribute deltas leave delta null, which is the result for two objects with
                // no differences.
                if (attributeDeltaList != null)
                {
                    delta = new ClassTypeDelta();
                    delta.setTypeId(typeId());
                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }
            // Only a non-null delta is stored as visited details.
            if (delta != null)
            {
                context.setVisitedDetails(identityPair, delta);
            }
        }
        return delta;
    }

    protected List<AttributeDelta> deltaAttributes(NOPLogEventBody_SIMULATION that, DeltaContext context)
    {
        List<AttributeDelta> deltas = null;
        // Without a policy for this type id, all four fields are compared with their default
        // algorithm. With a policy, only the fields it contains are compared, each with the
        // algorithm the policy assigns to it.
        ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);
        if (classPolicy == null)
        {
            deltas = AttributeEngine.add(deltas, Engine.instance._address.delta(this._address, that._address, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._simexBackendSetId.delta(this._simexBackendSetId, that._simexBackendSetId, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._simulationId.delta(this._simulationId, that._simulationId, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._name.delta(this._name, that._name, context));
        }
        else
        {
            if (classPolicy.containsAttribute(Attributes.address))
            {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.address);
                deltas = AttributeEngine.add(deltas, Engine.instance._address.delta(this._address, that._address, algorithm, context));
            }
            if (classPolicy.containsAttribute(Attributes.simexBackendSetId))
            {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.simexBackendSetId);
                deltas = AttributeEngine.add(deltas, Engine.instance._simexBackendSetId.delta(this._simexBackendSetId, that._simexBackendSetId, algorithm, context));
            }
            if (classPolicy.containsAttribute(Attributes.simulationId))
            {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.simulationId);
                deltas = AttributeEngine.add(deltas, Engine.instance._simulationId.delta(this._simulationId, that._simulationId, algorithm, context));
            }
            if (classPolicy.containsAttribute(Attributes.name))
            {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.name);
                deltas = AttributeEngine.add(deltas, Engine.instance._name.delta(this._name, that._name, algorithm, context));
            }
        }
        return deltas;
    }

    /**
     * Returns true for every version, so the version check in validateClass never fails.
     */
    public boolean isSupportedBy(NMVersion version)
    {
        return true;
    }

    public final static class Engine
        extends ClassEngine
    {
        /**
         * The single engine instance is built as non-abstract and final; its four attribute engine
         * fields stay null until initialise assigns them.
         */
        public final static Engine instance = new Engine(NOPLogEventBody_SIMULATION.class, false, true);

        public AttributeEngine<NOPLogEventBody_SIMULATION.Attributes> _address;
        public AttributeEngine<NOPLogEventBody_SIMULATION.Attributes> _simexBackendSetId;
        public AttributeEngine<NOPLogEventBody_SIMULATION.Attributes> _simulationId;
        public AttributeEngine<NOPLogEventBody_SIMULATION.Attributes> _name;

        protected Engine(final Class<?> type, boolean isAbstract, boolean isFinal)
        {
            super(type, isAbstract, isFinal);
        }

        @Override
        protected void initialise()
        {
            super.initialise();

            // One affectingContexts set is shared by all four attribute engines, while each engine
            // gets its own empty maps of contextual engines and optionality.
            Set<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

            TypeEngine defaultEngine;

            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines;
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality;

            // The address field is checked by a class engine over ApplicationInstanceAddress. The
            // boolean argument is true for address and simexBackendSetId and false for
            // simulationId and name.
            defaultEngine = new ClassTypeEngine(ApplicationInstanceAddress.Engine.instance);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._address = new AttributeEngine<Attributes>(Attributes.address, true, defaultEngine,
                                   contextualEngines, contextualOptionality, affectingContexts);
            // Both id strings use a string engine with every constraint argument left null or
            // false.
            defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._simexBackendSetId = new AttributeEngine<Attributes>(Attributes.simexBackendSetId, true, defaultEngine,
                                   contextualEngines, contextualOptionality, affectingContexts);
            defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._simulationId = new AttributeEngine<Attributes>(Attributes.simulationId, false, defaultEngine,
                                   contextualEngines, contextualOptionality, affectingContexts);
            // The name field goes through the DatasetNameEngine typedef engine rather than a plain
            // string engine.
            defaultEngine = new TypedefTypeEngine(DatasetNameEngine.instance);
            contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._name = new AttributeEngine<Attributes>(Attributes.name, false, defaultEngine,
                                   contextualEngines, contextualOptionality, affectingContexts);
        }

        @Override
        public NOPLogEventBody_SIMULATION create()
        {
            // Returns an instance with all four fields null.
            return new NOPLogEventBody_SIMULATION();
        }
    }
}
