/*
 * Defines a one-constant modelled enumeration that reports its type id, accepts every role and
 * version in validation, and computes deltas against another model object. Delta computation
 * records each pair of this constant and its target in a DeltaContext, so asking again for the
 * same pair returns the stored result. A null target gives a null delta and a different type id
 * gives a type-id delta. A differing constant name adds a value delta to either case.
 */
package selveria.cfmu.evita.iem;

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
 * The kind of an entity in a crisis. The model files name no entity kind, so this holds a single
 * plain constant that lets an entity be described.
 */
public enum EntityType implements ModelEnum {

	/**
	 * An entity.
	 */
	ENTITY;

	/**
	 * Version that the single-argument role validation passes on, so that check also returns null.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(24, 0, 0);

	/**
	 * The type id for this modelled enumeration.
	 */
	public static final String TYPE_ID = "evita_EntityType";

	/**
	 * Engine for this type.
	 */
	public static final class Engine extends EnumEngine {
		public static final Engine instance = new Engine();

		private Engine() {
			super(EntityType.class);
		}

		@Override
		public EntityType[] createArray(int length) {
			return new EntityType[length];
		}
	}

	@Override
	public String typeId() {
		return TYPE_ID;
	}

	@Override
	public Object deltaId() {
		// The constant itself serves as its delta identity.
		return this;
	}

	@Override
	public boolean isSupportedBy(NMVersion version) {
		return true;
	}

	@Override
	public EnumTypeValidationError validate(final String role) {
		return validate(role, CURRENT_VERSION);
	}

	/**
	 * A constant of this enumeration is valid for any role and version.
	 */
	@Override
	public EnumTypeValidationError validate(final String role, final NMVersion version) {
		return null;
	}

	@Override
	public EnumTypeValidationError validate(final ValidateContext validationContext) {
		return null;
	}

	@Override
	public EnumTypeValidationError validate(final ValidateContext validationContext, final NMVersion version) {
		return null;
	}

	@Override
	public EnumTypeDelta delta(final ModelObject targetObject) {
		// A fresh IEM context per call means visited pairs are not shared between separate
		// top-level comparisons.
		return delta(targetObject, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public EnumTypeDelta delta(final ModelObject targetObject, final DeltaContext deltaContext) {
		EnumTypeDelta result = null;
		IdentityPair<ModelObject> key = new IdentityPair<ModelObject>(this, targetObject);

		if (deltaContext.wasVisited(key)) {
			result = (EnumTypeDelta) deltaContext.getVisitedDetails(key);
		} else {
			// Marked before comparing, so a nested request for the same pair takes the visited
			// branch instead of being computed again.
			deltaContext.setVisited(key);
			if (targetObject == null) {
				result = new EnumTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				// Left is false because this constant is never null, and right is true because the
				// target is.
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				result.setNullDelta(nullDelta);
			} else if (!this.typeId().equals(targetObject.typeId())) {
				result = new EnumTypeDelta();
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(targetObject.typeId());
				result.setTypeIdDelta(typeIdDelta);
			}

			// Values are compared by their constant names.
			String oValue = targetObject == null ? null : targetObject.toString();
			// With a null target the name is compared against null, for example ENTITY against
			// null, so a value delta can join the null delta.
			StringTypeDelta valueDelta = StringTypeEngine.instance.delta(this.toString(), oValue, deltaContext);

			if (valueDelta != null) {
				// Creates a delta only when none exists yet, keeping any null or type-id delta
				// already set.
				if (result == null) { result = new EnumTypeDelta(); }
				result.setValueDelta(valueDelta);
			}
			// Stored even when null, so a later visit of this pair also yields null.
			deltaContext.setVisitedDetails(key, result);
		}
		return result;
	}
}
