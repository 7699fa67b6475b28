package selveria.cfmu.common.em.engine;

/**
 * Two objects taken by identity: pairs are equal when both members are the same objects.
 *
 * @param <T>
 *            the member type.
 */
public class IdentityPair<T>
{
	private final T left;

	private final T right;

	public IdentityPair(final T left, final T right)
	{
		this.left = left;
		this.right = right;
	}

	@Override
	public boolean equals(final Object that)
	{
		return that instanceof IdentityPair && ((IdentityPair<?>) that).left == left && ((IdentityPair<?>) that).right == right;
	}

	@Override
	public int hashCode()
	{
		return 31 * System.identityHashCode(left) + System.identityHashCode(right);
	}
}
