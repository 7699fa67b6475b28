/*
 * Gives an attribute-less crisis log event body the model engine's protocols for equality,
 * validation, copying and deltas. Any two instances compare equal and share hash 0, and a deep
 * copy is simply a new instance. Validation records a per-object result in the ValidateContext
 * after passing the type id to ClassTypeEngine.add. A delta records a per-pair result in the
 * DeltaContext and flags only a null target or a type id mismatch. The nested Engine serves as the
 * class engine that constructs instances.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.cua.NMVersion;

/**
 * Log event body for a crisis activated or deactivated, elements of NOPLogEventDescription_CRISIS. The model files read none of its attributes, so it carries none: any two are equal, and
 * an instance is valid.
 */
public final class NOPLogEventBody_CRISIS implements ModelClass
{
	private static final long serialVersionUID = 1L;

	/**
	 * The concrete type id.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventBody__CRISIS";

	/**
	 * The version used when none is specified.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]
	{ 24, 0, 0 });

	/**
	 * Constructor.
	 */
	public NOPLogEventBody_CRISIS()
	{
	}

	public String typeId()
	{
		return TYPE_ID;
	}

	/**
	 * Returns the plain type id whatever class asks.
	 */
	public String typeId(final Class<?> invokerClass)
	{
		return typeId();
	}

	/**
	 * The object itself serves as its delta identity.
	 */
	public Object deltaId()
	{
		return this;
	}

	public boolean isSupportedBy(final NMVersion version)
	{
		return true;
	}

	/**
	 * Constant hash, as every two instances are equal.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	@Override
	public final boolean equals(final Object that)
	{
		// Non-model objects and null are unequal; a ComplexModelObject is judged by deepEquals
		// with a new IEM equals context.
		if (that instanceof ComplexModelObject)
		{
			return deepEquals(((ComplexModelObject) that), new EqualsContext(ExchangeModelType.IEM));
		}
		else
		{
			return false;
		}
	}

	public boolean deepEquals(final ComplexModelObject that, final EqualsContext context)
	{
		// True for the same object or any other instance of this class, since there are no
		// attributes to compare.
		return this == that || that instanceof NOPLogEventBody_CRISIS;
	}

	@Override
	public final ClassTypeValidationError validate(final String dynamicContext)
	{
		// Uses CURRENT_VERSION, 24.0.0, as the default.
		return validate(dynamicContext, CURRENT_VERSION);
	}

	@Override
	public final ClassTypeValidationError validate(final String dynamicContext, final NMVersion version)
	{
		// Wraps the string in a new IEM ValidateContext set to ValidationContext.DEFAULT; the
		// other validation contexts need the ValidateContext overloads.
		return validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, dynamicContext), version);
	}

	@Override
	public ClassTypeValidationError validate(final ValidateContext context)
	{
		return validate(context, CURRENT_VERSION);
	}

	@Override
	public ClassTypeValidationError validate(final ValidateContext context, final NMVersion version)
	{
		ClassTypeValidationError error = null;

		// A revisit in the same walk returns the recorded error instead of validating again.
		if (context.wasVisited(this))
		{
			error = (ClassTypeValidationError) context.getVisitedDetails(this);
		}
		else
		{
			// Set before validating, so a nested visit to this object finds it already marked.
			context.setVisited(this);
			if (!isSupportedBy(version))
			{
				error = new ClassTypeValidationError();
				// Formats three parts, e.g. 24.0.0.
				error.setUnsupportedVersion(version.format(3));
			}
			// Hands add the type id and the error so far, with the three remaining arguments null;
			// its result is what gets stored.
			error = ClassTypeEngine.add(typeId(), error, null, null, null);
			context.setVisitedDetails(this, error);
		}
		return error;
	}

	@Override
	public NOPLogEventBody_CRISIS copy()
	{
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}

	@Override
	public NOPLogEventBody_CRISIS deepCopy(final CopyContext context)
	{
		// No fields exist, so a new instance is a full copy and the context needs no entry.
		return new NOPLogEventBody_CRISIS();
	}

	@Override
	public final ClassTypeDelta delta(final ModelObject that)
	{
		return delta(that, new DeltaContext(ExchangeModelType.IEM));
	}

	/**
	 * With no attributes, only a null or another type differs.
	 */
	@Override
	public ClassTypeDelta delta(final ModelObject newValue, final DeltaContext context)
	{
		ClassTypeDelta delta = null;
		// Keyed by both objects, so the same pair compared twice in one walk reuses the first
		// result.
		final IdentityPair<ModelObject> visitedId = new IdentityPair<ModelObject>(this, newValue);

		if (context.wasVisited(visitedId))
		{
			delta = (ClassTypeDelta) context.getVisitedDetails(visitedId);
		}
		else
		{
			context.setVisited(visitedId);
			// A missing new value becomes a null delta from false to true.
			if (null == newValue)
			{
				delta = new ClassTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else if (!typeId().equals(newValue.typeId()))
			{
				delta = new ClassTypeDelta();
				final StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(newValue.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}
			// Nothing is stored when there is no difference, and null is returned.
			if (delta != null)
			{
				context.setVisitedDetails(visitedId, delta);
			}
		}
		return delta;
	}

	/**
	 * Class engine.
	 */
	public static final class Engine extends ClassEngine
	{
		/**
		 * Engine instance.
		 */
		public static final Engine instance = new Engine(NOPLogEventBody_CRISIS.class, false, true);

		protected Engine(final Class<?> type, final boolean isAbstract, final boolean isFinal)
		{
			super(type, isAbstract, isFinal);
		}

		@Override
		public NOPLogEventBody_CRISIS create()
		{
			return new NOPLogEventBody_CRISIS();
		}
	}
}
