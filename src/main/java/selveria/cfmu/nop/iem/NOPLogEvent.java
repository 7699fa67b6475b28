/*
 * Abstract model class for a logged event with seven attributes: id, timestamp, anuId, anuType,
 * userId, internalCUAUser and topic. The three primitive attributes each carry a separate null
 * flag that starts true, so they read as unset until their setter runs, and their getters throw
 * while unset. Equality, validation, copying and delta all walk the attributes in the same order,
 * handing each value to the matching AttributeEngine held by the shared Engine.instance, whose
 * initialise method builds those engines. The version-specific validate is left abstract, and
 * validateClass, deepCopyAttributes and deltaAttributes are protected building blocks over this
 * class's own attributes.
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
import selveria.cfmu.common.em.engine.EngineException;
import selveria.cfmu.common.em.engine.EnumTypeEngine;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.LongTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.AirNavigationUnitIdEngine;
import selveria.cfmu.common.iem.AirNavigationUnitType;
import selveria.cfmu.common.iem.AuthenticatedUserIdEngine;
import selveria.cfmu.common.iem.DateTimeEngine;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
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
import java.util.Set;

@SuppressWarnings("all")
public abstract class NOPLogEvent implements ModelClass {

   private static final long serialVersionUID = 1;

   /**
    * Version used by the validate overloads that take no version (the role-only and context-only
    * ones).
    */
   private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(24,0,0);

   /**
    * Returned by typeId() and typeId(Class), and also the key deltaAttributes uses to look up a
    * ClassDeltaPolicy, so changing it changes which policy applies.
    */
   public static final String TYPE_ID = "nop_NOPLogEvent";

   /**
    * Constant names are resolved by exact string match in discriminator, so each must equal a
    * string that typeId(Class) can return for a subclass.
    */
   public static enum Discriminator {
      nop_NOPLogEvent__AIM,
      nop_NOPLogEvent__NET__EVENT,
      nop_NOPLogEvent__EAUP,
      nop_NOPLogEvent__ANM,
      nop_NOPLogEvent__SIMULATION,
      nop_NOPLogEvent__NOP__DOCUMENT,
      nop_NOPLogEvent__CRISIS,
      nop_NOPLogEvent__HEADLINE__NEWS;
   }
   
   /**
    * Passes the string from typeId(NOPLogEvent.class) to valueOf. This works only when that string
    * is one of the Discriminator names; any other string makes valueOf throw
    * IllegalArgumentException, and a null value gives a NullPointerException.
    */
   public static Discriminator discriminator(NOPLogEvent value) {
      return Discriminator.valueOf(value.typeId(NOPLogEvent.class));
   }

   /**
    * The stored number is meaningful only while _idNull is false.
    */
   private long _id;

   /**
    *    Sets the _id.
    *
    *    @param id The _id to set.
    */
   public void setId(final long id) {
      _id = id;
      // Clearing the flag is what lets getId return instead of throwing.
      _idNull = false;
   }


   /**
    *    Gets the _id.
    *
    *    @return The _id.
    *
    *    @throws selveria.cfmu.common.em.UndefinedPrimitiveFieldException if
    *    the _id has not been set.
    */

   public long getId() {
      // Throwing rather than returning the stored number keeps an unset id from being read as 0 or
      // as a stale value.
      if (_idNull)
         throw new UndefinedPrimitiveFieldException("id");

      return _id;
   }

   /**
    *    Sets the _id to the 'null' value.
		*
		*    @see #setIdNull()
		*    @see #isIdNull()
		*    @see #getId()
    */
   public void setIdNull() {
      // Only the flag changes. The stored number stays, and is still copied by deepCopyAttributes.
      _idNull = true;
   }

   /**
    *    Determines if the _id is set to the 'null' value.
    *
    *    @return True if the _id is null.
		*
    *    @see #setIdNull()
		*    @see #isIdNull()
		*    @see #getId()
    */
   public boolean isIdNull() {
      return _idNull;
   }

   /**
    * Starts true, so a new instance has no id until setId is called.
    */
   private boolean _idNull = true;

   /**
    * Validated through a TypedefTypeEngine over DateTimeEngine (see initialise), and paired with
    * _timestampNull in the same way _id is paired with _idNull.
    */
   private long _timestamp;

   /**
    *    Sets the _timestamp.
    *
    *    @param timestamp The _timestamp to set.
    */
   public void setTimestamp(final long timestamp) {
      // Like setId, storing the value also marks the field as set.
      _timestamp = timestamp;
      _timestampNull = false;
   }


   /**
    *    Gets the _timestamp.
    *
    *    @return The _timestamp.
    *
    *    @throws selveria.cfmu.common.em.UndefinedPrimitiveFieldException if
    *    the _timestamp has not been set.
    */

   public long getTimestamp() {
      // Same rule as getId: an unset timestamp throws instead of yielding a default.
      if (_timestampNull)
         throw new UndefinedPrimitiveFieldException("timestamp");

      return _timestamp;
   }

   /**
    *    Sets the _timestamp to the 'null' value.
		*
		*    @see #setTimestampNull()
		*    @see #isTimestampNull()
		*    @see #getTimestamp()
    */
   public void setTimestampNull() {
      // Only the flag changes; the stored timestamp stays and is still copied by
      // deepCopyAttributes.
      _timestampNull = true;
   }

   /**
    *    Determines if the _timestamp is set to the 'null' value.
    *
    *    @return True if the _timestamp is null.
		*
    *    @see #setTimestampNull()
		*    @see #isTimestampNull()
		*    @see #getTimestamp()
    */
   public boolean isTimestampNull() {
      return _timestampNull;
   }

   /**
    * Starts true, so the timestamp is unset on a new instance.
    */
   private boolean _timestampNull = true;

   /**
    * Reference attributes such as this one have no separate flag; a null reference is their unset
    * state.
    */
   private String _anuId;

   /**
    *    Sets the _anuId.
    *
    *    @param anuId The _anuId to set.
    */
   public void setAnuId(final String anuId) {
      // Stored as given with no check; the value is only checked when validate runs its attribute
      // engine.
      _anuId = anuId;
   }


   /**
    *    Gets the _anuId.
    *
    *    @return The _anuId.
    */

   public String getAnuId() {
      return _anuId;
   }

   /**
    * Checked through an EnumTypeEngine over AirNavigationUnitType's engine; null means unset.
    */
   private AirNavigationUnitType _anuType;

   /**
    *    Sets the _anuType.
    *
    *    @param anuType The _anuType to set.
    */
   public void setAnuType(final AirNavigationUnitType anuType) {
      _anuType = anuType;
   }


   /**
    *    Gets the _anuType.
    *
    *    @return The _anuType.
    */

   public AirNavigationUnitType getAnuType() {
      return _anuType;
   }

   /**
    * Checked through a TypedefTypeEngine over AuthenticatedUserIdEngine; null means unset.
    */
   private String _userId;

   /**
    *    Sets the _userId.
    *
    *    @param userId The _userId to set.
    */
   public void setUserId(final String userId) {
      _userId = userId;
   }


   /**
    *    Gets the _userId.
    *
    *    @return The _userId.
    */

   public String getUserId() {
      return _userId;
   }

   /**
    * A primitive boolean, so it keeps its own null flag like _id and _timestamp.
    */
   private boolean _internalCUAUser;

   /**
    *    Sets the _internalCUAUser.
    *
    *    @param internalCUAUser The _internalCUAUser to set.
    */
   public void setInternalCUAUser(final boolean internalCUAUser) {
      _internalCUAUser = internalCUAUser;
      // Marks the field as set, which getInternalCUAUser needs to return instead of throwing.
      _internalCUAUserNull = false;
   }


   /**
    *    Gets the _internalCUAUser.
    *
    *    @return The _internalCUAUser.
    *
    *    @throws selveria.cfmu.common.em.UndefinedPrimitiveFieldException if
    *    the _internalCUAUser has not been set.
    */

   public boolean getInternalCUAUser() {
      // Throws while unset rather than returning false, so an unset value is not mistaken for
      // false.
      if (_internalCUAUserNull)
         throw new UndefinedPrimitiveFieldException("internalCUAUser");

      return _internalCUAUser;
   }

   /**
    *    Sets the _internalCUAUser to the 'null' value.
		*
		*    @see #setInternalCUAUserNull()
		*    @see #isInternalCUAUserNull()
		*    @see #getInternalCUAUser()
    */
   public void setInternalCUAUserNull() {
      // Only the flag changes; the stored boolean is kept and still copied.
      _internalCUAUserNull = true;
   }

   /**
    *    Determines if the _internalCUAUser is set to the 'null' value.
    *
    *    @return True if the _internalCUAUser is null.
		*
    *    @see #setInternalCUAUserNull()
		*    @see #isInternalCUAUserNull()
		*    @see #getInternalCUAUser()
    */
   public boolean isInternalCUAUserNull() {
      return _internalCUAUserNull;
   }

   /**
    * Starts true, so the field is unset on a new instance.
    */
   private boolean _internalCUAUserNull = true;

   /**
    * The only attribute whose AttributeEngine is built with false as its second argument (see
    * initialise).
    */
   private NOPLogEventTopic _topic;

   /**
    *    Sets the _topic.
    *
    *    @param topic The _topic to set.
    */
   public void setTopic(final NOPLogEventTopic topic) {
      _topic = topic;
   }


   /**
    *    Gets the _topic.
    *
    *    @return The _topic.
    */

   public NOPLogEventTopic getTopic() {
      return _topic;
   }

/* Model Object Implementation */

   @Override
   public String typeId() {
      return TYPE_ID;
   }

   @Override
   public Object deltaId() {
      // The object itself serves as its delta identity.
      return this;
   }

   @Override
   public String typeId(Class<?> invokerClass) {
      // The invoker class is ignored, so discriminator receives TYPE_ID for any instance that does
      // not override this method.
      return typeId();
   }

/* Equality Implementation */

	@Override
	public int hashCode() {
		// Only _id feeds the hash, cut to its low 32 bits. An id of 4294967301 (2^32 + 5) hashes
		// to 5. An unset id hashes to 0, whatever number it held before.
		int code = 0;
		int shift = 0;
		code = code + ((_idNull ? 0 : (int) _id) << shift); shift = shift + 4;
		return code;
	}

	/**
	 * Final, so subclasses cannot replace this entry point; they take part only through
	 * deepEquals.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final boolean equals(final Object target) {
	   // Null and any object that is not a ComplexModelObject fail this test and give false;
	   // everything else is compared with a fresh IEM EqualsContext.
	   if(target instanceof ComplexModelObject) {
	   	return deepEquals((ComplexModelObject) target, new EqualsContext(ExchangeModelType.IEM));
	   } else {
	   	return false;
	   }
	}

/* Validation Implementation */

   @Override
   public final ClassTypeValidationError validate(final String role) {
      // Uses CURRENT_VERSION, then goes on through the two-argument overload below.
      return validate(role, CURRENT_VERSION);
   }

   @Override
   public final ClassTypeValidationError validate(final String role, NMVersion version) {
      // Builds an IEM ValidateContext with ValidationContext.DEFAULT and the given role, then
      // calls the abstract versioned validate.
      return validate(new ValidateContext(ExchangeModelType.IEM,ValidationContext.DEFAULT,role), version);
   }

   @Override
   public ClassTypeValidationError validate(final ValidateContext validateContext) {
      // Supplies CURRENT_VERSION for callers that already hold a context.
      return validate(validateContext, CURRENT_VERSION);
   }

   /**
    * Each subclass must provide the versioned check; validateClass below covers the attributes
    * declared here.
    */
   @Override
   public abstract ClassTypeValidationError validate(final ValidateContext validateContext, final NMVersion version);

/* Delta Algorithm Implementation */
   
   @Override
   public final ClassTypeDelta delta(final ModelObject targetObject) {
      // Starts a fresh IEM DeltaContext, calls the two-argument delta and casts its result to
      // ClassTypeDelta.
      return (ClassTypeDelta)  delta(targetObject, new DeltaContext(ExchangeModelType.IEM));
   }

/* Deep Equals Algorithm Implementation */

   public boolean deepEquals(final ComplexModelObject target, final EqualsContext equalsContext) {

      // Identity short-circuit: comparing an object with itself returns true without consulting
      // any engine.
      boolean result = this == target;
      
      // Any target that is not the same object and not a NOPLogEvent, null included, leaves result
      // false.
      if(!result && target instanceof NOPLogEvent) {
         
      	NOPLogEvent o = (NOPLogEvent) target;

         // Only the seven attributes declared here are compared, in declaration order, and &&
         // stops at the first mismatch. Primitives are passed with their null flags, so the engine
         // sees whether each side is set as well as its value.
         result = Engine.instance._id.deepEquals(_id, _idNull, o._id, o._idNull, equalsContext)
      	 	&& Engine.instance._timestamp.deepEquals(_timestamp, _timestampNull, o._timestamp, o._timestampNull, equalsContext)
      	 	&& Engine.instance._anuId.deepEquals(_anuId, o._anuId, equalsContext)
      	 	&& Engine.instance._anuType.deepEquals(_anuType, o._anuType, equalsContext)
      	 	&& Engine.instance._userId.deepEquals(_userId, o._userId, equalsContext)
      	 	&& Engine.instance._internalCUAUser.deepEquals(_internalCUAUser, _internalCUAUserNull, o._internalCUAUser, o._internalCUAUserNull, equalsContext)
      	 	&& Engine.instance._topic.deepEquals(_topic, o._topic, equalsContext)
      	 	;
      }

      return result;
   }

/* Validation Algorithm Implementation */

   protected ClassTypeValidationError validateClass(final ValidateContext validateContext, final NMVersion version) {

      // Stays null unless the version is unsupported; isSupportedBy here returns true, so an
      // unsupported-version error only arises when a subclass overrides it.
      ClassTypeValidationError classError = null;

   		if (!isSupportedBy(version)) {
   			classError = new ClassTypeValidationError();
   			classError.setUnsupportedVersion(version.format(3));
   		}

      // Collects per-attribute errors independently of the class-level version check above.
      List<selveria.cfmu.common.iem.validation.AttributeValidationError>	 attributeErrors = validateAttributes(validateContext, version);


		// No element or extension checks are made here, so both are passed as null.
		String[] elementErrorsStr = null;
      Map<String, List<selveria.cfmu.common.iem.validation.ValidationError>> extensionErrors = null;
     
      
      // ClassTypeEngine.add builds the returned error from the type id, the class error, the
      // attribute errors and the two null parts.
      return ClassTypeEngine.add(typeId(), classError, attributeErrors, elementErrorsStr, extensionErrors);
   }
   
   private List<AttributeValidationError> validateAttributes(final ValidateContext validateContext, final NMVersion version) {

      // Starts null. Each AttributeEngine.add call receives the current list and returns the one
      // to keep, so every call must be reassigned to result.
      List<AttributeValidationError> result = null;

      // Primitive attributes pass their null flag alongside the value; reference attributes pass
      // the value alone, with null meaning unset.
      result = AttributeEngine.add(result, Engine.instance._id.validate(_id, _idNull, validateContext, version));
		result = AttributeEngine.add(result, Engine.instance._timestamp.validate(_timestamp, _timestampNull, validateContext, version));
		result = AttributeEngine.add(result, Engine.instance._anuId.validate(_anuId, validateContext, version));
		result = AttributeEngine.add(result, Engine.instance._anuType.validate(_anuType, validateContext, version));
		result = AttributeEngine.add(result, Engine.instance._userId.validate(_userId, validateContext, version));
		result = AttributeEngine.add(result, Engine.instance._internalCUAUser.validate(_internalCUAUser, _internalCUAUserNull, validateContext, version));
		result = AttributeEngine.add(result, Engine.instance._topic.validate(_topic, validateContext, version));

      return result;
   }

/* Copy Algorithm Implementation */

   protected void deepCopyAttributes(final NOPLogEvent result, final CopyContext copyContext) {

      // Primitives and their flags are copied directly, so an unset field stays unset and its
      // stored value comes along with it.
      result._id = _id;
      result._idNull = _idNull;
      result._timestamp = _timestamp;
      result._timestampNull = _timestampNull;
      // Reference attributes go through their engines' deepCopy with the shared copyContext.
      result._anuId = Engine.instance._anuId.deepCopy(_anuId, copyContext);
      result._anuType = Engine.instance._anuType.deepCopy(_anuType, copyContext);
      result._userId = Engine.instance._userId.deepCopy(_userId, copyContext);
      // Copied together with its flag so the copy keeps the same set or unset state.
      result._internalCUAUser = _internalCUAUser;
      result._internalCUAUserNull = _internalCUAUserNull;
      result._topic = Engine.instance._topic.deepCopy(_topic, copyContext);
   }

/* Delta Algorithm Implementation */

   protected List<AttributeDelta> deltaAttributes(final NOPLogEvent targetObject, final DeltaContext deltaContext) {

      // Starts null and is reassigned after each add, as in validateAttributes.
      List<AttributeDelta> result = null;

      // With no policy registered under TYPE_ID, all seven attributes are compared with the
      // engines' default delta. With a policy, only the attributes it contains are compared, each
      // using the algorithm the policy gives it.
      ClassDeltaPolicy classPolicy = deltaContext.getPolicy(NOPLogEvent.TYPE_ID);
      if(classPolicy == null) {

      	// Unset primitives are boxed to null so the engine sees absence rather than a stale value.
      	// For example, if this id is unset and the target id is set to 7, the call becomes
      	// delta(null, 7L).
      	result = AttributeEngine.add(result, Engine.instance._id.delta(_idNull ? null : _id, targetObject._idNull ? null : targetObject._id, deltaContext));
      	result = AttributeEngine.add(result, Engine.instance._timestamp.delta(_timestampNull ? null : _timestamp, targetObject._timestampNull ? null : targetObject._timestamp, deltaContext));
      	result = AttributeEngine.add(result, Engine.instance._anuId.delta(_anuId, targetObject._anuId, deltaContext));
      	result = AttributeEngine.add(result, Engine.instance._anuType.delta(_anuType, targetObject._anuType, deltaContext));
      	result = AttributeEngine.add(result, Engine.instance._userId.delta(_userId, targetObject._userId, deltaContext));
      	result = AttributeEngine.add(result, Engine.instance._internalCUAUser.delta(_internalCUAUserNull ? null : _internalCUAUser, targetObject._internalCUAUserNull ? null : targetObject._internalCUAUser, deltaContext));
      	result = AttributeEngine.add(result, Engine.instance._topic.delta(_topic, targetObject._topic, deltaContext));
      	
      } else {

   		// An attribute absent from the policy adds nothing to the result, whatever its values are.
   		if(classPolicy.containsAttribute(Attributes.id)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.id);
   		   result = AttributeEngine.add(result, Engine.instance._id.delta(_idNull ? null : _id, targetObject._idNull ? null : targetObject._id, algorithm, deltaContext));
      	}
   		if(classPolicy.containsAttribute(Attributes.timestamp)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.timestamp);
   		   result = AttributeEngine.add(result, Engine.instance._timestamp.delta(_timestampNull ? null : _timestamp, targetObject._timestampNull ? null : targetObject._timestamp, algorithm, deltaContext));
      	}
   		if(classPolicy.containsAttribute(Attributes.anuId)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.anuId);
   		   result = AttributeEngine.add(result, Engine.instance._anuId.delta(_anuId, targetObject._anuId, algorithm, deltaContext));
      	}
   		if(classPolicy.containsAttribute(Attributes.anuType)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.anuType);
   		   result = AttributeEngine.add(result, Engine.instance._anuType.delta(_anuType, targetObject._anuType, algorithm, deltaContext));
      	}
   		if(classPolicy.containsAttribute(Attributes.userId)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.userId);
   		   result = AttributeEngine.add(result, Engine.instance._userId.delta(_userId, targetObject._userId, algorithm, deltaContext));
      	}
   		if(classPolicy.containsAttribute(Attributes.internalCUAUser)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.internalCUAUser);
   		   result = AttributeEngine.add(result, Engine.instance._internalCUAUser.delta(_internalCUAUserNull ? null : _internalCUAUser, targetObject._internalCUAUserNull ? null : targetObject._internalCUAUser, algorithm, deltaContext));
      	}
   		if(classPolicy.containsAttribute(Attributes.topic)) {
   		   TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.topic);
   		   result = AttributeEngine.add(result, Engine.instance._topic.delta(_topic, targetObject._topic, algorithm, deltaContext));
      	}
      }

      return result;
   }

	/**
	 * Names the seven attributes. They are the keys given to each AttributeEngine and the keys
	 * deltaAttributes looks up in a ClassDeltaPolicy.
	 */
	public enum Attributes implements Versioned {

		id,
		timestamp,
		anuId,
		anuType,
		userId,
		internalCUAUser,
		topic;
   	@Override
   	public boolean isSupportedBy(final NMVersion version) {
   		// No attribute is restricted to particular versions.
   		return true;
   	}
   }

	@Override
	public boolean isSupportedBy(final NMVersion version) {
      // Every version is accepted, which keeps classError in validateClass null for this class.
      return true;
	}

/* Class Engine, Attribute Engines and Factory */

   public static class Engine extends ClassEngine {

      /**
       * Built with isAbstract true and isFinal false. The attribute engine fields below are not
       * set by the constructor; they stay null until initialise runs, and the equality,
       * validation, copy and delta methods above dereference them.
       */
      public static final Engine instance = new Engine(NOPLogEvent.class, true, false);

      /**
       * One engine per attribute, filled in by initialise and read by the instance methods of
       * NOPLogEvent.
       */
      public AttributeEngine<Attributes> _id;
      public AttributeEngine<Attributes> _timestamp;
      public AttributeEngine<Attributes> _anuId;
      public AttributeEngine<Attributes> _anuType;
      public AttributeEngine<Attributes> _userId;
      public AttributeEngine<Attributes> _internalCUAUser;
      public AttributeEngine<Attributes> _topic;

      /**
       * Protected so that engines for subclasses can pass their own class and flags.
       */
      protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) {
         super(type, isAbstract, isFinal);
      }

      @Override
      protected void initialise() {
      
				// Runs the ClassEngine initialisation before this class's attribute engines are
				// built.
				super.initialise();

      	// A single set is shared by all seven AttributeEngines built below.
      	Set<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

         // Each attribute follows the same pattern: a default TypeEngine, an empty map of
         // per-context engines, an empty map of per-context optionality, then the AttributeEngine.
         // Because the maps are left empty here, no context-specific engine or optionality is
         // defined for these attributes.
         TypeEngine _idDefaultEngine;
         TypeEngine _idDefaultEngineDefault = new LongTypeEngine((long)1, null, false, false);
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _idContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _idContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_idDefaultEngine = _idDefaultEngineDefault;

						// Second argument is true here and for the next five attributes; only
						// topic passes false.
						_id =	new AttributeEngine<Attributes>(
														Attributes.id,
														true,
														_idDefaultEngine,
														_idContextualEngines,
														_idContextualOptionality,
														affectingContexts
												  );
         TypeEngine _timestampDefaultEngine;
         TypeEngine _timestampDefaultEngineDefault = new TypedefTypeEngine(DateTimeEngine.instance);
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _timestampContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _timestampContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_timestampDefaultEngine = _timestampDefaultEngineDefault;

						_timestamp =	new AttributeEngine<Attributes>(
														Attributes.timestamp,
														true,
														_timestampDefaultEngine,
														_timestampContextualEngines,
														_timestampContextualOptionality,
														affectingContexts
												  );
         TypeEngine _anuIdDefaultEngine;
         TypeEngine _anuIdDefaultEngineDefault = new TypedefTypeEngine(AirNavigationUnitIdEngine.instance);
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _anuIdContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _anuIdContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_anuIdDefaultEngine = _anuIdDefaultEngineDefault;

						_anuId =	new AttributeEngine<Attributes>(
														Attributes.anuId,
														true,
														_anuIdDefaultEngine,
														_anuIdContextualEngines,
														_anuIdContextualOptionality,
														affectingContexts
												  );
         TypeEngine _anuTypeDefaultEngine;
         // Enum attributes are wrapped in an EnumTypeEngine over the enum's own engine singleton.
         TypeEngine _anuTypeDefaultEngineDefault = new EnumTypeEngine(AirNavigationUnitType.Engine.instance);
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _anuTypeContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _anuTypeContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_anuTypeDefaultEngine = _anuTypeDefaultEngineDefault;

						_anuType =	new AttributeEngine<Attributes>(
														Attributes.anuType,
														true,
														_anuTypeDefaultEngine,
														_anuTypeContextualEngines,
														_anuTypeContextualOptionality,
														affectingContexts
												  );
         TypeEngine _userIdDefaultEngine;
         TypeEngine _userIdDefaultEngineDefault = new TypedefTypeEngine(AuthenticatedUserIdEngine.instance);
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _userIdContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _userIdContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_userIdDefaultEngine = _userIdDefaultEngineDefault;

						_userId =	new AttributeEngine<Attributes>(
														Attributes.userId,
														true,
														_userIdDefaultEngine,
														_userIdContextualEngines,
														_userIdContextualOptionality,
														affectingContexts
												  );
         TypeEngine _internalCUAUserDefaultEngine;
         // A plain BooleanTypeEngine; set or unset state is tracked by the flag passed alongside
         // the value.
         TypeEngine _internalCUAUserDefaultEngineDefault = new BooleanTypeEngine();
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _internalCUAUserContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _internalCUAUserContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_internalCUAUserDefaultEngine = _internalCUAUserDefaultEngineDefault;

						_internalCUAUser =	new AttributeEngine<Attributes>(
														Attributes.internalCUAUser,
														true,
														_internalCUAUserDefaultEngine,
														_internalCUAUserContextualEngines,
														_internalCUAUserContextualOptionality,
														affectingContexts
												  );
         TypeEngine _topicDefaultEngine;
         TypeEngine _topicDefaultEngineDefault = new EnumTypeEngine(NOPLogEventTopic.Engine.instance);
         Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> _topicContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
         Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> _topicContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
						_topicDefaultEngine = _topicDefaultEngineDefault;

						// The only AttributeEngine created with false as its second argument.
						_topic =	new AttributeEngine<Attributes>(
														Attributes.topic,
														false,
														_topicDefaultEngine,
														_topicContextualEngines,
														_topicContextualOptionality,
														affectingContexts
												  );

      }

      @Override
      public NOPLogEvent create() {
         // The class is abstract, so this engine refuses to create instances; concrete objects
         // must come from a subclass's engine.
         throw new EngineException("Cannot instantiate abstract class \\'selveria.cfmu.nop.iem.NOPLogEvent\\'");
      }
   }
}
