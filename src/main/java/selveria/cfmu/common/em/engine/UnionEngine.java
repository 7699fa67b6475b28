package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelUnion;

/**
 * The engine of a model union: its discriminant and choice engines and a factory. Each union holds
 * one as {@code Engine.instance}.
 */
public abstract class UnionEngine
{
	private final Class<?> type;

	/**
	 * Runs {@link #initialise()}, so the choice engines are built by the time the engine is
	 * assigned to its {@code instance} field.
	 *
	 * @param type
	 *            the union class.
	 */
	protected UnionEngine(final Class<?> type)
	{
		this.type = type;
		initialise();
	}

	/**
	 * Builds the discriminant and choice engines. It runs within the constructor.
	 */
	protected abstract void initialise();

	/**
	 * @return the union class.
	 */
	public Class<?> getType()
	{
		return type;
	}

	/**
	 * @return a new union with no element selected.
	 */
	public abstract ModelUnion create();
}
