package selveria.cfmu.common.em;

import selveria.cfmu.cua.NMVersion;

/**
 * Something that exists only in some versions of the exchange model.
 */
public interface Versioned
{
	/**
	 * @param version
	 *            the version.
	 * @return whether the given version supports this.
	 */
	boolean isSupportedBy(NMVersion version);
}
