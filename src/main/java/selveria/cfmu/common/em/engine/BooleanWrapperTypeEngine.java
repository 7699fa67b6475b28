package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * Engine for {@link Boolean} objects held directly, e.g. as map values, where null is a value too.
 */
public class BooleanWrapperTypeEngine extends BooleanTypeEngine
{
	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		return value == null ? null : super.validate(value, context, version);
	}
}
