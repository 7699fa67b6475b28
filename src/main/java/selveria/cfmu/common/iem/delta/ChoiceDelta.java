package selveria.cfmu.common.iem.delta;

/**
 * The difference of the selected element between two unions that select the same choice.
 */
public class ChoiceDelta
{
	private final String discriminant;

	/**
	 * The difference of the elements, of the delta type of the element's type.
	 */
	private final Object valueDelta;

	public ChoiceDelta(final String discriminant, final Object valueDelta)
	{
		this.discriminant = discriminant;
		this.valueDelta = valueDelta;
	}

	public String getDiscriminant()
	{
		return discriminant;
	}

	public Object getValueDelta()
	{
		return valueDelta;
	}
}
