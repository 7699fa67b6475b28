package selveria.cfmu.common.iem.validation;

/**
 * The errors that hand-written validation helpers report.
 */
public enum ManualValidationError
{
	/**
	 * A hand-written rule failed.
	 */
	UNSPECIFIED
}
