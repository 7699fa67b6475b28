/*
 * Defines a typedef engine named NOPTemporaryAxisId that wraps an IEM string engine; the private
 * constructor leaves the static instance as the only way to use it.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.TypedefEngine;

public final class NOPTemporaryAxisIdEngine extends TypedefEngine {
    
    public static final NOPTemporaryAxisIdEngine instance = new NOPTemporaryAxisIdEngine();

    private NOPTemporaryAxisIdEngine() {
        // The pattern only admits ASCII letters, digits, underscores and spaces, and also matches
        // an empty string.
        super(
            "NOPTemporaryAxisId",
            new StringTypeEngine(ExchangeModelType.IEM, 0,40,false,true, "[a-zA-Z0-9_ ]*",null)
            );
    }
}
