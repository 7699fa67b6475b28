package selveria.cfmu.common.iem.delta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The difference between two maps: one of them null, the keys found on one side only, and the
 * differences of the values under the keys found on both.
 */
public class MapTypeDelta
{
	private BooleanTypeDelta nullDelta;

	private final List<Object> leftOnlyKeys = new ArrayList<Object>();

	private final List<Object> rightOnlyKeys = new ArrayList<Object>();

	private final Map<Object, Object> valueDeltas = new LinkedHashMap<Object, Object>();

	public void setNullDelta(final BooleanTypeDelta nullDelta)
	{
		this.nullDelta = nullDelta;
	}

	public BooleanTypeDelta getNullDelta()
	{
		return nullDelta;
	}

	/**
	 * @return the keys of the left map only; changes show here.
	 */
	public List<Object> getLeftOnlyKeys()
	{
		return leftOnlyKeys;
	}

	/**
	 * @return the keys of the right map only; changes show here.
	 */
	public List<Object> getRightOnlyKeys()
	{
		return rightOnlyKeys;
	}

	/**
	 * @return the value deltas by key, for the keys of both maps whose values differ; changes show
	 *         here.
	 */
	public Map<Object, Object> getValueDeltas()
	{
		return valueDeltas;
	}
}
