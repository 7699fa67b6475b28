package selveria.cfmu.common.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

/**
 * Typedef engine for the AuthenticatedUserId type: the id of an authenticated user.
 */
public final class AuthenticatedUserIdEngine extends TypedefEngine
{
	/**
	 * Singleton instance of the engine.
	 */
	public static final AuthenticatedUserIdEngine instance = new AuthenticatedUserIdEngine();

	/**
	 * Private so that instance is the only engine.
	 */
	private AuthenticatedUserIdEngine()
	{
		super("AuthenticatedUserId", new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
	}
}
