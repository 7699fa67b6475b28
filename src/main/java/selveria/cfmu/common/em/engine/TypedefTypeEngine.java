/*
 * Lets a typedef's values be handled as values of the type it names. Each call passes straight
 * through to the typedef's base engine with the same context, so validation, equality, copying and
 * diffing behave exactly as for the base type.
 */
package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * Engine for values of a typedef: everything goes to the typedef's base engine.
 */
public class TypedefTypeEngine extends TypeEngine
{
	private final TypeEngine baseEngine;

	public TypedefTypeEngine(final TypedefEngine typedefEngine)
	{
		// Read once here, so the typedef engine must already be built.
		baseEngine = typedefEngine.getBaseEngine();
	}

	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		return baseEngine.validate(value, context, version);
	}

	@Override
	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		return baseEngine.deepEquals(left, right, context);
	}

	@Override
	public Object deepCopy(final Object value, final CopyContext context)
	{
		return baseEngine.deepCopy(value, context);
	}

	@Override
	public Object delta(final Object left, final Object right, final DeltaContext context)
	{
		return baseEngine.delta(left, right, context);
	}
}
