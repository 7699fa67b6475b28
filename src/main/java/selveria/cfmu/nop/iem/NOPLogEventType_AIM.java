/*
 * Holds the single value PUBLISHED as a model enum with a fixed type identifier and a singleton
 * engine for typed arrays. Its delta methods compare the constant with another model object
 * through a DeltaContext that caches results per identity pair. The null, type-identifier and
 * value differences are gathered into one EnumTypeDelta, or null if none arise. All validate
 * overloads return null.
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
 * Filename: NOPLogEventType_AIM.java<br>
 * 
 * <p><b>IEM ValueType</b></p>
 * <p>IEM TypeId: nop_NOPLogEventType__AIM</p>
 */
public enum NOPLogEventType_AIM implements ModelEnum {
	PUBLISHED;

	private static final long serialVersionUID = 1L;
	
	/**
	 * Version used when validate is called with a role only.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

	/**
	 * Compared with o.typeId() in delta; a different value yields a type-identifier delta.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventType__AIM";
	
	/**
	 * Only instance exists, since the constructor is private.
	 */
	public static final class Engine extends EnumEngine {
		public static final Engine instance = new Engine();

		private Engine() {
			super(NOPLogEventType_AIM.class);
		}

		/**
		 * Typed array factory for the engine; its slots start out null.
		 */
		@Override
		public NOPLogEventType_AIM[] createArray(final int length) {
			return new NOPLogEventType_AIM[length];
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
	 * Returns true whatever version is passed, including null.
	 */
	@Override
	public boolean isSupportedBy(final NMVersion version) {
		return true;
	}

	/**
	 * Supplies CURRENT_VERSION to the overload below, so the result is null.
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
	 * Opens a new IEM context, so caching applies only within this call.
	 */
	@Override
	public EnumTypeDelta delta(final ModelObject o) {
		return delta(o, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public EnumTypeDelta delta(final ModelObject o, final DeltaContext context) {

		StringTypeDelta valueDelta = null;

		EnumTypeDelta delta = null;
		// Cache key for the comparison; a null o is allowed.
		final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
		if (context.wasVisited(identityPair)) {
			delta = (EnumTypeDelta)context.getVisitedDetails(identityPair);
		} else {
			// Set before any work, so a repeated request for the same pair within this context
			// reads the cache.
			context.setVisited(identityPair);

			// Null other side: records FALSE versus TRUE, then still compares "PUBLISHED" against
			// null.
			if (o == null) {
				delta = new EnumTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			} else if (!this.typeId().equals(o.typeId())) {
				// Other type: records this TYPE_ID against o.typeId(), with the value comparison
				// still to come.
				delta = new EnumTypeDelta();
				final StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(o.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			}

			final String oValue = (o == null) ? null : o.toString();

			// With one constant, comparing PUBLISHED with PUBLISHED passes equal strings to the
			// string engine.
			valueDelta = StringTypeEngine.instance.delta(this.toString(), oValue, context);
			if (valueDelta != null) {
				// Lazy creation keeps the return value null when nothing differs.
				if (delta == null) delta = new EnumTypeDelta();
				delta.setValueDelta(valueDelta);
			}

			// Saves the result, null included, against the pair.
			context.setVisitedDetails(identityPair, delta);
		}

		return delta;
	}
}
