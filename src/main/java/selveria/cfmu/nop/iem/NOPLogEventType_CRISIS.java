/*
 * Enumerates six event types as a model enum with its own type identifier, a singleton
 * array-building engine and a delta comparison. A comparison looks up the this/other pair in the
 * DeltaContext and returns any cached result. Otherwise it marks the pair and records a null or
 * type-identifier delta. It then adds a value delta from comparing names as strings and caches the
 * outcome, which is null when nothing differs. The validate overloads return null.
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
 * Filename: NOPLogEventType_CRISIS.java<br>
 * 
 * <p><b>IEM ValueType</b></p>
 * <p>IEM TypeId: nop_NOPLogEventType__CRISIS</p>
 */
public enum NOPLogEventType_CRISIS implements ModelEnum {
	CRISIS_TYPE_ACT,
	CRISIS_TYPE_DEACT,
	CRISIS_ACTIVATED,
	CRISIS_DEACTIVATED,
	ENTITY_PUBLISHED,
	ENTITY_UNPUBLISHED;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Version handed to validate when only a role is supplied.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

	/**
	 * Checked against the other object's typeId in delta; inequality produces a type-identifier
	 * delta.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventType__CRISIS";
	
	/**
	 * Engine singleton tied to this enum class.
	 */
	public static final class Engine extends EnumEngine {
		public static final Engine instance = new Engine();

		private Engine() {
			super(NOPLogEventType_CRISIS.class);
		}

		/**
		 * Returns a typed array of the given length with null entries.
		 */
		@Override
		public NOPLogEventType_CRISIS[] createArray(final int length) {
			return new NOPLogEventType_CRISIS[length];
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
	 * True for every version, since the parameter is never read.
	 */
	@Override
	public boolean isSupportedBy(final NMVersion version) {
		return true;
	}

	/**
	 * Reaches the versioned overload with CURRENT_VERSION and returns its null.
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
	 * Fresh IEM context, so the visited cache covers only this comparison.
	 */
	@Override
	public EnumTypeDelta delta(final ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public EnumTypeDelta delta(final ModelObject o, final DeltaContext context) {

		StringTypeDelta valueDelta = null;

		EnumTypeDelta delta = null;
		// Identity pair of this constant and o, acting as the cache key; o may be null.
		final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(identityPair)) {
			delta = (EnumTypeDelta)context.getVisitedDetails(identityPair);
		} else {
			// Marking first means a re-entrant request for the same pair reads the cache instead
			// of recomputing.
			context.setVisited(identityPair);

			// When o is null, the null delta holds FALSE versus TRUE and the value comparison
			// still runs, against null.
			if (o == null) {
				delta = new EnumTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			} else if (!this.typeId().equals(o.typeId())) {
				// An object of another type is recorded as this TYPE_ID against its own typeId
				// before the values are compared.
				delta = new EnumTypeDelta();
				final StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}

			final String oValue = (o == null) ? null : o.toString();

			// Example: CRISIS_ACTIVATED against CRISIS_DEACTIVATED passes those two names to the
			// string engine, with no type delta.
			valueDelta = StringTypeEngine.instance.delta(this.toString(), oValue, context);
			if (valueDelta != null) {
				// Created lazily, so identical constants give a null result.
				if (delta == null) delta = new EnumTypeDelta();
				delta.setValueDelta(valueDelta);
			}

			// Stores the outcome, null included, under the identity pair.
			context.setVisitedDetails(identityPair, delta);
		}

		return delta;
	}
}
