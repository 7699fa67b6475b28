package selveria.cfmu.common.iem.validation;

import java.util.List;

/**
 * What went wrong when a value was validated. Used as it is for plain values, sets and maps, and
 * extended for classes, unions, enumerations, attributes and union choices.
 */
public class ValidationError
{
	/**
	 * The version that does not support the value, rendered as e.g. 24.0.0.
	 */
	private String unsupportedVersion;

	/**
	 * The Java type the value should have had, when it had another.
	 */
	private String expectedType;

	/**
	 * Whether a length, a number or a size was outside its bounds.
	 */
	private boolean outOfBounds;

	/**
	 * The pattern a string did not match.
	 */
	private String pattern;

	/**
	 * The errors of the elements of a set, or of the keys and values of a map.
	 */
	private List<ValidationError> elementErrors;

	public void setUnsupportedVersion(final String version)
	{
		unsupportedVersion = version;
	}

	public String getUnsupportedVersion()
	{
		return unsupportedVersion;
	}

	public void setExpectedType(final String expectedType)
	{
		this.expectedType = expectedType;
	}

	public String getExpectedType()
	{
		return expectedType;
	}

	public void setOutOfBounds(final boolean outOfBounds)
	{
		this.outOfBounds = outOfBounds;
	}

	public boolean isOutOfBounds()
	{
		return outOfBounds;
	}

	public void setPattern(final String pattern)
	{
		this.pattern = pattern;
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setElementErrors(final List<ValidationError> elementErrors)
	{
		this.elementErrors = elementErrors;
	}

	public List<ValidationError> getElementErrors()
	{
		return elementErrors;
	}
}
