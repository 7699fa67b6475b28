package selveria.cfmu.common.iem.validation;

import selveria.cfmu.common.em.engine.ValidateContext;

/**
 * The validation contexts of the IEM: the situations in which an object is validated.
 */
public enum ValidationContext implements selveria.cfmu.common.em.engine.ValidationContext
{
	/**
	 * The ordinary validation.
	 */
	DEFAULT,
	/**
	 * The document may exist already.
	 */
	DOC_MAY_EXIST,
	/**
	 * A comment is being added.
	 */
	ADD_COMMENT,
	/**
	 * A file is being added.
	 */
	ADD_FILE;

	/**
	 * @param context
	 *            the validate context.
	 * @return the validation context in force in it.
	 */
	public static ValidationContext get(final ValidateContext context)
	{
		return context.getValidationContext();
	}
}
