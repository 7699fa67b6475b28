package selveria.cfmu.common.em.engine;

/**
 * A situation in which objects are validated; attribute and choice engines may apply other rules
 * in it. The IEM contexts are the constants of {@link selveria.cfmu.common.iem.validation.ValidationContext}.
 */
public interface ValidationContext
{
}
