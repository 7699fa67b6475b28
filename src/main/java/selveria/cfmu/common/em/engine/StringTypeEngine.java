package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Engine for strings, with optional inclusive length bounds and a pattern the whole value must
 * match.
 */
public class StringTypeEngine extends TypeEngine
{
	/**
	 * An engine for any string; the model enumerations diff their values with it.
	 */
	public static final StringTypeEngine instance = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);

	private final Integer minLength;

	private final Integer maxLength;

	private final Pattern pattern;

	/**
	 * @param exchangeModelType
	 *            the exchange model; not used, as the IEM is the only one.
	 * @param minLength
	 *            the least length, null for none.
	 * @param maxLength
	 *            the greatest length, null for none.
	 * @param flag1
	 *            not used: no caller shows what it means.
	 * @param flag2
	 *            not used: no caller shows what it means.
	 * @param pattern
	 *            the regular expression the whole value must match, null for none.
	 * @param last
	 *            not used: no caller shows what it means.
	 */
	public StringTypeEngine(final ExchangeModelType exchangeModelType, final Integer minLength, final Integer maxLength,
			final boolean flag1, final boolean flag2, final String pattern, final String last)
	{
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.pattern = pattern == null ? null : Pattern.compile(pattern);
	}

	@Override
	public ValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		if (!(value instanceof String))
		{
			return wrongType(String.class);
		}
		final String text = (String) value;

		if (outOfBounds(text.length(), minLength, maxLength))
		{
			return outOfBoundsError();
		}
		if (pattern != null && !pattern.matcher(text).matches())
		{
			final ValidationError error = new ValidationError();

			error.setPattern(pattern.pattern());
			return error;
		}
		return null;
	}

	@Override
	public StringTypeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		StringTypeDelta delta = null;

		if (!Objects.equals(left, right))
		{
			delta = new StringTypeDelta();
			delta.setLeft((String) left);
			delta.setRight((String) right);
		}
		return delta;
	}
}
