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
 * Indicates the type of a NOP document. <br>
 * * NM_DAILY_PLAN = Network Manager Daily Plan <br>
 * * FAB_DAILY_PLAN = FAB Daily Plan <br>
 * * FMP_DAILY_PLAN = FMP Daily Plan <br>
 * * AMC_DAILY_PLAN = AMC Daily Plan <br>
 * * FAB_REPORT = FAB Report <br>
 * * FMP_REPORT = FMP Report <br>
 * * AMC_REPORT = AMC Report <br>
 * * NM_AXIS_UPDATE = Axis Update
 */
@SuppressWarnings("all")
public enum NOPDocumentType implements ModelEnum {

	/**
	 * Network Manager Daily Plan
	 */
	NM_DAILY_PLAN,
	
	/**
	 * FAB Daily Plan
	 */
	FAB_DAILY_PLAN,
	
	/**
	 * FMP Daily Plan
	 */
	FMP_DAILY_PLAN,
	
	/**
	 * AMC Daily Plan
	 */
	AMC_DAILY_PLAN,
	
	/**
	 * FAB Report
	 */
	FAB_REPORT,
	
	/**
	 * FMP Report
	 */
	FMP_REPORT,
	
	/**
	 * AMC Report
	 */
	AMC_REPORT,
	
	/**
	 * Axis Update
	 */
	NM_AXIS_UPDATE;

   private static final long serialVersionUID = 1;

   /**
    * Version used when validate is called with only a role.
    */
   private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(24,0,0);

	/**	
     *	 Engine for this type.
     */
	public static final class Engine extends EnumEngine {
      public static final Engine instance = new Engine();

		private Engine() {
			super(NOPDocumentType.class);
		}

		@Override
		public NOPDocumentType[] createArray(int length) {
			return new NOPDocumentType[length];
		}
	}

   /**
    *  Get the type identifier for this class.
    *
    *  @return The type identifier for this class.
    */
	@Override
	public String typeId() {
      return TYPE_ID;
   }

/* Model Object Implementation */

   @Override
   public Object deltaId() {
      // Each constant serves as its own delta identity.
      return this;
   }

   @Override
   public boolean isSupportedBy(NMVersion version) {
      // Every constant is accepted for any version.
      return true;
   }

/* Enum Type Implementation */
	
   /**
    *  The type id for this modelled enumeration.
    */
   public static final String TYPE_ID = "nop_NOPDocumentType";

	@Override
	public EnumTypeValidationError validate(final String role) {
		return validate(role, CURRENT_VERSION);
	}

	@Override
	public EnumTypeValidationError validate(final String role, NMVersion version) {
		// Always null: no role or version yields an error for a constant of this enum.
		return null;
	}

	/**
	 * As with the role forms, validation by context never yields an error.
	 */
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
		return delta(targetObject, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public EnumTypeDelta delta(final ModelObject targetObject, final DeltaContext deltaContext) {
		EnumTypeDelta result = null;

		// The key pairs this and the target by identity. A pair already visited in this context
		// returns its stored delta instead of being compared again.
		IdentityPair<ModelObject> key = new IdentityPair<ModelObject>(this, targetObject);

		if(deltaContext.wasVisited(key)) {
			result = (EnumTypeDelta) deltaContext.getVisitedDetails(key);
		} else {

			// Marked before comparing, so a re-entrant call on the same pair finds it already
			// visited.
			deltaContext.setVisited(key);

			// A null target still goes on to the value comparison below, against a null string.
			if(targetObject == null) {
				result = new EnumTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				result.setNullDelta(nullDelta);
			} else if(!this.typeId().equals(targetObject.typeId())) {
				result = new EnumTypeDelta();
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(this.typeId());
				typeIdDelta.setRight(targetObject.typeId());
				result.setTypeIdDelta(typeIdDelta);
			}

			// Values are compared by toString, which for this enum is the constant name.
			String targetValue = targetObject == null ? null : targetObject.toString();

			StringTypeDelta valueDelta  = StringTypeEngine.instance.delta(this.toString(), targetValue, deltaContext);
			// When neither null, type id nor value differs, result stays null, meaning no delta.
			if(valueDelta != null) {
				if(result == null) { result = new EnumTypeDelta(); }
				result.setValueDelta(valueDelta);
			}

			// Stored even when null, so a later lookup of the same pair gives the same answer.
			deltaContext.setVisitedDetails(key, result);
		}

		return result;

	}
}
