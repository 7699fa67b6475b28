package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EngineException;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.List;
import java.util.Map;

/**
 * Abstract notification filter, the type of a NotificationSubscription's filter.
 *
 */
public abstract class NotificationFilter implements ModelClass {

    // required to suppress a 'no serialVersionUID' warning when
    // compiling with '-serial' option
    private static final long serialVersionUID = 1L;

    /**
     * This id is the value the inherited typeId() returns.
     */
    public static final String TYPE_ID = "nop_NotificationFilter";

    /** <p>The discriminator values of all immediate sub-classes. This allows
     * type safe static method calls (including compile time safety checks) with
     * an immediate sub-class as the argument.</p>
     */
    public static enum Discriminator {
        /**
         * Constant names must equal the type ids that subclasses report to this class, since
         * discriminator() looks them up by name.
         */
        nop_NotificationFilter__NET__EVENT,
    }

    /** <p>Derive a record discriminator from this object that is known to be an instance
     * of {@link NotificationFilter}, so returns a non-null
     * {@link Discriminator}.<p>
     *
     * @param value the value to derive the discriminator
     * @return the discriminator
     */
    public static Discriminator discriminator(NotificationFilter value) {
        // valueOf throws IllegalArgumentException when the reported id matches no constant. A null
        // value throws NullPointerException.
        return Discriminator.valueOf(value.typeId(NotificationFilter.class));
    }

    public String typeId() { return TYPE_ID; }
    public Object deltaId() { return this; }
    /**
     * At this level every invoker class gets the plain type id.
     */
    public String typeId(Class<?> invokerClass) { return typeId(); }

    /** Calculate a hash code value for the object. This method must not throw
     * any {@link RuntimeException}s.
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // The hash is constant, which is consistent with deepEquals treating every instance as
        // equal at this level.
        return 0;
    }

    /** Indicates whether some other object is &quot;equal to&quot; this one.
     * @param obj the reference object with which to compare.
     * @return {@code true} if this object is the same as the {@code obj} argument;
     * {@code false} otherwise.
     * @see #deepEquals(ComplexModelObject, EqualsContext)
     */
    public final boolean equals(Object obj) {
        // Null, and anything that is not a ComplexModelObject, is never equal. The comparison uses
        // a fresh IEM equals context each time.
        boolean equals = false;
        if (obj instanceof ComplexModelObject) {
            equals = deepEquals((ComplexModelObject)obj, new EqualsContext(ExchangeModelType.IEM));
        }
        return equals;
    }

    /** Test equality of two objects, with respect to the context of the equality
     * test. It is the {@link EqualsContext} policy that will determine whether
     * read only attributes will contribute to the equality. This method is
     * specifically used for testing messages exchanged between applications
     * (those never containing read-only attributes), and the iem tests, that differ
     * between '=' and '&quot;=&quot;. Sub-classes need to take precaution to
     * apply their state in the algorithm, ensuring that they override equals and
     * hashCode as appropriate.
     * @param obj the reference object with which to compare.
     * @param context the equals context
     * @return {@code true} if this object is the same as the {@code obj} argument;
     * {@code false} otherwise.
     * @see #equals(Object)
     */
    public boolean deepEquals(ComplexModelObject obj, EqualsContext context) {
        boolean equals = (this == obj);
        if (!equals) {
            if (obj instanceof NotificationFilter) {
                // This class has no state, so any two instances are equal here. Subclasses add
                // their own attributes on top.
                equals = true;
            }
        }
        return equals;
    }

    /** <p>The current version supported by this implementation.</p>
     */
    private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[] { 24, 0, 0 });

    /** <p>Validate this object against the current version. No child class
     * is allowed to override this method.</p>
     * @param role the role within a validation context this object performs
     * @return the invalid class validation error representation
     * @see #validate(ValidateContext)
     */
    public final ClassTypeValidationError validate(String role) {
        // Calls without a version are validated against CURRENT_VERSION, here 24.0.0.
        return validate(role, CURRENT_VERSION);
    }

    /** <p>Validate this object in the default context with a specific role.
     * No child class is allowed to override this method.</p>
     * @param role the role within a validation context this object performs
     * @param version the version for which this object is validated
     * @return the invalid class validation error representation
     * @see #validate(ValidateContext)
     */
    public final ClassTypeValidationError validate(String role, NMVersion version) {
        return validate(new ValidateContext(ExchangeModelType.IEM,
                ValidationContext.DEFAULT, role), version);
    }

    /** <p>Validate this object against a validation context and the current
     * version.</p>
     * @param context the context
     * @return the invalid class validation error representation
     * @see #validate(ValidateContext, NMVersion)
     * @see #validate(String)
     */
    public ClassTypeValidationError validate(ValidateContext context) {
        return validate(context, CURRENT_VERSION);
    }

    /** Validate this object.
     * @param context the context
     * @param version the version for which this object is validated
     * @return the invalid class validation error representation
     * @see #validate(ValidateContext)
     * @see #validate(String)
     */
    public abstract ClassTypeValidationError validate(ValidateContext context, NMVersion version);

    /** <p>Compare this object with another, using a default delta context.</p>
     * @param obj the other object to compare against
     * @return the delta representation of this comparison
     */
    public final ClassTypeDelta delta(ModelObject obj) {
        // Each call gets a fresh IEM delta context, so no visit state is kept between calls.
        return (ClassTypeDelta) delta(obj, new DeltaContext(ExchangeModelType.IEM));
    }

    /** <p>Validate this class, reporting an unsupported version if needed.</p>
     * @param context the context
     * @param version the version for which this object is validated
     * @return the invalid class validation error representation
     */
    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version) {
        ClassTypeValidationError error = null;
        // isSupportedBy here always returns true, so this error appears only when a subclass
        // narrows support.
        if (!isSupportedBy(version)) {
            error = new ClassTypeValidationError();
            error.setUnsupportedVersion(version.format(3));
        }
        // This call binds to this class's private static method, not to a subclass method of the
        // same name. Each level validates only its own attributes.
        List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;
        // A null error together with null lists is handed to ClassTypeEngine.add to merge.
        return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr,
                validationErrorsStr);
    }

    /** <p>This class has no attributes to validate.</p>
     * @param context the context
     * @param version the version for which this object is validated
     * @return always {@code null}
     */
    private static List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version) {
        return null;
    }

    /** <p>This class has no attributes to copy.</p>
     * @param copy the object to copy &quot;into&quot;.
     * @param context the copy context
     */
    protected void deepCopyAttributes(NotificationFilter copy, CopyContext context) {}

    /** <p>This class has no attributes to compare.</p>
     * @param that the other object
     * @param context the delta context
     * @return always {@code null}
     */
    protected List<AttributeDelta> deltaAttributes(NotificationFilter that, DeltaContext context) {
        // A null result means no difference. Subclasses build their own list on top of it.
        return null;
    }

    // <editor-fold defaultstate="collapsed" desc="Class Engine">
    /**
     * Provides the type engine for this class.
     */
    public static class Engine extends ClassEngine {

        /** <p>Instance (singleton) of this engine.</p>
         */
        public static final Engine instance = new Engine(NotificationFilter.class, true, false);

        /** <p>Constructor.</p>
         *
         * @param type the type implemented
         * @param isAbstract whether it is abstract
         * @param isFinal whether it is final
         */
        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal) { super(type, isAbstract, isFinal); }

        protected void initialise() {
            super.initialise();
        }
        /**
         * The class is abstract, so the engine refuses to create it, and callers must create a
         * concrete subclass.
         */
        public NotificationFilter create() {
            throw new EngineException("Cannot instantiate abstract class \\'selveria.cfmu.nop.iem.NotificationFilter\\'");
        }
    }
    // </editor-fold>

    public boolean isSupportedBy(NMVersion version) { return true; }

}
