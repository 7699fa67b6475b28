package selveria.cfmu.common.em.engine;

/**
 * Thrown when an engine cannot do what it is asked, e.g. create an object of an abstract class.
 */
public class EngineException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public EngineException(final String message)
	{
		super(message);
	}
}
