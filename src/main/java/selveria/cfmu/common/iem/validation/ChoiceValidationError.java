package selveria.cfmu.common.iem.validation;

/**
 * What went wrong with the selected element of a union: its version or its value.
 */
public class ChoiceValidationError extends ValidationError
{
	/**
	 * The name of the selected choice.
	 */
	private String discriminant;

	/**
	 * The error of the element's value.
	 */
	private ValidationError valueError;

	public void setDiscriminant(final String discriminant)
	{
		this.discriminant = discriminant;
	}

	public String getDiscriminant()
	{
		return discriminant;
	}

	public void setValueError(final ValidationError valueError)
	{
		this.valueError = valueError;
	}

	public ValidationError getValueError()
	{
		return valueError;
	}
}
