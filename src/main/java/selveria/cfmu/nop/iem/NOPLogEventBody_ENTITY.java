/*
 * Holds a record of five attributes (type, validityPeriod, crisisName, crisisId, entityId) and
 * gives it equality, hashing, validation, deep copy and delta against another model object. Every
 * per-attribute step is handed to one of the AttributeEngine fields of the shared Engine.instance,
 * and those fields are null until Engine.initialise() has built them, so these operations rely on
 * that having run first. Validation and delta record each visited object, or pair of objects, in
 * the context they are given, so meeting the same object again in one pass reuses the stored
 * result instead of recursing. Equality ignores hashing details and compares all five attributes,
 * while the hash reads only entityId.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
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
import selveria.cfmu.common.iem.BackendIdEngine;
import selveria.cfmu.common.iem.DateTimePeriod;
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
import selveria.cfmu.evita.iem.CrisisNameEngine;
import selveria.cfmu.evita.iem.EntityType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class NOPLogEventBody_ENTITY
implements ModelClass
{
	/**
	 * Version of the serialized form of this class; changing the field set without changing this
	 * value lets streams from the older shape be read into the new one.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identifier compared in delta() to decide whether the other object has the same type, and
	 * used as the key for looking up a ClassDeltaPolicy.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventBody__ENTITY";

	public String typeId()
	{
		return TYPE_ID;
	}

	/**
	 * The object itself is its delta identity, so delta keys follow the hashCode and equals below.
	 */
	public Object deltaId()
	{
		return this;
	}

	/**
	 * The invoking class is ignored, so every caller gets the same TYPE_ID.
	 */
	public String typeId(Class<?> invokerClass)
	{
		return typeId();
	}



	/* type */
	
	private selveria.cfmu.evita.iem.EntityType _type;
	
	public void setType(selveria.cfmu.evita.iem.EntityType _type)
	{
		this._type = _type;
	}
	
	public selveria.cfmu.evita.iem.EntityType getType()
	{
		return this._type;
	}


	/* validityPeriod */
	
	private selveria.cfmu.common.iem.DateTimePeriod _validityPeriod;
	
	public void setValidityPeriod(selveria.cfmu.common.iem.DateTimePeriod _validityPeriod)
	{
		this._validityPeriod = _validityPeriod;
	}
	
	public selveria.cfmu.common.iem.DateTimePeriod getValidityPeriod()
	{
		return this._validityPeriod;
	}


	/* crisisName */
	
	private java.lang.String _crisisName;
	
	public void setCrisisName(java.lang.String _crisisName)
	{
		this._crisisName = _crisisName;
	}
	
	public java.lang.String getCrisisName()
	{
		return this._crisisName;
	}


	/* crisisId */
	
	private java.lang.String _crisisId;
	
	public void setCrisisId(java.lang.String _crisisId)
	{
		this._crisisId = _crisisId;
	}
	
	public java.lang.String getCrisisId()
	{
		return this._crisisId;
	}


	/* entityId */
	
	private java.lang.String _entityId;
	
	public void setEntityId(java.lang.String _entityId)
	{
		this._entityId = _entityId;
	}
	
	public java.lang.String getEntityId()
	{
		return this._entityId;
	}


	/**
	 * Only entityId feeds the hash. With rotation at 0 the shift leaves the value unchanged, so
	 * the result is exactly _entityId.hashCode(), or 0 when entityId is null. Two objects with the
	 * same entityId but a different type or crisisName hash alike and are then told apart by
	 * equals.
	 */
	@Override
	public int hashCode()
	{
		int hashCode = 0;
		int rotation = 0;


		/* _entityId */

		hashCode += (_entityId != null ? _entityId.hashCode() : 0) << rotation;
		rotation += 4;

		return hashCode;
	}
	
	/**
	 * Final so subclasses cannot change how equality is decided. Anything that is not a
	 * ComplexModelObject, including null, is unequal; everything else goes through deepEquals with
	 * a fresh IEM context, so no comparison state carries over between calls.
	 */
	@Override
	public final boolean equals(Object that)
	{
		if (that instanceof ComplexModelObject)
			return deepEquals((ComplexModelObject)that, new EqualsContext(ExchangeModelType.IEM));
		else
			return false;
	}
	
	/**
	 * Version 24.0.0, used as the target by the validate overloads that take no version.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

	/**
	 * Validates against CURRENT_VERSION with a default ValidationContext, building a new
	 * ValidateContext for the given role.
	 */
	public final ClassTypeValidationError validate(String role)
	{
		return validate(role, CURRENT_VERSION);
	}

	public final ClassTypeValidationError validate(String role, NMVersion targetVersion)
	{
		return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, role), targetVersion);
	}

	public ClassTypeValidationError validate(ValidateContext context)
	{
		return validate(context, CURRENT_VERSION);
	}

	/**
	 * Compares under a fresh IEM DeltaContext, so no visited pairs or policies carry over from
	 * earlier calls.
	 */
	public final ClassTypeDelta delta(ModelObject right)
	{
		return delta(right, new DeltaContext(ExchangeModelType.IEM));
	}

	/**
	 * Deep copy under a fresh IEM CopyContext.
	 */
	public NOPLogEventBody_ENTITY copy()
	{
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}
	
	/**
	 * The same reference is equal at once. Otherwise the other object must be an instance of this
	 * class, and the attributes are compared in declaration order; the && chain stops at the first
	 * attribute its engine reports as different, so later attribute engines are not consulted.
	 */
	public boolean deepEquals(final ComplexModelObject that, EqualsContext context)
	{
		boolean result = (this == that);

		if (!result && that instanceof NOPLogEventBody_ENTITY)
		{
			final NOPLogEventBody_ENTITY other = (NOPLogEventBody_ENTITY)that;

			result = Engine.instance._type.deepEquals(this._type, other._type, context)
					&& Engine.instance._validityPeriod.deepEquals(this._validityPeriod, other._validityPeriod, context)
					&& Engine.instance._crisisName.deepEquals(this._crisisName, other._crisisName, context)
					&& Engine.instance._crisisId.deepEquals(this._crisisId, other._crisisId, context)
					&& Engine.instance._entityId.deepEquals(this._entityId, other._entityId, context);
		}

		return result;
	}

	/**
	 * The object is marked as visited before validateClass runs, so if validation reaches this
	 * object again through its attributes, the check above returns the details stored so far
	 * instead of recursing. The finished result is stored only after validateClass returns.
	 */
	public ClassTypeValidationError validate(ValidateContext context, NMVersion targetVersion)
	{
		ClassTypeValidationError result = null;

		if (context.wasVisited(this))
		{
			result = (ClassTypeValidationError)context.getVisitedDetails(this);
		}
		else
		{
			context.setVisited(this);
			
			result = validateClass(context, targetVersion);

			context.setVisitedDetails(this, result);
		}

		return result;
	}

	/**
	 * Validate this class.
	 * 
	 * The default implementation validates {@code this} class and all its class type attributes.
	 * 
	 * @param context context information
	 * @return classType validation error information
	 */
	protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion targetVersion)
	{
		// Stays null unless the version check below fails. Because isSupportedBy in this class
		// always returns true, that branch is taken only if a subclass overrides isSupportedBy.
		ClassTypeValidationError classTypeError = null;

		// this class

		if (!isSupportedBy(targetVersion))
		{
			classTypeError = new ClassTypeValidationError();
			classTypeError.setUnsupportedVersion(targetVersion.format(3));
		}

		// attributes

		List<AttributeValidationError> attributeErrors = validateAttributes(context, targetVersion);

		// CHECK FOR ERRORS

		String[] emElementErrorsStr = null;
		// Neither element errors nor a validation error map are produced for this class, so both
		// are passed to ClassTypeEngine.add as null.
		Map<String, List<ValidationError>> validationErrorsStr = null;
		return ClassTypeEngine.add(
			typeId(),
			classTypeError,
			attributeErrors,
			emElementErrorsStr,
			validationErrorsStr
		);
	}

	/**
	 * Validate this class' attributes.
	 * 
	 * @param context context information
	 * @return attribute validation errors.
	 */
	private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion targetVersion)
	{
		// Starts at null and is threaded through AttributeEngine.add once per attribute, in
		// declaration order, so the list holds the errors of all five attributes in that order.
		List<AttributeValidationError> errors = null;

		errors = AttributeEngine.add(errors, Engine.instance._type.validate(_type, context, targetVersion));
		errors = AttributeEngine.add(errors, Engine.instance._validityPeriod.validate(_validityPeriod, context, targetVersion));
		errors = AttributeEngine.add(errors, Engine.instance._crisisName.validate(_crisisName, context, targetVersion));
		errors = AttributeEngine.add(errors, Engine.instance._crisisId.validate(_crisisId, context, targetVersion));
		errors = AttributeEngine.add(errors, Engine.instance._entityId.validate(_entityId, context, targetVersion));

		return errors;
	}

	public NOPLogEventBody_ENTITY deepCopy(final CopyContext context)
	{
		// The copy is always of this exact class, created empty and then filled by
		// deepCopyAttributes.
		NOPLogEventBody_ENTITY result = new NOPLogEventBody_ENTITY();

		deepCopyAttributes(result, context);

		return result;
	}

	protected void deepCopyAttributes(NOPLogEventBody_ENTITY that, CopyContext context)
	{
		// Each attribute is copied through its engine.
		that._type = Engine.instance._type.deepCopy(this._type, context);
		// The same CopyContext is passed to every attribute, so all attribute copies share one
		// copy pass.
		that._validityPeriod = Engine.instance._validityPeriod.deepCopy(this._validityPeriod, context);
		that._crisisName = Engine.instance._crisisName.deepCopy(this._crisisName, context);
		that._crisisId = Engine.instance._crisisId.deepCopy(this._crisisId, context);
		that._entityId = Engine.instance._entityId.deepCopy(this._entityId, context);
	}

	/**
	 * Visits are keyed by the (this, that) pair rather than by this alone, so one object compared
	 * against two different objects gets two separate entries.
	 */
	public ClassTypeDelta delta(ModelObject that, DeltaContext context)
	{
		ClassTypeDelta result = null;

		IdentityPair<ModelObject> identity = new IdentityPair<ModelObject>(this, that);
		
		if (context.wasVisited(identity))
		{
			result = (ClassTypeDelta)context.getVisitedDetails(identity);
		}
		else
		{
			// Marked before the comparison so that a cycle reaching the same pair again stops at
			// the visited check above.
			context.setVisited(identity);

			if (that == null)
			{
				result = new ClassTypeDelta();
				
				// The null delta records left as not null (FALSE) and right as null (TRUE).
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				
				result.setNullDelta(nullDelta);
			}
			else if (!typeId().equals(that.typeId()))
			{
				result = new ClassTypeDelta();
				
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(that.typeId());
				
				result.setTypeIdDelta(typeIdDelta);
			}
			else
			{
				// Equal type ids are taken to mean the other object is this class, so the cast
				// relies on TYPE_ID naming only this class.
				List<AttributeDelta> attributeDeltas = deltaAttributes((NOPLogEventBody_ENTITY)that, context);
				
				// When deltaAttributes returns null, result stays null and nothing is stored for
				// this pair below.
				if (attributeDeltas != null)
				{
					result = new ClassTypeDelta();
					
					result.setTypeId(typeId());
					
					AttributeDelta[] deltaArray = new AttributeDelta[attributeDeltas.size()];
					attributeDeltas.toArray(deltaArray);
					
					result.setAttributeDeltas(deltaArray);
				}
			}

			if (result != null) context.setVisitedDetails(identity, result);
		}

		return result;
	}

	protected List<AttributeDelta> deltaAttributes(NOPLogEventBody_ENTITY that, DeltaContext context)
	{
		List<AttributeDelta> result = null;
		
		// A policy registered for this type id narrows the comparison; without one, every
		// attribute is compared with its engine's default algorithm.
		ClassDeltaPolicy classDeltaPolicy = context.getPolicy(typeId());

		if (classDeltaPolicy == null)
		{
			// type
			result = AttributeEngine.add(
				result,
				Engine.instance._type.delta(this._type, that._type, context)
			);

			// validityPeriod
			result = AttributeEngine.add(
				result,
				Engine.instance._validityPeriod.delta(this._validityPeriod, that._validityPeriod, context)
			);

			// crisisName
			result = AttributeEngine.add(
				result,
				Engine.instance._crisisName.delta(this._crisisName, that._crisisName, context)
			);

			// crisisId
			result = AttributeEngine.add(
				result,
				Engine.instance._crisisId.delta(this._crisisId, that._crisisId, context)
			);

			// entityId
			result = AttributeEngine.add(
				result,
				Engine.instance._entityId.delta(this._entityId, that._entityId, context)
			);
		}
		else
		{
			// type
			if (classDeltaPolicy.containsAttribute(Attributes.type))
			{
				// Under a policy, an attribute is compared only if the policy lists it, and then
				// with the algorithm the policy gives for it; attributes the policy leaves out
				// never appear in the result.
				TypeDeltaAlgorithm algorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.type);
				
				result = AttributeEngine.add(
					result,
					Engine.instance._type.delta(this._type, that._type, algorithm, context)
				);
			}

			// validityPeriod
			if (classDeltaPolicy.containsAttribute(Attributes.validityPeriod))
			{
				TypeDeltaAlgorithm algorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.validityPeriod);
				
				result = AttributeEngine.add(
					result,
					Engine.instance._validityPeriod.delta(this._validityPeriod, that._validityPeriod, algorithm, context)
				);
			}

			// crisisName
			if (classDeltaPolicy.containsAttribute(Attributes.crisisName))
			{
				TypeDeltaAlgorithm algorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.crisisName);
				
				result = AttributeEngine.add(
					result,
					Engine.instance._crisisName.delta(this._crisisName, that._crisisName, algorithm, context)
				);
			}

			// crisisId
			if (classDeltaPolicy.containsAttribute(Attributes.crisisId))
			{
				TypeDeltaAlgorithm algorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.crisisId);
				
				result = AttributeEngine.add(
					result,
					Engine.instance._crisisId.delta(this._crisisId, that._crisisId, algorithm, context)
				);
			}

			// entityId
			if (classDeltaPolicy.containsAttribute(Attributes.entityId))
			{
				TypeDeltaAlgorithm algorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.entityId);
				
				result = AttributeEngine.add(
					result,
					Engine.instance._entityId.delta(this._entityId, that._entityId, algorithm, context)
				);
			}
		}

		return result;
	}
	
	/**
	 * Attribute keys used by the delta policy lookups and handed to each AttributeEngine. Every
	 * constant is supported by every target version.
	 */
	public enum Attributes implements Versioned
	{
		type,
		validityPeriod,
		crisisName,
		crisisId,
		entityId;

		public boolean isSupportedBy(NMVersion targetVersion)
		{
			return true;
		}
	}
	
	/**
	 * Accepts any target version, so validateClass in this class never reports an unsupported
	 * version.
	 */
	public boolean isSupportedBy(NMVersion targetVersion)
	{
		return true;
	}

	/**
	 * Per-class engine that holds one AttributeEngine per attribute. It is reached through the
	 * static instance, which every instance method of the outer class reads.
	 */
	public static class Engine extends ClassEngine
	{
		/**
		 * Registered as neither abstract nor final.
		 */
		public static final Engine instance = new Engine(NOPLogEventBody_ENTITY.class, false, false);
		
		public AttributeEngine<Attributes> _type;
		public AttributeEngine<Attributes> _validityPeriod;
		public AttributeEngine<Attributes> _crisisName;
		public AttributeEngine<Attributes> _crisisId;
		public AttributeEngine<Attributes> _entityId;

		protected Engine(Class<?> type, boolean abstract_, boolean final_)
		{
			super(type, abstract_, final_);
		}

		@Override
		protected void initialise()
		{
			super.initialise();

			// The same empty set object is passed to all five attribute engines.
			java.util.Set<selveria.cfmu.common.em.engine.ValidationContext> emptySet = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

			{
				// Each block builds one attribute's engine from a default type engine plus a map
				// of contextual type engines and a map of contextual attribute presences. Both
				// maps are fresh for each attribute and left empty here.
				final TypeEngine defaultTypeEngine;
				final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
				final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualAttributePresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			
				// type is checked and compared through the EntityType enum engine.
				defaultTypeEngine = new EnumTypeEngine(EntityType.Engine.instance);
			
				_type = new AttributeEngine<Attributes>(
					Attributes.type,
					false,
					defaultTypeEngine,
					contextualTypeEngines,
					contextualAttributePresences,
					emptySet
				);
			}

			{
				final selveria.cfmu.common.em.engine.TypeEngine defaultTypeEngine;
				final Map<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine> contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine>();
				final Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualAttributePresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

				// validityPeriod is a nested class value handled by the DateTimePeriod engine.
				defaultTypeEngine = new ClassTypeEngine(DateTimePeriod.Engine.instance);
												
				_validityPeriod = new AttributeEngine<NOPLogEventBody_ENTITY.Attributes>(
					Attributes.validityPeriod,
					false,
					defaultTypeEngine,
					contextualTypeEngines, 
					contextualAttributePresences,
					emptySet
				);
			}

			{
				final selveria.cfmu.common.em.engine.TypeEngine defaultTypeEngine;
				final Map<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine> contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine>();
				final Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualAttributePresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

				// crisisName is a typedef handled by CrisisNameEngine.
				defaultTypeEngine = new TypedefTypeEngine(CrisisNameEngine.instance);
												
				_crisisName = new AttributeEngine<NOPLogEventBody_ENTITY.Attributes>(
					Attributes.crisisName,
					false,
					defaultTypeEngine,
					contextualTypeEngines, 
					contextualAttributePresences,
					emptySet
				);
			}

			{
				final selveria.cfmu.common.em.engine.TypeEngine defaultTypeEngine;
				final Map<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine> contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine>();
				final Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualAttributePresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

				// crisisId and entityId below both use the BackendIdEngine typedef.
				defaultTypeEngine = new TypedefTypeEngine(BackendIdEngine.instance);
												
				_crisisId = new AttributeEngine<NOPLogEventBody_ENTITY.Attributes>(
					Attributes.crisisId,
					false,
					defaultTypeEngine,
					contextualTypeEngines, 
					contextualAttributePresences,
					emptySet
				);
			}

			{
				final selveria.cfmu.common.em.engine.TypeEngine defaultTypeEngine;
				final Map<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine> contextualTypeEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,selveria.cfmu.common.em.engine.TypeEngine>();
				final Map<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence> contextualAttributePresences = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,AttributePresence>();

				defaultTypeEngine = new TypedefTypeEngine(BackendIdEngine.instance);
												
				_entityId = new AttributeEngine<NOPLogEventBody_ENTITY.Attributes>(
					Attributes.entityId,
					false,
					defaultTypeEngine,
					contextualTypeEngines, 
					contextualAttributePresences,
					emptySet
				);
			}
		}

		/**
		 * Returns an empty instance with all five attributes null.
		 */
		@Override
		public NOPLogEventBody_ENTITY create()
		{
			return new NOPLogEventBody_ENTITY();
		}
	}
}
