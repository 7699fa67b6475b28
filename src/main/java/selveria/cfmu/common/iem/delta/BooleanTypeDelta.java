package selveria.cfmu.common.iem.delta;

/**
 * A difference between two booleans; also tells which side of a comparison is null.
 */
public class BooleanTypeDelta
{
	private Boolean left;

	private Boolean right;

	public void setLeft(final Boolean left)
	{
		this.left = left;
	}

	public Boolean getLeft()
	{
		return left;
	}

	public void setRight(final Boolean right)
	{
		this.right = right;
	}

	public Boolean getRight()
	{
		return right;
	}
}
