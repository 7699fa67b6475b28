package selveria.cfmu.common.em;

/**
 * Thrown when a primitive attribute that has not been set is read.
 */
public class UndefinedPrimitiveFieldException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param fieldName
	 *            the name of the attribute read.
	 */
	public UndefinedPrimitiveFieldException(final String fieldName)
	{
		super("Primitive field '" + fieldName + "' is undefined");
	}
}
