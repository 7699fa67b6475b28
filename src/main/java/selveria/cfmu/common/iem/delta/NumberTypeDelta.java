package selveria.cfmu.common.iem.delta;

/**
 * A difference between two numbers (short, int or long values).
 */
public class NumberTypeDelta
{
	private Number left;

	private Number right;

	public void setLeft(final Number left)
	{
		this.left = left;
	}

	public Number getLeft()
	{
		return left;
	}

	public void setRight(final Number right)
	{
		this.right = right;
	}

	public Number getRight()
	{
		return right;
	}
}
