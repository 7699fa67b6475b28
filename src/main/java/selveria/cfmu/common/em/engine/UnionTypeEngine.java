package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.UnionTypeDelta;
import selveria.cfmu.common.iem.validation.ChoiceValidationError;
import selveria.cfmu.common.iem.validation.UnionTypeValidationError;

import java.util.Arrays;

/**
 * Engine for values that are model unions.
 */
public class UnionTypeEngine extends ModelTypeEngine
{
	public UnionTypeEngine(final UnionEngine unionEngine)
	{
		super(unionEngine.getType());
	}

	@Override
	Object leftNullDelta(final BooleanTypeDelta nullDelta)
	{
		final UnionTypeDelta delta = new UnionTypeDelta();

		delta.setNullDelta(nullDelta);
		return delta;
	}

	/**
	 * Gathers what a union's validation found into one error.
	 *
	 * @param typeId
	 *            the type id of the union.
	 * @param error
	 *            the error found so far (e.g. for the version), or null.
	 * @param choiceError
	 *            the error of the selected element, or null.
	 * @param noChoice
	 *            whether no element is selected, which is reported.
	 * @param manualErrors
	 *            the names of the manual errors, or null.
	 * @return null when there is nothing to report, else the error, holding all of it.
	 */
	public static UnionTypeValidationError add(final String typeId, final UnionTypeValidationError error,
			final ChoiceValidationError choiceError, final boolean noChoice, final String[] manualErrors)
	{
		if (error == null && choiceError == null && !noChoice && (manualErrors == null || manualErrors.length == 0))
		{
			return null;
		}
		final UnionTypeValidationError result = error == null ? new UnionTypeValidationError() : error;

		result.setTypeId(typeId);
		result.setChoiceError(choiceError);
		result.setNoChoice(noChoice);
		if (manualErrors != null)
		{
			result.getManualErrors().addAll(Arrays.asList(manualErrors));
		}
		return result;
	}
}
