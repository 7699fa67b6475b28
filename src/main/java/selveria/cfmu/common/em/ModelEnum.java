package selveria.cfmu.common.em;

/**
 * An enumeration of the exchange model.
 */
public interface ModelEnum extends ModelObject
{
}
