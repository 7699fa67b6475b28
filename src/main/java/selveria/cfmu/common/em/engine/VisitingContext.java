package selveria.cfmu.common.em.engine;

import java.util.Map;

/**
 * A context that remembers the keys it has visited, each with the details found for it, so that a
 * key met again is not worked on twice.
 */
abstract class VisitingContext
{
	/**
	 * Visited keys with their details; a key visited without details maps to null.
	 */
	private final Map<Object, Object> visited;

	VisitingContext(final Map<Object, Object> visited)
	{
		this.visited = visited;
	}

	public boolean wasVisited(final Object key)
	{
		return visited.containsKey(key);
	}

	public void setVisited(final Object key)
	{
		visited.put(key, null);
	}

	/**
	 * @return the details set for the key, null when none were.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getVisitedDetails(final Object key)
	{
		return (T) visited.get(key);
	}

	public void setVisitedDetails(final Object key, final Object details)
	{
		visited.put(key, details);
	}
}
