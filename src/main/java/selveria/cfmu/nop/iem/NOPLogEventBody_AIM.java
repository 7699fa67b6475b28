/*
 * Holds one log event body with an identifier, a publication time, a start date, a summary and an
 * HTML fragment, and supports equality, validation, copying and difference computation over those
 * five values. The two time values are primitive longs, so each has a companion flag that marks it
 * unset, and every operation passes value and flag together. Equality, validation, copying and
 * delta work go one attribute at a time through the attribute engines held by the shared
 * Engine.instance singleton, which initialise fills. Validation and delta record this object in
 * the context they are given, so a second visit in the same pass reuses the stored result instead
 * of redoing the work.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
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
import selveria.cfmu.common.iem.BackendIdEngine;
import selveria.cfmu.common.iem.DateEngine;
import selveria.cfmu.common.iem.DateTimeEngine;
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

public final class NOPLogEventBody_AIM implements ModelClass {

	private static final long serialVersionUID = 1L;

	/**
	 * Returned by typeId; delta compares it against the other object's id, and deltaAttributes
	 * uses it as the key for looking up a class delta policy.
	 */
	public final static String TYPE_ID = "nop_NOPLogEventBody__AIM";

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
	 * The invoker class is ignored, so every caller gets TYPE_ID.
	 */
	public String typeId(Class<?> invokerClass) {
		return this.typeId();
	}


	private java.lang.String _aimId;

	public void setAimId(java.lang.String _aimId) {
		this._aimId = _aimId;
	}

	public java.lang.String getAimId() {
		return _aimId;
	}

	/**
	 * The flag starts true because a long cannot hold null; setAimPublicationTime clears it and
	 * getAimPublicationTime throws while it is set. On a fresh object the getter throws
	 * UndefinedPrimitiveFieldException naming "aimPublicationTime"; after setAimPublicationTime(0)
	 * it returns 0.
	 */
	private long _aimPublicationTime;
	private boolean _aimPublicationTimeNull = true;

	public void setAimPublicationTime(long _aimPublicationTime) {
		this._aimPublicationTime = _aimPublicationTime;
		this._aimPublicationTimeNull = false;
	}

	public long getAimPublicationTime() {
		if(_aimPublicationTimeNull) {
			throw new UndefinedPrimitiveFieldException("aimPublicationTime");
		}
		return _aimPublicationTime;
	}

	/**
	 * Only the flag changes; the old long stays in the field but is hidden from the getter, and
	 * hashCode and deltaAttributes ignore it while the flag is set.
	 */
	public void setAimPublicationTimeNull() {
		this._aimPublicationTimeNull = true;
	}

	public boolean isAimPublicationTimeNull() {
		return this._aimPublicationTimeNull;
	}
	
	/**
	 * Same value-plus-flag scheme as the publication time; a fresh object reports the start date
	 * as unset and its getter throws with "aimStartDate".
	 */
	private long _aimStartDate;
	private boolean _aimStartDateNull = true;

	public void setAimStartDate(long _aimStartDate) {
		this._aimStartDate = _aimStartDate;
		this._aimStartDateNull = false;
	}

	public long getAimStartDate() {
		if(_aimStartDateNull) {
			throw new UndefinedPrimitiveFieldException("aimStartDate");
		}
		return _aimStartDate;
	}

	public void setAimStartDateNull() {
		this._aimStartDateNull = true;
	}

	public boolean isAimStartDateNull() {
		return this._aimStartDateNull;
	}
	
	private java.lang.String _aimSummary;

	public void setAimSummary(java.lang.String _aimSummary) {
		this._aimSummary = _aimSummary;
	}

	public java.lang.String getAimSummary() {
		return _aimSummary;
	}

	private java.lang.String _htmlFragment;

	public void setHtmlFragment(java.lang.String _htmlFragment) {
		this._htmlFragment = _htmlFragment;
	}

	public java.lang.String getHtmlFragment() {
		return _htmlFragment;
	}

	@Override
	public int hashCode() {
		int code = 0;
		int shift = 0;
		// Only aimId and the publication time feed the hash. The cast keeps the low 32 bits of the
		// time, and it is shifted left by 4, so 1 contributes 16; an unset time adds nothing.
		code += ((_aimId != null ? _aimId.hashCode() : 0) << shift);
		shift = (shift + 4) % 32;
		code += ((_aimPublicationTimeNull ? 0 : (int)_aimPublicationTime) << shift);
		shift = (shift + 4) % 32;
		return code;
	}

	/**
	 * A null or any object that is not a ComplexModelObject gives false, and deepEquals also gives
	 * false for a ComplexModelObject of another class. Each call builds a new IEM EqualsContext.
	 */
	public final boolean equals(Object o) {
		if (o instanceof ComplexModelObject) {
			return this.deepEquals((ComplexModelObject)o, new EqualsContext(ExchangeModelType.IEM));
		}
		return false;
	}

    /**
     * The validate overloads that take no version check against this version.
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

	public final ClassTypeValidationError validate(String role) {
		return validate(role, CURRENT_VERSION);
	}

	/**
	 * Builds a fresh IEM context using ValidationContext.DEFAULT and the given role, then goes
	 * through the visited-tracking validate below.
	 */
	public final ClassTypeValidationError validate(String role, NMVersion version) {
		return this.validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), version);
	}

	public ClassTypeValidationError validate(ValidateContext context) {
		return this.validate(context, CURRENT_VERSION);
	}

	/**
	 * Each call starts a fresh IEM DeltaContext, so nothing visited in an earlier delta call is
	 * reused.
	 */
	public final ClassTypeDelta delta(ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	public NOPLogEventBody_AIM copy() {
		return this.deepCopy(new CopyContext(ExchangeModelType.IEM));
	}

	// implementation

	public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
		// The identity check lets an object equal itself without any attribute comparison. A null
		// or a different class leaves this false.
		boolean equals = this == o;
		if (!equals && (o instanceof NOPLogEventBody_AIM)) {
			NOPLogEventBody_AIM that = (NOPLogEventBody_AIM)o;

			// Comparisons run in field order, and each later step is guarded by the result so far,
			// so the first mismatch ends the chain.
			equals = Engine.instance._aimId.deepEquals(_aimId, that._aimId, context);

			if (equals) {
				// Both values and both flags go to the engine, so two unset times can be compared
				// without reading the leftover long values.
				equals = Engine.instance._aimPublicationTime.deepEquals(_aimPublicationTime, _aimPublicationTimeNull, that._aimPublicationTime, that._aimPublicationTimeNull, context);
			}

			if (equals) {
				equals = Engine.instance._aimStartDate.deepEquals(_aimStartDate, _aimStartDateNull, that._aimStartDate, that._aimStartDateNull, context);
			}
			
			if (equals) {
				equals = Engine.instance._aimSummary.deepEquals(_aimSummary, that._aimSummary, context);
			}

			if (equals) {
				equals = Engine.instance._htmlFragment.deepEquals(_htmlFragment, that._htmlFragment, context);
			}

		}
		return equals;
	}

	public ClassTypeValidationError validate(ValidateContext context, NMVersion version) {
		ClassTypeValidationError error = null;

		// Returning the stored details on a repeat visit stops a structure that reaches this
		// object twice from validating it twice within one context.
		if (context.wasVisited(this)) {
			error = (ClassTypeValidationError)context.getVisitedDetails(this);
		}
		else {
			// Marking the object visited before validateClass runs means any return to it during
			// that validation takes the cached branch instead of recursing again.
			context.setVisited(this);

			error = validateClass(context, version);

			context.setVisitedDetails(this, error);
		}

		return error;
	}

	protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
		ClassTypeValidationError error = null;
		// When the version is not supported, the error records the version formatted with
		// format(3). Attribute validation still runs afterwards.
		if(!isSupportedBy(version)) {
			error = new ClassTypeValidationError();
			error.setUnsupportedVersion(version.format(3));
		}

		List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);

		String[] emElementErrorsStr = null;

		Map<String, List<ValidationError>> validationErrorsStr = null;

		// ClassTypeEngine.add merges the version error and the attribute errors under this class's
		// type id. No element errors or grouped errors are supplied here.
		error = ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);

		return error;
	}

	private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
		List<AttributeValidationError> errors = null;

		// Each attribute engine's result is folded into the running list by AttributeEngine.add,
		// which takes the list so far and returns the new one. The list starts as null.
		errors = AttributeEngine.add(errors, Engine.instance._aimId.validate(_aimId, context, version));

		errors = AttributeEngine.add(errors, Engine.instance._aimPublicationTime.validate(_aimPublicationTime, _aimPublicationTimeNull, context, version));

		errors = AttributeEngine.add(errors, Engine.instance._aimStartDate.validate(_aimStartDate, _aimStartDateNull, context, version));
		
		errors = AttributeEngine.add(errors, Engine.instance._aimSummary.validate(_aimSummary, context, version));

		errors = AttributeEngine.add(errors, Engine.instance._htmlFragment.validate(_htmlFragment, context, version));


		return errors;
	}

	public NOPLogEventBody_AIM deepCopy(CopyContext context) {
		// The copy starts with both flags set and null strings; deepCopyAttributes then overwrites
		// every field.
		NOPLogEventBody_AIM copy = new NOPLogEventBody_AIM();
		this.deepCopyAttributes(copy, context);
		return copy;
	}

	protected void deepCopyAttributes(NOPLogEventBody_AIM copy, CopyContext context) {
		// The string attributes are copied through their engines with the shared context.
		copy._aimId = Engine.instance._aimId.deepCopy(this._aimId, context);
		// Each long is copied together with its flag. Without the flag, a source holding a set
		// value of 5 would produce a copy whose default true flag hides that 5.
		copy._aimPublicationTime = this._aimPublicationTime;
		copy._aimPublicationTimeNull = this._aimPublicationTimeNull;
		copy._aimStartDate = this._aimStartDate;
		copy._aimStartDateNull = this._aimStartDateNull;
		copy._aimSummary = Engine.instance._aimSummary.deepCopy(this._aimSummary, context);
		copy._htmlFragment = Engine.instance._htmlFragment.deepCopy(this._htmlFragment, context);
	}




    public ClassTypeDelta delta(ModelObject o, DeltaContext context) {
		ClassTypeDelta delta = null;

		// The pair of this object and the other is the visited key, so the same two objects are
		// compared only once per context.
		IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);

		if (context.wasVisited(identityPair)) {
			delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
		}
		else {
			context.setVisited(identityPair);

			// A null other yields a delta whose null part has left FALSE for this object and right
			// TRUE for the other.
			if (o == null) {
				delta = new ClassTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else if (!this.typeId().equals(o.typeId())) {
				delta = new ClassTypeDelta();
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);

			}
			else {
				List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPLogEventBody_AIM)o, context);
				// A class delta is built only when the attribute deltas come back non-null;
				// otherwise delta stays null.
				if (attributeDeltaList != null) {
					delta = new ClassTypeDelta();
					delta.setTypeId(this.typeId());
					AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
					attributeDeltaList.toArray(attributeDeltas);
					delta.setAttributeDeltas(attributeDeltas);
				}
			}

			// Only a non-null delta is stored in the context.
			if (delta != null) {
				context.setVisitedDetails(identityPair, delta);
			}
		}

		return delta;
	}

	/**
	 * With no policy registered for TYPE_ID, all five attributes are compared with each engine's
	 * default algorithm. With a policy, only the attributes it contains are compared, each with
	 * the algorithm the policy gives for it.
	 */
	protected List<AttributeDelta> deltaAttributes(NOPLogEventBody_AIM that, DeltaContext context) {
		List<AttributeDelta> deltas = null;

		ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);

		if (classPolicy == null) {

			deltas = AttributeEngine.add(deltas, Engine.instance._aimId.delta(this._aimId, that._aimId, context));

			// An unset time is passed as null and a set one is boxed to Long, so the engine can
			// tell unset from zero. For example, this object unset and the other set to 0 gives
			// delta(null, 0L).
			deltas = AttributeEngine.add(deltas, Engine.instance._aimPublicationTime.delta(this._aimPublicationTimeNull ? null : this._aimPublicationTime, that._aimPublicationTimeNull ? null : that._aimPublicationTime, context));

			deltas = AttributeEngine.add(deltas, Engine.instance._aimStartDate.delta(this._aimStartDateNull ? null : this._aimStartDate, that._aimStartDateNull ? null : that._aimStartDate, context));

			deltas = AttributeEngine.add(deltas, Engine.instance._aimSummary.delta(this._aimSummary, that._aimSummary, context));

			deltas = AttributeEngine.add(deltas, Engine.instance._htmlFragment.delta(this._htmlFragment, that._htmlFragment, context));

		}
		else {
			// Attributes left out of the policy produce no delta at all, even when their values
			// differ.
			if (classPolicy.containsAttribute(Attributes.aimId)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.aimId);
				deltas = AttributeEngine.add(deltas, Engine.instance._aimId.delta(this._aimId, that._aimId, algorithm, context));
			}
			if (classPolicy.containsAttribute(Attributes.aimPublicationTime)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.aimPublicationTime);
				deltas = AttributeEngine.add(deltas, Engine.instance._aimPublicationTime.delta(this._aimPublicationTimeNull ? null : this._aimPublicationTime, that._aimPublicationTimeNull ? null : that._aimPublicationTime, algorithm, context));
			}
			if (classPolicy.containsAttribute(Attributes.aimStartDate)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.aimStartDate);
				deltas = AttributeEngine.add(deltas, Engine.instance._aimStartDate.delta(this._aimStartDateNull ? null : this._aimStartDate, that._aimStartDateNull ? null : that._aimStartDate, algorithm, context));
			}
			if (classPolicy.containsAttribute(Attributes.aimSummary)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.aimSummary);
				deltas = AttributeEngine.add(deltas, Engine.instance._aimSummary.delta(this._aimSummary, that._aimSummary, algorithm, context));
			}
			if (classPolicy.containsAttribute(Attributes.htmlFragment)) {
				TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.htmlFragment);
				deltas = AttributeEngine.add(deltas, Engine.instance._htmlFragment.delta(this._htmlFragment, that._htmlFragment, algorithm, context));
			}

		}

		return deltas;
	}

	/**
	 * These constants tag the attribute engines and are the keys a ClassDeltaPolicy is queried
	 * with.
	 */
	public enum Attributes implements Versioned {
		aimId,
		aimPublicationTime,
		aimStartDate,
		aimSummary,
		htmlFragment;



	  /**
	   * Every constant reports support for any version.
	   */
	  public boolean isSupportedBy(NMVersion version) {
          return true;
      }
	}

    /**
     * The class itself also reports support for every version, which validateClass checks first.
     */
    public boolean isSupportedBy(NMVersion version) {
    		return true;
    }

	public final static class Engine extends ClassEngine {
		/**
		 * The single shared instance is created as a non-abstract, final class engine for
		 * NOPLogEventBody_AIM.
		 */
		public final static Engine instance = new Engine(NOPLogEventBody_AIM.class, false, true);

		// attribute meta-engines
		public AttributeEngine<Attributes> _aimId;
		/**
		 * These public fields stay null until initialise assigns them, and every method above that
		 * uses them goes through Engine.instance.
		 */
		public AttributeEngine<Attributes> _aimPublicationTime;
		public AttributeEngine<Attributes> _aimStartDate;
		public AttributeEngine<Attributes> _aimSummary;
		public AttributeEngine<Attributes> _htmlFragment;

		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
			super(type, isAbstract, isFinal);
		}

		protected void initialise() {
			super.initialise();

			// One affectingContexts set is shared by all five attribute engines, while each engine
			// gets its own fresh, empty maps of contextual engines and optionality.
			HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<>();

			TypeEngine defaultEngine;
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines;
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality;

			contextualEngines = new HashMap<>();
			contextualOptionality = new HashMap<>();
			// The identifier, publication time and start date each wrap a shared type engine
			// (BackendIdEngine, DateTimeEngine and DateEngine) in a TypedefTypeEngine.
			defaultEngine = new TypedefTypeEngine(BackendIdEngine.instance);

			this._aimId = new AttributeEngine<Attributes>(Attributes.aimId, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

			contextualEngines = new HashMap<>();
			contextualOptionality = new HashMap<>();
			defaultEngine = new TypedefTypeEngine(DateTimeEngine.instance);

			this._aimPublicationTime = new AttributeEngine<Attributes>(Attributes.aimPublicationTime, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

			contextualEngines = new HashMap<>();
			contextualOptionality = new HashMap<>();
			defaultEngine = new TypedefTypeEngine(DateEngine.instance);

			this._aimStartDate = new AttributeEngine<Attributes>(Attributes.aimStartDate, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

			contextualEngines = new HashMap<>();
			contextualOptionality = new HashMap<>();
			// The summary and the HTML fragment each get their own StringTypeEngine, built with
			// different arguments.
			defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, 0, 100, false, true, null, null);

			this._aimSummary = new AttributeEngine<Attributes>(Attributes.aimSummary, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

			contextualEngines = new HashMap<>();
			contextualOptionality = new HashMap<>();
			defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);

			this._htmlFragment = new AttributeEngine<Attributes>(Attributes.htmlFragment, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);


		}


		/**
		 * The new instance has both time flags set and all strings null.
		 */
		public NOPLogEventBody_AIM create() {
			return new NOPLogEventBody_AIM();
		}
	}
}
