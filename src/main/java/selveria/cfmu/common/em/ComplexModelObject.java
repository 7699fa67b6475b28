package selveria.cfmu.common.em;

import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.EqualsContext;

/**
 * A model object with content: a class or a union.
 */
public interface ComplexModelObject extends ModelObject
{
	/**
	 * @param invokerClass
	 *            the class asking.
	 * @return the type id as seen by the invoking class.
	 */
	String typeId(Class<?> invokerClass);

	/**
	 * Compares the content of this object with another.
	 *
	 * @param other
	 *            the other object.
	 * @param context
	 *            the equals context.
	 * @return whether the two are equal in value.
	 */
	boolean deepEquals(ComplexModelObject other, EqualsContext context);

	/**
	 * @return a deep copy of this object.
	 */
	ComplexModelObject copy();

	/**
	 * Deep copies this object within a copy context.
	 *
	 * @param context
	 *            the copy context.
	 * @return the copy.
	 */
	ComplexModelObject deepCopy(CopyContext context);
}
