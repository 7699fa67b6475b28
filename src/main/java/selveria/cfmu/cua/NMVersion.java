package selveria.cfmu.cua;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A version of the NM exchange model, made of numbered parts such as 24.0.0. Versions are equal
 * when their parts are equal.
 */
public final class NMVersion implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The parts, most significant first.
	 */
	private final int[] parts;

	private NMVersion(final int[] parts)
	{
		this.parts = parts;
	}

	/**
	 * Gets the version made of the given parts.
	 *
	 * @param parts
	 *            the parts, most significant first, e.g. 24, 0, 0.
	 * @return the version.
	 */
	public static NMVersion getNMVersion(final int... parts)
	{
		return new NMVersion(parts.clone());
	}

	/**
	 * Renders the first {@code n} parts joined by dots, e.g. {@code 24.0.0} for {@code format(3)}.
	 *
	 * @param n
	 *            the number of parts to render.
	 * @return the rendered version.
	 */
	public String format(final int n)
	{
		final StringBuilder text = new StringBuilder();

		for (int i = 0; i < n && i < parts.length; i++)
		{
			if (i > 0)
			{
				text.append('.');
			}
			text.append(parts[i]);
		}
		return text.toString();
	}

	@Override
	public boolean equals(final Object that)
	{
		return that instanceof NMVersion && Arrays.equals(parts, ((NMVersion) that).parts);
	}

	@Override
	public int hashCode()
	{
		return Arrays.hashCode(parts);
	}

	@Override
	public String toString()
	{
		return format(parts.length);
	}
}
