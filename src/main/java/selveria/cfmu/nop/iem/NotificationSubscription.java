/*
 * Holds a subscription made of a topic, a subtopic, a map from schedules to Boolean flags, and a
 * filter, and hands equality, validation, copying and delta computation for each of them to
 * per-attribute engines held by the singleton Engine. The short public entry points (equals,
 * validate(role), delta(o), copy) each build an IEM context and forward to the context-taking
 * versions. Validation and delta mark what they have visited in that context so that a repeated or
 * cyclic reference can reuse a stored result. Every operation walks the attributes in the same
 * order: topic, subtopic, notificationSchedules, filter.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.BooleanWrapperTypeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumTypeEngine;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.MapTypeEngine;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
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

public class NotificationSubscription
  implements ModelClass
{

  private static final long serialVersionUID = 1L;

  /**
   * Returned by typeId and also used as the key for looking up a per-class delta policy in
   * deltaAttributes.
   */
  public static final String TYPE_ID = "nop_NotificationSubscription";

  public String typeId()
  {
    return TYPE_ID;
  }

  /**
   * The instance itself serves as its delta identity, so identity follows the object and not any
   * attribute value.
   */
  public Object deltaId()
  {
    return this;
  }

  /**
   * The invoker class is ignored, so every caller gets the same id.
   */
  public String typeId( Class<?> invokerClass )
  {
    return typeId();
  }

  public void setTopic( final NOPLogEventTopic topic )
  {
    this._topic = topic;
  }

  public NOPLogEventTopic getTopic()
  {
    return this._topic;
  }

  public void setSubtopic( final String subtopic )
  {
    this._subtopic = subtopic;
  }

  public String getSubtopic()
  {
    return this._subtopic;
  }

  /**
   * Stores the caller's map reference as given, so later changes to that map show through
   * getNotificationSchedules.
   */
  public void setNotificationSchedules( final Map<NotificationSchedule, Boolean> notificationSchedules )
  {
    this._notificationSchedules = notificationSchedules;
  }

  public Map<NotificationSchedule, Boolean> getNotificationSchedules()
  {
    return this._notificationSchedules;
  }

  public void setFilter( final NotificationFilter filter )
  {
    this._filter = filter;
  }

  public NotificationFilter getFilter()
  {
    return this._filter;
  }

  /**
   * Only topic and subtopic feed the hash, with the subtopic hash shifted left by 4 bits; for
   * example, a topic hash of 1 and a subtopic hash of 2 give 1 + (2 << 4) = 33. Objects that
   * differ only in schedules or filter therefore share a hash.
   */
  public int hashCode()
  {
    int code = 0;
    int shift = 0;
    code += ( this._topic == null ? 0 : this._topic.hashCode() ) << shift;
    shift += 4;
    code += ( this._subtopic == null ? 0 : this._subtopic.hashCode() ) << shift;
    shift += 4;

    return code;
  }

  /**
   * Any non-ComplexModelObject, null included, is unequal; everything else goes through deepEquals
   * with a fresh IEM context.
   */
  final public boolean equals( final Object o )
  {
    if ( o instanceof ComplexModelObject )
      return deepEquals( ( ComplexModelObject ) o, new EqualsContext( ExchangeModelType.IEM ) );

    return false;
  }

  /**
   * Default version used by the validate overloads that take no version.
   */
  private final static NMVersion CURRENT_VERSION = NMVersion.getNMVersion( new int[] { 24, 0, 0 } );

  final public ClassTypeValidationError validate( final String role )
  {
    return validate( role, CURRENT_VERSION );
  }

  final public ClassTypeValidationError validate( final String role, final NMVersion version )
  {
    return validate( new ValidateContext( ExchangeModelType.IEM, ValidationContext.DEFAULT, role ), version );
  }

  public ClassTypeValidationError validate( final ValidateContext context )
  {
    return validate( context, CURRENT_VERSION );
  }

  final public ClassTypeDelta delta( final ModelObject o )
  {
    return delta( o, new DeltaContext( ExchangeModelType.IEM ) );
  }

  public NotificationSubscription copy()
  {
    return deepCopy( new CopyContext( ExchangeModelType.IEM ) );
  }

  /**
   * The constants name the four attributes and serve as keys when building the attribute engines
   * and when asking a delta policy which attributes to compare; every constant reports support for
   * every version.
   */
  public static enum Attributes
    implements
      Versioned
  {
    topic, subtopic, notificationSchedules, filter,
    ;

    public boolean isSupportedBy( final NMVersion version )
    {
    	return true;
    }
  }

  /**
   * Because this returns true for any version, validateClass never records an unsupported-version
   * error for this class.
   */
  public boolean isSupportedBy( final NMVersion version )
  {
    return true;
  }

  /**
   * A reference match is equal without any engine call; otherwise the other object must be a
   * NotificationSubscription, and the four attribute comparisons short-circuit at the first
   * mismatch.
   */
  public boolean deepEquals( final ComplexModelObject o, final EqualsContext context )
  {
    boolean equals = this == o;

    if ( !equals && o instanceof NotificationSubscription )
    {
      final NotificationSubscription that = ( NotificationSubscription ) o;

      equals = Engine.instance._topic.deepEquals( this._topic, that._topic, context ) && Engine.instance._subtopic.deepEquals( this._subtopic, that._subtopic, context ) && Engine.instance._notificationSchedules.deepEquals( this._notificationSchedules, that._notificationSchedules, context ) && Engine.instance._filter.deepEquals( this._filter, that._filter, context );
    }

    return equals;
  }

  /**
   * The object is marked visited before validateClass runs, so a nested path that leads back to it
   * takes the first branch instead of recursing, and it reads whatever details are stored at that
   * moment, because setVisitedDetails runs only after validateClass returns.
   */
  public ClassTypeValidationError validate( final ValidateContext context, final NMVersion version )
  {
    ClassTypeValidationError error = null;

    if ( context.wasVisited( this ) )
    {
      error = ( ClassTypeValidationError ) context.getVisitedDetails( this );
    }
    else
    {
      context.setVisited( this );

      error = validateClass( context, version );

      context.setVisitedDetails( this, error );
    }

    return error;
  }

  /**
   * The error stays null unless the version is unsupported; ClassTypeEngine.add then merges it
   * with the attribute errors under this type id.
   */
  protected ClassTypeValidationError validateClass( final ValidateContext context, final NMVersion version )
  {
    ClassTypeValidationError error = null;

    // Check for an invalid version
    if ( !isSupportedBy( version ) )
    {
      error = new ClassTypeValidationError();
      error.setUnsupportedVersion( version.format( 3 ) );
    }

    // Validate attributes
    final List<AttributeValidationError> attributeValidationErrorList = validateAttributes( context, version );

    // This class has no element errors
    final String[] emElementErrorsStr = null;

    // This class has no model object element errors
    final Map<String, List<ValidationError>> validationErrorsStr = null;

    // Amalgamate results
    return ClassTypeEngine.add( typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr );
  }

  /**
   * The list starts as null and is replaced by each AttributeEngine.add result, so its content is
   * whatever that method builds up from the four attribute checks.
   */
  private List<AttributeValidationError> validateAttributes( final ValidateContext context, final NMVersion version )
  {
    List<AttributeValidationError> errors = null;

    // Call attribute validation for each field as required
    errors = AttributeEngine.add( errors, Engine.instance._topic.validate( this._topic, context, version ) );
    errors = AttributeEngine.add( errors, Engine.instance._subtopic.validate( this._subtopic, context, version ) );
    errors = AttributeEngine.add( errors, Engine.instance._notificationSchedules.validate( this._notificationSchedules, context, version ) );
    errors = AttributeEngine.add( errors, Engine.instance._filter.validate( this._filter, context, version ) );

    return errors;
  }

  /**
   * The new instance is created before its attributes are filled, and the same context is passed
   * into every attribute engine so that nested copies share it.
   */
  public NotificationSubscription deepCopy( final CopyContext context )
  {
    NotificationSubscription copy = null;

    copy = new NotificationSubscription();

    deepCopyAttributes( copy, context );

    return copy;
  }

  /**
   * Each attribute goes through its own engine with the shared context.
   */
  protected void deepCopyAttributes( final NotificationSubscription copy, final CopyContext context )
  {
    // Copy all attributes
    copy._topic = Engine.instance._topic.deepCopy( this._topic, context );
    copy._subtopic = Engine.instance._subtopic.deepCopy( this._subtopic, context );
    copy._notificationSchedules = Engine.instance._notificationSchedules.deepCopy( this._notificationSchedules, context );
    copy._filter = Engine.instance._filter.deepCopy( this._filter, context );
  }

  /**
   * Results are kept per ordered pair of (this, o) in the context, and the pair is marked visited
   * before any attribute comparison so that a cycle through the same pair stops there.
   */
  public ClassTypeDelta delta( final ModelObject o, final DeltaContext context )
  {
    ClassTypeDelta delta = null;

    final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>( this, o );

    if ( context.wasVisited( identityPair ) )
    {
      delta = ( ClassTypeDelta ) context.getVisitedDetails( identityPair );
    }
    else
    {
      context.setVisited( identityPair );

      // If the other object is null return a delta recording the null
      if ( o == null )
      {
        // Left false and right true record that this side is non-null while the other side is
        // null.
        delta = new ClassTypeDelta();
        final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
        nullDelta.setLeft( Boolean.FALSE );
        nullDelta.setRight( Boolean.TRUE );
        delta.setNullDelta( nullDelta );
      }
      else if ( !typeId().equals( o.typeId() ) )
      {
        delta = new ClassTypeDelta();
        final StringTypeDelta typeIdDelta = new StringTypeDelta();
        typeIdDelta.setLeft( typeId() );
        typeIdDelta.setRight( o.typeId() );
        delta.setTypeIdDelta( typeIdDelta );
      }
      else
      {
        // The cast follows from the type ids being equal.
        final List<AttributeDelta> attributeDeltaList = deltaAttributes( ( NotificationSubscription ) o, context );

        // A null attribute list means no attribute produced a delta, so equal objects yield a null
        // delta.
        if ( attributeDeltaList != null )
        {
          delta = new ClassTypeDelta();
          delta.setTypeId( typeId() );
          final AttributeDelta[] attributeDeltas = new AttributeDelta[ attributeDeltaList.size() ];
          attributeDeltaList.toArray( attributeDeltas );
          delta.setAttributeDeltas( attributeDeltas );
        }
      }

      // Details are stored only for a non-null delta.
      if ( delta != null )
        context.setVisitedDetails( identityPair, delta );
    }

    return delta;
  }

  /**
   * With no policy registered under TYPE_ID, all four attributes are compared with their engine's
   * default algorithm. With a policy, only the attributes it contains are compared, each with the
   * algorithm the policy gives it; for example, a policy holding only filter ignores differences
   * in topic, subtopic and schedules.
   */
  protected List<AttributeDelta> deltaAttributes( final NotificationSubscription that, final DeltaContext context )
  {
    List<AttributeDelta> deltas = null;

    // Has a local policy for this class been set
    final ClassDeltaPolicy classPolicy = context.getPolicy( TYPE_ID );

    if ( classPolicy == null )
    {
      deltas = AttributeEngine.add( deltas, Engine.instance._topic.delta( this._topic, that._topic, context ) );
      deltas = AttributeEngine.add( deltas, Engine.instance._subtopic.delta( this._subtopic, that._subtopic, context ) );
      deltas = AttributeEngine.add( deltas, Engine.instance._notificationSchedules.delta( this._notificationSchedules, that._notificationSchedules, context ) );
      deltas = AttributeEngine.add( deltas, Engine.instance._filter.delta( this._filter, that._filter, context ) );
    }
    else
    {
      TypeDeltaAlgorithm algorithm = null;

      if ( classPolicy.containsAttribute( Attributes.topic ) )
      {
        algorithm = classPolicy.getTypeDeltaAlgorithm( Attributes.topic );
        deltas = AttributeEngine.add( deltas, Engine.instance._topic.delta( this._topic, that._topic, algorithm, context ) );
      }

      if ( classPolicy.containsAttribute( Attributes.subtopic ) )
      {
        algorithm = classPolicy.getTypeDeltaAlgorithm( Attributes.subtopic );
        deltas = AttributeEngine.add( deltas, Engine.instance._subtopic.delta( this._subtopic, that._subtopic, algorithm, context ) );
      }

      if ( classPolicy.containsAttribute( Attributes.notificationSchedules ) )
      {
        algorithm = classPolicy.getTypeDeltaAlgorithm( Attributes.notificationSchedules );
        deltas = AttributeEngine.add( deltas, Engine.instance._notificationSchedules.delta( this._notificationSchedules, that._notificationSchedules, algorithm, context ) );
      }

      if ( classPolicy.containsAttribute( Attributes.filter ) )
      {
        algorithm = classPolicy.getTypeDeltaAlgorithm( Attributes.filter );
        deltas = AttributeEngine.add( deltas, Engine.instance._filter.delta( this._filter, that._filter, algorithm, context ) );
      }
    }

    return deltas;
  }

  /**
   * Builds and holds the attribute engines that every NotificationSubscription shares.
   */
  public static class Engine
    extends ClassEngine
  {
    /**
     * Created with the class plus false, false as the abstract and final flags.
     */
    public final static Engine instance = new Engine( NotificationSubscription.class, false, false );
    /**
     * These four fields stay null until initialise assigns them; every instance method reads them
     * through instance.
     */
    public AttributeEngine<Attributes> _topic;
    public AttributeEngine<Attributes> _subtopic;
    public AttributeEngine<Attributes> _notificationSchedules;
    public AttributeEngine<Attributes> _filter;

    protected Engine( final Class<?> type, final boolean isAbstract, final boolean isFinal )
    {
      super( type, isAbstract, isFinal );
    }

    /**
     * Calls the superclass setup first, then builds one engine per attribute. Each attribute gets
     * its own fresh contextual engine and optionality maps, while all four share one
     * affectingContexts set.
     */
    protected void initialise()
    {
      super.initialise();
      TypeEngine typeEngine;
      HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts;
      Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines;
      Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality;
      // One set of affecting contexts is shared by all attributes
      affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
      // Topic values are handled by the enum engine of NOPLogEventTopic.
      typeEngine = new EnumTypeEngine( NOPLogEventTopic.Engine.instance );
      contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
      this._topic = new AttributeEngine<Attributes>( Attributes.topic, false, typeEngine, contextualEngines, contextualOptionality, affectingContexts );
      typeEngine = new StringTypeEngine( ExchangeModelType.IEM, null, null, false, false, null, null );
      contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
      this._subtopic = new AttributeEngine<Attributes>( Attributes.subtopic, true, typeEngine, contextualEngines, contextualOptionality, affectingContexts );
      // Map keys go through the NotificationSchedule enum engine and values through a Boolean
      // wrapper engine.
      typeEngine = new MapTypeEngine( null, null, false, false, false, false, new EnumTypeEngine( NotificationSchedule.Engine.instance ), new BooleanWrapperTypeEngine() );
      contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
      this._notificationSchedules = new AttributeEngine<Attributes>( Attributes.notificationSchedules, false, typeEngine, contextualEngines, contextualOptionality, affectingContexts );
      // The filter is a nested class type, so validation, copying and delta calls recurse into
      // NotificationFilter's engine.
      typeEngine = new ClassTypeEngine( NotificationFilter.Engine.instance );
      contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
      this._filter = new AttributeEngine<Attributes>( Attributes.filter, true, typeEngine, contextualEngines, contextualOptionality, affectingContexts );
    }

    /**
     * Returns a new instance with all four attributes null.
     */
    public NotificationSubscription create()
    {
      return new NotificationSubscription();
    }
  }

  /**
   * All four attributes start as null, and the engines receive them as they are, null included.
   */
  private NOPLogEventTopic _topic;
  private String _subtopic;
  private Map<NotificationSchedule, Boolean> _notificationSchedules;
  private NotificationFilter _filter;
}
