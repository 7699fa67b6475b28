/*
 * Models a log event that adds a subtopic and a description to the base NOPLogEvent, and provides
 * deep copy, deep equality, validation and delta computation over them. Each operation first calls
 * the superclass for the inherited attributes. It then passes the two local fields to the matching
 * attribute engines held by the static Engine singleton. Validation and delta record each visited
 * object, or object pair, in the supplied context, so a repeat visit returns the stored result. An
 * optional Helper, set through the static initialise method and shared by all instances, adds
 * manual validation errors.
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

/*!
 *
 * IEM implementation for NOPLogEvent_CRISIS
 */
public final class NOPLogEvent_CRISIS extends selveria.cfmu.nop.iem.NOPLogEvent  
{
private static final long serialVersionUID = 1L;

// Helper
private static Helper helper = null;

// Type Id
public final static String TYPE_ID = "nop_NOPLogEvent__CRISIS";



/**
 * Initialise the class with a helper class that provides specialised functionality
 */
public static void initialise(Helper helper)
{
    // The helper is static, so one call affects validation of every instance. Passing null turns
    // manual validation off, because validateClass only calls the helper when it is non-null.
    NOPLogEvent_CRISIS.helper = helper;
}



// Instance Attributes
    private selveria.cfmu.nop.iem.NOPLogEventSubtopic_CRISIS _subtopic;
    /**
     * Both fields start null. Copy, equality, validation and delta hand them to the matching
     * engine in Engine.instance instead of handling them here.
     */
    private selveria.cfmu.nop.iem.NOPLogEventDescription_CRISIS _description;



/*!
 * Attributes enumerated type
 */
public enum Attributes implements Versioned
{
    /**
     * Lists the inherited attributes first, then subtopic and description. Only the subtopic and
     * description constants are used here, as keys when looking up a delta policy.
     */
    id,
    timestamp,
    anuId,
    anuType,
    userId,
    internalCUAUser,
    topic,
    subtopic,
    description,
	;

	public boolean isSupportedBy(NMVersion version)
	{
		// Every attribute is accepted by every version.
		return true;
	}
}



// Implementation
@Override
public String typeId()
{
    return NOPLogEvent_CRISIS.TYPE_ID;
}



@Override
public Object deltaId()
{
    return this;
}



@Override
public String typeId(Class<?> invokerClass)
{
    // Answers this type's id when the caller is this class or its direct superclass. For example,
    // NOPLogEvent.class yields the CRISIS id, while any other class falls through to the
    // superclass lookup.
    if (invokerClass == NOPLogEvent_CRISIS.class || invokerClass == NOPLogEvent_CRISIS.class.getSuperclass())
    {
        return NOPLogEvent_CRISIS.TYPE_ID;
    }
    else
    {
        return super.typeId(invokerClass);
    }
}



public void setSubtopic(selveria.cfmu.nop.iem.NOPLogEventSubtopic_CRISIS subtopic)
{
    _subtopic = subtopic;
}



public selveria.cfmu.nop.iem.NOPLogEventSubtopic_CRISIS getSubtopic()
{
    return _subtopic;
}



public void setDescription(selveria.cfmu.nop.iem.NOPLogEventDescription_CRISIS description)
{
    _description = description;
}



public selveria.cfmu.nop.iem.NOPLogEventDescription_CRISIS getDescription()
{
    return _description;
}



@Override
public int hashCode()
{
    // Hashing uses only superclass state, so events that differ only in subtopic or description
    // share a hash. This stays consistent with deepEquals, which also requires superclass
    // equality.
    return super.hashCode();
}



@Override
public NOPLogEvent_CRISIS copy()
{
    // A fresh IEM copy context is created on each call, so separate copies share no copy state.
    return deepCopy(new CopyContext(ExchangeModelType.IEM));
}



@Override
public boolean deepEquals(ComplexModelObject o, EqualsContext context)
{
    // Identical references are equal at once. Otherwise superclass equality and an exact-type
    // check must both pass before the local attributes are compared, so an object of any other
    // type yields false.
    boolean equals = this == o;
    if (equals == false &&
        super.deepEquals(o, context) == true &&
        o instanceof NOPLogEvent_CRISIS)
    {
        NOPLogEvent_CRISIS that = (NOPLogEvent_CRISIS)o;
        equals =
            Engine.instance._subtopic.deepEquals(this._subtopic, that._subtopic, context) &&
            Engine.instance._description.deepEquals(this._description, that._description, context);
    }

    return equals;
}



@Override
public ClassTypeValidationError validate(ValidateContext context, NMVersion version)
{
    ClassTypeValidationError error = null;

    // An object already seen in this context returns its stored result instead of being validated
    // again.
    if (context.wasVisited(this))
    {
        error = (ClassTypeValidationError)context.getVisitedDetails(this);
    }
    else
    {
        // Marking the object visited before validating means a re-entrant call for the same object
        // during validateClass takes the first branch instead of recursing.
        context.setVisited(this);
        error = validateClass(context, version);
        context.setVisitedDetails(this, error);
    }

    return error;
}



@Override
protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version)
{
    // Inherited errors are computed first; this class's attribute errors and manual errors are
    // then merged with them.
    ClassTypeValidationError error = super.validateClass(context, version);

    List<AttributeValidationError> attributeValidationErrorList = this.validateAttributes(context, version);

    String[] emElementErrorsStr = null;
    Map<String, List<ValidationError>> validationErrorsStr = null;
    ManualValidationError[] emElementErrors = null;
    // Only a default branch exists, so every validation context takes the same path.
    switch (ValidationContext.get(context))
    {
        default:
        {
            if (helper != null)
            {
                // The helper returns enum constants, and only their names are passed on; for
                // example, UNSPECIFIED becomes the string "UNSPECIFIED".
                emElementErrors = helper.validate(this, context);
            }

            if (emElementErrors != null)
            {
                emElementErrorsStr = new String[emElementErrors.length];
                for (int i = 0; i < emElementErrors.length; i++)
                {
                    emElementErrorsStr[i] = emElementErrors[i].name();
                }
            }

            // No per-attribute error map is built here, so validationErrorsStr is passed as null.
            return ClassTypeEngine.add(this.typeId(),
                                        error,
                                        attributeValidationErrorList,
                                        emElementErrorsStr,
                                        validationErrorsStr);
        }
    }
}



private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version)
{
    List<AttributeValidationError> errors = null;

    // Each attribute engine checks its own value, and AttributeEngine.add folds each result into
    // the list, which starts out null.
    errors = AttributeEngine.add(errors,
        Engine.instance._subtopic.validate(this._subtopic,context,version));
    errors = AttributeEngine.add(errors,
        Engine.instance._description.validate(this._description,context,version));
    return errors;
}



@Override
public NOPLogEvent_CRISIS deepCopy(CopyContext context)
{
    // The new empty instance is filled by deepCopyAttributes, which copies the inherited
    // attributes before the local ones.
    NOPLogEvent_CRISIS copy = new NOPLogEvent_CRISIS();
    this.deepCopyAttributes(copy, context);
    return copy;
}



protected void deepCopyAttributes(NOPLogEvent_CRISIS copy, CopyContext context)
{
    super.deepCopyAttributes(copy, context);
    // Attributes are copied through their engines with the shared context, not assigned by
    // reference.
    copy._subtopic = Engine.instance._subtopic.deepCopy(this._subtopic, context);
    copy._description = Engine.instance._description.deepCopy(this._description, context);
}



@Override
public ClassTypeDelta delta(ModelObject other, DeltaContext context)
{
    ClassTypeDelta delta = null;
    // Results are keyed by the pair of this object and other, so comparing the same pair again in
    // one context returns the stored delta.
    IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, other);

    if (context.wasVisited(identityPair))
    {
        delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
    }
    else
    {
        context.setVisited(identityPair);

        if (other == null)
        {
            // A null other gives a delta whose null flag is false on the left (this) and true on
            // the right.
            delta = new ClassTypeDelta();
            BooleanTypeDelta nullDelta = new BooleanTypeDelta();
            nullDelta.setLeft(false);
            nullDelta.setRight(true);
            delta.setNullDelta(nullDelta);
        }
        else if (!this.typeId().equals(other.typeId()))
        {
            // Different type ids give a delta that carries only the two ids; attributes are not
            // compared.
            delta = new ClassTypeDelta();
            StringTypeDelta typeIdDelta = new StringTypeDelta();
            typeIdDelta.setLeft(this.typeId());
            typeIdDelta.setRight(other.typeId());
            delta.setTypeIdDelta(typeIdDelta);
        }
        else
        {
            // Equal type ids make this cast valid. A null list means no attribute delta was
            // produced, which leaves delta null.
            List<AttributeDelta> attributeDeltaList = this.deltaAttributes((NOPLogEvent_CRISIS)other, context);
            if (attributeDeltaList != null)
            {
                delta = new ClassTypeDelta();
                delta.setTypeId(this.typeId());
                AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                attributeDeltaList.toArray(attributeDeltas);
                delta.setAttributeDeltas(attributeDeltas);
            }
        }

        if (delta != null)
        {
            // Only non-null deltas are stored, so a pair with no differences keeps no visited
            // details.
            context.setVisitedDetails(identityPair, delta);
        }
    }

    return delta;
}



protected List<AttributeDelta> deltaAttributes(NOPLogEvent_CRISIS other, DeltaContext context)
{
    List<AttributeDelta> deltas = super.deltaAttributes(other, context);
    // A policy registered under this type id limits which local attributes are compared.
    ClassDeltaPolicy classPolicy = context.getPolicy(NOPLogEvent_CRISIS.TYPE_ID);

    if (classPolicy == null)
    {
        // Without a policy, both subtopic and description are compared using their engines'
        // default delta.
        deltas = AttributeEngine.add(deltas,
            Engine.instance._subtopic.delta(this._subtopic, other._subtopic, context));
        deltas = AttributeEngine.add(deltas,
            Engine.instance._description.delta(this._description, other._description, context));
    }
    else
    {
        // With a policy, an attribute is compared only if the policy lists it, using the policy's
        // algorithm. For example, a policy listing only description leaves subtopic changes out of
        // the result.
        if (classPolicy.containsAttribute(Attributes.subtopic))
        {
            TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.subtopic);
            deltas = AttributeEngine.add(deltas,
                Engine.instance._subtopic.delta(this._subtopic, other._subtopic, algorithm, context));
        }
        if (classPolicy.containsAttribute(Attributes.description))
        {
            TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.description);
            deltas = AttributeEngine.add(deltas,
                Engine.instance._description.delta(this._description, other._description, algorithm, context));
        }
    }

    return deltas;
}



@Override
public boolean isSupportedBy(NMVersion version)
{
	// This class is supported by every version.
	return true;
}



/*!
 * Singleton engine holding the attribute engines of NOPLogEvent_CRISIS
 */
public static final class Engine extends NOPLogEvent.Engine
{
    // Attributes
    public AttributeEngine<Attributes> _subtopic;
    public AttributeEngine<Attributes> _description;

    /**
     * The single engine is built when the class loads, flagged non-abstract and final. All
     * instance methods reach the attribute engines through it.
     */
    public static final Engine instance = new Engine(NOPLogEvent_CRISIS.class, false, true);



    protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
    {
        super(type, isAbstract, isFinal);
    }



    @Override
    protected void initialise()
    {
        // The superclass attribute engines are set up before this class's own.
        super.initialise();


        // This one empty set of affecting contexts is shared by both attribute engines.
        HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

        // Subtopic values are handled as an enumeration through the subtopic type's engine, with
        // no contextual overrides.
        TypeEngine defaultEngine = new EnumTypeEngine(NOPLogEventSubtopic_CRISIS.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
        Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

        this._subtopic = new AttributeEngine<Attributes>(
            Attributes.subtopic,
            false,
            defaultEngine,
            contextualEngines,
            contextualOptionality,
            affectingContexts);
        // Description values are handled as a union. New empty maps are created so the two
        // attribute engines do not share their contextual maps.
        defaultEngine = new UnionTypeEngine(NOPLogEventDescription_CRISIS.Engine.instance);
        contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
        contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

        this._description = new AttributeEngine<Attributes>(
            Attributes.description,
            false,
            defaultEngine,
            contextualEngines,
            contextualOptionality,
            affectingContexts);



    }



    @Override
    public NOPLogEvent_CRISIS create()
    {
        // The new instance starts with subtopic and description null.
        return new NOPLogEvent_CRISIS();
    }
}



/*!
 * Helper interface passed to the IEM implementation via the static
 * initialise method to provide additional validation
 */
public interface Helper
{
    /*!
     * Returns the custom validation errors of the IEM member, or null if
     * there are none.
     */
    public ManualValidationError[] validate(NOPLogEvent_CRISIS member, ValidateContext context);
}
}
