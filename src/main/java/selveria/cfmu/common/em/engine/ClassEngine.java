package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.ModelClass;

/**
 * The engine of a model class: its attribute engines and a factory. Each model class holds one as
 * {@code Engine.instance}.
 */
public abstract class ClassEngine
{
	private final Class<?> type;

	/**
	 * Runs {@link #initialise()}, so the attribute engines are built by the time the engine is
	 * assigned to its {@code instance} field.
	 *
	 * @param type
	 *            the model class.
	 * @param isAbstract
	 *            whether the class is abstract; not used.
	 * @param isFinal
	 *            whether the class is final; not used.
	 */
	protected ClassEngine(final Class<?> type, final boolean isAbstract, final boolean isFinal)
	{
		this.type = type;
		initialise();
	}

	/**
	 * Builds the attribute engines; a subclass calls this first, then builds its own. It runs
	 * within the constructor, so a subclass gives its attribute engine fields no initialisers.
	 */
	protected void initialise()
	{
	}

	/**
	 * @return the model class.
	 */
	public Class<?> getType()
	{
		return type;
	}

	/**
	 * @return a new object of the class.
	 */
	public abstract ModelClass create();
}
