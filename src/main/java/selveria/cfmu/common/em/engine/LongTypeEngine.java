package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.NumberTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.Objects;

/**
 * Engine for whole numbers, with optional inclusive bounds.
 */
public class LongTypeEngine extends TypeEngine
{
	private final Long min;

	private final Long max;

	/**
	 * @param min
	 *            the least value, null for none.
	 * @param max
	 *            the greatest value, null for none.
	 * @param flag1
	 *            not used: no caller shows what it means.
	 * @param flag2
	 *            not used: no caller shows what it means.
	 */
	public LongTypeEngine(final Long min, final Long max, final boolean flag1, final boolean flag2)
	{
		this.min = min;
		this.max = max;
	}

	/**
	 * @return the bound as a long, null for none.
	 */
	static Long bound(final Number bound)
	{
		return bound == null ? null : bound.longValue();
	}

	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		if (!(value instanceof Long || value instanceof Integer || value instanceof Short))
		{
			return wrongType(Number.class);
		}
		return outOfBounds(((Number) value).longValue(), min, max) ? outOfBoundsError() : null;
	}

	@Override
	public NumberTypeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		NumberTypeDelta delta = null;

		if (!Objects.equals(left, right))
		{
			delta = new NumberTypeDelta();
			delta.setLeft((Number) left);
			delta.setRight((Number) right);
		}
		return delta;
	}
}
