package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * Engine for values that are model objects: each value validates, compares, copies and diffs
 * itself, sharing the context.
 */
abstract class ModelTypeEngine extends TypeEngine
{
	/**
	 * The model type the values must be instances of.
	 */
	private final Class<?> type;

	ModelTypeEngine(final Class<?> type)
	{
		this.type = type;
	}

	/**
	 * @return the delta of a null left value against a present right one, holding the null delta.
	 */
	abstract Object leftNullDelta(BooleanTypeDelta nullDelta);

	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		return type.isInstance(value) ? ((ModelObject) value).validate(context, version) : wrongType(type);
	}

	@Override
	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		if (left instanceof ComplexModelObject && right instanceof ComplexModelObject)
		{
			return ((ComplexModelObject) left).deepEquals((ComplexModelObject) right, context);
		}
		return super.deepEquals(left, right, context);
	}

	/**
	 * An object already copied in this context gives its earlier copy.
	 */
	@Override
	public Object deepCopy(final Object value, final CopyContext context)
	{
		if (!(value instanceof ComplexModelObject))
		{
			return value;
		}
		Object copy = context.getCopy(value);

		if (copy == null)
		{
			copy = ((ComplexModelObject) value).deepCopy(context);
			context.setCopy(value, copy);
		}
		return copy;
	}

	@Override
	public Object delta(final Object left, final Object right, final DeltaContext context)
	{
		if (left == null)
		{
			return right == null ? null : leftNullDelta(nullDelta(true, false));
		}
		return ((ModelObject) left).delta((ModelObject) right, context);
	}
}
