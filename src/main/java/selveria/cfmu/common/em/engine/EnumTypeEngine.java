/*
 * Gives enumeration values their own delta type and leaves the comparison itself to the inherited
 * engine.
 */
package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;

/**
 * Engine for values of a model enumeration. The constants are their own copies.
 */
public class EnumTypeEngine extends ModelTypeEngine
{
	public EnumTypeEngine(final EnumEngine enumEngine)
	{
		super(enumEngine.getType());
	}

	@Override
	Object leftNullDelta(final BooleanTypeDelta nullDelta)
	{
		// Keeps a null-against-value difference in the enumeration's own delta type.
		final EnumTypeDelta delta = new EnumTypeDelta();

		delta.setNullDelta(nullDelta);
		return delta;
	}

	@Override
	public EnumTypeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		// Narrows the inherited result so that callers get an EnumTypeDelta.
		return (EnumTypeDelta) super.delta(left, right, context);
	}
}
