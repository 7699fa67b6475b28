package selveria.cfmu.common.iem.delta;

/**
 * The difference of one attribute between two objects of a class.
 */
public class AttributeDelta
{
	private final String attribute;

	/**
	 * The difference of the values, of the delta type of the attribute's type.
	 */
	private final Object valueDelta;

	public AttributeDelta(final String attribute, final Object valueDelta)
	{
		this.attribute = attribute;
		this.valueDelta = valueDelta;
	}

	public String getAttribute()
	{
		return attribute;
	}

	public Object getValueDelta()
	{
		return valueDelta;
	}
}
