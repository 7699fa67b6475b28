package selveria.cfmu.common.iem.validation;

/**
 * What went wrong with a value of a model enumeration.
 */
public class EnumTypeValidationError extends ValidationError
{
}
