package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumTypeEngine;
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
 * Log event of the network-event kind. It adds subtopic and description to the fields inherited
 * from NOPLogEvent. Every operation handles the inherited part first, then subtopic, then
 * description.
 */
public final class NOPLogEvent_NET_EVENT
extends NOPLogEvent
{
    private static final long serialVersionUID;
    static
    {
        serialVersionUID = 1L;
    }
    /**
     * Provides custom logic to be used by the Type Engine for NOPLogEvent_NET_EVENT.
     */
    public interface Helper
    {
        /**
         * Provides custom validation logic.
         *
         * @param obj the instance to be validated.
         * @param context the validation context.
         * @return an array of ManualValidationError, or null.
         */
        ManualValidationError[] validate(final NOPLogEvent_NET_EVENT obj,
                                         final ValidateContext context);
    }

    /** Reference to the custom logic helper. */
    private static Helper helper = null;

    /**
     * Must be called prior to performing any operation with NOPLogEvent_NET_EVENT.
     *
     * @param helper the custom logic helper.
     */
    public static void initialise(final Helper helper)
    {
        // The helper is static, so one instance serves every object of this class and a later call
        // replaces it. Passing null turns off the manual checks in validateClass.
        NOPLogEvent_NET_EVENT.helper = helper;
    }

    /**
     *  Type ID.
     */
    public static final String TYPE_ID = "nop_NOPLogEvent__NET__EVENT";

    @Override
    public String typeId()
    {
        return TYPE_ID;
    }

    /**
     * Returns a key object used to identify this instance for delta purposes.
     * 
     * @return a key object.
     */
    public Object deltaId()
    {
        // The instance itself is the delta key, so matching rests on this object's own equality.
        return this;
    }

    /**
     * Returns the type ID associated with the given class.
     * @param invokerClass the class type to be used for lookup
     * @return the type ID.
     */
    public String typeId(final Class<?> invokerClass)
    {
        final String result;
        // Both this class and its direct superclass map to TYPE_ID. For example,
        // typeId(NOPLogEvent.class) called on this object yields "nop_NOPLogEvent__NET__EVENT".
        // Any other class is resolved by the parent.
        if(invokerClass == NOPLogEvent_NET_EVENT.class
            || invokerClass == NOPLogEvent_NET_EVENT.class.getSuperclass())
        {
            result = TYPE_ID;
        }
        else
        {
            result = super.typeId(invokerClass);
        }
        return result;
    }


    private NOPLogEventSubtopic_NET_EVENT _subtopic;

    /**
     * Sets a value for attribute subtopic.
     * @see NOPLogEventSubtopic_NET_EVENT
     */
    public void setSubtopic(final NOPLogEventSubtopic_NET_EVENT subtopic)
    {
        _subtopic = subtopic;
    }

    /**
     * Gets the value of the attribute subtopic.
     * @see NOPLogEventSubtopic_NET_EVENT
     */
    public NOPLogEventSubtopic_NET_EVENT getSubtopic()
    {
        return _subtopic;
    }

    private NOPLogEventDescription_NET_EVENT _description;

    /**
     * Sets a value for attribute description.
     * @see NOPLogEventDescription_NET_EVENT
     */
    public void setDescription(final NOPLogEventDescription_NET_EVENT description)
    {
        _description = description;
    }

    /**
     * Gets the value of the attribute description.
     * @see NOPLogEventDescription_NET_EVENT
     */
    public NOPLogEventDescription_NET_EVENT getDescription()
    {
        return _description;
    }

    @Override
    public int hashCode()
    {
        // The hash comes only from the parent. Subtopic and description never affect it.
        return super.hashCode();
    }

    @Override
    public NOPLogEvent_NET_EVENT copy()
    {
            // A fresh CopyContext for the IEM model means each copy() call starts with an empty
            // context.
            return this.deepCopy(new CopyContext(ExchangeModelType.IEM));
    }

    @Override
    public boolean deepEquals(final ComplexModelObject o, final EqualsContext context)
    {
        // An identical reference is equal without walking the object graph.
        boolean isEqual = this == o;

        if(!isEqual)
        {
            if(super.deepEquals(o, context))
            {
                // If the parent part matches but o is another subclass, the result stays false.
                if(o instanceof NOPLogEvent_NET_EVENT)
                {
                    final NOPLogEvent_NET_EVENT that = (NOPLogEvent_NET_EVENT)o;

                    // The comparison short-circuits, so description is not compared once the
                    // subtopics differ.
                    isEqual = (Engine.instance._subtopic.deepEquals(_subtopic, that._subtopic, context))
                          && (Engine.instance._description.deepEquals(_description, that._description, context));

                }
            }
        }

        return isEqual;
    }

    @Override
    public ClassTypeValidationError validate(final ValidateContext context, final NMVersion version)
    {
        final ClassTypeValidationError result;

        // The object is marked as visited before it is validated. A cycle that leads back here
        // therefore reads the stored details instead of recursing, and those details are not yet
        // set while validateClass is still running.
        if(context.wasVisited(this))
        {
            result = (ClassTypeValidationError)context.getVisitedDetails(this);
        }
        else
        {
            context.setVisited(this);
            result = validateClass(context, version);
            context.setVisitedDetails(this, result);
        }

        return result;
    }

    @Override
    protected ClassTypeValidationError validateClass(final ValidateContext context, final NMVersion version)
    {
        final ClassTypeValidationError parentResult =
                super.validateClass(context, version);
        final List<AttributeValidationError> attributeErrors = validateAttributes(context, version);

        final ClassTypeValidationError result;

        final String[] manualErrors;
        final Map<String, List<ValidationError>> extensionErrors;
        ManualValidationError[] validationFailures = null;

        // There is only a default branch, so every validation context takes the same path.
        switch(ValidationContext.get(context))
        {
        default:
            // Without a helper there are no manual errors, and manualErrors stays null.
            if(helper != null)
            {
                validationFailures = helper.validate(this, context);
            }

            if(validationFailures != null)
            {
                manualErrors = new String[validationFailures.length];

                // Each manual error is passed on by its constant name. For example, a helper
                // result of {UNSPECIFIED} becomes {"UNSPECIFIED"}.
                for (int i=0; i<validationFailures.length; i++)
                {
                    manualErrors[i] = validationFailures[i].name();
                }
            }
            else
            {
                manualErrors = null;
            }

            extensionErrors = null;

            // Parent errors, attribute errors and manual errors are merged under this type's ID.
            result = ClassTypeEngine.add(typeId(), parentResult,
                                         attributeErrors, manualErrors,
                                         extensionErrors);
        }

        return result;
    }

    /**
     * Validates all attributes.
     * @param context the validation context.
     * @return the list of errors found.
     */
    private List<AttributeValidationError> validateAttributes(final ValidateContext context, final NMVersion version)
    {
        List<AttributeValidationError> attributeErrors = null;

        // Subtopic errors are added before description errors, and that order carries into the
        // returned list.
        attributeErrors = AttributeEngine.add(attributeErrors, Engine.instance._subtopic.validate(_subtopic, context, version));
        attributeErrors = AttributeEngine.add(attributeErrors, Engine.instance._description.validate(_description, context, version));

        return attributeErrors;
    }

    @Override
    public NOPLogEvent_NET_EVENT deepCopy(final CopyContext context)
    {
        // The target is built first. Fields are then filled in parent-first by deepCopyAttributes.
        final NOPLogEvent_NET_EVENT result = new NOPLogEvent_NET_EVENT();

        deepCopyAttributes(result, context);

        return result;
    }

    protected void deepCopyAttributes(final NOPLogEvent_NET_EVENT result,
                                      final CopyContext context)
    {
        super.deepCopyAttributes(result, context);

        result._subtopic = Engine.instance._subtopic.deepCopy(_subtopic, context);

        result._description = Engine.instance._description.deepCopy(_description, context);

    }

    /**
     * Returns the delta between this object and the given parameter as a ClassTypeDelta.
     * If no differences are found, no delta is generated and a null reference will be returned.
     *
     * @param o The object to compare this instance with.
     *		   If null is provided, this will be registered as a difference.
     * @param context the delta context.
     * @return an ClassTypeDelta, or null if there is no difference.
     */
    public ClassTypeDelta delta(final ModelObject o, final DeltaContext context)
    {
        final ClassTypeDelta result;

        // The pair is keyed by identity, so the same two objects compared again in one context
        // reuse the stored result.
        final IdentityPair<ModelObject> pair = new IdentityPair<ModelObject>(this, o);

        if(context.wasVisited(pair))
        {
            result = (ClassTypeDelta)context.getVisitedDetails(pair);
        }
        else
        {
            ClassTypeDelta localResult = null;

            // The pair is marked as visited before recursing, which stops endless descent through
            // cyclic references.
            context.setVisited(pair);

            if(o == null)
            {
                localResult = new ClassTypeDelta();

                final BooleanTypeDelta nullDelta = new BooleanTypeDelta();

                // Left FALSE and right TRUE record that this side is present and the other side is
                // null.
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);

                localResult.setNullDelta(nullDelta);
            }
            else if(!typeId().equals(o.typeId()))
            {
                // The other instance is not an instance of this very class
                localResult = new ClassTypeDelta();

                // When the type IDs differ, only the two IDs are recorded and no attributes are
                // compared.
                final StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(o.typeId());

                localResult.setTypeIdDelta(typeIdDelta);
            }
            else
            {
                // The cast rests on the type IDs matching.
                final NOPLogEvent_NET_EVENT that = (NOPLogEvent_NET_EVENT) o;
                final List<AttributeDelta> attributeDeltaList = deltaAttributes(that, context);

                // A null list means no attribute differs. In that case localResult stays null and
                // delta returns null.
                if(attributeDeltaList != null)
                {
                    localResult = new ClassTypeDelta();

                    localResult.setTypeId(typeId());

                    final AttributeDelta[] deltaSeq = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(deltaSeq);

                    localResult.setAttributeDeltas(deltaSeq);
                }
            }

            // Only non-null results are stored. A pair with no difference is recorded as visited
            // but gets no details.
            if(localResult != null)
            {
                context.setVisitedDetails(pair, localResult);
            }

            result = localResult;
        }

        return result;
    }


    /**
     * Returns the delta between this object and the given parameter as a List of AttributeDelta.
     * If no differences are found, a null reference will be returned.
     *
     * @param that The object to compare this instance with.
     * @param context the delta context.
     * @return a List of AttributeDelta, or null if there is no difference.
     */
    protected List<AttributeDelta> deltaAttributes(final NOPLogEvent_NET_EVENT that, final DeltaContext context)
    {
        List<AttributeDelta> deltas = null;

        deltas = super.deltaAttributes(that, context);

        // The policy is looked up by this type's ID. Without one, subtopic and description are
        // both compared. With one, only the attributes it lists are compared, each with its own
        // algorithm.
        final ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);

        if(classPolicy == null)
        {
            deltas = AttributeEngine.add(deltas, Engine.instance._subtopic.delta(_subtopic, that._subtopic, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._description.delta(_description, that._description, context));
        }
        else
        {
            // Subtopic is skipped unless the policy names it.
            if(classPolicy.containsAttribute(Attributes.subtopic))
            {
                final TypeDeltaAlgorithm algo =
                    classPolicy.getTypeDeltaAlgorithm(Attributes.subtopic);
                deltas = AttributeEngine.add(deltas, Engine.instance._subtopic.delta(_subtopic, that._subtopic, algo, context));
            }

            // Description is checked against the policy on its own, independent of subtopic.
            if(classPolicy.containsAttribute(Attributes.description))
            {
                final TypeDeltaAlgorithm algo =
                    classPolicy.getTypeDeltaAlgorithm(Attributes.description);
                deltas = AttributeEngine.add(deltas, Engine.instance._description.delta(_description, that._description, algo, context));
            }
        }

        return deltas;
    }

    /**
     * Enumeration of all attributes of NOPLogEvent_NET_EVENT instances.
     * It includes ancestors attributes.
     * 
     */
    public static enum Attributes implements Versioned
    {
        /**
         * Inherited attributes come first, then subtopic and description. The policy lookups in
         * deltaAttributes use these constants.
         */
        id,
        timestamp,
        anuId,
        anuType,
        userId,
        internalCUAUser,
        topic,
        subtopic,
        description;

        /** {@inheritDoc} */
        public boolean isSupportedBy(final NMVersion version)
        {
            boolean result = false;

            // Every constant falls to default, so each attribute is supported by every version.
            switch(this)
            {
            default:
                result = true;
                break;
            }

            return result;
        }
    }

    @Override
    public boolean isSupportedBy(final NMVersion version)
    {
        // The type is supported by every version.
        return true;
    }

    /**
     * This class provides access to the generic algorithms and meta model of NOPLogEvent_NET_EVENT.
     */
    public static final class Engine extends NOPLogEvent.Engine
    {
        /**
         * The single instance of this type engine.
         */
        public static final Engine instance =
            new Engine(NOPLogEvent_NET_EVENT.class, false, true);

        /**
         * The attribute engine for subtopic.
         */
        public AttributeEngine<Attributes> _subtopic;

        /**
         * The attribute engine for description.
         */
        public AttributeEngine<Attributes> _description;

        /**
         * @param type the Java type corresponding to this type engine.
         * @param isAbstract whether the type is abstract.
         * @param isFinal whether the type is final.
         */
        protected Engine(final Class<?> type,
                         final boolean isAbstract,
                         final boolean isFinal)
        {
            super(type, isAbstract, isFinal);
        }

        @Override
        protected void initialise()
        {
            // The parent's attribute engines are set up before subtopic and description are added.
            super.initialise();

            // This one set of affecting contexts is shared by both attribute engines.
            final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts =
                new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
            // Subtopic is handled as an enum value, while description is handled as a union type.
            final TypeEngine defaultSubtopicEngine = new EnumTypeEngine(NOPLogEventSubtopic_NET_EVENT.Engine.instance);
            final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> subtopicContextualEngines =
                new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> subtopicContextualOptionality =
                new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

            _subtopic = new AttributeEngine(
                    Attributes.subtopic,
                    false,
                    defaultSubtopicEngine,
                    subtopicContextualEngines,
                    subtopicContextualOptionality,
                    affectingContexts);
            final TypeEngine defaultDescriptionEngine = new UnionTypeEngine(NOPLogEventDescription_NET_EVENT.Engine.instance);
            final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> descriptionContextualEngines =
                new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> descriptionContextualOptionality =
                new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

            _description = new AttributeEngine(
                    Attributes.description,
                    false,
                    defaultDescriptionEngine,
                    descriptionContextualEngines,
                    descriptionContextualOptionality,
                    affectingContexts);

        }

        @Override
        public NOPLogEvent_NET_EVENT create()
        {
            return new NOPLogEvent_NET_EVENT();
        }
    }
}
