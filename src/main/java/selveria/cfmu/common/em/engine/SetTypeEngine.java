package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.SetTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Engine for sets, with optional inclusive size bounds and an engine for the elements. Sets are
 * compared as sets: each element of one must have an equal, of its own, in the other.
 */
public class SetTypeEngine extends TypeEngine
{
	private final Integer minSize;

	private final Integer maxSize;

	private final TypeEngine elementEngine;

	/**
	 * @param minSize
	 *            the least size, null for none.
	 * @param maxSize
	 *            the greatest size, null for none.
	 * @param flag1
	 *            not used: no caller shows what it means.
	 * @param flag2
	 *            not used: no caller shows what it means.
	 * @param flag3
	 *            not used: no caller shows what it means.
	 * @param elementEngine
	 *            the engine of the elements.
	 */
	public SetTypeEngine(final Integer minSize, final Integer maxSize, final boolean flag1, final boolean flag2,
			final boolean flag3, final TypeEngine elementEngine)
	{
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.elementEngine = elementEngine;
	}

	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		if (!(value instanceof Set))
		{
			return wrongType(Set.class);
		}
		final Set<?> set = (Set<?>) value;
		List<ValidationError> elementErrors = null;

		for (final Object element : set)
		{
			elementErrors = AttributeEngine.add(elementErrors, elementEngine.validate(element, context, version));
		}
		return sizeAndElementsError(outOfBounds(set.size(), minSize, maxSize), elementErrors);
	}

	@Override
	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		if (left == null || right == null)
		{
			return left == right;
		}
		final Collection<?> rightOnly = rightOnly((Set<?>) left, (Set<?>) right, null, context);

		return rightOnly.isEmpty() && ((Set<?>) left).size() == ((Set<?>) right).size();
	}

	/**
	 * Pairs each element of the left set with an equal, unpaired element of the right set.
	 *
	 * @param leftOnly
	 *            gets the left elements left unpaired; null when they are not wanted.
	 * @return the right elements left unpaired.
	 */
	private List<Object> rightOnly(final Set<?> left, final Set<?> right, final List<Object> leftOnly, final EqualsContext context)
	{
		final List<Object> unpaired = new ArrayList<Object>(right);

		for (final Object element : left)
		{
			int i = 0;

			while (i < unpaired.size() && !elementEngine.deepEquals(element, unpaired.get(i), context))
			{
				i++;
			}
			if (i < unpaired.size())
			{
				unpaired.remove(i);
			}
			else if (leftOnly != null)
			{
				leftOnly.add(element);
			}
		}
		return unpaired;
	}

	@Override
	public Object deepCopy(final Object value, final CopyContext context)
	{
		if (value == null)
		{
			return null;
		}
		final Set<Object> copy = new LinkedHashSet<Object>();

		for (final Object element : (Set<?>) value)
		{
			copy.add(elementEngine.deepCopy(element, context));
		}
		return copy;
	}

	@Override
	public SetTypeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		SetTypeDelta delta = null;

		if (left == null || right == null)
		{
			if (left != right)
			{
				delta = new SetTypeDelta();
				delta.setNullDelta(nullDelta(left == null, right == null));
			}
		}
		else
		{
			final List<Object> leftOnly = new ArrayList<Object>();
			final List<Object> rightOnly = rightOnly((Set<?>) left, (Set<?>) right, leftOnly, new EqualsContext(ExchangeModelType.IEM));

			if (!leftOnly.isEmpty() || !rightOnly.isEmpty())
			{
				delta = new SetTypeDelta();
				delta.getLeftOnly().addAll(leftOnly);
				delta.getRightOnly().addAll(rightOnly);
			}
		}
		return delta;
	}
}
