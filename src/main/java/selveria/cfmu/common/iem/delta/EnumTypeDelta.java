package selveria.cfmu.common.iem.delta;

/**
 * The difference between two values of model enumerations: one of them null, their types, or their
 * values.
 */
public class EnumTypeDelta
{
	private BooleanTypeDelta nullDelta;

	private StringTypeDelta typeIdDelta;

	private StringTypeDelta valueDelta;

	public void setNullDelta(final BooleanTypeDelta nullDelta)
	{
		this.nullDelta = nullDelta;
	}

	public BooleanTypeDelta getNullDelta()
	{
		return nullDelta;
	}

	public void setTypeIdDelta(final StringTypeDelta typeIdDelta)
	{
		this.typeIdDelta = typeIdDelta;
	}

	public StringTypeDelta getTypeIdDelta()
	{
		return typeIdDelta;
	}

	public void setValueDelta(final StringTypeDelta valueDelta)
	{
		this.valueDelta = valueDelta;
	}

	public StringTypeDelta getValueDelta()
	{
		return valueDelta;
	}
}
