package selveria.cfmu.common.iem.delta;

import java.util.ArrayList;
import java.util.List;

/**
 * The difference between two sets: one of them null, or the elements found on one side only.
 */
public class SetTypeDelta
{
	private BooleanTypeDelta nullDelta;

	private final List<Object> leftOnly = new ArrayList<Object>();

	private final List<Object> rightOnly = new ArrayList<Object>();

	public void setNullDelta(final BooleanTypeDelta nullDelta)
	{
		this.nullDelta = nullDelta;
	}

	public BooleanTypeDelta getNullDelta()
	{
		return nullDelta;
	}

	/**
	 * @return the elements of the left set that have no equal in the right set; changes show here.
	 */
	public List<Object> getLeftOnly()
	{
		return leftOnly;
	}

	/**
	 * @return the elements of the right set that have no equal in the left set; changes show here.
	 */
	public List<Object> getRightOnly()
	{
		return rightOnly;
	}
}
