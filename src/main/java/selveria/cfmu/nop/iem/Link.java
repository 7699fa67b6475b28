package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.TypedefTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.BackendIdEngine;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Link source class.
 */
public class Link implements ModelClass
{
	/**
	 * Serialization version.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The object itself serves as its delta identity, so two distinct instances never share one.
	 */
	public Object deltaId()
	{
		return this;
	}

	/**
	 * Attribute enumeration.
	 */
	public enum Attributes implements Versioned
	{
		/**
		 * Identifier reference.
		 */
		id;

		/**
		 * The id attribute is accepted for every version, so validation never reports it as
		 * unsupported.
		 */
		public boolean isSupportedBy(final NMVersion version)
		{
			return true;
		}
	}

	/**
	 * Identifier reference.
	 */
	private java.lang.String _id;

	/**
	 * Constructor.
	 */
	public Link()
	{
	}

	/**
	 * Set the identifier reference.
	 *
	 * @param id
	 *            the identifier reference to set.
	 */
	public void setId(final java.lang.String id)
	{
		_id = id;
	}

	/**
	 * Get the identifier reference.
	 *
	 * @return the identifier reference.
	 */
	public java.lang.String getId()
	{
		return _id;
	}


	public String typeId(final Class<?> invokerClass)
	{
		return typeId();
	}

	/**
	 * Constant hash, so any two Links that compare equal also hash equally, at the cost of every
	 * Link landing in the same hash bucket.
	 */
	@Override
	public int hashCode()
	{
		return 0;
	}

	@Override
	public final boolean equals(final Object that)
	{
		// Only complex model objects can be equal; anything else, including null, gives false
		// without reaching deepEquals.
		if (that instanceof ComplexModelObject)
		{
			return deepEquals(((ComplexModelObject) that), new EqualsContext(ExchangeModelType.IEM));
		}
		else
		{
			return false;
		}
	}

	public boolean deepEquals(final ComplexModelObject that, final EqualsContext context)
	{
		// The same reference is equal at once, and the id engine is not consulted.
		boolean equals = this == that;

		if (!equals)
		{
			// A non-Link complex object leaves equals false, even if its id matches.
			if (that instanceof Link)
			{
				final Link other = (Link) that;

				equals = Engine.instance._id.deepEquals(_id, other._id, context);
			}
		}
		return equals;
	}

	/**
	 * The version used when none is specified.
	 */
	private final static NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]
	{ 24, 0, 0 });

	@Override
	public final ClassTypeValidationError validate(final String dynamicContext)
	{
		return validate(dynamicContext, CURRENT_VERSION);
	}

	/**
	 * Determines whether this concrete object meets all bounds constraints for the specified {@code version}
	 * and {@code dynamicContext}.
	 *
	 * @param dynamicContext
	 *            the dynamic context, which may be null.
	 * @param version
	 *            the version.
	 *
	 * @return the class type validation error.
	 */
	@Override
	public final ClassTypeValidationError validate(final String dynamicContext, NMVersion version)
	{
		return validate(new ValidateContext(ExchangeModelType.IEM,
				ValidationContext.DEFAULT, dynamicContext),
				version);
	}

	@Override
	public ClassTypeValidationError validate(final ValidateContext context)
	{
		return validate(context, CURRENT_VERSION);
	}
	

	@Override
	public final ClassTypeDelta delta(final ModelObject that)
	{
		return delta(that, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public Link copy()
	{
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}
	
	@Override
	public ClassTypeValidationError validate(final ValidateContext context, final NMVersion version)
	{
		ClassTypeValidationError error = null;
		// Results are cached per object in the context, so an object reached twice in one pass is
		// validated once.
		boolean visited = context.wasVisited(this);

		if (visited)
		{
			error = (ClassTypeValidationError) context.getVisitedDetails(this);
		}
		else
		{
			// Marked visited before validating, so a cycle that leads back here reads the cached
			// details instead of recursing. The result is stored only after validateClass returns.
			context.setVisited(this);
			error = validateClass(context, version);
			context.setVisitedDetails(this, error);
		}
		return error;
	}

	/**
	 * Indicates whether the class meets bounds constraints.
	 *
	 * @param context
	 *            the validation context.
	 * @param version
	 *            the version.
	 *
	 * @return the class type validation error.
	 */
	protected ClassTypeValidationError validateClass(final ValidateContext context, final NMVersion version)
	{
		ClassTypeValidationError error = null;

		// With isSupportedBy always true, this branch is never taken for Link itself.
		if (!isSupportedBy(version))
		{
			error = new ClassTypeValidationError();
			// The version is rendered with three components, e.g. 24.0.0.
			error.setUnsupportedVersion(version.format(3));
		}

		// Attribute errors are collected even when the class version is unsupported, so both kinds
		// can appear in one result.
		List<AttributeValidationError> attributeValidationErrorList = this.validateAttributes(context, version);
		// Link has no element-level or keyed errors, so both stay null.
		String[] emElementErrorsStr = null;
		Map<String,List<ValidationError>> validationErrorsStr = null;

		return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
	}

	/**
	 * Indicates whether the attributes meet bounds constraints.
	 *
	 * @param context
	 *            the validation context.
	 * @param version
	 *            the version.
	 *
	 * @return the list of attribute violations.
	 */
	private List<AttributeValidationError> validateAttributes(final ValidateContext context, NMVersion version)
	{
		List<AttributeValidationError> errors = null;

		// A null result from an attribute validation adds nothing, and errors stays null if
		// nothing fails.
		errors = AttributeEngine.add(errors, Engine.instance._id.validate(_id, context, version));

		return errors;
	}

	@Override
	public Link deepCopy(final CopyContext context)
	{
		// A plain new Link is created. A subclass needs its own deepCopy to get an instance of its
		// own type, then calls deepCopyAttributes.
		final Link copy = new Link();

		deepCopyAttributes(copy, context);
		return copy;
	}

	/**
	 * Deep copies the attributes in this class and sets them in the provided {@code copy}. The {@code context}
	 * provides access to attributes that have been copied already.  Sub-classes should override this method
	 * and call this method first.
	 *
	 * @param copy
	 *            the concrete instance to copy attributes into.
	 *
	 * @param context
	 *            the copy context.
	 */
	protected void deepCopyAttributes(final Link copy, final CopyContext context)
	{
		// The id goes through the engine's deepCopy with the shared context, so references already
		// copied in this pass can be reused.
		copy._id = Engine.instance._id.deepCopy(_id, context);
	}

	@Override
	public ClassTypeDelta delta(final ModelObject newValue, final DeltaContext context)
	{
		ClassTypeDelta delta = null;
		// Keyed on the pair (this, newValue), so the same object compared against different new
		// values is cached separately.
		IdentityPair<ModelObject> visitedId = new IdentityPair<ModelObject>(this, newValue);

		if (context.wasVisited(visitedId))
		{
			delta = (ClassTypeDelta) context.getVisitedDetails(visitedId);
		}
		else
		{
			// Marked visited before comparing, so a cycle back to the same pair returns the cached
			// details rather than recursing.
			context.setVisited(visitedId);
			if (null == newValue)
			{
				// Null new value: the delta records this side as non-null (false) and the new side
				// as null (true), with no attribute deltas.
				delta = new ClassTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else
			{
				// Differing type ids give only a type id delta, and attributes are not compared.
				// This check is what makes the cast to Link below reach only matching types.
				if (!typeId().equals(newValue.typeId()))
				{
					delta = new ClassTypeDelta();
					StringTypeDelta typeIdDelta = new StringTypeDelta();
					typeIdDelta.setLeft(typeId());
					typeIdDelta.setRight(newValue.typeId());
					delta.setTypeIdDelta(typeIdDelta);
				}
				else
				{
					final List<AttributeDelta> attributeDeltaList = deltaAttributes((Link) newValue, context);

					// A null list means no attribute differed, so delta stays null and null is
					// returned for equal objects.
					if (attributeDeltaList != null)
					{
						delta = new ClassTypeDelta();
						delta.setTypeId(typeId());
						final AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];

						attributeDeltaList.toArray(attributeDeltas);
						delta.setAttributeDeltas(attributeDeltas);
					}
				}
			}
			// Only a non-null delta is stored as the pair's details.
			if (delta != null)
			{
				context.setVisitedDetails(visitedId, delta);
			}
		}
		return delta;
	}

	/**
	 * Delta the attributes.
	 *
	 * @param newValue
	 *            the new value.
	 * @param context
	 *            the delta context.
	 * @return the attribute deltas, may be {@code null} if not different.
	 */
	protected List<AttributeDelta> deltaAttributes(final Link newValue, final DeltaContext context)
	{
		List<AttributeDelta> deltas = null;
		ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);

		// With no policy for this type, every attribute is compared with the default algorithm.
		if (classPolicy == null)
		{
			deltas = AttributeEngine.add(deltas, Engine.instance._id.delta(_id, newValue._id, context));

		}
		else
		{
			// With a policy, only attributes it lists are compared, each with the algorithm the
			// policy gives. Unlisted attributes are never reported.
			if (classPolicy.containsAttribute(Attributes.id))
			{
				TypeDeltaAlgorithm deltaAlgorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.id);

				deltas = AttributeEngine.add(deltas, Engine.instance._id.delta(_id, newValue._id, deltaAlgorithm, context));
			}
		}
		return deltas;
	}
	
	public boolean isSupportedBy(final NMVersion version)
	{
		return true;
	}

	/**
	 * Class engine.
	 */
	public static class Engine extends ClassEngine
	{
		/**
		 * Engine instance.
		 */
		public static final Engine instance = new Engine(Link.class, false, false);

		/**
		 * Engine for the identifier reference attribute.
		 */
		public AttributeEngine<Attributes> _id;

		/**
		 * Constructor.
		 *
		 * @param type
		 *            the model class.
		 * @param isAbstract
		 *            {@code true} indicates this class is abstract.
		 * @param isFinal
		 *            {@code true} indicates this class is final (cannot have subclasses).
		 */
		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
		{
			super(type, isAbstract, isFinal);
		}
		
		@Override
		protected void initialise()
		{
			// Base initialisation runs before the attribute engine is built.
			super.initialise();

			final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
			// Ids are validated through a typedef over the backend id engine. The contextual maps
			// are empty, so this default engine applies in every context.
			final TypeEngine defaultEngine = new TypedefTypeEngine(BackendIdEngine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			this._id = new AttributeEngine<Attributes>(Attributes.id, false, defaultEngine, contextualEngines,
					contextualOptionality, affectingContexts);
		}

		@Override
		public Link create()
		{
			return new Link();
		}
	}

	public String typeId()
	{
		return TYPE_ID;
	}

	/**
	 * The concrete type id.
	 */
	public static final String TYPE_ID = "nop_Link";

}
