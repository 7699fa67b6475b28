/*
 * Holds one log event body describing a document: an identifier string, a time, a published flag
 * and a document type. The long and boolean fields each have a companion flag that marks them
 * unset. Equality, validation, copying and delta computation each walk the same four attributes in
 * a fixed order, handing the per-attribute work to the AttributeEngine fields of the shared
 * Engine.instance singleton. Validation and delta record visited objects in the context passed in,
 * so a repeated or cyclic visit reuses the stored result instead of recursing. Those engine fields
 * are null until Engine.initialise runs, so it must have run before any of these operations.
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
import selveria.cfmu.common.em.engine.EnumTypeEngine;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.AirNavigationUnitIdEngine;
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

public class NOPLogEventBody_NOP_DOCUMENT
								implements ModelClass
{
	
	private static final long serialVersionUID = 1L;

	public static final String TYPE_ID = "nop_NOPLogEventBody__NOP__DOCUMENT";
	
	/**
	 * The constant names follow the TYPE_ID spelling, so discriminator can map a type id string
	 * straight to a constant with valueOf.
	 */
	public enum Discriminator {
		nop_NOPLogEventBody__NOP__DOCUMENT,
		nop_NOPLogEventBody__NOP__DOCUMENT__FILE,
		nop_NOPLogEventBody__NOP__DOCUMENT__COMMENT
	};
	
	/**
	 * For an instance of this class, typeId(Class) returns TYPE_ID, so the result is the first
	 * constant. If an override returns a name that is not a constant, valueOf throws
	 * IllegalArgumentException.
	 */
	public static Discriminator discriminator(final NOPLogEventBody_NOP_DOCUMENT value) {
		return Discriminator.valueOf(value.typeId(NOPLogEventBody_NOP_DOCUMENT.class));
	}
	private					String							_docAnuId;
	private					long							_time;
	/**
	 * Starts true, so a freshly built object reports its time as unset until setTime is called.
	 */
	private					boolean							_timeNull = true;
	private					boolean							_wasPublished;
	/**
	 * Starts true for the same reason as the time flag, so wasPublished is unset on a new object.
	 */
	private					boolean							_wasPublishedNull = true;
	private					NOPDocumentType					_docType;
	
	public String typeId() {
		return TYPE_ID;
	}
	
	/**
	 * The object itself serves as its delta identity, so two distinct but equal instances still
	 * count as different identities.
	 */
	public Object deltaId() {
		return this;
	}
	
	public String typeId(final Class<?> invokerClass) {
		return typeId();
	}
	
	public void	setDocAnuId(final String	value) {
		_docAnuId = value;
	}
	
	public String getDocAnuId() {
		return _docAnuId;
	}
	
	/**
	 * Setting a value also clears the unset flag, which is what makes getTime stop throwing.
	 */
	public void	setTime(final long	value) {
		_time = value;
		_timeNull = false;
	}
	
	/**
	 * Reading an unset time throws rather than returning the stale or default value held in the
	 * field.
	 */
	public long getTime() {
		if (_timeNull)
			throw new UndefinedPrimitiveFieldException("time");
		return _time;
	}
	
	/**
	 * Only the flag changes; the old value stays in the field and is still copied by
	 * deepCopyAttributes.
	 */
	public void	setTimeNull() {
		_timeNull = true;
	}
	
	public boolean isTimeNull() {
		return _timeNull;
	}
	
	public void	setWasPublished(final boolean	value) {
		_wasPublished = value;
		_wasPublishedNull = false;
	}
	
	/**
	 * Like getTime, this throws while the flag is unset, so check isWasPublishedNull first when
	 * the value may be missing.
	 */
	public boolean getWasPublished() {
		if (_wasPublishedNull)
			throw new UndefinedPrimitiveFieldException("wasPublished");
		return _wasPublished;
	}
	
	public void	setWasPublishedNull() {
		_wasPublishedNull = true;
	}
	
	public boolean isWasPublishedNull() {
		return _wasPublishedNull;
	}
	
	public void	setDocType(final NOPDocumentType	value) {
		_docType = value;
	}
	
	public NOPDocumentType getDocType() {
		return _docType;
	}
	
	public int hashCode()
	{
		// Each attribute's hash is shifted four bits further left than the one before (0, 4, 8)
		// and summed, so the same hash in different attributes lands at different positions.
		int code = 0;
		int shift = 0;
		code += ((_docAnuId != null ? _docAnuId.hashCode() : 0) << shift);
		shift += 4;
		// The cast keeps only the low 32 bits of the time, so 0x100000005L hashes like 5 and adds
		// 5 << 4 = 80. An unset time adds nothing, and wasPublished never contributes to the hash.
		code += ((_timeNull ? 0 : (int) _time) << shift);
		shift += 4;
		code += ((_docType != null ? _docType.hashCode() : 0) << shift);
		shift += 4;
		return code;
	}
	
	
	public final boolean equals(
					final Object			o)
	{
		// A fresh EqualsContext is built per call. Anything that is not a ComplexModelObject,
		// including null, is unequal.
		if (o instanceof ComplexModelObject)
			return deepEquals((ComplexModelObject) o, new EqualsContext(ExchangeModelType.IEM));
		else
			return false;
	}

	//
	//  Validation

	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});
	
	public final ClassTypeValidationError validate(final String role)
	{
		// Uses the CURRENT_VERSION model version with the default validation context built by the
		// next overload.
		return validate(role, CURRENT_VERSION);
	}
	
	public final ClassTypeValidationError validate(
					final String			role,
					final NMVersion			version)
	{
		return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), version);
	}
	
	public ClassTypeValidationError validate(
					final ValidateContext	context)
	{
		// Same as the two-argument form but fixed to CURRENT_VERSION.
		return validate(context, CURRENT_VERSION);
	}
	
	//
	//  Delta
	
	public final ClassTypeDelta delta(
					final ModelObject		o)
	{
		// Uses a fresh IEM delta context with no prior visits.
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}
	
	public NOPLogEventBody_NOP_DOCUMENT copy()
	{
		// Copies through a fresh IEM copy context.
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}
	
	public boolean deepEquals(
		final ComplexModelObject		o,
		final EqualsContext context)
	{
		// The identity check short-circuits the comparison. Otherwise only another
		// NOPLogEventBody_NOP_DOCUMENT can be equal, and every attribute must match in order,
		// stopping at the first mismatch.
		boolean equals = this == o;
		if (!equals && o instanceof NOPLogEventBody_NOP_DOCUMENT) {
			final NOPLogEventBody_NOP_DOCUMENT that = (NOPLogEventBody_NOP_DOCUMENT) o;
			// The primitive attributes pass both value and unset flag, so the engines can tell an
			// unset time from a set time of 0.
			equals =	Engine.instance._docAnuId.deepEquals(_docAnuId, that._docAnuId, context) &&
					Engine.instance._time.deepEquals(_time, _timeNull, that._time, that._timeNull, context) &&
					Engine.instance._wasPublished.deepEquals(_wasPublished, _wasPublishedNull, that._wasPublished, that._wasPublishedNull, context) &&
					Engine.instance._docType.deepEquals(_docType, that._docType, context);
		}
		return equals;
	}
	
	
	public ClassTypeValidationError validate(
					final ValidateContext	context,
					final NMVersion			version)
	{
		ClassTypeValidationError error = null;
		// Results are cached per object in the context, so an object reached twice in one
		// validation run is checked only once.
		if (context.wasVisited(this))
			error = context.getVisitedDetails(this);
		else
		{
			// The object is marked visited before validateClass runs, so a re-entrant visit to it
			// during that call takes the cached branch instead of recursing.
			context.setVisited(this);
			error = validateClass(context, version);
			context.setVisitedDetails(this, error);
		}
		return error;
	}
	
	protected ClassTypeValidationError validateClass(
					final ValidateContext	context,
					final NMVersion			version)
	{
		ClassTypeValidationError	error = null;
		// In this class isSupportedBy returns true for every version, so the unsupported-version
		// error is built only when a subclass overrides it.
		if (! isSupportedBy(version))
		{
			error = new ClassTypeValidationError();
			error.setUnsupportedVersion(version.format(3));
		}
		final List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
		// This type contributes no element-level or named validation errors, so both slots are
		// passed as null.
		final String [] emElementErrorsStr = null;
		final Map<String, List<ValidationError>> validationErrorsStr = null;
		return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
	}

	private List<AttributeValidationError> validateAttributes(
					final ValidateContext	context,
					final NMVersion			version)
	{
		// The list starts as null and is merged with each attribute's result through
		// AttributeEngine.add in the order docAnuId, time, wasPublished, docType.
		List<AttributeValidationError> errors = null;
		errors = AttributeEngine.add(errors, Engine.instance._docAnuId.validate(_docAnuId, context, version));
		errors = AttributeEngine.add(errors, Engine.instance._time.validate(_time, _timeNull, context, version));
		errors = AttributeEngine.add(errors, Engine.instance._wasPublished.validate(_wasPublished, _wasPublishedNull, context, version));
		errors = AttributeEngine.add(errors, Engine.instance._docType.validate(_docType, context, version));
		return errors;
	}
	
	
	
	public NOPLogEventBody_NOP_DOCUMENT deepCopy(
					final CopyContext		context)
	{
		// The copy begins with both unset flags true and null references, and deepCopyAttributes
		// then overwrites every field.
		final NOPLogEventBody_NOP_DOCUMENT copy = new NOPLogEventBody_NOP_DOCUMENT();
		deepCopyAttributes(copy, context);
		return copy;
	}
	
	
	protected void deepCopyAttributes(
					final NOPLogEventBody_NOP_DOCUMENT			copy,
					final CopyContext		context)
	{
		// The string and enum references go through their engines with the shared copy context,
		// while the primitives and their flags are copied directly.
		copy._docAnuId = Engine.instance._docAnuId.deepCopy(_docAnuId, context);
		copy._time = _time;
		copy._timeNull = _timeNull;
		copy._wasPublished = _wasPublished;
		copy._wasPublishedNull = _wasPublishedNull;
		copy._docType = Engine.instance._docType.deepCopy(_docType, context);
	}
	
	public ClassTypeDelta delta(
					final ModelObject		o, 
					final DeltaContext		context)
	{
		ClassTypeDelta delta = null;
		// The cache key is the ordered pair (this, o), so comparing a with b is cached separately
		// from comparing b with a.
		final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(identityPair))
			delta = context.getVisitedDetails(identityPair);
		else
		{
			context.setVisited(identityPair);
			// A null other side yields a null-delta whose left is FALSE (this side present) and
			// right is TRUE (other side null).
			if (o == null) {
				delta = new ClassTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			} else if (!typeId().equals(o.typeId())) {
				delta = new ClassTypeDelta();
				final StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			} else {
				// The cast relies on the matching type id. A null attribute list leaves delta
				// null, which means no difference is reported.
				final List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPLogEventBody_NOP_DOCUMENT) o, context);
				if(attributeDeltaList != null) {
					delta = new ClassTypeDelta();
					delta.setTypeId(typeId());
					final AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
					attributeDeltaList.toArray(attributeDeltas);
					delta.setAttributeDeltas(attributeDeltas);
				}
			}
			// Only non-null deltas are stored as visited details.
			if ( delta != null )
				context.setVisitedDetails(identityPair, delta);
		}
		return delta;
	}

	
	protected List<AttributeDelta> deltaAttributes(
					final NOPLogEventBody_NOP_DOCUMENT		that, 
					final DeltaContext		context)
	{
		List<AttributeDelta> deltas = null;
		// Without a policy for TYPE_ID every attribute is compared with the engines' default
		// algorithm. With one, only the attributes the policy lists are compared, each with the
		// algorithm the policy gives it.
		final ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);
		if(classPolicy == null) {
			deltas = AttributeEngine.add(deltas, Engine.instance._docAnuId.delta(_docAnuId, that._docAnuId, context));
			// The conditional boxes the long to Long, so an unset side becomes null. For example,
			// left unset and right set to 5 calls delta(null, 5L).
			deltas = AttributeEngine.add(deltas, Engine.instance._time.delta(_timeNull ? null :_time, that._timeNull ? null : that._time, context));
			deltas = AttributeEngine.add(deltas, Engine.instance._wasPublished.delta(_wasPublishedNull ? null :_wasPublished, that._wasPublishedNull ? null : that._wasPublished, context));
			deltas = AttributeEngine.add(deltas, Engine.instance._docType.delta(_docType, that._docType, context));
		} else {
			if(classPolicy.containsAttribute(Attributes.docAnuId)) {
				final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.docAnuId);
				deltas = AttributeEngine.add(deltas, Engine.instance._docAnuId.delta(_docAnuId, that._docAnuId, algorithm, context));
			}
			if(classPolicy.containsAttribute(Attributes.time)) {
				final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.time);
				deltas = AttributeEngine.add(deltas, Engine.instance._time.delta(_timeNull ? null :_time, that._timeNull ? null : that._time, algorithm, context));
			}
			if(classPolicy.containsAttribute(Attributes.wasPublished)) {
				final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.wasPublished);
				deltas = AttributeEngine.add(deltas, Engine.instance._wasPublished.delta(_wasPublishedNull ? null :_wasPublished, that._wasPublishedNull ? null : that._wasPublished, algorithm, context));
			}
			if(classPolicy.containsAttribute(Attributes.docType)) {
				final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.docType);
				deltas = AttributeEngine.add(deltas, Engine.instance._docType.delta(_docType, that._docType, algorithm, context));
			}
		}
		return deltas;
	}
	
	//
	// Class attributes
	
	public enum Attributes
				    implements Versioned
	{
		/**
		 * The declaration order matches the order every operation walks the attributes.
		 */
		docAnuId,
		time,
		wasPublished,
		docType;
		
		/**
		 * Every constant is supported at any version, so no attribute is ever dropped by version.
		 */
		public boolean isSupportedBy(
						final NMVersion		version)
		{
			return true;
		}
	}
	
	
	public boolean isSupportedBy(
					final NMVersion			version)
	{
		return true;
	}
	
	
	//
	//  Engine for this type
	
	public static class Engine
				    extends ClassEngine
	{
		/**
		 * The singleton is created with isAbstract and isFinal both false, and all instance
		 * methods go through it.
		 */
		public static final	Engine				instance = new Engine(NOPLogEventBody_NOP_DOCUMENT.class, false, false);
		
		public AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>	_docAnuId;
		public AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>	_time;
		public AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>	_wasPublished;
		public AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>	_docType;
		
		// Constructors
		
		protected								Engine(
										final Class<?>		type,
										final boolean		isAbstract,
										final boolean		isFinal)
		{
			super(type, isAbstract, isFinal);
		}
		
		// Initialisation
		
		@Override
		protected void	initialise()
		{
			super.initialise();
			// One affectingContexts set is shared by all four attribute engines, while each
			// attribute gets its own fresh, empty maps for contextual engines and optionality.
			final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
			// docAnuId is validated as a typedef over the air navigation unit id engine.
			TypeEngine defaultEngine = new TypedefTypeEngine(AirNavigationUnitIdEngine.instance);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_docAnuId =			new AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>(
																 Attributes.docAnuId,
																 false,
																 defaultEngine,
																 contextualEngines,
																 contextualOptionality,
																 affectingContexts);
			
			// time is handled as a typedef over the date-time engine.
			defaultEngine = new TypedefTypeEngine(DateTimeEngine.instance);
			contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_time =				new AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>(
																 Attributes.time,
																 false,
																 defaultEngine,
																 contextualEngines,
																 contextualOptionality,
																 affectingContexts);
			
			// A plain boolean engine handles wasPublished.
			defaultEngine = new BooleanTypeEngine();
			contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_wasPublished =			new AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>(
																 Attributes.wasPublished,
																 false,
																 defaultEngine,
																 contextualEngines,
																 contextualOptionality,
																 affectingContexts);
			
			// docType delegates to the NOPDocumentType enum engine.
			defaultEngine = new EnumTypeEngine(NOPDocumentType.Engine.instance);
			contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_docType =			new AttributeEngine<NOPLogEventBody_NOP_DOCUMENT.Attributes>(
																 Attributes.docType,
																 false,
																 defaultEngine,
																 contextualEngines,
																 contextualOptionality,
																 affectingContexts);
		}
		
		public NOPLogEventBody_NOP_DOCUMENT create()
		{
			// The new object has both primitive attributes unset and both references null.
			return new NOPLogEventBody_NOP_DOCUMENT();
		}
		
	}
}
