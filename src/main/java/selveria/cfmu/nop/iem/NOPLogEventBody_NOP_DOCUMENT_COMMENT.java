package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.BooleanTypeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.em.engine.ValidationContext;
import selveria.cfmu.common.iem.BackendIdEngine;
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

public final class NOPLogEventBody_NOP_DOCUMENT_COMMENT extends NOPLogEventBody_NOP_DOCUMENT {
  private static final long serialVersionUID = 1L;

  /**
   * Model Exchange Object type id.
   */
  public static final String TYPE_ID = "nop_NOPLogEventBody__NOP__DOCUMENT__COMMENT";

  /**
   * Gets the type id.
   */
  public String typeId(){
    return TYPE_ID;
  }
  
  /**
   * Gets the delta identifier.
   */
  public Object deltaId(){
    // The object itself serves as its delta identity.
    return this;
  }

  /**
   * Gets the appropriate type id to use based on the context.
   *
   * @param invokerClass the calling class
   */
  public String typeId(Class<?> invokerClass) {
    // Calls from this class or its direct superclass get this subtype's id; any other caller gets
    // whatever the parent resolves.
    if (invokerClass == NOPLogEventBody_NOP_DOCUMENT_COMMENT.class || 
      invokerClass == NOPLogEventBody_NOP_DOCUMENT_COMMENT.class.getSuperclass())
    {
      return TYPE_ID;
    }

    return super.typeId(invokerClass);
  }

  public enum Attributes implements Versioned {
    /**
     * Attribute indicating the document anu id associated to the comment.
     */
     docAnuId,
    /**
     * Attribute indicating the time the document/comment was updated.
     */
     time,
    /**
     * Attribute indicating that this document is released for publication.
     */
     wasPublished,
    /**
     * Attribute indicating the type of document that is being added.
     */
     docType,
    /**
     * A comment specific attribute. Indicates to which parent document comment
     * belongs.
     */
     commentId,
    /**
     * A comment specific attribute that indicates whether this comment is
     * private to ANU.
     */
     privateToANU;

    /* {@inheritDoc} */
    public boolean isSupportedBy(NMVersion version) {
      // Every attribute is supported in every version.
      return true;
    }
  }

  /* {@inheritDoc} */
  public boolean isSupportedBy(NMVersion version) {
    // This type is supported in every version.
    return true;
  }

  /**
   * Comment specific.
   * <p>
   * Attribute indicating to which parent document the comment belongs.
   */
  private String _commentId;

  /**
   * Set the comment id indicating to which parent document the comment belongs
   * to
   *
   * @param commentId
   */
  public void setCommentId(String commentId) {
    this._commentId = commentId;
  }

  /**
   * Get the comment id indicating to which parent document the comment belongs
   * to
   *
   */
  public String getCommentId() {
    return _commentId;
  }

  /**
   * Indicates whether the comment is private. A private comment is visible by
   * ANU only.
   */
  private boolean _privateToANU;

  /**
   * True while privateToANU is not set.
   */
  private boolean _privateToANUNull = true;

  /**
   * Indicate whether the comment is private. A private comment is visible by
   * ANU only.
   */
  public void setPrivateToANU(boolean privateToANU) {
    this._privateToANU = privateToANU;
    // Any explicit value, false included, marks the flag as set.
    _privateToANUNull = false;
  }

  /**
   * Indicate whether the comment is private. A private comment is visible by
   * ANU only.
   */
  public boolean getPrivateToANU() {
    // Reading an unset flag throws rather than returning the default false.
    if (_privateToANUNull) {
      throw new UndefinedPrimitiveFieldException("privateToANU");
    }

    return _privateToANU;
  }

  /**
   * Reset privateToANU property. Indicate whether the comment is private. A private comment is visible by ANU only.
   */
  public void setPrivateToANUNull() {
    // Only the flag is cleared; the old boolean stays in place but is ignored until set again.
    _privateToANUNull = true;
  }

  /**
   * Returns true if privateToANU is not set.
   * Indicate whether the comment is private. A private comment is visible by ANU only.
   */
  public boolean isPrivateToANUNull() {
    return _privateToANUNull;
  }

  /**
   * Returns the hash code.
   */
  public int hashCode() {
    // Only the comment id is mixed into the parent's hash; privateToANU never contributes, so
    // objects differing only in that flag hash alike. This stays consistent with deepEquals, which
    // also requires equal comment ids.
    int code = super.hashCode();

    int shift = 0;
    // With shift at 0 the comment id hash is added unshifted; a null comment id adds nothing.
    code += (_commentId != null ? _commentId.hashCode() : 0) << shift;
    // The incremented shift is not read again in this method.
    shift += 4;

    return code;
  }

  /* {@inheritDoc} */
  public NOPLogEventBody_NOP_DOCUMENT_COMMENT copy() {
    // Copies always use an IEM copy context.
    return deepCopy(new CopyContext(ExchangeModelType.IEM));
  }

  /**
   * Checks if two objects are deep equal.
   *
   * @param o             the object
   * @param context       the equals context
   * @return true if the objects are equal, otherwise false
   */
  public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
    // Identity wins at once; otherwise the parent's attributes must match and o must be this
    // subtype before the local fields are compared.
    boolean equals = this == o;

    if (!equals &&
      super.deepEquals(o, context) &&
      o instanceof NOPLogEventBody_NOP_DOCUMENT_COMMENT)
    {
      NOPLogEventBody_NOP_DOCUMENT_COMMENT that = (NOPLogEventBody_NOP_DOCUMENT_COMMENT)o;

      // privateToANU is compared together with its unset flag, so an unset value and a set value
      // are judged by the engine, not by the raw boolean alone.
      equals = Engine.instance._commentId.deepEquals(_commentId, that._commentId, context) &&
               Engine.instance._privateToANU.deepEquals(_privateToANU, _privateToANUNull, that._privateToANU, that._privateToANUNull, context);
    }

    return equals;
  }

  /**
   * Performs validation on this exchange model object.
   *
   * @param context       the validation context
   * @param version      the version for which validation is done
   * @return the type validation error
   */
  public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
    ClassTypeValidationError error = null;

    if (context.wasVisited(this)) {
      error = (ClassTypeValidationError)context.getVisitedDetails(this);
    }
    else {
      // Marking this visited before validating lets a cyclic object graph stop instead of
      // recursing forever.
      context.setVisited(this);
      error = validateClass(context, version);
      // Details are stored only after validateClass returns, so a re-entrant visit during
      // validation sees whatever the context held before that.
      context.setVisitedDetails(this, error);
    }

    return error;
  }

  /**
   * Validates the exchange model object class.
   *
   * @param context      the validation context
   * @param version      the version for which validation is done
   * @return the validation result
   */
  protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
    ClassTypeValidationError error = super.validateClass(context, version);

    List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);

    String[] emElementErrorsStr = null;
    Map<String, List<ValidationError>> validationErrorsStr = null;

    return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
  }

  /**
   * Validates the exchange model object fields.
   *
   * @param context      the validation context
   * @param version      the version for which validation is done
   * @return the list of validation results
   */
  private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
    List<AttributeValidationError> errors = null;

    errors = AttributeEngine.add(errors, Engine.instance._commentId.validate(_commentId, context, version));
    errors = AttributeEngine.add(errors, Engine.instance._privateToANU.validate(_privateToANU, _privateToANUNull, context, version));

    return errors;
  }

  /**
   * Performs a deep copy on this exchange model object.
   *
   * @param context       the copy context
   * @return the deep copy instance
   */
  public NOPLogEventBody_NOP_DOCUMENT_COMMENT deepCopy(CopyContext context) {
    NOPLogEventBody_NOP_DOCUMENT_COMMENT copy = new NOPLogEventBody_NOP_DOCUMENT_COMMENT();

    deepCopyAttributes(copy, context);

    return copy;
  }

  /**
   * Performs a deep copy of the exchange model object attributes.
   *
   * @param copy         the shallow copy
   * @param context      the copy context
   */
  protected void deepCopyAttributes(NOPLogEventBody_NOP_DOCUMENT_COMMENT copy, CopyContext context) {
    super.deepCopyAttributes(copy, context);

    copy._commentId = Engine.instance._commentId.deepCopy(_commentId, context);
    copy._privateToANU = _privateToANU;
    // The unset flag is copied too; without it a copy of an unset flag would report the default
    // false as set.
    copy._privateToANUNull = _privateToANUNull;
  }

  /**
   * Calculates the delta of two model objects and returns the result as a <code>ClassTypeDelta</code>.
   *
   * @param o             the object to be used in delta calculation
   * @param context       the delta context
   * @return the class delta instance
   */
  public ClassTypeDelta delta(ModelObject o, DeltaContext context) {
    ClassTypeDelta delta = null;

    // The pair is keyed on both objects, so the same left object diffed against different right
    // objects is tracked separately.
    IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);

    if (context.wasVisited(identityPair)) {
      delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
    }
    else {
      // Marked visited before any attribute is diffed so cycles through this pair terminate.
      context.setVisited(identityPair);

      // Diffing against null yields only a null delta with left false and right true; no
      // attributes are compared.
      if (o == null) {
        delta = new ClassTypeDelta();
        BooleanTypeDelta nullDelta = new BooleanTypeDelta();
        nullDelta.setLeft(Boolean.FALSE);
        nullDelta.setRight(Boolean.TRUE);
        delta.setNullDelta(nullDelta);
      }
      else if (typeId().equals(o.typeId()) == false) {
        delta = new ClassTypeDelta();
        StringTypeDelta typeIdDelta = new StringTypeDelta();
        typeIdDelta.setLeft(typeId());
        typeIdDelta.setRight(o.typeId());
        delta.setTypeIdDelta(typeIdDelta);
      }
      else {
        NOPLogEventBody_NOP_DOCUMENT_COMMENT that = (NOPLogEventBody_NOP_DOCUMENT_COMMENT)o;
        List<AttributeDelta> attributeDeltaList = deltaAttributes(that, context);

        // A null list means no attribute differs, so the delta stays null.
        if (attributeDeltaList != null) {
          delta = new ClassTypeDelta();
          delta.setTypeId(typeId());
          AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
          attributeDeltaList.toArray(attributeDeltas);
          delta.setAttributeDeltas(attributeDeltas);
        }
      }

      // Only non-null deltas are recorded as visited details; an unchanged pair stores nothing.
      if (delta != null) {
        context.setVisitedDetails(identityPair, delta);
      }
    }

    return delta;
  }

  /**
   * Calculates the delta of two exchange model objects attributes and returns the result as a list of <code>AttributeDelta</code>.
   *
   * @param that          the exchange model object to be used in delta calculation
   * @param context       the delta context
   * @return the list of attribute delta instances
   */
  protected List<AttributeDelta> deltaAttributes(
    NOPLogEventBody_NOP_DOCUMENT_COMMENT that,
    DeltaContext context)
  {
    List<AttributeDelta> deltas = super.deltaAttributes(that, context);

    ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);

    // Without a policy for this type every attribute is diffed with its default algorithm.
    if (classPolicy == null) {
      deltas = AttributeEngine.add(deltas, Engine.instance._commentId.delta(_commentId, that._commentId, context));
      // An unset flag is passed as null, so unset versus false shows up as a change.
      deltas = AttributeEngine.add(deltas, Engine.instance._privateToANU.delta(_privateToANUNull ? null : _privateToANU, that._privateToANUNull ? null : that._privateToANU, context));
    }
    else {
      // With a policy, only the attributes it lists are diffed, each with the algorithm it names.
      if (classPolicy.containsAttribute(Attributes.commentId)) {
        TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.commentId);
        deltas = AttributeEngine.add(deltas, Engine.instance._commentId.delta(_commentId, that._commentId, algorithm, context));
      }

      if (classPolicy.containsAttribute(Attributes.privateToANU)) {
        TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.privateToANU);
        deltas = AttributeEngine.add(deltas, Engine.instance._privateToANU.delta(_privateToANUNull ? null : _privateToANU, that._privateToANUNull ? null : that._privateToANU, algorithm, context));
      }
    }

    return deltas;
  }

  /**
   * NOPLogEventBody__NOP__DOCUMENT__COMMENT iem model engine.
   */
  public final static class Engine extends NOPLogEventBody_NOP_DOCUMENT.Engine {
    /**
     * Singleton engine instance.
     */
    public static final NOPLogEventBody_NOP_DOCUMENT_COMMENT.Engine instance = new NOPLogEventBody_NOP_DOCUMENT_COMMENT.Engine(NOPLogEventBody_NOP_DOCUMENT_COMMENT.class, false, true);

    /**
     * _commentId attribute engine
     */
     public AttributeEngine<Attributes> _commentId;

    /**
     * _privateToANU attribute engine
     */
     public AttributeEngine<Attributes> _privateToANU;

    /**
     * Constructs a new NOPLogEventBody_NOP_DOCUMENT_COMMENT engine.
     */
    protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
      super(type, isAbstract, isFinal);
    }

    /**
     * Create Method for Engine
     *
     * @return an instance with default values set
     */
    public NOPLogEventBody_NOP_DOCUMENT_COMMENT create() {
      // The new instance leaves the comment id null and privateToANU unset.
      return new NOPLogEventBody_NOP_DOCUMENT_COMMENT();
    }

    /**
     * Initializes NOPLogEventBody_NOP_DOCUMENT_COMMENT iem model engine subsystem.
     */
    protected void initialise() {
      super.initialise();

      // One set of affecting contexts is shared by both attribute engines, while each attribute
      // gets its own engine and optionality maps.
      HashSet<ValidationContext> affectingContexts = new HashSet<ValidationContext>();
      TypeEngine defaultEngine = null;
      Map<ValidationContext, TypeEngine> contextualEngines = null;
      Map<ValidationContext, AttributePresence> contextualOptionality = null;

      // The comment id is checked and copied through the backend id engine, wrapped as a typedef.
      defaultEngine = new TypedefTypeEngine(BackendIdEngine.instance);
      contextualEngines = new HashMap<ValidationContext, TypeEngine>();
      contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
      _commentId = new AttributeEngine<Attributes>(
        Attributes.commentId,
        false,
        defaultEngine,
        contextualEngines,
        contextualOptionality,
        affectingContexts);

      // privateToANU uses a plain boolean engine with no contextual overrides.
      defaultEngine = new BooleanTypeEngine();
      contextualEngines = new HashMap<ValidationContext, TypeEngine>();
      contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
      _privateToANU = new AttributeEngine<Attributes>(
        Attributes.privateToANU,
        false,
        defaultEngine,
        contextualEngines,
        contextualOptionality,
        affectingContexts);
    }
  }
}
