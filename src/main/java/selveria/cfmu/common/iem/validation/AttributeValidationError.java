package selveria.cfmu.common.iem.validation;

/**
 * What went wrong with one attribute of a class: its presence, its version or its value.
 */
public class AttributeValidationError extends ValidationError
{
	/**
	 * The attribute name.
	 */
	private final String attribute;

	/**
	 * The presence rule broken: CANNOT_BE_NULL when the attribute is missing, MUST_BE_NULL when it is
	 * set but must not be.
	 */
	private AttributePresence presence;

	/**
	 * The error of the value itself.
	 */
	private ValidationError valueError;

	public AttributeValidationError(final String attribute)
	{
		this.attribute = attribute;
	}

	public String getAttribute()
	{
		return attribute;
	}

	public void setPresence(final AttributePresence presence)
	{
		this.presence = presence;
	}

	public AttributePresence getPresence()
	{
		return presence;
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
