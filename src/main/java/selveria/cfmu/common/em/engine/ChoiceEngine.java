package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.ChoiceDelta;
import selveria.cfmu.common.iem.validation.ChoiceValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.Map;
import java.util.Set;

/**
 * The engine of one element of a model union, selected by a discriminant constant.
 *
 * @param <D>
 *            the union's discriminant enumeration.
 */
public class ChoiceEngine<D extends Enum<D>>
{
	private final D discriminant;

	private final TypeEngine defaultEngine;

	private final Map<ValidationContext, TypeEngine> contextualEngines;

	/**
	 * @param discriminant
	 *            the constant that selects the element.
	 * @param defaultEngine
	 *            the type engine of the element.
	 * @param contextualEngines
	 *            the type engines that replace the default one in validation contexts.
	 * @param affectingContexts
	 *            the validation contexts that affect the element; not used, as the map holds the engines.
	 */
	public ChoiceEngine(final D discriminant, final TypeEngine defaultEngine, final Map<ValidationContext, TypeEngine> contextualEngines,
			final Set<ValidationContext> affectingContexts)
	{
		this.discriminant = discriminant;
		this.defaultEngine = defaultEngine;
		this.contextualEngines = contextualEngines;
	}

	/**
	 * @return null when the element passes, else the error naming the choice.
	 */
	public ChoiceValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		final TypeEngine engine = contextualEngines.get(context.getValidationContext());
		final ValidationError valueError = (engine == null ? defaultEngine : engine).validate(value, context, version);
		ChoiceValidationError error = null;

		if (valueError != null)
		{
			error = new ChoiceValidationError();
			error.setDiscriminant(discriminant.name());
			error.setValueError(valueError);
		}
		return error;
	}

	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		return defaultEngine.deepEquals(left, right, context);
	}

	@SuppressWarnings("unchecked")
	public <T> T deepCopy(final T value, final CopyContext context)
	{
		return (T) defaultEngine.deepCopy(value, context);
	}

	/**
	 * @return null when the elements do not differ, else the delta naming the choice.
	 */
	public ChoiceDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		final Object valueDelta = defaultEngine.delta(left, right, context);

		return valueDelta == null ? null : new ChoiceDelta(discriminant.name(), valueDelta);
	}
}
