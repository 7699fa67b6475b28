/*
 * Holds a news record with an identifier, a network-wide flag, a title and an HTML fragment, and
 * implements the model-object contract over these four attributes: equality, hashing, copying,
 * validation and delta computation. Each operation hands the per-attribute work to the attribute
 * engines stored in the fields of the nested Engine singleton, and adds little logic of its own.
 * Validation and delta both record a result on the passed context for each object or object pair,
 * so a second visit returns the stored result instead of working again. The network flag is a
 * primitive paired with a separate null marker, and every operation handles the two together.
 */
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
import selveria.cfmu.common.iem.BackendIdEngine;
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
 * Final class, so every instance that deepEquals and deepCopy handle is exactly this type, and the
 * typeId match in delta implies this class.
 */
public final class NOPLogEventBody_HEADLINE_NEWS implements selveria.cfmu.common.em.ModelClass {

  private static final long serialVersionUID = 1L;

  /**
   * Type ID of this class.
   */
  public static final String TYPE_ID = "nop_NOPLogEventBody__HEADLINE__NEWS";


  /**
   * Attributes.
   */
  private String _newsId;  
  /**
   * Holds a value only while _networkNewsNull is false. Clearing the marker never resets it, so
   * the old value stays here but is hidden behind the marker.
   */
  private boolean _networkNews;
  /**
   * Starts true, so a newly built object reads as having no network flag until setNetworkNews is
   * called.
   */
  private boolean _networkNewsNull = true;
  private String _titleSummary;  
  private String _htmlFragment;  


  /**
   * @see ModelObject#typeId
   **/
  public String typeId()
  {
    return TYPE_ID;
  }

	/**
	 * @see ComplexModelObject#deltaId
	 **/
	public Object deltaId() {
		// The object itself is its delta identity, so two distinct instances with equal contents
		// still count as different delta keys.
		return this;
	}


  /**
   * Returns the type ID, regardless of the invoking class.
   */
  public String typeId(Class<?> invokerClass)
  {
    // The invoker argument is ignored, so every caller gets the same TYPE_ID.
    return typeId();
  }


  //--------------------------------------------------
  // Methods for newsId
  //--------------------------------------------------

  /**
   * News identifier
   **/
  public void setNewsId(String newsId) {
   _newsId = newsId;
  }

  /**
   * News identifier
   **/
  public String getNewsId() {
   return _newsId;
  }

  //--------------------------------------------------
  // Methods for networkNews
  //--------------------------------------------------

  /**
   * News is related to the entire network
   **/
  public void setNetworkNews(boolean networkNews) {
    _networkNews = networkNews;
    // Setting a value always clears the null marker. Passing false therefore still gives a defined
    // flag, not an absent one.
    _networkNewsNull = false;
  }

  /**
   * News is related to the entire network
   **/
  public boolean getNetworkNews() {
    // The primitive cannot show absence by itself, so reading it while the marker is set throws
    // instead of returning the default false.
    if (_networkNewsNull)
    {
      throw new selveria.cfmu.common.em.UndefinedPrimitiveFieldException("networkNews");
    }
    return _networkNews;
  }

  /**
   * Set the networkNews primitive attribute to null.
   */
  public void setNetworkNewsNull() {
    // Only the marker changes. A later setNetworkNews is the only way to make the getter return a
    // value again.
    _networkNewsNull = true;
  }

  /**
   * Check whether the networkNews primitive attribute is null or not.
   */
  public boolean isNetworkNewsNull() {
    return _networkNewsNull;
  }

  //--------------------------------------------------
  // Methods for titleSummary
  //--------------------------------------------------

  /**
   * News title
   **/
  public void setTitleSummary(String titleSummary) {
   _titleSummary = titleSummary;
  }

  /**
   * News title
   **/
  public String getTitleSummary() {
   return _titleSummary;
  }

  //--------------------------------------------------
  // Methods for htmlFragment
  //--------------------------------------------------

  /**
   * News in HTML format
   **/
  public void setHtmlFragment(String htmlFragment) {
   _htmlFragment = htmlFragment;
  }

  /**
   * News in HTML format
   **/
  public String getHtmlFragment() {
   return _htmlFragment;
  }


  /**
   * @see java.lang.Object#hashCode
   */
  public int hashCode() {
    // The hash depends on newsId alone, so two objects that differ only in the other three
    // attributes get the same hash.
    int hash = 0;
    int shift = 0;

    // Attributes
    hash += _newsId != null ? _newsId.hashCode() << shift : 0;
    // The shift is 0 when newsId is used. For example, newsId "A" gives "A".hashCode() unchanged,
    // and a null newsId gives 0.
    shift += 4;


    
    return hash;
  }

  /**
   * @see selveria.cfmu.common.em.ComplexModelObject#equals
   */
  public final boolean equals(Object obj)
  {
    // Non-model objects, null included, are never equal. Other model objects go to deepEquals with
    // a fresh IEM equality context.
    if (obj instanceof selveria.cfmu.common.em.ComplexModelObject) {
      return deepEquals((selveria.cfmu.common.em.ComplexModelObject)obj, new selveria.cfmu.common.em.engine.EqualsContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
    } else {
      return false;
    }
  }


  /**
   * Validation entry points that take no version all validate against this fixed version.
   */
  private static final selveria.cfmu.cua.NMVersion CURRENT_VERSION = selveria.cfmu.cua.NMVersion.getNMVersion(new int[]{24, 0, 0});

  /**
	 * @see selveria.cfmu.common.em.ModelObject#validate(String)
	 */
	public final selveria.cfmu.common.iem.validation.ClassTypeValidationError validate(String role) {
		return validate(role, CURRENT_VERSION);
	}

	/**
	 * @see selveria.cfmu.common.em.ModelObject#validate(String, selveria.cfmu.cua.NMVersion)
	 */
	public final selveria.cfmu.common.iem.validation.ClassTypeValidationError validate(String role, selveria.cfmu.cua.NMVersion version) {
	  // Builds a context with the default validation context and the given role, then runs the
	  // shared visited-tracking validate.
	  return validate(new selveria.cfmu.common.em.engine.ValidateContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM, selveria.cfmu.common.iem.validation.ValidationContext.DEFAULT, role), version);
	}

	/**
	 * @see selveria.cfmu.common.em.ModelObject#validate(selveria.cfmu.common.em.engine.ValidateContext)
	 */
	public selveria.cfmu.common.iem.validation.ClassTypeValidationError validate(ValidateContext ctx) {
    return validate(ctx, CURRENT_VERSION);
	}
	
	/**
	 * @see selveria.cfmu.common.em.ModelObject#delta
	 */
	public final selveria.cfmu.common.iem.delta.ClassTypeDelta delta(selveria.cfmu.common.em.ModelObject modelObject) {
	  return delta(modelObject, new selveria.cfmu.common.em.engine.DeltaContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
	}

  /**
   * @see selveria.cfmu.common.em.ComplexModelObject#copy
   */
  public NOPLogEventBody_HEADLINE_NEWS copy()
  {
    // A fresh copy context is made for each top-level copy, so nothing is shared with an earlier
    // copy call.
    return deepCopy(new selveria.cfmu.common.em.engine.CopyContext(selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
  }

  /**
   * @see selveria.cfmu.common.em.ComplexModelObject#deepEquals
   */
  public boolean deepEquals(selveria.cfmu.common.em.ComplexModelObject modelObject, selveria.cfmu.common.em.engine.EqualsContext ctx)
  {
    // Identity is checked first. An object of another class leaves equals false and falls through
    // to the return.
    boolean equals = this == modelObject;
    if (!equals && modelObject instanceof NOPLogEventBody_HEADLINE_NEWS) {
      // The attributes are compared in order, and the && stops at the first one that differs. The
      // network flag is compared together with both null markers, so two absent flags can match
      // even when their hidden values differ.
      NOPLogEventBody_HEADLINE_NEWS that = (NOPLogEventBody_HEADLINE_NEWS)modelObject;

      // Attributes.
      equals = Engine.instance.
      _newsId.deepEquals(_newsId, that._newsId, ctx)   &&
      Engine.instance.
      _networkNews.deepEquals(_networkNews, _networkNewsNull, that._networkNews, that._networkNewsNull, ctx)   &&
      Engine.instance.
      _titleSummary.deepEquals(_titleSummary, that._titleSummary, ctx)   &&
      Engine.instance.
      _htmlFragment.deepEquals(_htmlFragment, that._htmlFragment, ctx);
    } 
    return equals;
  }

  /**
	 * @see selveria.cfmu.common.em.ModelObject#validate(selveria.cfmu.common.em.engine.ValidateContext, selveria.cfmu.cua.NMVersion)
	 */
	public selveria.cfmu.common.iem.validation.ClassTypeValidationError validate(ValidateContext ctx, NMVersion version) {
		selveria.cfmu.common.iem.validation.ClassTypeValidationError error = null;
		// A context that has already seen this object returns the stored error and does not
		// validate again.
		if (ctx.wasVisited(this)) {
			error = (selveria.cfmu.common.iem.validation.ClassTypeValidationError) ctx.getVisitedDetails(this);
		} else {
			// Marking the object visited before validating means a path that leads back to this
			// object during validateClass takes the branch above and does not recurse without end.
			ctx.setVisited(this);
			error = validateClass(ctx, version);
			// The result is stored even when it is null, so a later visit reuses "no error" as
			// well.
			ctx.setVisitedDetails(this, error);
		}
		return error;		
	}

  /**
	 * Validates the current NOPLogEventBody_HEADLINE_NEWS object and its attributes.
	 */
	protected selveria.cfmu.common.iem.validation.ClassTypeValidationError validateClass(ValidateContext ctx, NMVersion version) {
		selveria.cfmu.common.iem.validation.ClassTypeValidationError result = null;

		// isSupportedBy returns true for every version, so result is still null here and only
		// attribute errors go on to ClassTypeEngine.add.
		if (!isSupportedBy(version)) {
      result = new selveria.cfmu.common.iem.validation.ClassTypeValidationError();
      result.setUnsupportedVersion(version.format(3));
    }

		// Each attribute engine validates its own field against the given context and version.
		List<selveria.cfmu.common.iem.validation.AttributeValidationError> attributeErrors = validateAttributes(ctx, version);

  	String[] emElementErrorsStr = null;
  	Map<String, List<selveria.cfmu.common.iem.validation.ValidationError>> validationErrorsStr = null;
  
  	
    // There are no manual or extension errors for this type. Only the attribute errors and any
    // version error are merged.
    result = ClassTypeEngine.add(
			typeId(), result, attributeErrors, emElementErrorsStr, validationErrorsStr);

    return result;
	}
	
	/**
	 * Validates the attribute of the current object.
	 * @param version The NM version used for validation.
	 */
	private List<selveria.cfmu.common.iem.validation.AttributeValidationError> validateAttributes(ValidateContext ctx, NMVersion version) {
		// Starts null, and each AttributeEngine.add result replaces it. The method returns
		// whatever the last add produced.
		List<selveria.cfmu.common.iem.validation.AttributeValidationError> errors = null;

		// Attributes.
    errors = AttributeEngine.add(
      errors, Engine.instance.
        _newsId.validate(_newsId, ctx, version));
    // The network flag is validated with its null marker, so the engine can tell an absent flag
    // from a false one.
    errors = AttributeEngine.add(
      errors, Engine.instance.
        _networkNews.validate(_networkNews, _networkNewsNull, ctx, version));
    errors = AttributeEngine.add(
      errors, Engine.instance.
        _titleSummary.validate(_titleSummary, ctx, version));
    errors = AttributeEngine.add(
      errors, Engine.instance.
        _htmlFragment.validate(_htmlFragment, ctx, version));

		return errors;
	}

  /**
   * Deep copy of <code>this</code> object.
   */
  public NOPLogEventBody_HEADLINE_NEWS deepCopy(CopyContext ctx)
  {
    // The new instance starts with the network marker set. deepCopyAttributes then overwrites it
    // with this object's marker.
    NOPLogEventBody_HEADLINE_NEWS that = new NOPLogEventBody_HEADLINE_NEWS();
    deepCopyAttributes(that, ctx);
    return that;
  }


  /**
   * Deep copies the attributes of this object into the passed in object.
   * @param that The object onto which the attributes should be deep copied.
   * @param ctx The context of the copy.
   */
  protected void deepCopyAttributes(NOPLogEventBody_HEADLINE_NEWS that, CopyContext ctx)
  {

    // Attributes.
    that._newsId = Engine.instance.
      _newsId.deepCopy(_newsId, ctx);
    // The primitive and its marker are copied directly, side by side. A hidden value behind a set
    // marker is carried over as well.
    that._networkNews = _networkNews;
    that._networkNewsNull = _networkNewsNull;
    // The string attributes go through their engines' deepCopy, which also receives the context.
    that._titleSummary = Engine.instance.
      _titleSummary.deepCopy(_titleSummary, ctx);
    that._htmlFragment = Engine.instance.
      _htmlFragment.deepCopy(_htmlFragment, ctx);
  }

  /**
   * Compute the differences between and two given objects, using a context for delta computation.
   * @param modelObject the object to be compared with this
   * @param ctx the context of the delta operation across the EM
   * @return null if objects are the same, otherwise a ClassTypeDelta object encapsulating the differences.
   */
  public selveria.cfmu.common.iem.delta.ClassTypeDelta delta(selveria.cfmu.common.em.ModelObject modelObject, 
    selveria.cfmu.common.em.engine.DeltaContext ctx) {
    
    selveria.cfmu.common.iem.delta.ClassTypeDelta result = null;

    // The visited key pairs the two objects by identity, so comparing the same instances again
    // within one context reuses the stored delta.
    selveria.cfmu.common.em.engine.IdentityPair<selveria.cfmu.common.em.ModelObject> pair = 
      new selveria.cfmu.common.em.engine.IdentityPair<selveria.cfmu.common.em.ModelObject>(this, modelObject);
    if (ctx.wasVisited(pair)) {
      result = (selveria.cfmu.common.iem.delta.ClassTypeDelta) ctx.getVisitedDetails(pair);
    } else {
      ctx.setVisited(pair);
      // A null argument gives a delta with only a null part: left FALSE for this side, which is
      // present, and right TRUE for the missing side.
      if (modelObject == null) {
        result = new selveria.cfmu.common.iem.delta.ClassTypeDelta();
        selveria.cfmu.common.iem.delta.BooleanTypeDelta nullDelta = new selveria.cfmu.common.iem.delta.BooleanTypeDelta();
        nullDelta.setLeft(Boolean.FALSE);
        nullDelta.setRight(Boolean.TRUE);
        result.setNullDelta(nullDelta);
      } else if (!typeId().equals(modelObject.typeId())) {
        result = new selveria.cfmu.common.iem.delta.ClassTypeDelta();
        selveria.cfmu.common.iem.delta.StringTypeDelta typeDelta = new selveria.cfmu.common.iem.delta.StringTypeDelta();
        typeDelta.setLeft(typeId());
        typeDelta.setRight(modelObject.typeId());
        result.setTypeIdDelta(typeDelta);
      } else {
        // The cast relies on the matching type ID in the branch above.
        List<selveria.cfmu.common.iem.delta.AttributeDelta> attributeDeltas = deltaAttributes((NOPLogEventBody_HEADLINE_NEWS)modelObject, ctx);

        // A null attribute list means no differences, so result stays null and the method returns
        // null for equal objects.
        if (attributeDeltas != null) {
          result = new selveria.cfmu.common.iem.delta.ClassTypeDelta();
          result.setTypeId(typeId());
          selveria.cfmu.common.iem.delta.AttributeDelta[] attributeDeltaArray = new selveria.cfmu.common.iem.delta.AttributeDelta[attributeDeltas.size()];
          attributeDeltas.toArray(attributeDeltaArray);
          result.setAttributeDeltas(attributeDeltaArray);
        }
      }

      // Only non-null deltas are stored in the context. A pair with no differences is marked
      // visited, but nothing is stored for it.
      if (result != null) {
        ctx.setVisitedDetails(pair, result);
      }
    }

    return result;
  }

  /**
   * Compute the differences between the attributes of two given objects.
   * @param modelObject The object to be compared with this.
   * @return null if objects attributes are the same, otherwise a list of AttributeDelta objects encapsulating the differences.
   */
  protected List<selveria.cfmu.common.iem.delta.AttributeDelta> deltaAttributes(NOPLogEventBody_HEADLINE_NEWS modelObject, selveria.cfmu.common.em.engine.DeltaContext ctx) {
    List<selveria.cfmu.common.iem.delta.AttributeDelta> attributeDeltas = null;

    // A policy registered for this type ID limits which attributes are compared and picks the
    // algorithm for each.
    ClassDeltaPolicy policy =
      ctx.getPolicy(TYPE_ID);
      
    // With no policy, all four attributes are compared using their engines' default delta.
    if (policy == null) {
	    // Attributes.
      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _newsId.delta(
                      _newsId, modelObject._newsId, ctx));
      // The flag is boxed, and a set null marker becomes null. For example, this side absent and
      // the other side true gives delta(null, TRUE).
      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _networkNews.delta(_networkNewsNull ? null : Boolean.valueOf(_networkNews), modelObject._networkNewsNull ? null : Boolean.valueOf(modelObject._networkNews), ctx));
      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _titleSummary.delta(
                      _titleSummary, modelObject._titleSummary, ctx));
      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _htmlFragment.delta(
                      _htmlFragment, modelObject._htmlFragment, ctx));
    } else {
	    
	    // Under a policy, an attribute the policy leaves out produces no delta even if its values
	    // differ.
	    if (policy.containsAttribute(Attributes.newsId)) {
        TypeDeltaAlgorithm deltaAlgorithm = policy.getTypeDeltaAlgorithm(Attributes.newsId);
	      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _newsId.delta(
                      _newsId, modelObject._newsId, deltaAlgorithm, ctx));
      }
	    if (policy.containsAttribute(Attributes.networkNews)) {
        TypeDeltaAlgorithm deltaAlgorithm = policy.getTypeDeltaAlgorithm(Attributes.networkNews);
	      // The network flag is boxed and nulled the same way as in the default branch, but uses
	      // the algorithm chosen by the policy.
	      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _networkNews.delta(_networkNewsNull ? null : Boolean.valueOf(_networkNews), modelObject._networkNewsNull ? null : Boolean.valueOf(modelObject._networkNews), deltaAlgorithm, ctx));
      }
	    if (policy.containsAttribute(Attributes.titleSummary)) {
        TypeDeltaAlgorithm deltaAlgorithm = policy.getTypeDeltaAlgorithm(Attributes.titleSummary);
	      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _titleSummary.delta(
                      _titleSummary, modelObject._titleSummary, deltaAlgorithm, ctx));
      }
	    if (policy.containsAttribute(Attributes.htmlFragment)) {
        TypeDeltaAlgorithm deltaAlgorithm = policy.getTypeDeltaAlgorithm(Attributes.htmlFragment);
	      attributeDeltas = AttributeEngine.add(
              attributeDeltas, Engine.instance.
              _htmlFragment.delta(
                      _htmlFragment, modelObject._htmlFragment, deltaAlgorithm, ctx));
      }
    }

    // Null if no attribute produced a delta. The caller relies on this to return no ClassTypeDelta
    // at all.
    return attributeDeltas;
  }


  /**
   * Names the attributes for delta policies and for the attribute engines. Each constant reports
   * support for every version.
   */
  public static enum Attributes implements selveria.cfmu.common.em.Versioned {
    newsId,
    networkNews,
    titleSummary,
    htmlFragment;

    public boolean isSupportedBy(selveria.cfmu.cua.NMVersion version) {
      return true;
    }
  }

  /**
   * Returns true for every version, so the version check in validateClass never adds an error for
   * this class.
   */
  public boolean isSupportedBy(selveria.cfmu.cua.NMVersion version) {
    return true;
  }


  /**
   * The corresponding engine
   */
  public static final class Engine extends selveria.cfmu.common.em.engine.ClassEngine {

    /**
     * Static reference to the Engine
     */
    public static final Engine instance = new Engine(NOPLogEventBody_HEADLINE_NEWS.class, false, true);

    /**
     * Attribute engines
     */
    public selveria.cfmu.common.em.engine.AttributeEngine<Attributes> _newsId;
    /**
     * Like _newsId, each of these is assigned in initialise and read by the instance methods
     * through Engine.instance.
     */
    public selveria.cfmu.common.em.engine.AttributeEngine<Attributes> _networkNews;
    public selveria.cfmu.common.em.engine.AttributeEngine<Attributes> _titleSummary;
    public selveria.cfmu.common.em.engine.AttributeEngine<Attributes> _htmlFragment;

    /**
     * Creates a new Engine for the NOPLogEventBody__HEADLINE__NEWS class
     * @param type the class of NOPLogEventBody_HEADLINE_NEWS
     */
    protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
    {
      // The arguments come from the static instance: not abstract and final, matching the outer
      // class.
      super(type, isAbstract, isFinal);
    }

    protected void initialise()
    {
      // The superclass setup runs before the attribute engines are built.
      super.initialise();

      // Shared by all attribute engines
      HashSet<selveria.cfmu.common.em.engine.ValidationContext> contexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
      // One contexts set is passed to all four attribute engines, while the two maps are made new
      // for each attribute.
      TypeEngine defaultTypeEngine = null;
      Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualTypeEngines;
      Map<selveria.cfmu.common.em.engine.ValidationContext, selveria.cfmu.common.iem.validation.AttributePresence> contextualOptionalities;

      // _newsId
      contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionalities = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, selveria.cfmu.common.iem.validation.AttributePresence>();
      // The identifier's type engine wraps the shared backend-id engine instead of a plain string
      // engine.
      defaultTypeEngine = new selveria.cfmu.common.em.engine.TypedefTypeEngine(selveria.cfmu.common.iem.BackendIdEngine.instance);
      _newsId = new AttributeEngine<Attributes>(
        Attributes.newsId, false, defaultTypeEngine, contextualTypeEngines, contextualOptionalities, contexts);

      // _networkNews
      contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionalities = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, selveria.cfmu.common.iem.validation.AttributePresence>();
      // The flag uses a boolean type engine. The attribute-level calls above pass it the null
      // marker or a boxed value.
      defaultTypeEngine = new selveria.cfmu.common.em.engine.BooleanTypeEngine();
      _networkNews = new AttributeEngine<Attributes>(
        Attributes.networkNews, false, defaultTypeEngine, contextualTypeEngines, contextualOptionalities, contexts);

      // _titleSummary
      contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionalities = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, selveria.cfmu.common.iem.validation.AttributePresence>();
      // The title's string engine gets the arguments 0 and 100 and a true flag, where the HTML
      // fragment below passes nulls and false.
      defaultTypeEngine = new selveria.cfmu.common.em.engine.StringTypeEngine(ExchangeModelType.IEM, 0, 100, false, true, null, null);
      _titleSummary = new AttributeEngine<Attributes>(
        Attributes.titleSummary, false, defaultTypeEngine, contextualTypeEngines, contextualOptionalities, contexts);

      // _htmlFragment
      contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
      contextualOptionalities = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, selveria.cfmu.common.iem.validation.AttributePresence>();
      // The HTML fragment's string engine gets null in place of the title's 0 and 100, and false
      // for both flags.
      defaultTypeEngine = new selveria.cfmu.common.em.engine.StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);
      _htmlFragment = new AttributeEngine<Attributes>(
        Attributes.htmlFragment, false, defaultTypeEngine, contextualTypeEngines, contextualOptionalities, contexts);
    }

    /**
     * Create a NOPLogEventBody__HEADLINE__NEWS
     */
    public NOPLogEventBody_HEADLINE_NEWS create()
    {
      // Returns an empty instance: all strings are null and the network flag is marked absent.
      return new NOPLogEventBody_HEADLINE_NEWS();
    }

  }

}
