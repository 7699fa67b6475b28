/*
 * Validates and diffs boolean attribute values. Null counts as a value that differs from both true
 * and false.
 */
package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.Objects;

/**
 * Engine for boolean attributes.
 */
public class BooleanTypeEngine extends TypeEngine
{
	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		// Anything but a Boolean fails, null included.
		return value instanceof Boolean ? null : wrongType(Boolean.class);
	}

	@Override
	public BooleanTypeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		BooleanTypeDelta delta = null;

		// Objects.equals handles null, so null against true gives a delta with left null and right
		// true.
		if (!Objects.equals(left, right))
		{
			delta = new BooleanTypeDelta();
			delta.setLeft((Boolean) left);
			delta.setRight((Boolean) right);
		}
		return delta;
	}
}
