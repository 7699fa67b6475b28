package selveria.cfmu.common.em.engine;

import java.util.IdentityHashMap;

/**
 * The state of one validation: the validation context in force and the objects already
 * validated (by identity) with their errors.
 */
public class ValidateContext extends VisitingContext
{
	private final ValidationContext validationContext;

	/**
	 * @param exchangeModelType
	 *            the exchange model; not used, as the IEM is the only one.
	 * @param validationContext
	 *            the validation context in force; an IEM one.
	 * @param role
	 *            the role, which may be null; not used.
	 */
	public ValidateContext(final ExchangeModelType exchangeModelType, final ValidationContext validationContext, final String role)
	{
		super(new IdentityHashMap<Object, Object>());
		this.validationContext = validationContext;
	}

	/**
	 * @return the IEM validation context in force.
	 */
	public selveria.cfmu.common.iem.validation.ValidationContext getValidationContext()
	{
		return (selveria.cfmu.common.iem.validation.ValidationContext) validationContext;
	}
}
