/*
 * Model object with five attributes: an id, a message, an anu id, a privateToANU flag kept with a
 * separate null marker, and a LastUpdate. Equality, copying, validation and delta computation each
 * go attribute by attribute through the AttributeEngine fields of the shared Engine.instance.
 * Engine.initialise builds those engines and gives the ADD_COMMENT validation context its own type
 * engines and presence rules. Validation and delta record each visited object, or object pair, in
 * the context they receive, so a second visit in the same context returns the stored result
 * instead of recomputing it. The public shortcut overloads build fresh IEM contexts and default to
 * CURRENT_VERSION.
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
import selveria.cfmu.common.iem.AirNavigationUnitIdEngine;
import selveria.cfmu.common.iem.BackendIdEngine;
import selveria.cfmu.common.iem.LastUpdate;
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

public final class NOPDocumentComment implements ModelClass {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Type identity of this class: delta compares it against the other object's typeId, and
	 * deltaAttributes uses it to look up a ClassDeltaPolicy.
	 */
	public static final String TYPE_ID = "nop_NOPDocumentComment";
	
	public String typeId() {
		return TYPE_ID;
	}

	/**
	 * The object itself serves as its delta identity.
	 */
	public Object deltaId() {
		return this;
	}

	/**
	 * Returns the same id whatever invoker class is passed.
	 */
	public String typeId(Class<?> invokerClass){	
		return TYPE_ID;	
	}
	
	/* ================================ ATTRIBUTES ================================ */
	
	private String _id;
	public void setId(String _id) {
		this._id = _id;
	}
	public String getId() {
		return this._id;
	}
	
	private String _message;
	public void setMessage(String _message) {
		this._message = _message;
	}
	public String getMessage() {
		return this._message;
	}
	
	private String _anuId;
	public void setAnuId(String _anuId) {
		this._anuId = _anuId;
	}
	public String getAnuId() {
		return this._anuId;
	}
	
	private boolean _privateToANU;
	/**
	 * Starts true, so a new object reports privateToANU as unset until setPrivateToANU is called;
	 * the primitive alone cannot express absence.
	 */
	private boolean _privateToANUNull = true;
	public void setPrivateToANU(boolean _privateToANU) {
		this._privateToANU = _privateToANU;
		this._privateToANUNull = false;
	}
	public boolean getPrivateToANU() {
		// Throws instead of returning false, so callers that accept an unset flag must check
		// isPrivateToANUNull first.
		if (_privateToANUNull) throw new UndefinedPrimitiveFieldException("privateToANU");
		return this._privateToANU;
	}
	public void setPrivateToANUNull() {
		// Only raises the marker; the old boolean stays in _privateToANU, and copying carries both
		// fields over unchanged.
		this._privateToANUNull = true;
	}
	public boolean isPrivateToANUNull() {
		return this._privateToANUNull;
	}
	
	private LastUpdate _lastUpdate;
	public void setLastUpdate(LastUpdate _lastUpdate) {
		this._lastUpdate = _lastUpdate;
	}
	public LastUpdate getLastUpdate() {
		return this._lastUpdate;
	}
	
	/* ================================ BEHAVIOURS ================================ */
	
	public int hashCode() {
		// Only _id feeds the hash: with shift still 0, the result is _id.hashCode(), or 0 for a
		// null id, and the later shift increment has no effect. Two comments with the same id and
		// different messages therefore share a hash.
		int code = 0;
		int shift = 0;
		code += ((_id != null) ? _id.hashCode() : 0) << shift; shift+=4;
		return code;
	}
	
	public final boolean equals(Object o) {
		// Any ComplexModelObject reaches deepEquals, but deepEquals returns false unless the
		// argument is this same object or another NOPDocumentComment.
		if(o instanceof ComplexModelObject) {
			return deepEquals((ComplexModelObject) o, new EqualsContext(ExchangeModelType.IEM));
		}
		return false;
	}
	
	public final ClassTypeValidationError validate(String role) {
		// Uses the DEFAULT validation context and CURRENT_VERSION (24.0.0).
		return validate(role, CURRENT_VERSION);
	}
	
	public final ClassTypeValidationError validate(String role, NMVersion version) {
		return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), version);
	}
	
	public ClassTypeValidationError validate(ValidateContext context) {
		return validate(context, CURRENT_VERSION);
	}
	
	public final ClassTypeDelta delta(ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}
	
	public NOPDocumentComment copy() {
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}
	
    public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
        // Reference identity short-circuits. Otherwise the five attributes are compared in
        // declaration order, and && stops at the first mismatch. privateToANU passes both value
        // and null marker, so an unset flag is not treated as false.
        boolean equals = (this == o);
        if(!equals && o instanceof NOPDocumentComment) {
            NOPDocumentComment that = (NOPDocumentComment) o;
			equals = Engine.instance._id.deepEquals(this._id, that._id, context)
				&& Engine.instance._message.deepEquals(this._message, that._message, context)
				&& Engine.instance._anuId.deepEquals(this._anuId, that._anuId, context)
				&& Engine.instance._privateToANU.deepEquals(this._privateToANU, this._privateToANUNull, that._privateToANU, that._privateToANUNull, context)
				&& Engine.instance._lastUpdate.deepEquals(this._lastUpdate, that._lastUpdate, context)
				;
        }
        return equals;
    }
	
	/**
	 * Default version for the validate overloads that take no version.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24,0,0});
	
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
		ClassTypeValidationError error = null;
        // The object is marked visited before validateClass runs, so recursion that reaches it
        // again returns through this branch instead of re-entering validation.
        if(context.wasVisited(this)) {
            error = (ClassTypeValidationError) context.getVisitedDetails(this);
        } else {
            context.setVisited(this);
            error = validateClass(context, version);
            context.setVisitedDetails(this, error);
        }
        return error;
	}
	
    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
		ClassTypeValidationError error = null;
		// An unsupported version is recorded on a new error as a three-part formatted version, and
		// attribute validation still runs afterwards.
		if(!isSupportedBy(version)) {
			error = new ClassTypeValidationError();
			error.setUnsupportedVersion(version.format(3));
		}
		List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
		String[] emElementErrorsStr = null;
		Map<String,List<ValidationError>> validationErrorsStr = null;
		return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }

    private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
        // Starts null; each AttributeEngine.add receives the accumulator and returns it, so the
        // list keeps the result of every attribute check in declaration order.
        List<AttributeValidationError> errors = null; 
        errors = AttributeEngine.add(errors, Engine.instance._id.validate(this._id, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._message.validate(this._message, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._anuId.validate(this._anuId, context, version));
        // The null marker travels with the value so the engine can apply presence rules to an
        // unset flag.
        errors = AttributeEngine.add(errors, Engine.instance._privateToANU.validate(this._privateToANU, this._privateToANUNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._lastUpdate.validate(this._lastUpdate, context, version));
        return errors;
	}
    
    public NOPDocumentComment deepCopy(CopyContext context) {
        // Builds a fresh instance and fills it through deepCopyAttributes with the same context,
        // so nested copies share one CopyContext.
        NOPDocumentComment copy = new NOPDocumentComment();
        deepCopyAttributes(copy, context);
        return copy;
	}
    
    /**
     * Copy all the attributes of this class
     */
    protected void deepCopyAttributes(NOPDocumentComment copy, CopyContext context) {
        copy._id = Engine.instance._id.deepCopy(this._id, context);
        copy._message = Engine.instance._message.deepCopy(this._message, context);
        copy._anuId = Engine.instance._anuId.deepCopy(this._anuId, context);
        // The primitive and its null marker are copied directly, keeping an unset flag unset in
        // the copy.
        copy._privateToANU = this._privateToANU;
        copy._privateToANUNull =this._privateToANUNull;
        copy._lastUpdate = Engine.instance._lastUpdate.deepCopy(this._lastUpdate, context);
	}
    
    public ClassTypeDelta delta(ModelObject o, DeltaContext context) {
		ClassTypeDelta delta = null;
		// Pairs of (this, o) key the visited map, so the same comparison repeated in one
		// DeltaContext returns the stored delta.
		IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if(context.wasVisited(identityPair)) {
			delta = (ClassTypeDelta) context.getVisitedDetails(identityPair);
		} else {
		    context.setVisited(identityPair);
			// A missing other side produces a null delta with left FALSE and right TRUE, and no
			// attribute deltas.
			if(o == null) {
				// o does not exist
				delta = new ClassTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			} else if(!this.typeId().equals(o.typeId())) {
				// o is of the wrong type
				delta = new ClassTypeDelta();
				// Objects of different types are not compared attribute by attribute; only the two
				// type ids are reported.
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			} else {
	            // Safe to cast since we know o is of the same class as this
	            List<AttributeDelta> attributeDeltaList = this.deltaAttributes((NOPDocumentComment)o, context);
	            // A null list means no attribute differs; the delta then stays null, which callers
	            // read as no change.
	            if(attributeDeltaList != null) {
			        // One of the attributes has changed
			        delta = new ClassTypeDelta();
			        delta.setTypeId(this.typeId());
					AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
					attributeDeltaList.toArray(attributeDeltas);
					delta.setAttributeDeltas(attributeDeltas);
			    }
			}
			// Only non-null deltas are stored as details; the pair is marked visited either way.
			if(delta != null) context.setVisitedDetails(identityPair, delta);
		}
		return delta;
    }
    
    /**
     * Collect modified attributes into a list
     */
    protected List<AttributeDelta> deltaAttributes(NOPDocumentComment that, DeltaContext context) {
        List<AttributeDelta> deltas = null;
	    // Without a policy for TYPE_ID, all five attributes are compared with their default
	    // algorithms. With a policy, only the attributes it lists are compared, each with the
	    // algorithm the policy gives it.
	    ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);
	    if(classPolicy == null) {
	        deltas = AttributeEngine.add(deltas, Engine.instance._id.delta(this._id, that._id, context));
	        deltas = AttributeEngine.add(deltas, Engine.instance._message.delta(this._message, that._message, context));
	        deltas = AttributeEngine.add(deltas, Engine.instance._anuId.delta(this._anuId, that._anuId, context));
	        // An unset flag becomes a null Boolean and a set one is autoboxed, so unset and false
	        // differ. For example, this unset and that false compares null with FALSE.
	        deltas = AttributeEngine.add(deltas, Engine.instance._privateToANU.delta((this._privateToANUNull)?null:this._privateToANU, (that._privateToANUNull)?null:that._privateToANU, context));
	        deltas = AttributeEngine.add(deltas, Engine.instance._lastUpdate.delta(this._lastUpdate, that._lastUpdate, context));
	    } else {
	        if(classPolicy.containsAttribute(Attributes.id)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.id);
				deltas = AttributeEngine.add(deltas, Engine.instance._id.delta(this._id, that._id, algorithm, context));
			}
	        if(classPolicy.containsAttribute(Attributes.message)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.message);
				deltas = AttributeEngine.add(deltas, Engine.instance._message.delta(this._message, that._message, algorithm, context));
			}
	        if(classPolicy.containsAttribute(Attributes.anuId)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.anuId);
				deltas = AttributeEngine.add(deltas, Engine.instance._anuId.delta(this._anuId, that._anuId, algorithm, context));
			}
	        if(classPolicy.containsAttribute(Attributes.privateToANU)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.privateToANU);
				deltas = AttributeEngine.add(deltas, Engine.instance._privateToANU.delta((this._privateToANUNull)?null:this._privateToANU, (that._privateToANUNull)?null:that._privateToANU, algorithm, context));
			}
	        if(classPolicy.containsAttribute(Attributes.lastUpdate)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.lastUpdate);
				deltas = AttributeEngine.add(deltas, Engine.instance._lastUpdate.delta(this._lastUpdate, that._lastUpdate, algorithm, context));
			}
	    }
	    return deltas;
	}
	
	/**
	 * This enumeration defines the list of all attributes published within 
	 * the <code>NOPDocumentComment</code> class.
	 */
	public enum Attributes implements Versioned {
		/**
		 * These constants key the ClassDeltaPolicy lookups and name each AttributeEngine. Every
		 * constant reports support for every version.
		 */
		id, message, anuId, privateToANU, lastUpdate;
		public boolean isSupportedBy(NMVersion version) {return true;}
	}
	
	/**
	 * Returns <code>true</code> if the <code>NOPDocumentComment</code> class is supported 
	 * by the release associated to the given version.
	 * @param version The <code>NM</code> release to be tested.
	 * @return <code>true</code> if the <code>NOPDocumentComment</code> class is supported 
	 * by the <code>NM</code> release associated to the specified version.
	 */
	public boolean isSupportedBy(NMVersion version) {return true;}

	/**
	 * The <code>Engine</code> class encapsulates the definition of the attributes published 
	 * within the <code>NOPDocumentComment</code> class.
	 */
	public final static class Engine extends ClassEngine {
		
		/**
		 * Single shared engine, declared as neither abstract nor final-overridable-open: the flags
		 * passed are false for abstract and true for final.
		 */
		public final static Engine instance = new Engine(NOPDocumentComment.class, false, true);
	
		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
			super(type, isAbstract, isFinal);
		}
		
	    /**
	     * Each block builds one attribute's engine from a default TypeEngine plus an
	     * ADD_COMMENT-specific engine and presence rule. affectingContexts is created only in the
	     * first block and the same set is passed to all five attributes.
	     */
	    protected void initialise() {
			super.initialise();
			HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts;
				
			{
				affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
				affectingContexts.add(ValidationContext.ADD_COMMENT);
				TypeEngine defaultEngine = new TypedefTypeEngine(BackendIdEngine.instance);
				Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();
				// Under ADD_COMMENT, id uses its own StringTypeEngine with pattern [A-Z0-9]*
				// instead of the backend id typedef, yet its presence rule is MUST_BE_NULL.
				contextualEngines.put(ValidationContext.ADD_COMMENT, new StringTypeEngine(ExchangeModelType.IEM, 1, 40, false, true, "[A-Z0-9]*", null));
				contextualOptionality.put(ValidationContext.ADD_COMMENT, AttributePresence.MUST_BE_NULL);
				_id = new AttributeEngine(Attributes.id, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
			}
			{
				TypeEngine defaultEngine = new TypedefTypeEngine(NOPDocumentCommentMessageEngine.instance);
				Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();
				contextualEngines.put(ValidationContext.ADD_COMMENT, defaultEngine);
				// Message keeps its typedef engine under ADD_COMMENT but must be present there.
				contextualOptionality.put(ValidationContext.ADD_COMMENT, AttributePresence.CANNOT_BE_NULL);
				_message = new AttributeEngine(Attributes.message, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
			}
			{
				TypeEngine defaultEngine = new TypedefTypeEngine(AirNavigationUnitIdEngine.instance);
				Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();
				contextualEngines.put(ValidationContext.ADD_COMMENT, new StringTypeEngine(ExchangeModelType.IEM, 1, 12, false, true, null, null));
				// The anu id must be absent under ADD_COMMENT.
				contextualOptionality.put(ValidationContext.ADD_COMMENT, AttributePresence.MUST_BE_NULL);
				_anuId = new AttributeEngine(Attributes.anuId, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
			}
			{
				TypeEngine defaultEngine = new BooleanTypeEngine();
				Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();
				contextualEngines.put(ValidationContext.ADD_COMMENT, defaultEngine);
				// The flag must be set under ADD_COMMENT; the null marker passed from
				// validateAttributes is what this rule is checked against.
				contextualOptionality.put(ValidationContext.ADD_COMMENT, AttributePresence.CANNOT_BE_NULL);
				_privateToANU = new AttributeEngine(Attributes.privateToANU, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
			}
			{
				TypeEngine defaultEngine = new ClassTypeEngine(LastUpdate.Engine.instance);
				Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
				Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();
				contextualEngines.put(ValidationContext.ADD_COMMENT, new ClassTypeEngine(LastUpdate.Engine.instance));
				// LastUpdate must be absent under ADD_COMMENT, and a separate ClassTypeEngine over
				// the same LastUpdate engine is used there.
				contextualOptionality.put(ValidationContext.ADD_COMMENT, AttributePresence.MUST_BE_NULL);
				_lastUpdate = new AttributeEngine(Attributes.lastUpdate, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);
			}
		}
	
		/**
		 * Null until initialise assigns them; every delegating method in the outer class reads
		 * these fields.
		 */
		public AttributeEngine<Attributes> _id, _message, _anuId, _privateToANU, _lastUpdate;
		
		/**
		 * The new instance has null object fields and privateToANU unset.
		 */
		public NOPDocumentComment create() {
			return new NOPDocumentComment();
		}
	}
	
} // End of class
