package selveria.cfmu.common.em;

/**
 * Thrown when a union element is read that is not the one selected.
 */
public class IllegalUnionAccessException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	/**
	 * @param requested
	 *            the choice asked for.
	 * @param actual
	 *            the choice selected, null when none is.
	 */
	public IllegalUnionAccessException(final Enum<?> requested, final Enum<?> actual)
	{
		super("Union choice " + requested + " requested, but " + (actual == null ? "no choice" : actual) + " is selected");
	}
}
