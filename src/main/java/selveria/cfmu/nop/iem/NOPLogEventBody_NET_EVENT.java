/*
 * Holds one event-body record for the IEM exchange model: source identity, text fields, a set of
 * location names, a DateTimePeriod, a link URL and three boolean flags. Each boolean has its own
 * "null" marker because a primitive cannot be absent. Equality, validation, copying and delta
 * computation are all done field by field through the shared Engine.instance. That engine holds
 * one AttributeEngine per field, built in initialise. Validation and delta record each object or
 * object pair in their context as they visit it, so a graph that reaches the same object again
 * reuses the stored result instead of recomputing it.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.BooleanTypeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.SetTypeEngine;
import selveria.cfmu.common.em.engine.StringTypeEngine;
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
import java.util.Set;

public class NOPLogEventBody_NET_EVENT
   implements ModelClass
{
	private static final long serialVersionUID = 1L;

   /** logical type identifier */
   public static final String TYPE_ID = "nop_NOPLogEventBody__NET__EVENT";

   /**
    * Returns the fixed TYPE_ID. delta compares it with the other object's typeId to detect a class
    * mismatch, and deltaAttributes uses it as the key for the class delta policy.
    */
   public java.lang.String typeId
()
   {
      return TYPE_ID;
   }

   /**
    * The object itself serves as its delta identity, so two distinct instances with equal content
    * still have different delta ids.
    */
   public java.lang.Object deltaId
()
   {
      return this;
   }

   /**
    * invokerClass is ignored, so every caller gets the same TYPE_ID.
    */
   public java.lang.String typeId
   (Class<?> invokerClass)
   {
      return typeId
();
   }

/* インスタンス変数 */
   private java.lang.String       _sourceId;
   private java.lang.String       _sourceTypeName;
   private java.lang.String       _sourceName;
   private java.lang.String       _sourceShortDescription;
   /**
    * Stored and returned by reference. Null means the attribute is absent, and an empty set is a
    * distinct, present value.
    */
   private java.util.Set<java.lang.String> _sourceLocationNames;
   /**
    * Nested model object. Equality, validation, copy and delta for it are delegated to
    * DateTimePeriod's own engine, configured in Engine.initialise.
    */
   private selveria.cfmu.common.iem.DateTimePeriod _sourcePeriod;
   private java.lang.String       _sourceLinkURL;
   /**
    * Each primitive boolean below is paired with a Null flag that starts true. A new instance
    * therefore reports all three booleans as undefined until their setters run, even though the
    * value fields hold false.
    */
   private boolean             _sourceHasNetworkImpact;
   private boolean             _sourceHasNetworkImpactNull = true;
   private boolean             _sourceHasPublications;
   private boolean             _sourceHasPublicationsNull = true;
   private boolean             _sourceHasScenarios;
   private boolean             _sourceHasScenariosNull = true;

/* ゲッター・セッター */
   public void setSourceId
   (java.lang.String   _sourceId)
   {
      this._sourceId = _sourceId;
   }
   public java.lang.String getSourceId
   ()
   {
      return _sourceId;
   }

   public void setSourceTypeName
   (java.lang.String   _sourceTypeName)
   {
      this._sourceTypeName = _sourceTypeName;
   }
   public java.lang.String getSourceTypeName
   ()
   {
      return _sourceTypeName;
   }

   public void setSourceName
   (java.lang.String   _sourceName)
   {
      this._sourceName = _sourceName;
   }
   public java.lang.String getSourceName
   ()
   {
      return _sourceName;
   }

   public void setSourceShortDescription
   (java.lang.String   _sourceShortDescription)
   {
      this._sourceShortDescription = _sourceShortDescription;
   }
   public java.lang.String getSourceShortDescription
   ()
   {
      return _sourceShortDescription;
   }

   public void setSourceLocationNames
   (java.util.Set<java.lang.String>   _sourceLocationNames)
   {
      // The set is assigned as given with no copy, so later changes the caller makes to it are
      // visible through this object.
      this._sourceLocationNames = _sourceLocationNames;
   }
   public java.util.Set<java.lang.String> getSourceLocationNames
   ()
   {
      return _sourceLocationNames;
   }

   public void setSourcePeriod
   (selveria.cfmu.common.iem.DateTimePeriod   _sourcePeriod)
   {
      // Assigned by reference like the set above. Only deepCopy produces an independent period.
      this._sourcePeriod = _sourcePeriod;
   }
   public selveria.cfmu.common.iem.DateTimePeriod getSourcePeriod
   ()
   {
      return _sourcePeriod;
   }

   public void setSourceLinkURL
   (java.lang.String   _sourceLinkURL)
   {
      this._sourceLinkURL = _sourceLinkURL;
   }
   public java.lang.String getSourceLinkURL
   ()
   {
      return _sourceLinkURL;
   }

   public void setSourceHasNetworkImpact
   (boolean   _sourceHasNetworkImpact)
   {
      this._sourceHasNetworkImpact = _sourceHasNetworkImpact;
      // Clearing the Null flag is what makes the value readable. Setting false is a defined value,
      // not the same as unset.
      this._sourceHasNetworkImpactNull = false;
   }
   public boolean getSourceHasNetworkImpact
   ()
   {
      // Reading an unset boolean fails instead of returning the default false, so callers must
      // check isSourceHasNetworkImpactNull first when the value may be absent.
      if (this._sourceHasNetworkImpactNull) {
         throw new UndefinedPrimitiveFieldException("sourceHasNetworkImpact");
      }
      return _sourceHasNetworkImpact;
   }
   public void setSourceHasNetworkImpactNull
   ()
   {
      // Only the flag changes; the old value stays in the field. deepCopy carries both the stale
      // value and the flag over, but the getter and the delta code ignore the value while the flag
      // is true.
      this._sourceHasNetworkImpactNull = true;
   }
   public boolean isSourceHasNetworkImpactNull
   ()
   {
      // The only non-throwing way to tell whether the boolean has been set.
      return this._sourceHasNetworkImpactNull;
   }

   public void setSourceHasPublications
   (boolean   _sourceHasPublications)
   {
      this._sourceHasPublications = _sourceHasPublications;
      // Same pattern as sourceHasNetworkImpact: setting a value marks the attribute defined, and
      // setSourceHasPublicationsNull marks it undefined again.
      this._sourceHasPublicationsNull = false;
   }
   public boolean getSourceHasPublications
   ()
   {
      if (this._sourceHasPublicationsNull) {
         throw new UndefinedPrimitiveFieldException("sourceHasPublications");
      }
      return _sourceHasPublications;
   }
   public void setSourceHasPublicationsNull
   ()
   {
      this._sourceHasPublicationsNull = true;
   }
   public boolean isSourceHasPublicationsNull
   ()
   {
      return this._sourceHasPublicationsNull;
   }

   public void setSourceHasScenarios
   (boolean   _sourceHasScenarios)
   {
      this._sourceHasScenarios = _sourceHasScenarios;
      // Same defined/undefined pairing as the other two booleans. A fresh instance keeps this flag
      // true until this setter runs.
      this._sourceHasScenariosNull = false;
   }
   public boolean getSourceHasScenarios
   ()
   {
      if (this._sourceHasScenariosNull) {
         throw new UndefinedPrimitiveFieldException("sourceHasScenarios");
      }
      return _sourceHasScenarios;
   }
   public void setSourceHasScenariosNull
   ()
   {
      this._sourceHasScenariosNull = true;
   }
   public boolean isSourceHasScenariosNull
   ()
   {
      return this._sourceHasScenariosNull;
   }

/* 本体 */
   public int hashCode()
   {
      // A constant hash can never break the hashCode contract, whatever deepEquals decides on
      // these mutable fields. Every instance, however, falls into the same hash bucket.
      return 0;
   }

   public final boolean equals (Object obj)
   {
      // Only ComplexModelObject arguments are compared; anything else, including null, gives
      // false. Each call uses a fresh IEM EqualsContext, so no comparison state is carried between
      // calls.
      return (obj instanceof ComplexModelObject) ? deepEquals((ComplexModelObject) obj, new EqualsContext(ExchangeModelType.IEM)) : false;
   }

   /**
    * Version built from the components 24, 0, 0. The validate overloads that take no version pass
    * this one down.
    */
   private static final NMVersion CURRENT_VERSION =
   NMVersion.getNMVersion(new int[]{24,0,0});

   public final ClassTypeValidationError validate
   (String role)
   {
      // Delegates with CURRENT_VERSION, which in turn builds an IEM context with
      // ValidationContext.DEFAULT and the given role.
      return validate
   (role, CURRENT_VERSION);
   }

   public final ClassTypeValidationError validate
   (String role, NMVersion version)
   {
      // Builds a new ValidateContext for each call, so visited marks from earlier validations
      // never affect this one.
      return validate
   (
         new ValidateContext(
            ExchangeModelType.IEM,
            ValidationContext.DEFAULT,
            role
         ),
         version
   );
   }
   public ClassTypeValidationError validate
   (ValidateContext validateContext)
   {
      // Keeps the caller's context, so objects already visited in it are not validated again.
      return validate
   (validateContext, CURRENT_VERSION);
   }

   public final ClassTypeDelta delta
   (ModelObject otherObject)
   {
      // Starts a fresh IEM DeltaContext with no class delta policies supplied here, so
      // deltaAttributes takes the path that compares all attributes unless the context provides a
      // policy.
      return delta
   (otherObject, new DeltaContext(ExchangeModelType.IEM));
   }

   public NOPLogEventBody_NET_EVENT copy
   ()
   {
      // A full copy via deepCopy with a new IEM CopyContext. The set and the period are copied
      // through their engines rather than shared.
      return deepCopy
   (new CopyContext(ExchangeModelType.IEM));
   }

   public boolean deepEquals
   (ComplexModelObject candidate, EqualsContext equalsContext)
   {
      // Identity wins first: the same reference is equal without any field comparisons.
      boolean equal = (this == candidate);
      // A candidate of any other class is unequal here, even if it holds the same field values.
      if (!equal && (candidate instanceof NOPLogEventBody_NET_EVENT)) {
         NOPLogEventBody_NET_EVENT other = (NOPLogEventBody_NET_EVENT) candidate;
         // Fields are compared in declaration order and && stops at the first mismatch. For the
         // booleans, both the value and the Null flag go to the engine, so an unset flag and a
         // defined false are not confused by the value alone.
         equal = (
              Engine.instance._sourceId.deepEquals(_sourceId, other._sourceId, equalsContext) &&
              Engine.instance._sourceTypeName.deepEquals(_sourceTypeName, other._sourceTypeName, equalsContext) &&
              Engine.instance._sourceName.deepEquals(_sourceName, other._sourceName, equalsContext) &&
              Engine.instance._sourceShortDescription.deepEquals(_sourceShortDescription, other._sourceShortDescription, equalsContext) &&
              Engine.instance._sourceLocationNames.deepEquals(_sourceLocationNames, other._sourceLocationNames, equalsContext) &&
              Engine.instance._sourcePeriod.deepEquals(_sourcePeriod, other._sourcePeriod, equalsContext) &&
              Engine.instance._sourceLinkURL.deepEquals(_sourceLinkURL, other._sourceLinkURL, equalsContext) &&
              Engine.instance._sourceHasNetworkImpact.deepEquals(_sourceHasNetworkImpact, _sourceHasNetworkImpactNull, other._sourceHasNetworkImpact, other._sourceHasNetworkImpactNull, equalsContext) &&
              Engine.instance._sourceHasPublications.deepEquals(_sourceHasPublications, _sourceHasPublicationsNull, other._sourceHasPublications, other._sourceHasPublicationsNull, equalsContext) &&
              Engine.instance._sourceHasScenarios.deepEquals(_sourceHasScenarios, _sourceHasScenariosNull, other._sourceHasScenarios, other._sourceHasScenariosNull, equalsContext)
       );
      }
      return equal;
   }

   public ClassTypeValidationError validate
   (ValidateContext validateContext, NMVersion version)
   {
      ClassTypeValidationError validation = null;
      // A repeat visit in the same context returns the result stored for this object rather than
      // validating it again.
      if (validateContext.wasVisited(this)) {
         validation = (ClassTypeValidationError) validateContext.getVisitedDetails(this);
      } else {
         // The visit is marked before validateClass runs, so any path that leads back to this
         // object during its own validation does not start validateClass again for it.
         validateContext.setVisited(this);
         validation = validateClass(validateContext, version);
         // Stores the result, including a null one, so later visits in this context return it
         // directly.
         validateContext.setVisitedDetails(this, validation);
      }
      return validation;
   }

   protected ClassTypeValidationError validateClass
   (ValidateContext validateContext, NMVersion version)
   {
      ClassTypeValidationError validation = null;
      // An unsupported version creates the class-level error up front. The attribute errors are
      // still gathered afterwards and combined with it by ClassTypeEngine.add.
      if (!isSupportedBy(version)) {
         validation = new ClassTypeValidationError();
         // The version is formatted with three components, matching the three parts used for
         // CURRENT_VERSION.
         validation.setUnsupportedVersion(version.format(3));
      }
      List<AttributeValidationError> attributeValidations = validateAttributes(validateContext, version);
      // No class-level messages or per-context error maps are produced here; both are passed on as
      // null.
      String[] errors = null;
      Map<String, List<ValidationError>> validationErrors = null;
      return ClassTypeEngine.add(
         typeId(), validation, attributeValidations, errors, validationErrors
      );
   }

   private List<AttributeValidationError> validateAttributes
   (ValidateContext validateContext, NMVersion version)
   {
      // Starts from null and lets AttributeEngine.add fold in each attribute's result. All ten
      // attributes are checked, in declaration order.
      List<AttributeValidationError> errors = null;
      errors = AttributeEngine.add(errors, Engine.instance._sourceId.validate(_sourceId, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceTypeName.validate(_sourceTypeName, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceName.validate(_sourceName, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceShortDescription.validate(_sourceShortDescription, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceLocationNames.validate(_sourceLocationNames, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourcePeriod.validate(_sourcePeriod, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceLinkURL.validate(_sourceLinkURL, validateContext, version));
      // Boolean attributes pass the Null flag next to the value, so the engine can judge presence
      // without reading a possibly stale value.
      errors = AttributeEngine.add(errors, Engine.instance._sourceHasNetworkImpact.validate(_sourceHasNetworkImpact, _sourceHasNetworkImpactNull, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceHasPublications.validate(_sourceHasPublications, _sourceHasPublicationsNull, validateContext, version));
      errors = AttributeEngine.add(errors, Engine.instance._sourceHasScenarios.validate(_sourceHasScenarios, _sourceHasScenariosNull, validateContext, version));
      return errors;
   }

   public NOPLogEventBody_NET_EVENT deepCopy
   (CopyContext copyContext)
   {
      // The copy starts from a fresh instance with all booleans unset. deepCopyAttributes then
      // overwrites every field, so none of those defaults survive.
      NOPLogEventBody_NET_EVENT copy = new NOPLogEventBody_NET_EVENT();
      deepCopyAttributes(copy, copyContext);
      return copy;
   }

   protected void deepCopyAttributes
   (NOPLogEventBody_NET_EVENT copy, CopyContext copyContext)
   {
      // Reference attributes go through their engines with the shared copyContext, so nested
      // objects are copied in the same copy operation.
      copy._sourceId = Engine.instance._sourceId.deepCopy(_sourceId, copyContext);
      copy._sourceTypeName = Engine.instance._sourceTypeName.deepCopy(_sourceTypeName, copyContext);
      copy._sourceName = Engine.instance._sourceName.deepCopy(_sourceName, copyContext);
      copy._sourceShortDescription = Engine.instance._sourceShortDescription.deepCopy(_sourceShortDescription, copyContext);
      // The engine returns a general type, so the result is cast to a raw Set before it is stored.
      copy._sourceLocationNames = (Set) Engine.instance._sourceLocationNames.deepCopy(_sourceLocationNames, copyContext);
      copy._sourcePeriod = Engine.instance._sourcePeriod.deepCopy(_sourcePeriod, copyContext);
      copy._sourceLinkURL = Engine.instance._sourceLinkURL.deepCopy(_sourceLinkURL, copyContext);
      // Primitives are copied directly, and each value is paired with its Null flag. An unset
      // boolean therefore stays unset in the copy.
      copy._sourceHasNetworkImpact = _sourceHasNetworkImpact;
      copy._sourceHasNetworkImpactNull = _sourceHasNetworkImpactNull;
      copy._sourceHasPublications = _sourceHasPublications;
      copy._sourceHasPublicationsNull = _sourceHasPublicationsNull;
      copy._sourceHasScenarios = _sourceHasScenarios;
      copy._sourceHasScenariosNull = _sourceHasScenariosNull;
   }

   public ClassTypeDelta delta
   (ModelObject otherObject, DeltaContext deltaContext)
   {
      ClassTypeDelta delta = null;
      // Visits are keyed by the ordered pair (this, other), so the delta from A to B is tracked
      // separately from the delta from B to A.
      IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, otherObject);
      // Returns the delta already stored for this pair. Only non-null deltas are ever stored,
      // below.
      if (deltaContext.wasVisited(identityPair)) {
         delta = (ClassTypeDelta) deltaContext.getVisitedDetails(identityPair);
      } else {
         deltaContext.setVisited(identityPair);
         // A missing other object yields only a null-presence delta: left false (this exists) and
         // right true (other is null). No attribute comparison is done.
         if (otherObject == null) {
            delta = new ClassTypeDelta();
            BooleanTypeDelta nullDelta = new BooleanTypeDelta();
            nullDelta.setLeft(Boolean.FALSE);
            nullDelta.setRight(Boolean.TRUE);
            delta.setNullDelta(nullDelta);
         } else if (!(typeId().equals(otherObject.typeId
()))) {
            // Objects of different model types are not compared field by field. The delta only
            // records both type ids, left being this object's.
            delta = new ClassTypeDelta();
            StringTypeDelta typeIdDelta = new StringTypeDelta();
            typeIdDelta.setLeft(typeId());
            typeIdDelta.setRight(otherObject.typeId
());
            delta.setTypeIdDelta(typeIdDelta);
         } else {
            // The cast is safe here because the type ids matched. With equal ids, a null attribute
            // list leaves delta null, which means no difference.
            List<AttributeDelta> attributeDelta = deltaAttributes((NOPLogEventBody_NET_EVENT) otherObject, deltaContext);
            if (attributeDelta != null) {
               delta = new ClassTypeDelta();
               delta.setTypeId(typeId());
               AttributeDelta[] array = new AttributeDelta[attributeDelta.size()];
               attributeDelta.toArray(array);
               delta.setAttributeDeltas(array);
            }
         }
         // Only an actual difference is stored as the visit detail. A pair with no difference is
         // marked visited but keeps no detail.
         if (delta != null) {
            deltaContext.setVisitedDetails(identityPair, delta);
         }
      }
      return delta;
   }

   protected List<AttributeDelta> deltaAttributes
   (NOPLogEventBody_NET_EVENT otherObject, DeltaContext deltaContext)
   {
      List<AttributeDelta> all = null;
      // A policy registered in the context for TYPE_ID limits which attributes are compared and
      // with which algorithm. With no policy, every attribute is compared with its engine's
      // default.
      ClassDeltaPolicy classDeltaPolicy = deltaContext.getPolicy(TYPE_ID);
      if (classDeltaPolicy == null) {
         all = AttributeEngine.add(all, Engine.instance._sourceId.delta(_sourceId, otherObject._sourceId, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceTypeName.delta(_sourceTypeName, otherObject._sourceTypeName, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceName.delta(_sourceName, otherObject._sourceName, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceShortDescription.delta(_sourceShortDescription, otherObject._sourceShortDescription, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceLocationNames.delta(_sourceLocationNames, otherObject._sourceLocationNames, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourcePeriod.delta(_sourcePeriod, otherObject._sourcePeriod, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceLinkURL.delta(_sourceLinkURL, otherObject._sourceLinkURL, deltaContext));
         // Unset booleans are passed as null and set ones are boxed. For example, this unset and
         // the other false becomes delta(null, FALSE), so the engine sees two different values
         // even though both fields may hold false.
         all = AttributeEngine.add(all, Engine.instance._sourceHasNetworkImpact.delta(_sourceHasNetworkImpactNull ? null : _sourceHasNetworkImpact, otherObject._sourceHasNetworkImpactNull ? null : otherObject._sourceHasNetworkImpact, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceHasPublications.delta(_sourceHasPublicationsNull ? null : _sourceHasPublications, otherObject._sourceHasPublicationsNull ? null : otherObject._sourceHasPublications, deltaContext));
         all = AttributeEngine.add(all, Engine.instance._sourceHasScenarios.delta(_sourceHasScenariosNull ? null : _sourceHasScenarios, otherObject._sourceHasScenariosNull ? null : otherObject._sourceHasScenarios, deltaContext));
      } else {
         // Under a policy, an attribute it does not list is skipped entirely and can never appear
         // in the result.
         if (classDeltaPolicy.containsAttribute(Attributes.sourceId)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceId);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceId.delta(_sourceId, otherObject._sourceId, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceTypeName)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceTypeName);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceTypeName.delta(_sourceTypeName, otherObject._sourceTypeName, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceName)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceName);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceName.delta(_sourceName, otherObject._sourceName, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceShortDescription)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceShortDescription);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceShortDescription.delta(_sourceShortDescription, otherObject._sourceShortDescription, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceLocationNames)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceLocationNames);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceLocationNames.delta(_sourceLocationNames, otherObject._sourceLocationNames, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourcePeriod)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourcePeriod);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourcePeriod.delta(_sourcePeriod, otherObject._sourcePeriod, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceLinkURL)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceLinkURL);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceLinkURL.delta(_sourceLinkURL, otherObject._sourceLinkURL, deltaAlgorithm, deltaContext)
            );
         }
         // The boolean attributes follow the same null-boxing rule here as in the path without a
         // policy, now with the algorithm chosen by the policy.
         if (classDeltaPolicy.containsAttribute(Attributes.sourceHasNetworkImpact)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceHasNetworkImpact);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceHasNetworkImpact.delta(_sourceHasNetworkImpactNull ? null : _sourceHasNetworkImpact, otherObject._sourceHasNetworkImpactNull ? null : otherObject._sourceHasNetworkImpact, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceHasPublications)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceHasPublications);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceHasPublications.delta(_sourceHasPublicationsNull ? null : _sourceHasPublications, otherObject._sourceHasPublicationsNull ? null : otherObject._sourceHasPublications, deltaAlgorithm, deltaContext)
            );
         }
         if (classDeltaPolicy.containsAttribute(Attributes.sourceHasScenarios)) {
            TypeDeltaAlgorithm deltaAlgorithm = classDeltaPolicy.getTypeDeltaAlgorithm(Attributes.sourceHasScenarios);
            all = AttributeEngine.add(
               all,
               Engine.instance._sourceHasScenarios.delta(_sourceHasScenariosNull ? null : _sourceHasScenarios, otherObject._sourceHasScenariosNull ? null : otherObject._sourceHasScenarios, deltaAlgorithm, deltaContext)
            );
         }
      }
      // Null when no attribute produced a delta. delta reads that as "no difference" and returns
      // null itself.
      return all;
   }

   /**
    * Identifies each attribute by its field name without the underscore. These constants are the
    * keys a ClassDeltaPolicy is queried with, and each AttributeEngine is built with one of them.
    */
   public static enum Attributes
      implements Versioned
   {
      sourceId,
      sourceTypeName,
      sourceName,
      sourceShortDescription,
      sourceLocationNames,
      sourcePeriod,
      sourceLinkURL,
      sourceHasNetworkImpact,
      sourceHasPublications,
      sourceHasScenarios;

      /**
       * Every attribute is reported as supported by every version.
       */
      public boolean isSupportedBy(NMVersion version)
      {
         return true;
      }
   }

   /**
    * Returns true for any version, so validateClass only adds an unsupported-version error when
    * this method is changed.
    */
   public boolean isSupportedBy(NMVersion version)
   {
      return true;
   }

   /** Per-attribute engines used for equality, validation, copy and delta. */
   public static class Engine
      extends ClassEngine
   {
      /**
       * Single shared engine, created when the class is initialised. It describes a type that is
       * neither abstract nor final, and every instance method above reaches its attribute engines
       * through it.
       */
      public static final Engine instance = new Engine(NOPLogEventBody_NET_EVENT.class, false, false);

      /**
       * The attribute engine fields are assigned only in initialise, not in the constructor, so
       * they are null until that method has run. They are public and not final, so other code
       * could replace them.
       */
      public AttributeEngine<Attributes> _sourceId;

      public AttributeEngine<Attributes> _sourceTypeName;

      public AttributeEngine<Attributes> _sourceName;

      public AttributeEngine<Attributes> _sourceShortDescription;

      /**
       * Engine for the location-name set. Its default type engine wraps a string engine that
       * handles each element.
       */
      public AttributeEngine<Attributes> _sourceLocationNames;

      public AttributeEngine<Attributes> _sourcePeriod;

      public AttributeEngine<Attributes> _sourceLinkURL;

      public AttributeEngine<Attributes> _sourceHasNetworkImpact;

      public AttributeEngine<Attributes> _sourceHasPublications;

      public AttributeEngine<Attributes> _sourceHasScenarios;

      /**
       * Protected so that the shared instance, or a subclass, is the way to obtain an engine.
       */
      protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
      {
         super(type, isAbstract, isFinal);
      }

      @Override
      protected void initialise()
      {
         // The superclass setup runs before the attribute engines are built.
         super.initialise();
         // shared by all attribute engines of this class
         Set<selveria.cfmu.common.em.engine.ValidationContext> validationContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
         {
            // Each block below builds one attribute: a default type engine plus empty context
            // maps, so no validation context replaces the engine or the presence rule. The second
            // AttributeEngine argument is false for this id, the three names, the description and
            // the booleans, and true for the location names, the period and the link URL.
            TypeEngine defaultEngine = new TypedefTypeEngine(BackendIdEngine.instance);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceId = new AttributeEngine(Attributes.sourceId, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            // Plain IEM string engine with every optional parameter null or false. The same
            // configuration is repeated for each free-text attribute.
            TypeEngine defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceTypeName = new AttributeEngine(Attributes.sourceTypeName, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            TypeEngine defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceName = new AttributeEngine(Attributes.sourceName, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            TypeEngine defaultEngine = new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceShortDescription = new AttributeEngine(Attributes.sourceShortDescription, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            // The set engine holds its own string engine for the elements, so rules for the set
            // and rules for each element are configured separately.
            TypeEngine defaultEngine = new SetTypeEngine(null, null, false, false, false, new StringTypeEngine(ExchangeModelType.IEM, null, null, false, false, null, null));
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceLocationNames = new AttributeEngine(Attributes.sourceLocationNames, true, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            // Delegates the nested period to DateTimePeriod's shared engine, so validation, copy
            // and delta descend into that object through the same contexts.
            TypeEngine defaultEngine = new ClassTypeEngine(selveria.cfmu.common.iem.DateTimePeriod.Engine.instance);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourcePeriod = new AttributeEngine(Attributes.sourcePeriod, true, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            // The link URL is a typedef over LinkURLEngine, in the same way the source id is a
            // typedef over BackendIdEngine.
            TypeEngine defaultEngine = new TypedefTypeEngine(LinkURLEngine.instance);
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceLinkURL = new AttributeEngine(Attributes.sourceLinkURL, true, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            // Each boolean attribute gets its own BooleanTypeEngine instance. Presence is judged
            // from the Null flags the instance methods pass alongside the values.
            TypeEngine defaultEngine = new BooleanTypeEngine();
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceHasNetworkImpact = new AttributeEngine(Attributes.sourceHasNetworkImpact, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            TypeEngine defaultEngine = new BooleanTypeEngine();
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceHasPublications = new AttributeEngine(Attributes.sourceHasPublications, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
         {
            TypeEngine defaultEngine = new BooleanTypeEngine();
            Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
            Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> contextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
            this._sourceHasScenarios = new AttributeEngine(Attributes.sourceHasScenarios, false, defaultEngine, contextualEngines, contextualOptionality, validationContexts);
         }
      }

      /**
       * Returns a fresh, empty object: all references null and all three booleans unset.
       */
      public NOPLogEventBody_NET_EVENT create()
      {
         return new NOPLogEventBody_NET_EVENT();
      }

   }
}
