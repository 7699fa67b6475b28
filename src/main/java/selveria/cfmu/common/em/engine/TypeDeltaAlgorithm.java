package selveria.cfmu.common.em.engine;

/**
 * A way of comparing two values of a type, chosen per attribute by a {@link ClassDeltaPolicy}.
 */
public interface TypeDeltaAlgorithm
{
	/**
	 * @param engine
	 *            the type engine of the attribute; {@code engine.delta(left, right, context)} is the
	 *            type's own comparison.
	 * @param left
	 *            the value on the left, which may be null.
	 * @param right
	 *            the value on the right, which may be null.
	 * @param context
	 *            the delta context.
	 * @return the delta, or null when the values do not differ.
	 */
	Object delta(TypeEngine engine, Object left, Object right, DeltaContext context);
}
