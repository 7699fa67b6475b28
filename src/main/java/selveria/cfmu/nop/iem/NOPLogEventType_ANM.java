/*
 * Declares the single value PUBLISHED as a model enum with a fixed type identifier and a singleton
 * engine that creates typed arrays. A delta against another model object first checks the
 * DeltaContext for the pair and reuses any stored result. Otherwise it records null,
 * type-identifier and value differences in an EnumTypeDelta, which stays null when all match. Each
 * validate overload returns null, and isSupportedBy accepts every version.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ModelEnum;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumEngine;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.StringTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.EnumTypeValidationError;
import selveria.cfmu.cua.NMVersion;

/**
 * Filename: NOPLogEventType_ANM.java<br>
 * 
 * <p><b>IEM ValueType</b></p>
 * <p>IEM TypeId: nop_NOPLogEventType__ANM</p>
 */
public enum NOPLogEventType_ANM implements ModelEnum {
	PUBLISHED;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Version passed along by the role-only validate.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

	/**
	 * The identifier checked against the other object's typeId inside delta.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventType__ANM";
	
	/**
	 * Singleton engine for this enum; instance is its only object.
	 */
	public static final class Engine extends EnumEngine {
		public static final Engine instance = new Engine();

		private Engine() {
			super(NOPLogEventType_ANM.class);
		}

		/**
		 * Builds an array of this enum type with the requested length.
		 */
		@Override
		public NOPLogEventType_ANM[] createArray(final int length) {
			return new NOPLogEventType_ANM[length];
		}
	}

	@Override
	public String typeId() {
		return TYPE_ID;
	}

	@Override
	public Object deltaId() {
		return this;
	}

	/**
	 * The argument is unused; every version gets true.
	 */
	@Override
	public boolean isSupportedBy(final NMVersion version) {
		return true;
	}

	/**
	 * Calls the versioned overload with CURRENT_VERSION; that overload returns null.
	 */
	@Override
	public EnumTypeValidationError validate(String role) {
		return validate(role, CURRENT_VERSION);
	}

	@Override
	public EnumTypeValidationError validate(final String role, final NMVersion version) {
		return null;
	}

	@Override
	public EnumTypeValidationError validate(final ValidateContext context) {
		return null;
	}

	@Override
	public EnumTypeValidationError validate(final ValidateContext context, final NMVersion version) {
		return null;
	}
	
	/**
	 * A new IEM context per call means no cached pairs carry over from earlier calls.
	 */
	@Override
	public EnumTypeDelta delta(final ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public EnumTypeDelta delta(final ModelObject o, final DeltaContext context) {

		StringTypeDelta valueDelta = null;

		EnumTypeDelta delta = null;
		// Pair of this constant and o, used as the cache key even when o is null.
		final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(identityPair)) {
			delta = (EnumTypeDelta)context.getVisitedDetails(identityPair);
		} else {
			// Marked up front, so a nested request for the pair returns through the cached branch.
			context.setVisited(identityPair);

			// A null o yields a null delta, left FALSE and right TRUE, and then still a value
			// comparison against null.
			if (o == null) {
				delta = new EnumTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			} else if (!this.typeId().equals(o.typeId())) {
				// Mismatched types are stored as this TYPE_ID versus o.typeId(), followed by the
				// value comparison.
				delta = new EnumTypeDelta();
				final StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}

			final String oValue = (o == null) ? null : o.toString();

			// Compares names as strings, so an object of another type is compared by its toString.
			valueDelta = StringTypeEngine.instance.delta(this.toString(), oValue, context);
			if (valueDelta != null) {
				// Made here only if no earlier branch made one, so a full match returns null.
				if (delta == null) delta = new EnumTypeDelta();
				delta.setValueDelta(valueDelta);
			}

			// Records the final delta, possibly null, for the pair.
			context.setVisitedDetails(identityPair, delta);
		}

		return delta;
	}
}
