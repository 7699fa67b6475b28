package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelEnum;

/**
 * The engine of a model enumeration. Each enumeration holds one as {@code Engine.instance}.
 */
public abstract class EnumEngine
{
	private final Class<?> type;

	/**
	 * @param type
	 *            the enumeration class.
	 */
	protected EnumEngine(final Class<?> type)
	{
		this.type = type;
	}

	/**
	 * @return the enumeration class.
	 */
	public Class<?> getType()
	{
		return type;
	}

	/**
	 * @return a new array of the enumeration's type.
	 */
	public abstract ModelEnum[] createArray(int length);
}
