package selveria.cfmu.common.em;

/**
 * A union of the exchange model: one element selected by a discriminant.
 */
public interface ModelUnion extends ComplexModelObject
{
}
