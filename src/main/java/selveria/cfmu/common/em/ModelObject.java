package selveria.cfmu.common.em;

import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.io.Serializable;

/**
 * An object of the exchange model: a class, a union or an enumeration.
 */
public interface ModelObject extends Versioned, Serializable
{
	/**
	 * @return the type id of this object's type.
	 */
	String typeId();

	/**
	 * @return the identity of this object in terms of differences.
	 */
	Object deltaId();

	/**
	 * Validates this object in the default validation context against the current version.
	 *
	 * @param role
	 *            the role, which may be null.
	 * @return the validation error, or null when valid.
	 */
	ValidationError validate(String role);

	/**
	 * Validates this object in the default validation context against the given version.
	 *
	 * @param role
	 *            the role, which may be null.
	 * @param version
	 *            the version.
	 * @return the validation error, or null when valid.
	 */
	ValidationError validate(String role, NMVersion version);

	/**
	 * Validates this object in the given context against the current version.
	 *
	 * @param context
	 *            the validate context.
	 * @return the validation error, or null when valid.
	 */
	ValidationError validate(ValidateContext context);

	/**
	 * Validates this object in the given context against the given version.
	 *
	 * @param context
	 *            the validate context.
	 * @param version
	 *            the version.
	 * @return the validation error, or null when valid.
	 */
	ValidationError validate(ValidateContext context, NMVersion version);

	/**
	 * Computes the differences from this object to another.
	 *
	 * @param other
	 *            the other object, which may be null.
	 * @return the delta, or null when there is no difference.
	 */
	Object delta(ModelObject other);

	/**
	 * Computes the differences from this object to another within a delta context.
	 *
	 * @param other
	 *            the other object, which may be null.
	 * @param context
	 *            the delta context.
	 * @return the delta, or null when there is no difference.
	 */
	Object delta(ModelObject other, DeltaContext context);
}
