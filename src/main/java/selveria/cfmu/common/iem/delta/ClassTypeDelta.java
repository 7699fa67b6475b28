/*
 * Holds the parts of a class difference in independent nullable fields, each with its own setter
 * and getter; the delta methods of DateTimePeriod, FileHeader and LastUpdate fill only nullDelta
 * or typeIdDelta.
 */
package selveria.cfmu.common.iem.delta;

/**
 * The difference between two objects of model classes: one of them null, their types, or their
 * attributes.
 */
public class ClassTypeDelta
{
	private BooleanTypeDelta nullDelta;

	private StringTypeDelta typeIdDelta;

	private String typeId;

	private AttributeDelta[] attributeDeltas;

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

	/**
	 * The array is kept as the same reference, not a copy, so later changes made by the caller
	 * show here.
	 */
	public void setAttributeDeltas(final AttributeDelta[] attributeDeltas)
	{
		this.attributeDeltas = attributeDeltas;
	}

	public AttributeDelta[] getAttributeDeltas()
	{
		return attributeDeltas;
	}
}
