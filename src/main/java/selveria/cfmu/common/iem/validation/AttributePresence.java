package selveria.cfmu.common.iem.validation;

/**
 * A presence rule for an attribute in a validation context.
 */
public enum AttributePresence
{
	/**
	 * The attribute must be set.
	 */
	CANNOT_BE_NULL,
	/**
	 * The attribute must not be set.
	 */
	MUST_BE_NULL
}
