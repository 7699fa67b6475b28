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

/**
 * Model object class which inherits from NOPLogEvent and uniquely identifies
 * itself by typeId nop_NOPLogEvent__NOP__DOCUMENT.
 */
public final class NOPLogEvent_NOP_DOCUMENT extends NOPLogEvent
{
  /** Because it's Serializable! */
  private static final long serialVersionUID = 1L;

  /**
   * String identifier which uniquely identifies this class within
   * the InformationExchangeModel.
   */
  public static final String TYPE_ID = "nop_NOPLogEvent__NOP__DOCUMENT"; //$NON-NLS-1$

  /** Helper (if present). */
  private static Helper helper;

  /** The value for Attribute subtopic. */
  private NOPLogEventSubtopic_NOP_DOCUMENT _subtopic;
  
  /** The value for Attribute description. */
  private NOPLogEventDescription_NOP_DOCUMENT _description;
  
  /**
   * Initialisation method which configures any necessary helper behaviour
   * of NOPLogEvent_NOP_DOCUMENT.
   * @param helper the Helper instance to use (may be null).
   */
  public static void initialise(final Helper helper)
  {
    // The helper is static, so one instance serves every object of this class; passing null turns
    // off manual validation in validateClass.
    NOPLogEvent_NOP_DOCUMENT.helper = helper;
  }
  
  /**
   * @see ModelObject#typeId()
   */
  @Override
  public String typeId()
  {
    return TYPE_ID;
  }
  
  @Override
  public Object deltaId()
  {
    // Delta identity is the object reference itself, not any attribute value.
    return this;
  }

  @Override
  public String typeId(final Class<? extends Object> invokerClass)
  {
    // Only calls made from this class or from its direct superclass report this class's TYPE_ID;
    // any other invoker gets the superclass answer.
    if ( (invokerClass != NOPLogEvent_NOP_DOCUMENT.class ) &&
         (invokerClass != NOPLogEvent_NOP_DOCUMENT.class.getSuperclass()) )
    {
      return super.typeId(invokerClass);
    }

    return typeId();
  }

  /**
   * Sets the given value to the value for Attribute subtopic.
   * @param subtopic the Object to set, or null to set as unspecified.
   */
  public void setSubtopic(final NOPLogEventSubtopic_NOP_DOCUMENT subtopic)
  {
    this._subtopic = subtopic;
  }
  
  /**
   * Gets the value for Attribute subtopic.
   * @return the Object
   */
  public NOPLogEventSubtopic_NOP_DOCUMENT getSubtopic()
  {
    return this._subtopic;
  }
  
  /**
   * Sets the given value to the value for Attribute description.
   * @param description the Object to set, or null to set as unspecified.
   */
  public void setDescription(final NOPLogEventDescription_NOP_DOCUMENT description)
  {
    this._description = description;
  }
  
  /**
   * Gets the value for Attribute description.
   * @return the Object
   */
  public NOPLogEventDescription_NOP_DOCUMENT getDescription()
  {
    return this._description;
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override 
  public int hashCode()
  {
    // Only the inherited hash is used; subtopic and description do not contribute, so objects
    // differing only in those hash alike.
    return super.hashCode();
  }
  
  @Override
  public NOPLogEvent_NOP_DOCUMENT copy()
  {
    // A plain copy always uses a fresh IEM CopyContext.
    return deepCopy(new CopyContext(ExchangeModelType.IEM));
  }
  
  @Override
  public boolean deepEquals(final ComplexModelObject o, final EqualsContext context)
  {
    boolean equals = (this == o);

    // The superclass compares inherited attributes first; the instanceof test guards the cast, so
    // other event types never compare equal here.
    if (!equals && super.deepEquals(o, context) && (o instanceof NOPLogEvent_NOP_DOCUMENT) )
    {
      NOPLogEvent_NOP_DOCUMENT that = (NOPLogEvent_NOP_DOCUMENT) o;
      
      equals = (NOPLogEvent_NOP_DOCUMENT.Engine.instance._subtopic.deepEquals(_subtopic, that._subtopic, context) && 
                NOPLogEvent_NOP_DOCUMENT.Engine.instance._description.deepEquals(_description, that._description, context));
    }
    
    return equals;
  }
  
  @Override
  public ClassTypeValidationError validate(final ValidateContext context, final NMVersion version)
  {
    ClassTypeValidationError error = null;

    // A cached result is returned for an object already seen in this context, which ends cycles
    // and avoids validating shared objects twice.
    if (context.wasVisited(this) )
    {
      error = (ClassTypeValidationError) context.getVisitedDetails(this);
    }
    else
    {
      // Marked visited before validating, so a path leading back here during validateClass stops;
      // the result is stored only after it completes.
      context.setVisited(this);

      error = validateClass(context, version);
      
      context.setVisitedDetails(this, error);
    }
    
    return error;
  }
  
  @Override
  protected ClassTypeValidationError validateClass(final ValidateContext context, final NMVersion version)
  {
    ClassTypeValidationError error = super.validateClass(context, version);
    
    // validate attributes
    java.util.List<AttributeValidationError> attributeValidationErrorList =
      validateAttributes(context, version);

    // No per-element error map is produced here; it stays null when passed on.
    String[] emElementErrorsStr = null;
    java.util.Map<String, java.util.List<ValidationError>> validationErrorsStr = null;
    
    ManualValidationError[] emElementErrors;

    // Every validation context takes the default branch, so the rules are the same whatever the
    // context.
    switch (ValidationContext.get(context) )
    {
      default:
        emElementErrors = null;
        
        // Without a helper no manual errors are added; a helper returns null when the object is
        // complete.
        if (helper != null)
        {
          emElementErrors = helper.validate(this, context);
        }
        
        if (emElementErrors != null)
        {
          // Manual errors are passed on by enum name, one string per error, in the helper's order.
          emElementErrorsStr = new String[emElementErrors.length];

          for (int i = 0; i < emElementErrors.length; i++)
          {
            emElementErrorsStr[i] = emElementErrors[i].name();
          }
        }

        // Errors from the superclass are merged with this class's attribute and manual errors.
        error = ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }
    
    return error;
  }
  
  /**
   * Validate attributes for this ComplexModelObject.
   * @param context the ValidateContext to use.
   * @param version the NMVersion context.
   * @return A list which contains any AttributeValidationErrors, or null if none exist.
   */
  private java.util.List<AttributeValidationError> validateAttributes(final ValidateContext context, final NMVersion version)
  {
    java.util.List<AttributeValidationError> errors = null;
    
    // The list starts null and stays null if neither attribute reports an error.
    errors = AttributeEngine.add(errors, 
                                 NOPLogEvent_NOP_DOCUMENT.Engine.instance._subtopic.validate(this._subtopic, context, version));
    errors = AttributeEngine.add(errors, 
                                 NOPLogEvent_NOP_DOCUMENT.Engine.instance._description.validate(this._description, context, version));
    
    return errors;
  }
  
  @Override
  public NOPLogEvent_NOP_DOCUMENT deepCopy(final CopyContext context)
  {
    NOPLogEvent_NOP_DOCUMENT copy = new NOPLogEvent_NOP_DOCUMENT();
    
    deepCopyAttributes(copy, context);
    
    return copy;
  }

  protected void deepCopyAttributes(final NOPLogEvent_NOP_DOCUMENT copy, final CopyContext context)
  {
    // Inherited attributes are copied first.
    super.deepCopyAttributes(copy, context);
    
    copy._subtopic = NOPLogEvent_NOP_DOCUMENT.Engine.instance._subtopic.deepCopy(this._subtopic, context);
    
    copy._description = NOPLogEvent_NOP_DOCUMENT.Engine.instance._description.deepCopy(this._description, context);
  }
  
  @Override
  public ClassTypeDelta delta(final ModelObject o, final DeltaContext context)
  {
    ClassTypeDelta delta = null;
    
    // Visits are tracked per ordered pair of this and o, so the same object compared against
    // different partners is deltaed separately.
    IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
    
    if (context.wasVisited(identityPair) )
    {
      delta = (ClassTypeDelta) context.getVisitedDetails(identityPair);
    }
    else
    {
      context.setVisited(identityPair);

      if (o == null)
      {
        delta = new ClassTypeDelta();

        // A null partner gives a delta whose null flag is false on the left (this) and true on the
        // right (o).
        BooleanTypeDelta nullDelta = new BooleanTypeDelta();
        nullDelta.setLeft(Boolean.FALSE);
        nullDelta.setRight(Boolean.TRUE);

        delta.setNullDelta(nullDelta);
      }
      else
      if (!typeId().equals(o.typeId()) )
      {
        // Rather than returning a null delta when the objects' types are not equal,
        // return a ClassTypeDelta which summarises the type change that occurred.
        delta = new ClassTypeDelta();
        // When types differ no attributes are compared; only the two typeIds are recorded.
        StringTypeDelta typeIdDelta = new StringTypeDelta();
        typeIdDelta.setLeft(typeId());
        typeIdDelta.setRight(o.typeId());
        delta.setTypeIdDelta(typeIdDelta);
      }
      else
      {
        // Equal typeIds let o be cast to this class.
        java.util.List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPLogEvent_NOP_DOCUMENT) o, context);
        
        // A null list means no attribute differs; the delta then stays null and, being null, is
        // not stored in the context.
        if (attributeDeltaList != null)
        {
          delta = new ClassTypeDelta();
          delta.setTypeId(typeId());
          
          AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
          attributeDeltaList.toArray(attributeDeltas);
          
          delta.setAttributeDeltas(attributeDeltas);
        }
      }

      if (delta != null)
      {
        context.setVisitedDetails(identityPair, delta);
      }
    }

    return delta;
  }
  
  /**
   * Delta a list of attribute deltas for this ComplexModelObject, against the given object.
   * @param that the object to delta against - may not be null.
   * @param context the DeltaContext to use.
   * @return A list which contains all necessary AttributeDeltas describing this deltaing.
   */
  protected java.util.List<AttributeDelta> deltaAttributes(final NOPLogEvent_NOP_DOCUMENT that, final DeltaContext context)
  {
    // Inherited attribute deltas are collected first and this class's are appended.
    java.util.List<AttributeDelta> deltas = super.deltaAttributes(that, context);
    
    // Without a policy for this type both own attributes are compared with their default
    // algorithm; with one, only the attributes it lists, using the algorithm it assigns.
    ClassDeltaPolicy classPolicy = context.getPolicy(NOPLogEvent_NOP_DOCUMENT.TYPE_ID);
    
    if (classPolicy == null)
    {
      deltas = AttributeEngine.add(deltas,
                                   NOPLogEvent_NOP_DOCUMENT.Engine.instance._subtopic.delta(this._subtopic, that._subtopic, context));
      deltas = AttributeEngine.add(deltas,
                                   NOPLogEvent_NOP_DOCUMENT.Engine.instance._description.delta(this._description, that._description, context));
    }
    else
    {
      if (classPolicy.containsAttribute(NOPLogEvent_NOP_DOCUMENT.Attributes.subtopic) )
      {
        TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(NOPLogEvent_NOP_DOCUMENT.Attributes.subtopic);
        deltas = AttributeEngine.add(deltas,
                                     NOPLogEvent_NOP_DOCUMENT.Engine.instance._subtopic.delta(this._subtopic, that._subtopic, algorithm, context));
      }
      if (classPolicy.containsAttribute(NOPLogEvent_NOP_DOCUMENT.Attributes.description) )
      {
        TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(NOPLogEvent_NOP_DOCUMENT.Attributes.description);
        deltas = AttributeEngine.add(deltas,
                                     NOPLogEvent_NOP_DOCUMENT.Engine.instance._description.delta(this._description, that._description, algorithm, context));
      }
    }
    
    return deltas;
  }
  
  //**********************************************************************
  //* NESTED INNER CLASSES  
  //**********************************************************************
  /**
   * ENUM class describing all Attributes for this ModelObject.
   */
  public enum Attributes implements Versioned
  {
    /**
     * Lists inherited attributes as well as subtopic and description; every one is supported by
     * every NMVersion.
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
    
    @Override
    public boolean isSupportedBy(final NMVersion version)
    {
      return true;
    }
  }
  
  @Override
  public boolean isSupportedBy(final NMVersion version)
  {
    return true;
  }
  
  /**
   * Engine for NOPLogEvent_NOP_DOCUMENT.
   */
  public static final class Engine extends NOPLogEvent.Engine
  {
    /** Singleton instance. */
    public static final Engine instance = new Engine(NOPLogEvent_NOP_DOCUMENT.class, false, true);
    
    /** AttributeEngine for Attribute subtopic. */
    public AttributeEngine<NOPLogEvent_NOP_DOCUMENT.Attributes> _subtopic;
    
    /** AttributeEngine for Attribute description. */
    public AttributeEngine<NOPLogEvent_NOP_DOCUMENT.Attributes> _description;
    
    /**
     * Constructs a new Engine instance.
     * @param type the Class handled by this instance.
     * @param isAbstract whether the Class supported by this instance is abstract.
     * @param isFinal whether the Class supported is deemed final. 
     */
    protected Engine(final Class<?> type, final boolean isAbstract, final boolean isFinal)
    {
      super(type, isAbstract, isFinal);
    }

    @Override
    protected void initialise()
    {
      // The superclass engine is initialised first so inherited attribute engines exist before
      // these are added.
      super.initialise();
      
      // One empty set is shared by both attribute engines.
      java.util.HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = 
        new java.util.HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
      
      TypeEngine defaultEngine;
      java.util.Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines;
      java.util.Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality;
      
      // Attribute : subtopic
      defaultEngine = new EnumTypeEngine(NOPLogEventSubtopic_NOP_DOCUMENT.Engine.instance);
      // Empty maps mean no validation context overrides the default engine or optionality for
      // subtopic.
      contextualEngines = new java.util.HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionality = new java.util.HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
      _subtopic = new AttributeEngine<NOPLogEvent_NOP_DOCUMENT.Attributes>(NOPLogEvent_NOP_DOCUMENT.Attributes.subtopic,
                                                                                                      false,
                                                                                                      defaultEngine,
                                                                                                      contextualEngines,
                                                                                                      contextualOptionality,
                                                                                                      affectingContexts);

      // Attribute : description
      defaultEngine = new UnionTypeEngine(NOPLogEventDescription_NOP_DOCUMENT.Engine.instance);
      // As for subtopic, description has no context-specific engine or optionality.
      contextualEngines = new java.util.HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionality = new java.util.HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
      _description = new AttributeEngine<NOPLogEvent_NOP_DOCUMENT.Attributes>(NOPLogEvent_NOP_DOCUMENT.Attributes.description,
                                                                                                      false,
                                                                                                      defaultEngine,
                                                                                                      contextualEngines,
                                                                                                      contextualOptionality,
                                                                                                      affectingContexts);

    }

    @Override
    public NOPLogEvent_NOP_DOCUMENT create()
    {
      return new NOPLogEvent_NOP_DOCUMENT();
    }
  }
  
  /**
   * Helper interface for NOPLogEvent_NOP_DOCUMENT.
   */
  public interface Helper
  {
    /**
     * Validates the given object, returning any errors.
     * @param obj the object to validate.
     * @param context the associated validateContext.
     * @return a ManualValidationError[] array, always null if the record is to be considered complete,
     * and Never null if not.
     */
    ManualValidationError[] validate(NOPLogEvent_NOP_DOCUMENT obj, ValidateContext context);
  }
} // end of NOPLogEvent_NOP_DOCUMENT
