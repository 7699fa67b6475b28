package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Engine for values that are objects of a model class (or of its subclasses).
 */
public class ClassTypeEngine extends ModelTypeEngine
{
	public ClassTypeEngine(final ClassEngine classEngine)
	{
		super(classEngine.getType());
	}

	@Override
	Object leftNullDelta(final BooleanTypeDelta nullDelta)
	{
		final ClassTypeDelta delta = new ClassTypeDelta();

		delta.setNullDelta(nullDelta);
		return delta;
	}

	/**
	 * Gathers what a class's validation found into one error.
	 *
	 * @param typeId
	 *            the type id of the class.
	 * @param error
	 *            the error found so far (e.g. by a superclass or for the version), or null.
	 * @param attributeErrors
	 *            the attribute errors, or null.
	 * @param manualErrors
	 *            the names of the manual errors, or null.
	 * @param extensionErrors
	 *            the extension errors by extension name, or null.
	 * @return null when there is nothing to report, else the error, holding all of it.
	 */
	public static ClassTypeValidationError add(final String typeId, final ClassTypeValidationError error,
			final List<AttributeValidationError> attributeErrors, final String[] manualErrors,
			final Map<String, List<ValidationError>> extensionErrors)
	{
		if (error == null && (attributeErrors == null || attributeErrors.isEmpty())
				&& (manualErrors == null || manualErrors.length == 0) && (extensionErrors == null || extensionErrors.isEmpty()))
		{
			return null;
		}
		final ClassTypeValidationError result = error == null ? new ClassTypeValidationError() : error;

		result.setTypeId(typeId);
		if (attributeErrors != null)
		{
			result.getAttributeErrors().addAll(attributeErrors);
		}
		if (manualErrors != null)
		{
			result.getManualErrors().addAll(Arrays.asList(manualErrors));
		}
		if (extensionErrors != null)
		{
			result.getExtensionErrors().putAll(extensionErrors);
		}
		return result;
	}
}
