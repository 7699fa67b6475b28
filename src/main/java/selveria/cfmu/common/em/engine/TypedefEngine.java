package selveria.cfmu.common.em.engine;

/**
 * The engine of a typedef: a named type over a base type engine that does the work. Each typedef
 * has one singleton {@code instance}.
 */
public abstract class TypedefEngine
{
	private final TypeEngine baseEngine;

	/**
	 * @param name
	 *            the typedef name; not used.
	 * @param baseEngine
	 *            the engine of the type the typedef names.
	 */
	protected TypedefEngine(final String name, final TypeEngine baseEngine)
	{
		this.baseEngine = baseEngine;
	}

	public TypeEngine getBaseEngine()
	{
		return baseEngine;
	}
}
