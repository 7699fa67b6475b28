/*
 * Holds three optional values, one checked as a date, one as a date-time and one as a short
 * sequence number, and gives the model engine equality, hashing, validation, copying and delta
 * support over them. Each value is a primitive paired with a flag that stays true while the value
 * is unset. The public shortcuts build an IEM context and pass it to the method that takes one.
 * deepEquals, validateAttributes and deltaAttributes hand each field's value and flag to the
 * matching attribute engine of the nested Engine singleton, so those engines must already be
 * initialised. Validation and delta store each visited object or pair in the given context and
 * return the stored result when it is visited again.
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
import selveria.cfmu.common.em.engine.ShortTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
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
import java.util.Set;

public final class NOPLogEventBody_EAUP implements ModelClass
{
	private static final long serialVersionUID = 1l;

	/**
	 * Returned by both typeId overloads and compared with the other object's typeId in delta to
	 * decide whether attributes can be compared at all.
	 */
	public final static String TYPE_ID = "nop_NOPLogEventBody__EAUP";

	// Access via getter/setter methods
	private long _eaupChainDate;
	/**
	 * Every flag starts true, so a new instance has no values: each getter throws and hashCode
	 * skips the field until its setter runs.
	 */
	private boolean _eaupChainDateNull = true;
	private long _releasedTime;
	private boolean _releasedTimeNull = true;
	private short _eaupSequenceNumber;
	private boolean _eaupSequenceNumberNull = true;

	public String typeId()
	{
		return TYPE_ID;
	}

public Object deltaId()
{
	// The instance itself serves as its delta id, so delta identity is object identity.
	return this;
	}

public String typeId(Class<?> invokerClass)
{
	// The invoker class is ignored; every caller gets TYPE_ID.
	return typeId();
	}

	public void setEaupChainDate(long eaupChainDate)
	{
		_eaupChainDate = eaupChainDate;
		// Clearing the flag here means any stored value, including 0, counts as set.
		_eaupChainDateNull = false;
	}

	public long getEaupChainDate()
	{
		if (_eaupChainDateNull)
		{
			// On a fresh instance this throws with the name eaupChainDate, so callers that may see
			// unset data should check isEaupChainDateNull first.
			throw new UndefinedPrimitiveFieldException("eaupChainDate");
		}
		return _eaupChainDate;
	}

	public void setEaupChainDateNull()
	{
		// Only the flag changes, and the old value stays in the field. deepCopyAttributes still
		// copies it, but the getter throws until the setter is called again.
		_eaupChainDateNull = true;
	}

	public boolean isEaupChainDateNull()
	{
		return _eaupChainDateNull;
	}

	public void setReleasedTime(long releasedTime)
	{
		_releasedTime = releasedTime;
		_releasedTimeNull = false;
	}

	public long getReleasedTime()
	{
		if (_releasedTimeNull)
		{
			throw new UndefinedPrimitiveFieldException("releasedTime");
		}
		return _releasedTime;
	}

	public void setReleasedTimeNull()
	{
		_releasedTimeNull = true;
	}

	public boolean isReleasedTimeNull()
	{
		return _releasedTimeNull;
	}

	public void setEaupSequenceNumber(short eaupSequenceNumber)
	{
		_eaupSequenceNumber = eaupSequenceNumber;
		_eaupSequenceNumberNull = false;
	}

	public short getEaupSequenceNumber()
	{
		if (_eaupSequenceNumberNull)
		{
			throw new UndefinedPrimitiveFieldException("eaupSequenceNumber");
		}
		return _eaupSequenceNumber;
	}

	public void setEaupSequenceNumberNull()
	{
		_eaupSequenceNumberNull = true;
	}

	public boolean isEaupSequenceNumberNull()
	{
		return _eaupSequenceNumberNull;
	}

	public int hashCode()
	{
		int hash = 0;
		// The long fields are cast to int, keeping only their low 32 bits, and the three terms
		// overlap after shifting by 0, 4 and 8. For example, chain date 1, released time 1 and
		// sequence 1 give 1 + 16 + 256 = 273. An unset field adds nothing, as equals ignores its value.
		hash += (_eaupChainDateNull ? 0 : (int) (_eaupChainDate)) << 0;
		hash += (_releasedTimeNull ? 0 : (int) (_releasedTime)) << 4;
		hash += (_eaupSequenceNumberNull ? 0 : (_eaupSequenceNumber)) << 8;
		return hash;
	}

	public final boolean equals(Object object)
	{
		// Any ComplexModelObject passes the type test, but deepEquals only matches the same
		// reference or another instance of this class, and each call uses a fresh EqualsContext.
		return ((object instanceof ComplexModelObject) &&
			deepEquals((ComplexModelObject) object, new EqualsContext(ExchangeModelType.IEM)));
	}

	/**
	 * Version built from the numbers 24, 0, 0; the validate overloads that take no version use it.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[] {24, 0, 0});
	/**
	 * Validate the instance using the current version of NM.
	 */
	public final ClassTypeValidationError validate(String role)
	{
		return validate(role, CURRENT_VERSION);
	}

	/**
	 * Validate the instance using the specified version of NM.
	 */
	public final ClassTypeValidationError validate(String role, NMVersion nmVersion)
	{
		// The role goes into a new IEM ValidateContext with ValidationContext.DEFAULT, so each
		// call starts with an empty visited record.
		return validate(new ValidateContext(ExchangeModelType.IEM,
			ValidationContext.DEFAULT, role), nmVersion);
	}

	public ClassTypeValidationError validate(ValidateContext context)
	{
		return validate(context, CURRENT_VERSION);
	}

	public final ClassTypeDelta delta(ModelObject o)
	{
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	public NOPLogEventBody_EAUP copy()
	{
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}

	// -----------------------------------------------------------------------

	public boolean deepEquals(ComplexModelObject o, EqualsContext context)
	{
		// A same-reference match skips the field checks. Otherwise the fields are compared in
		// declaration order, and && stops at the first one that differs.
		boolean equals = (this == o);
		if (!equals && (o instanceof NOPLogEventBody_EAUP))
		{
			NOPLogEventBody_EAUP other = (NOPLogEventBody_EAUP) o;
			// Each engine receives the value and the flag from both sides, so it decides how an
			// unset field compares with a set one.
			equals = (Engine.instance._eaupChainDate.deepEquals(
				_eaupChainDate, _eaupChainDateNull,
				other._eaupChainDate, other._eaupChainDateNull,
				context)
				&& Engine.instance._releasedTime.deepEquals(
				_releasedTime, _releasedTimeNull,
				other._releasedTime, other._releasedTimeNull,
				context)
				&& Engine.instance._eaupSequenceNumber.deepEquals(
				_eaupSequenceNumber, _eaupSequenceNumberNull,
				other._eaupSequenceNumber, other._eaupSequenceNumberNull,
				context)
				);
		}
		return equals;
	}

	public ClassTypeValidationError validate(ValidateContext context, NMVersion nmVersion)
	{
		ClassTypeValidationError classTypeValidationError = null;
		// A repeat visit within the same context returns the stored result and does not validate
		// again.
		if (context.wasVisited(this))
		{
			classTypeValidationError = (ClassTypeValidationError) context.getVisitedDetails(this);
		}
		else
		{
			// The object is marked visited before validateClass runs, and its result is recorded
			// afterwards for later visits.
			context.setVisited(this);
			classTypeValidationError = validateClass(context, nmVersion);
			context.setVisitedDetails(this, classTypeValidationError);
		}
		return classTypeValidationError;
	}

protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion nmVersion)
{
		ClassTypeValidationError classTypeValidationError = null;
		// For an unsupported version the error carries nmVersion.format(3). The attribute checks
		// still run and are merged in with it.
		if (!isSupportedBy(nmVersion))
		{
			classTypeValidationError = new ClassTypeValidationError();
			classTypeValidationError.setUnsupportedVersion(nmVersion.format(3));
		}
		List<AttributeValidationError> invalidAttributes = validateAttributes(context, nmVersion);
		// This class has no manual errors or extensions to report, so these are passed as null.
		String[] emElementErrorsStr = null;
		Map<String, List<ValidationError>> invalidExtensions = null;
		// ClassTypeEngine.add merges the version error and the attribute errors under this class's
		// type id.
		return ClassTypeEngine.add(typeId(), classTypeValidationError, invalidAttributes, emElementErrorsStr, invalidExtensions);
}

	private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion nmVersion)
	{
		List<AttributeValidationError> invalidAttributes = null;
		// The list starts as null. Each AttributeEngine.add takes the list so far plus one
		// attribute's result and returns the list used by the next line, so errors follow the
		// order chain date, released time, sequence number.
		invalidAttributes = AttributeEngine.add(invalidAttributes, Engine.instance._eaupChainDate.validate(_eaupChainDate, _eaupChainDateNull, context, nmVersion));
		invalidAttributes = AttributeEngine.add(invalidAttributes, Engine.instance._releasedTime.validate(_releasedTime, _releasedTimeNull, context, nmVersion));
		invalidAttributes = AttributeEngine.add(invalidAttributes, Engine.instance._eaupSequenceNumber.validate(_eaupSequenceNumber, _eaupSequenceNumberNull, context, nmVersion));
		return invalidAttributes;
	}

	public NOPLogEventBody_EAUP deepCopy(CopyContext context)
	{
		// The new instance starts with every field unset, and deepCopyAttributes then overwrites
		// all six fields.
		NOPLogEventBody_EAUP copied = new NOPLogEventBody_EAUP();
		deepCopyAttributes(copied, context);
		return copied;
	}

	protected void deepCopyAttributes(NOPLogEventBody_EAUP copied, CopyContext context)
	{
		// Flags are copied together with their values, so a field that is unset here is also unset
		// in the copy.
		copied._eaupChainDate = _eaupChainDate;
		copied._eaupChainDateNull = _eaupChainDateNull;
		copied._releasedTime = _releasedTime;
		copied._releasedTimeNull = _releasedTimeNull;
		copied._eaupSequenceNumber = _eaupSequenceNumber;
		copied._eaupSequenceNumberNull = _eaupSequenceNumberNull;
	}

	public ClassTypeDelta delta(ModelObject o, DeltaContext context)
	{
		ClassTypeDelta delta = null;
		// Visits are tracked per (this, o) pair, and a pair is marked visited before its delta is
		// computed, so a repeat visit reads whatever details are stored.
		IdentityPair<ModelObject> pair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(pair))
		{
			delta = (ClassTypeDelta) context.getVisitedDetails(pair);
		}
		else
		{
			context.setVisited(pair);
			// For a null o, the delta records left FALSE for this existing object and right TRUE
			// for the null side; attributes are not compared.
			if (o == null)
			{
				// delta is null/non-null
				delta = new ClassTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else if (!typeId().equals(o.typeId()))
			{
				// types differ
				delta = new ClassTypeDelta();
				// Example: if o reports a different type id, left holds TYPE_ID and right holds
				// o's id, and no attributes are compared.
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}
			else
			{
				// The cast depends on the type id check above, which has already matched o's
				// typeId against TYPE_ID.
				List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPLogEventBody_EAUP) o, context);
				// A null list means no attribute produced a delta. delta then stays null, and null
				// is returned for equal objects.
				if (attributeDeltaList != null)
				{
					// attributes
					delta = new ClassTypeDelta();
					delta.setTypeId(typeId());
					AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
					attributeDeltaList.toArray(attributeDeltas);
					delta.setAttributeDeltas(attributeDeltas);
				}
			}
			// Only non-null deltas are stored, so a pair with no differences keeps no stored
			// details.
			if (delta != null)
			{
				context.setVisitedDetails(pair, delta);
			}
		}
		return delta;
	}

	protected List<AttributeDelta> deltaAttributes(NOPLogEventBody_EAUP that, DeltaContext context)
	{
		List<AttributeDelta> deltas = null;
		// The policy for this type id decides which attributes are compared; without one, all
		// three are compared with the engines' default algorithm.
		ClassDeltaPolicy classDeltaPolicy = context.getPolicy(typeId());
		if (classDeltaPolicy == null)
		{
			// Unset fields are passed as null and set ones are boxed. For example, chain date 5
			// here and unset in that gives delta(Long 5, null).
			deltas = AttributeEngine.add(deltas, Engine.instance._eaupChainDate.delta(
				_eaupChainDateNull ? null : Long.valueOf(_eaupChainDate),
				that._eaupChainDateNull ? null : Long.valueOf(that._eaupChainDate),
				context));
			deltas = AttributeEngine.add(deltas, Engine.instance._releasedTime.delta(
				_releasedTimeNull ? null : Long.valueOf(_releasedTime),
				that._releasedTimeNull ? null : Long.valueOf(that._releasedTime),
				context));
			deltas = AttributeEngine.add(deltas, Engine.instance._eaupSequenceNumber.delta(
				_eaupSequenceNumberNull ? null : Short.valueOf(_eaupSequenceNumber),
				that._eaupSequenceNumberNull ? null : Short.valueOf(that._eaupSequenceNumber),
				context));
		}
		else
		{
			TypeDeltaAlgorithm typeDeltaAlgorithm;
			// With a policy, only the attributes it lists are compared, each with the algorithm
			// the policy gives for it; an unlisted attribute adds nothing to the list.
			if (classDeltaPolicy.containsAttribute(Attributes.eaupChainDate))
			{
				typeDeltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.eaupChainDate);
				deltas = AttributeEngine.add(deltas, Engine.instance._eaupChainDate.delta(
					_eaupChainDateNull ? null : Long.valueOf(_eaupChainDate),
					that._eaupChainDateNull ? null : Long.valueOf(that._eaupChainDate),
					typeDeltaAlgorithm, context));
			}
			if (classDeltaPolicy.containsAttribute(Attributes.releasedTime))
			{
				typeDeltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.releasedTime);
				deltas = AttributeEngine.add(deltas, Engine.instance._releasedTime.delta(
					_releasedTimeNull ? null : Long.valueOf(_releasedTime),
					that._releasedTimeNull ? null : Long.valueOf(that._releasedTime),
					typeDeltaAlgorithm, context));
			}
			if (classDeltaPolicy.containsAttribute(Attributes.eaupSequenceNumber))
			{
				typeDeltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.eaupSequenceNumber);
				deltas = AttributeEngine.add(deltas, Engine.instance._eaupSequenceNumber.delta(
					_eaupSequenceNumberNull ? null : Short.valueOf(_eaupSequenceNumber),
					that._eaupSequenceNumberNull ? null : Short.valueOf(that._eaupSequenceNumber),
					typeDeltaAlgorithm, context));
			}
		}
		return deltas;
	}

	// Whether this model class is supported by the given NM version.
	public boolean isSupportedBy(NMVersion nmVersion)
	{
		// Returns true for every version, so validateClass adds no version error for this class.
		return true	;
	}

	// Typesafe enumeration of this model class's attributes
	public enum Attributes implements Versioned
	{
		/**
		 * These constants label the attribute engines and serve as the keys looked up in a
		 * ClassDeltaPolicy.
		 */
		eaupChainDate, releasedTime, eaupSequenceNumber;

		// Whether this attribute is supported by the given NM version.
		public boolean isSupportedBy(NMVersion nmVersion)
		{
			return true;
		}
	}

	// Singleton class to provide access to type-specific functionality
	// without burdening the model object itself.
	public final static class Engine extends ClassEngine
	{
		/**
		 * Created when the class loads, with isAbstract false and isFinal true, matching the final
		 * model class.
		 */
		public final static NOPLogEventBody_EAUP.Engine instance = new NOPLogEventBody_EAUP.Engine(NOPLogEventBody_EAUP.class, false, true);

		/**
		 * These stay null until initialise assigns them, and deepEquals, validateAttributes and
		 * deltaAttributes dereference them.
		 */
		public AttributeEngine<Attributes> _eaupChainDate;
		public AttributeEngine<Attributes> _releasedTime;
		public AttributeEngine<Attributes> _eaupSequenceNumber;

		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
		{
			super(type, isAbstract, isFinal);
		}

		protected void initialise()
		{
			super.initialise();
			// One set is shared by all three attribute engines, not created per attribute.
			final Set<selveria.cfmu.common.em.engine.ValidationContext> attributePresenceContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
			// The chain date wraps DateEngine and the released time wraps DateTimeEngine, each in
			// a TypedefTypeEngine, and that wrapper is the default engine for its attribute.
			TypeEngine eaupChainDateDefaultEngine = new TypedefTypeEngine(DateEngine.instance);
			// The contextual engine and optionality maps are created empty, and nothing in this
			// method adds entries to them.
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> eaupChainDateContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> eaupChainDateContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_eaupChainDate = new AttributeEngine<Attributes>(Attributes.eaupChainDate, false, eaupChainDateDefaultEngine, eaupChainDateContextualEngines, eaupChainDateContextualOptionality, attributePresenceContexts);
			TypeEngine releasedTimeDefaultEngine = new TypedefTypeEngine(DateTimeEngine.instance);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> releasedTimeContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> releasedTimeContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_releasedTime = new AttributeEngine<Attributes>(Attributes.releasedTime, true, releasedTimeDefaultEngine, releasedTimeContextualEngines, releasedTimeContextualOptionality, attributePresenceContexts);
			// The sequence number gets its own ShortTypeEngine, not a typedef over a shared
			// engine.
			TypeEngine eaupSequenceNumberDefaultEngine = new ShortTypeEngine((short) 0, null, false, false);
			Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> eaupSequenceNumberContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> eaupSequenceNumberContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
			_eaupSequenceNumber = new AttributeEngine<Attributes>(Attributes.eaupSequenceNumber, false, eaupSequenceNumberDefaultEngine, eaupSequenceNumberContextualEngines, eaupSequenceNumberContextualOptionality, attributePresenceContexts);
		}

		public NOPLogEventBody_EAUP create()
		{
			// Returns a fresh instance with every field unset, the same starting state deepCopy
			// fills in.
			return new NOPLogEventBody_EAUP();
		}
	}
}
