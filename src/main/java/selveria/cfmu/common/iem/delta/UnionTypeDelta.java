/*
 * Holds the parts of a union difference in independent nullable fields, each with its own setter
 * and getter; nothing here checks which combination of fields is set.
 */
package selveria.cfmu.common.iem.delta;

/**
 * The difference between two unions: one of them null, their types, their selected choices, or the
 * selected element.
 */
public class UnionTypeDelta
{
	private BooleanTypeDelta nullDelta;

	private StringTypeDelta typeIdDelta;

	private String typeId;

	/**
	 * An EnumTypeDelta, so it can carry its own null, type id or value difference.
	 */
	private EnumTypeDelta discriminantDelta;

	/**
	 * Holds the discriminant name together with the element difference; per ChoiceDelta, it
	 * applies only when both unions select the same choice.
	 */
	private ChoiceDelta choiceDelta;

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

	public void setTypeId(final String typeId)
	{
		this.typeId = typeId;
	}

	public String getTypeId()
	{
		return typeId;
	}

	public void setDiscriminantDelta(final EnumTypeDelta discriminantDelta)
	{
		this.discriminantDelta = discriminantDelta;
	}

	public EnumTypeDelta getDiscriminantDelta()
	{
		return discriminantDelta;
	}

	public void setChoiceDelta(final ChoiceDelta choiceDelta)
	{
		this.choiceDelta = choiceDelta;
	}

	public ChoiceDelta getChoiceDelta()
	{
		return choiceDelta;
	}
}
