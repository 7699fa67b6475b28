package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.List;
import java.util.Objects;

/**
 * Validates, compares, copies and diffs the values of one type. The defaults here suit immutable
 * values, which are equal by {@code equals} and are their own copies.
 */
public abstract class TypeEngine
{
	/**
	 * @param value
	 *            the value, present (a null value is checked by the attribute's presence rule).
	 * @param context
	 *            the validate context.
	 * @param version
	 *            the version.
	 * @return the validation error, or null when the value passes.
	 */
	public abstract ValidationError validate(Object value, ValidateContext context, NMVersion version);

	/**
	 * @return whether the two values, each of which may be null, are equal.
	 */
	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		return Objects.equals(left, right);
	}

	/**
	 * @return the deep copy of the value, which may be null.
	 */
	public Object deepCopy(final Object value, final CopyContext context)
	{
		return value;
	}

	/**
	 * @return the delta from the left value to the right one (either may be null), or null when
	 *         they do not differ.
	 */
	public abstract Object delta(Object left, Object right, DeltaContext context);

	/**
	 * @return the error for a value that is not of the expected Java type.
	 */
	static ValidationError wrongType(final Class<?> expected)
	{
		final ValidationError error = new ValidationError();

		error.setExpectedType(expected.getName());
		return error;
	}

	/**
	 * @return whether n lies outside the inclusive bounds, either of which may be null (unbounded).
	 */
	static boolean outOfBounds(final long n, final Number min, final Number max)
	{
		return min != null && n < min.longValue() || max != null && n > max.longValue();
	}

	/**
	 * @return the error for a length, number or size outside its bounds.
	 */
	static ValidationError outOfBoundsError()
	{
		final ValidationError error = new ValidationError();

		error.setOutOfBounds(true);
		return error;
	}

	/**
	 * @return null when a set's or map's size is within its bounds and no element failed, else the
	 *         error telling both.
	 */
	static ValidationError sizeAndElementsError(final boolean outOfBounds, final List<ValidationError> elementErrors)
	{
		ValidationError error = null;

		if (outOfBounds || elementErrors != null)
		{
			error = new ValidationError();
			error.setOutOfBounds(outOfBounds);
			error.setElementErrors(elementErrors);
		}
		return error;
	}

	/**
	 * @return the delta telling which side of a comparison is null.
	 */
	static BooleanTypeDelta nullDelta(final boolean leftNull, final boolean rightNull)
	{
		final BooleanTypeDelta nullDelta = new BooleanTypeDelta();

		nullDelta.setLeft(leftNull);
		nullDelta.setRight(rightNull);
		return nullDelta;
	}
}
