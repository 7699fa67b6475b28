package selveria.cfmu.common.iem.delta;

/**
 * A difference between two strings, e.g. two type ids or two enumeration values.
 */
public class StringTypeDelta
{
	private String left;

	private String right;

	public void setLeft(final String left)
	{
		this.left = left;
	}

	public String getLeft()
	{
		return left;
	}

	public void setRight(final String right)
	{
		this.right = right;
	}

	public String getRight()
	{
		return right;
	}
}
