/*
 * Models a notification filter with two sets: accepted event type names as strings and accepted
 * event bodies as NOPLogEventBody_NET_EVENT objects. Equality, validation, deep copy and delta
 * each run the superclass version first, then handle the two sets through the AttributeEngine
 * fields of the shared Engine singleton. Those engine fields are assigned only in
 * Engine.initialise, so it must have run before any of these methods. Validation and delta record
 * each visited object, or object pair, in the passed context, so a revisit reuses the stored
 * result instead of walking the graph again.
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
import selveria.cfmu.common.em.engine.SetTypeEngine;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.em.engine.ValidationContext;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NotificationFilter_NET_EVENT extends NotificationFilter
{
    private static final long serialVersionUID = 1L;

    /**
     * Returned by typeId, compared against the other object's type id in delta, and used as the
     * key for the class delta policy in deltaAttributes.
     */
    public static final String TYPE_ID = "nop_NotificationFilter__NET__EVENT";



    /**
     * The setter stores the caller's set reference as is and the getter returns it, so changes
     * made to that set elsewhere show up in this filter; the same holds for the events set.
     */
    private Set<String> _acceptedEventTypeNames;

    private Set<NOPLogEventBody_NET_EVENT> _acceptedEvents;



    public NotificationFilter_NET_EVENT()
    {
        super();
    }



    public String typeId()
    {
        return TYPE_ID;
    }



    /**
     * The object itself serves as its delta identity.
     */
    public Object deltaId()
    {
        return this;
    }



    /**
     * Answers TYPE_ID both for this class and for its direct superclass NotificationFilter; for
     * example, typeId(NotificationFilter.class) on this object yields
     * "nop_NotificationFilter__NET__EVENT" rather than the superclass id, and any other class is
     * passed up to super.
     */
    public String typeId(Class<?> invokerClass)
    {
        if (invokerClass == NotificationFilter_NET_EVENT.class ||
            invokerClass == NotificationFilter_NET_EVENT.class.getSuperclass())
        {
            return TYPE_ID;
        }

        return super.typeId(invokerClass);
    }



    public void setAcceptedEventTypeNames(Set<String> acceptedEventTypeNames)
    {
        _acceptedEventTypeNames = acceptedEventTypeNames;
    }



    public Set<String> getAcceptedEventTypeNames()
    {
        return _acceptedEventTypeNames;
    }



    public void setAcceptedEvents(Set<NOPLogEventBody_NET_EVENT> acceptedEvents)
    {
        _acceptedEvents = acceptedEvents;
    }



    public Set<NOPLogEventBody_NET_EVENT> getAcceptedEvents()
    {
        return _acceptedEvents;
    }



    /**
     * Only the superclass hash is used, so the two set fields play no part in the hash value.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    
    
    /**
     * Starts a fresh IEM copy context for each call, so nothing is shared with any other copy
     * operation.
     */
    public NotificationFilter_NET_EVENT copy()
    {
        return deepCopy(new CopyContext(ExchangeModelType.IEM));
    }



    /**
     * The same reference is equal at once; otherwise super.deepEquals must pass and o must be this
     * class before both sets are compared through their engines with the same context, so an
     * object of another class always yields false.
     */
    public boolean deepEquals(ComplexModelObject o, EqualsContext context)
    {
        boolean equals = this == o;

        if (!equals &&
            super.deepEquals(o, context) &&
            o instanceof NotificationFilter_NET_EVENT)
        {
            NotificationFilter_NET_EVENT that = (NotificationFilter_NET_EVENT)o;

            equals = Engine.instance._acceptedEventTypeNames.deepEquals(
                _acceptedEventTypeNames, that._acceptedEventTypeNames, context) &&
                Engine.instance._acceptedEvents.deepEquals(
                _acceptedEvents, that._acceptedEvents, context);
        }

        return equals;
    }



    /**
     * The first visit marks this object before validateClass runs, so a cycle that reaches it
     * again gets whatever details are stored at that point instead of recursing.
     */
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version)
    {
        ClassTypeValidationError error = null;

        /*
         * Check to see if this object has already been visited.  If it
         * has, then we will return a cached error instead of validating
         * it again.  If it hasn't been visited, then perform the
         * validation and then cache the error.
         */
        if (context.wasVisited(this))
        {
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        }
        else
        {
            context.setVisited(this);
            error = validateClass(context, version);
            context.setVisitedDetails(this, error);
        }

        return error;
    }


    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version)
    {
        // Inherited attribute errors come from super; the attribute errors of this class are
        // merged with them under this TYPE_ID.
        ClassTypeValidationError error = super.validateClass(context, version);

        List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);

        // No element errors or per-name error lists are produced at this level, so both are passed
        // as null.
        String[] emElementErrorsStr = null;

        Map<String, List<ValidationError>> validationErrorsStr = null;

        return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }



    private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version)
    {
        // The list starts as null, and AttributeEngine.add is given the running list together with
        // each attribute's result.
        List<AttributeValidationError> errors = null;

        errors = AttributeEngine.add(errors, Engine.instance._acceptedEventTypeNames.validate(_acceptedEventTypeNames, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._acceptedEvents.validate(_acceptedEvents, context, version));

        return errors;
    }



    public NotificationFilter_NET_EVENT deepCopy(CopyContext context)
    {
        // The new instance starts empty; every field value comes from deepCopyAttributes.
        NotificationFilter_NET_EVENT copy = new NotificationFilter_NET_EVENT();

        deepCopyAttributes(copy, context);

        return copy;
    }



    protected void deepCopyAttributes(NotificationFilter_NET_EVENT copy, CopyContext context)
    {
        // Inherited attributes are copied first, then each set is copied through its engine with
        // the same context as the superclass copy.
        super.deepCopyAttributes(copy, context);

        copy._acceptedEventTypeNames =
            Engine.instance._acceptedEventTypeNames.deepCopy(_acceptedEventTypeNames, context);

        copy._acceptedEvents =
            Engine.instance._acceptedEvents.deepCopy(_acceptedEvents, context);
    }



    /**
     * Results are cached per (this, o) pair. A null o yields only a null delta with left false and
     * right true. A differing type id yields only a type id delta, and no attributes are compared.
     * A matching type id compares the attributes, and the result stays null when deltaAttributes
     * returns null.
     */
    public ClassTypeDelta delta(ModelObject o, DeltaContext context)
    {
        ClassTypeDelta delta = null;

        IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);

        if (context.wasVisited(identityPair))
        {
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        }
        else
        {
            context.setVisited(identityPair);

            if (o == null)
            {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(Boolean.FALSE);
                nullDelta.setRight(Boolean.TRUE);
                delta.setNullDelta(nullDelta);
            }
            else
            {
                if (!typeId().equals(o.typeId()))
                {
                    delta = new ClassTypeDelta();
                    StringTypeDelta typeIdDelta = new StringTypeDelta();
                    typeIdDelta.setLeft(typeId());
                    typeIdDelta.setRight(o.typeId());
                    delta.setTypeIdDelta(typeIdDelta);
                }
                else
                {
                    // The cast follows the type id check; it relies on an equal type id meaning
                    // this class.
                    List<AttributeDelta> attributeDeltaList = deltaAttributes((NotificationFilter_NET_EVENT)o, context);

                    if (attributeDeltaList != null)
                    {
                        delta = new ClassTypeDelta();
                        delta.setTypeId(typeId());

                        // The array is sized to the list, so toArray fills it in place.
                        AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];

                        attributeDeltaList.toArray(attributeDeltas);

                        delta.setAttributeDeltas(attributeDeltas);
                    }
                }
            }

            // Only non-null deltas are stored as details; a pair whose delta is null is marked
            // visited but has no details stored.
            if (delta != null)
            {
                context.setVisitedDetails(identityPair, delta);
            }
        }

        return delta;
    }



    /**
     * Without a policy registered for TYPE_ID, both sets are compared with their engines' default
     * delta. With a policy, only the attributes it names are compared, each with the algorithm the
     * policy assigns; for example, a policy naming only acceptedEvents leaves changes to the type
     * names unreported.
     */
    protected List<AttributeDelta> deltaAttributes(NotificationFilter_NET_EVENT that, DeltaContext context)
    {
        // Starts from the inherited attribute deltas, which may be null; AttributeEngine.add
        // receives that running list.
        List<AttributeDelta> deltas = super.deltaAttributes(that, context);

        ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);

        if (classPolicy == null)
        {
            deltas = AttributeEngine.add(deltas, Engine.instance._acceptedEventTypeNames.delta(_acceptedEventTypeNames, that._acceptedEventTypeNames, context));

            deltas = AttributeEngine.add(deltas, Engine.instance._acceptedEvents.delta(_acceptedEvents, that._acceptedEvents, context));
        }
        else
        {
            if (classPolicy.containsAttribute(Attributes.acceptedEventTypeNames))
            {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.acceptedEventTypeNames);

                deltas = AttributeEngine.add(deltas, Engine.instance._acceptedEventTypeNames.delta(_acceptedEventTypeNames, that._acceptedEventTypeNames, algorithm, context));
            }

            if (classPolicy.containsAttribute(Attributes.acceptedEvents))
            {
                TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.acceptedEvents);

                deltas = AttributeEngine.add(deltas, Engine.instance._acceptedEvents.delta(_acceptedEvents, that._acceptedEvents, algorithm, context));
            }
        }

        return deltas;
    }



    /**
     * Keys identifying each attribute to its AttributeEngine and to ClassDeltaPolicy lookups;
     * every key reports support for every version.
     */
    public static enum Attributes implements Versioned
    {
        acceptedEventTypeNames,
        acceptedEvents;

        public boolean isSupportedBy(NMVersion version) {
            return true;
        }
    }


    public boolean isSupportedBy(NMVersion version) {
        return true;
    }


    public static class Engine extends NotificationFilter.Engine
    {
        /**
         * The one engine used by every instance method of the filter, built as neither abstract
         * nor final.
         */
        public static final Engine instance = new Engine(NotificationFilter_NET_EVENT.class, false, false);
        
        public AttributeEngine<Attributes> _acceptedEventTypeNames;

        public AttributeEngine<Attributes> _acceptedEvents;



        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
        {
            super(type, isAbstract, isFinal);
        }



        /**
         * The superclass engines are set up first. Each attribute then gets its own empty
         * contextual engine and optionality maps, while affectingContexts is one set shared by
         * both attributes. The names attribute uses a set engine over IEM strings; the events
         * attribute uses a set engine over the NOPLogEventBody_NET_EVENT class engine.
         */
        protected void initialise()
        {
            super.initialise();

            HashSet<ValidationContext> affectingContexts = new HashSet<ValidationContext>();

            TypeEngine defaultEngine;

            Map<ValidationContext, TypeEngine> contextualEngines;

            Map<ValidationContext, AttributePresence> contextualOptionality;

            defaultEngine = new SetTypeEngine(null, null, false, false, false, new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
            contextualEngines = new HashMap<ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
            _acceptedEventTypeNames = new AttributeEngine<NotificationFilter_NET_EVENT.Attributes>(
                Attributes.acceptedEventTypeNames, true, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

            defaultEngine = new SetTypeEngine(null, null, false, false, false, new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance));
            contextualEngines = new HashMap<ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
            _acceptedEvents = new AttributeEngine<NotificationFilter_NET_EVENT.Attributes>(
                Attributes.acceptedEvents, true, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
        }



        /**
         * Returns a new filter with both sets unset.
         */
        public NotificationFilter_NET_EVENT create()
        {
            return new NotificationFilter_NET_EVENT();
        }

    }

}
