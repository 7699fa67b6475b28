package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.MapTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine for maps, with optional inclusive size bounds and engines for the keys and the values.
 * Keys are matched as the maps match them; values are compared by the value engine.
 */
public class MapTypeEngine extends TypeEngine
{
	private final Integer minSize;

	private final Integer maxSize;

	private final TypeEngine keyEngine;

	private final TypeEngine valueEngine;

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
	 * @param flag4
	 *            not used: no caller shows what it means.
	 * @param keyEngine
	 *            the engine of the keys.
	 * @param valueEngine
	 *            the engine of the values.
	 */
	public MapTypeEngine(final Integer minSize, final Integer maxSize, final boolean flag1, final boolean flag2,
			final boolean flag3, final boolean flag4, final TypeEngine keyEngine, final TypeEngine valueEngine)
	{
		this.minSize = minSize;
		this.maxSize = maxSize;
		this.keyEngine = keyEngine;
		this.valueEngine = valueEngine;
	}

	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		if (!(value instanceof Map))
		{
			return wrongType(Map.class);
		}
		final Map<?, ?> map = (Map<?, ?>) value;
		List<ValidationError> elementErrors = null;

		for (final Map.Entry<?, ?> entry : map.entrySet())
		{
			elementErrors = AttributeEngine.add(elementErrors, keyEngine.validate(entry.getKey(), context, version));
			elementErrors = AttributeEngine.add(elementErrors, valueEngine.validate(entry.getValue(), context, version));
		}
		return sizeAndElementsError(outOfBounds(map.size(), minSize, maxSize), elementErrors);
	}

	@Override
	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		if (left == null || right == null)
		{
			return left == right;
		}
		final Map<?, ?> leftMap = (Map<?, ?>) left;
		final Map<?, ?> rightMap = (Map<?, ?>) right;
		boolean equals = leftMap.size() == rightMap.size();

		for (final Map.Entry<?, ?> entry : leftMap.entrySet())
		{
			equals = equals && rightMap.containsKey(entry.getKey())
					&& valueEngine.deepEquals(entry.getValue(), rightMap.get(entry.getKey()), context);
		}
		return equals;
	}

	@Override
	public Object deepCopy(final Object value, final CopyContext context)
	{
		if (value == null)
		{
			return null;
		}
		final Map<Object, Object> copy = new LinkedHashMap<Object, Object>();

		for (final Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
		{
			copy.put(keyEngine.deepCopy(entry.getKey(), context), valueEngine.deepCopy(entry.getValue(), context));
		}
		return copy;
	}

	@Override
	public MapTypeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		final MapTypeDelta delta = new MapTypeDelta();

		if (left == null || right == null)
		{
			delta.setNullDelta(left == right ? null : nullDelta(left == null, right == null));
		}
		else
		{
			final Map<?, ?> leftMap = (Map<?, ?>) left;
			final Map<?, ?> rightMap = (Map<?, ?>) right;

			for (final Map.Entry<?, ?> entry : leftMap.entrySet())
			{
				if (rightMap.containsKey(entry.getKey()))
				{
					final Object valueDelta = valueEngine.delta(entry.getValue(), rightMap.get(entry.getKey()), context);

					if (valueDelta != null)
					{
						delta.getValueDeltas().put(entry.getKey(), valueDelta);
					}
				}
				else
				{
					delta.getLeftOnlyKeys().add(entry.getKey());
				}
			}
			for (final Object key : rightMap.keySet())
			{
				if (!leftMap.containsKey(key))
				{
					delta.getRightOnlyKeys().add(key);
				}
			}
		}
		return delta.getNullDelta() == null && delta.getLeftOnlyKeys().isEmpty() && delta.getRightOnlyKeys().isEmpty()
				&& delta.getValueDeltas().isEmpty() ? null : delta;
	}
}
