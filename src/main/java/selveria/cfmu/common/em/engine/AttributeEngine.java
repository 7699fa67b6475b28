package selveria.cfmu.common.em.engine;

import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The engine of one attribute of a model class: its presence rules and its type engines. Primitive
 * attributes come with a flag that tells the value is absent.
 *
 * @param <A>
 *            the class's attribute enumeration.
 */
public class AttributeEngine<A extends Versioned>
{
	private final A attribute;

	/**
	 * Whether the attribute may be null where no presence rule of the validation context says
	 * otherwise.
	 */
	private final boolean optional;

	private final TypeEngine defaultEngine;

	private final Map<ValidationContext, TypeEngine> contextualEngines;

	private final Map<ValidationContext, AttributePresence> contextualOptionality;

	/**
	 * @param attribute
	 *            the attribute.
	 * @param optional
	 *            whether the attribute may be null.
	 * @param defaultEngine
	 *            the type engine of the attribute.
	 * @param contextualEngines
	 *            the type engines that replace the default one in validation contexts.
	 * @param contextualOptionality
	 *            the presence rules that replace {@code optional} in validation contexts (a null rule
	 *            replaces nothing).
	 * @param affectingContexts
	 *            the validation contexts that affect the attribute; not used, as the maps hold the rules.
	 */
	public AttributeEngine(final A attribute, final boolean optional, final TypeEngine defaultEngine,
			final Map<ValidationContext, TypeEngine> contextualEngines,
			final Map<ValidationContext, AttributePresence> contextualOptionality, final Set<ValidationContext> affectingContexts)
	{
		this.attribute = attribute;
		this.optional = optional;
		this.defaultEngine = defaultEngine;
		this.contextualEngines = contextualEngines;
		this.contextualOptionality = contextualOptionality;
	}

	/**
	 * Adds an element to a list that starts as null.
	 *
	 * @param list
	 *            the list, or null for none yet.
	 * @param element
	 *            the element, or null to add nothing.
	 * @return the list, still null when nothing was added.
	 */
	public static <T> List<T> add(List<T> list, final T element)
	{
		if (element != null)
		{
			if (list == null)
			{
				list = new ArrayList<T>();
			}
			list.add(element);
		}
		return list;
	}

	/**
	 * @param value
	 *            the value, null when absent.
	 * @param context
	 *            the validate context, whose validation context chooses the rules.
	 * @param version
	 *            the version.
	 * @return null when the value passes, else the error naming the attribute.
	 */
	public AttributeValidationError validate(final Object value, final ValidateContext context, final NMVersion version)
	{
		final ValidationContext validationContext = context.getValidationContext();
		final AttributePresence presence = contextualOptionality.get(validationContext);
		AttributeValidationError error = null;

		if (value == null)
		{
			if (presence == AttributePresence.CANNOT_BE_NULL || presence == null && !optional)
			{
				error = new AttributeValidationError(attribute.toString());
				error.setPresence(AttributePresence.CANNOT_BE_NULL);
			}
		}
		else if (presence == AttributePresence.MUST_BE_NULL)
		{
			error = new AttributeValidationError(attribute.toString());
			error.setPresence(AttributePresence.MUST_BE_NULL);
		}
		else if (!attribute.isSupportedBy(version))
		{
			error = new AttributeValidationError(attribute.toString());
			error.setUnsupportedVersion(version.format(3));
		}
		else
		{
			final TypeEngine engine = contextualEngines.get(validationContext);
			final ValidationError valueError = (engine == null ? defaultEngine : engine).validate(value, context, version);

			if (valueError != null)
			{
				error = new AttributeValidationError(attribute.toString());
				error.setValueError(valueError);
			}
		}
		return error;
	}

	public AttributeValidationError validate(final long value, final boolean isNull, final ValidateContext context, final NMVersion version)
	{
		return validate(isNull ? null : (Object) value, context, version);
	}

	public AttributeValidationError validate(final boolean value, final boolean isNull, final ValidateContext context, final NMVersion version)
	{
		return validate(isNull ? null : (Object) value, context, version);
	}

	public boolean deepEquals(final Object left, final Object right, final EqualsContext context)
	{
		return defaultEngine.deepEquals(left, right, context);
	}

	public boolean deepEquals(final long left, final boolean leftNull, final long right, final boolean rightNull, final EqualsContext context)
	{
		return deepEquals(leftNull ? null : (Object) left, rightNull ? null : (Object) right, context);
	}

	public boolean deepEquals(final boolean left, final boolean leftNull, final boolean right, final boolean rightNull, final EqualsContext context)
	{
		return deepEquals(leftNull ? null : (Object) left, rightNull ? null : (Object) right, context);
	}

	@SuppressWarnings("unchecked")
	public <T> T deepCopy(final T value, final CopyContext context)
	{
		return (T) defaultEngine.deepCopy(value, context);
	}

	/**
	 * @return null when the values do not differ, else the delta naming the attribute.
	 */
	public AttributeDelta delta(final Object left, final Object right, final DeltaContext context)
	{
		return delta(left, right, null, context);
	}

	/**
	 * @param algorithm
	 *            the algorithm to compare with; null for the type engine's own comparison.
	 * @return null when the values do not differ, else the delta naming the attribute.
	 */
	public AttributeDelta delta(final Object left, final Object right, final TypeDeltaAlgorithm algorithm, final DeltaContext context)
	{
		final Object valueDelta = algorithm == null ? defaultEngine.delta(left, right, context)
				: algorithm.delta(defaultEngine, left, right, context);

		return valueDelta == null ? null : new AttributeDelta(attribute.toString(), valueDelta);
	}
}
