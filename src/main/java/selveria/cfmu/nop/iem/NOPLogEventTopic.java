/*
 * Lists the eight topic values as a model enum with its own type identifier, a singleton
 * array-building engine and a delta comparison. A comparison checks the DeltaContext cache for the
 * this/other pair and returns the stored delta if the pair was seen. Otherwise it marks the pair
 * and records a null delta or a type-identifier delta. It then adds a value delta from the string
 * engine and stores the result, which is null when nothing differs. Validation always returns
 * null.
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
 * Filename: NOPLogEventTopic.java<br>
 * 
 * <p><b>IEM ValueType</b></p>
 * <p>IEM TypeId: nop_NOPLogEventTopic</p>
 */
public enum NOPLogEventTopic implements ModelEnum {
	NOP_DOCUMENT,
	AIM,
	ANM,
	EAUP,
	HEADLINE_NEWS,
	SIMULATION,
	CRISIS,
	NET_EVENT;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Default version for validate(role).
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

	/**
	 * Matched against the other object's typeId during delta; any mismatch yields a
	 * type-identifier delta.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventTopic";
	
	/**
	 * One shared engine per enum, reached through instance.
	 */
	public static final class Engine extends EnumEngine {
		public static final Engine instance = new Engine();

		private Engine() {
			super(NOPLogEventTopic.class);
		}

		/**
		 * Returns an array of this enum type with null slots of the given length.
		 */
		@Override
		public NOPLogEventTopic[] createArray(final int length) {
			return new NOPLogEventTopic[length];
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
	 * Ignores its argument and returns true for every version.
	 */
	@Override
	public boolean isSupportedBy(final NMVersion version) {
		return true;
	}

	/**
	 * Passes CURRENT_VERSION on to the two-argument overload, which returns null.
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
	 * Each call builds a new IEM context, so the visited cache starts empty.
	 */
	@Override
	public EnumTypeDelta delta(final ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public EnumTypeDelta delta(final ModelObject o, final DeltaContext context) {

		StringTypeDelta valueDelta = null;

		EnumTypeDelta delta = null;
		// Identity pair used as the cache key, valid even when o is null.
		final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(identityPair)) {
			delta = (EnumTypeDelta)context.getVisitedDetails(identityPair);
		} else {
			// Recording the pair first lets a nested request for it hit the cached branch.
			context.setVisited(identityPair);

			// Null other side: nullDelta left FALSE, right TRUE; the value is still compared
			// against null afterwards.
			if (o == null) {
				delta = new EnumTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			} else if (!this.typeId().equals(o.typeId())) {
				// For another type the delta holds this TYPE_ID and the other typeId, and value
				// comparison still follows.
				delta = new EnumTypeDelta();
				final StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}

			final String oValue = (o == null) ? null : o.toString();

			// Name-to-string comparison, for example AIM against CRISIS gives the string engine
			// "AIM" and "CRISIS" with no type delta.
			valueDelta = StringTypeEngine.instance.delta(this.toString(), oValue, context);
			if (valueDelta != null) {
				// Only allocated here if no earlier branch made one, keeping the result null when
				// all parts match.
				if (delta == null) delta = new EnumTypeDelta();
				delta.setValueDelta(valueDelta);
			}

			// Caches the outcome, including null, under the pair.
			context.setVisitedDetails(identityPair, delta);
		}

		return delta;
	}
}
