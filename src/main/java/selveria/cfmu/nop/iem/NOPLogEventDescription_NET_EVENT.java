/*
 * Holds one of eight log event bodies, chosen by a discriminant enum value, as a tagged union.
 * Each setter records its discriminant and clears the other seven fields, so at most one body
 * field is non-null and it matches the discriminant. Each getter throws when asked for an
 * alternative other than the chosen one. Equality, validation, delta and copy switch on the
 * discriminant and hand the body to a per-alternative ChoiceEngine held by the singleton nested
 * Engine. Validation and delta mark objects as visited in their context before recursing and reuse
 * the stored result on later visits.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.IllegalUnionAccessException;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.ModelUnion;
import selveria.cfmu.common.em.engine.ChoiceEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EnumTypeEngine;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.UnionEngine;
import selveria.cfmu.common.em.engine.UnionTypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ChoiceDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.delta.UnionTypeDelta;
import selveria.cfmu.common.iem.validation.ChoiceValidationError;
import selveria.cfmu.common.iem.validation.UnionTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class NOPLogEventDescription_NET_EVENT implements ModelUnion {
  /**
   * version id for java.io.serializable
   */
  private static final long serialVersionUID = 1L;

  /**
   * Returned by typeId() and compared in delta against the other object's typeId() to tell whether
   * the two objects are of the same union type.
   */
  public static final String TYPE_ID = "nop_NOPLogEventDescription__NET__EVENT";

  public String typeId() {
    return TYPE_ID;
  }

  /**
   * Returns the instance itself, so the delta identity is the object, not a value built from its
   * contents.
   */
  public Object deltaId() {
    return this;
  }

  /**
   * The invoker class is ignored, so every caller gets the same id as typeId().
   */
  public String typeId(Class<?> invokerClass) {
    return typeId();
  }

  /**
   * Stays null until a setter runs or deepCopy assigns it, and selects which of the eight fields
   * below carries the value; every switch in this class reads it.
   */
  private NOPLogEventType_NET_EVENT _discriminant;

  /**
   * Two alternatives carry a NOPLogEventBody_TASK_COMPLETION body and six carry a
   * NOPLogEventBody_NET_EVENT body; the setters keep all but the chosen one null.
   */
  private NOPLogEventBody_TASK_COMPLETION _DATA_SOURCE_IMPORT;

  private NOPLogEventBody_TASK_COMPLETION _DUPLICATE_DETECTION;

  private NOPLogEventBody_NET_EVENT _EVENT_PUBLISHED;

  private NOPLogEventBody_NET_EVENT _EVENT_UPDATED;

  private NOPLogEventBody_NET_EVENT _EVENT_DELETED;

  private NOPLogEventBody_NET_EVENT _EVENT_START;

  private NOPLogEventBody_NET_EVENT _EVENT_START_DM07;

  private NOPLogEventBody_NET_EVENT _EVENT_START_DM30;

  public final NOPLogEventType_NET_EVENT getDiscriminant() {
    return _discriminant;
  }

  /**
   * Rejecting null keeps an alternative chosen through a setter non-null. Nulling the other seven
   * fields keeps exactly one body present, so hashCode, equality and delta, which read only the
   * chosen field, see the whole state.
   */
  public final void setDATA_SOURCE_IMPORT(NOPLogEventBody_TASK_COMPLETION _DATA_SOURCE_IMPORT) {
    if (_DATA_SOURCE_IMPORT == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.DATA_SOURCE_IMPORT;
    this._DATA_SOURCE_IMPORT = _DATA_SOURCE_IMPORT;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_UPDATED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM07 = null;
    this._EVENT_START_DM30 = null;
  }

  /**
   * Also throws on a fresh union, because the discriminant is still null; in that case the
   * exception receives null as the actual discriminant.
   */
  public final NOPLogEventBody_TASK_COMPLETION getDATA_SOURCE_IMPORT() {
    if (_discriminant != NOPLogEventType_NET_EVENT.DATA_SOURCE_IMPORT) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.DATA_SOURCE_IMPORT,
                                            _discriminant);
    }
    return _DATA_SOURCE_IMPORT;
  }

  /**
   * Same contract as setDATA_SOURCE_IMPORT, for the second alternative that carries a
   * task-completion body.
   */
  public final void setDUPLICATE_DETECTION(NOPLogEventBody_TASK_COMPLETION _DUPLICATE_DETECTION) {
    if (_DUPLICATE_DETECTION == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.DUPLICATE_DETECTION;
    this._DUPLICATE_DETECTION = _DUPLICATE_DETECTION;
    this._DATA_SOURCE_IMPORT = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_UPDATED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM07 = null;
    this._EVENT_START_DM30 = null;
  }

  public final NOPLogEventBody_TASK_COMPLETION getDUPLICATE_DETECTION() {
    if (_discriminant != NOPLogEventType_NET_EVENT.DUPLICATE_DETECTION) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.DUPLICATE_DETECTION,
                                            _discriminant);
    }
    return _DUPLICATE_DETECTION;
  }

  /**
   * Example: after setDATA_SOURCE_IMPORT(a) then setEVENT_PUBLISHED(b), _DATA_SOURCE_IMPORT is
   * null, getEVENT_PUBLISHED returns b and getDATA_SOURCE_IMPORT throws.
   */
  public final void setEVENT_PUBLISHED(NOPLogEventBody_NET_EVENT _EVENT_PUBLISHED) {
    if (_EVENT_PUBLISHED == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.EVENT_PUBLISHED;
    this._EVENT_PUBLISHED = _EVENT_PUBLISHED;
    this._DATA_SOURCE_IMPORT = null;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_UPDATED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM07 = null;
    this._EVENT_START_DM30 = null;
  }

  /**
   * Throws unless the last setter called was setEVENT_PUBLISHED, or a deep copy carried that
   * discriminant over.
   */
  public final NOPLogEventBody_NET_EVENT getEVENT_PUBLISHED() {
    if (_discriminant != NOPLogEventType_NET_EVENT.EVENT_PUBLISHED) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.EVENT_PUBLISHED,
                                            _discriminant);
    }
    return _EVENT_PUBLISHED;
  }

  public final void setEVENT_UPDATED(NOPLogEventBody_NET_EVENT _EVENT_UPDATED) {
    if (_EVENT_UPDATED == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.EVENT_UPDATED;
    this._EVENT_UPDATED = _EVENT_UPDATED;
    this._DATA_SOURCE_IMPORT = null;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM07 = null;
    this._EVENT_START_DM30 = null;
  }

  public final NOPLogEventBody_NET_EVENT getEVENT_UPDATED() {
    if (_discriminant != NOPLogEventType_NET_EVENT.EVENT_UPDATED) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.EVENT_UPDATED, _discriminant);
    }
    return _EVENT_UPDATED;
  }

  /**
   * Clears all seven other fields, including the two task-completion bodies, before this call
   * returns.
   */
  public final void setEVENT_DELETED(NOPLogEventBody_NET_EVENT _EVENT_DELETED) {
    if (_EVENT_DELETED == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.EVENT_DELETED;
    this._EVENT_DELETED = _EVENT_DELETED;
    this._DATA_SOURCE_IMPORT = null;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_UPDATED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM07 = null;
    this._EVENT_START_DM30 = null;
  }

  public final NOPLogEventBody_NET_EVENT getEVENT_DELETED() {
    if (_discriminant != NOPLogEventType_NET_EVENT.EVENT_DELETED) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.EVENT_DELETED, _discriminant);
    }
    return _EVENT_DELETED;
  }

  public final void setEVENT_START(NOPLogEventBody_NET_EVENT _EVENT_START) {
    if (_EVENT_START == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.EVENT_START;
    this._EVENT_START = _EVENT_START;
    this._DATA_SOURCE_IMPORT = null;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_UPDATED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START_DM07 = null;
    this._EVENT_START_DM30 = null;
  }

  public final NOPLogEventBody_NET_EVENT getEVENT_START() {
    if (_discriminant != NOPLogEventType_NET_EVENT.EVENT_START) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.EVENT_START, _discriminant);
    }
    return _EVENT_START;
  }

  /**
   * The DM07 and DM30 variants are separate alternatives, so setting one clears the other.
   */
  public final void setEVENT_START_DM07(NOPLogEventBody_NET_EVENT _EVENT_START_DM07) {
    if (_EVENT_START_DM07 == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.EVENT_START_DM07;
    this._EVENT_START_DM07 = _EVENT_START_DM07;
    this._DATA_SOURCE_IMPORT = null;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_UPDATED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM30 = null;
  }

  public final NOPLogEventBody_NET_EVENT getEVENT_START_DM07() {
    if (_discriminant != NOPLogEventType_NET_EVENT.EVENT_START_DM07) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.EVENT_START_DM07,
                                            _discriminant);
    }
    return _EVENT_START_DM07;
  }

  public final void setEVENT_START_DM30(NOPLogEventBody_NET_EVENT _EVENT_START_DM30) {
    if (_EVENT_START_DM30 == null) {
      throw new IllegalArgumentException("Cannot set a union choice to null");
    }
    _discriminant = NOPLogEventType_NET_EVENT.EVENT_START_DM30;
    this._EVENT_START_DM30 = _EVENT_START_DM30;
    this._DATA_SOURCE_IMPORT = null;
    this._DUPLICATE_DETECTION = null;
    this._EVENT_PUBLISHED = null;
    this._EVENT_UPDATED = null;
    this._EVENT_DELETED = null;
    this._EVENT_START = null;
    this._EVENT_START_DM07 = null;
  }

  /**
   * Throws, for instance, after setEVENT_START_DM07, because each start variant has its own
   * discriminant value.
   */
  public final NOPLogEventBody_NET_EVENT getEVENT_START_DM30() {
    if (_discriminant != NOPLogEventType_NET_EVENT.EVENT_START_DM30) {
      throw new IllegalUnionAccessException(NOPLogEventType_NET_EVENT.EVENT_START_DM30,
                                            _discriminant);
    }
    return _EVENT_START_DM30;
  }

  /**
   * Leaves the discriminant and every body null, so every getter throws until a setter runs.
   */
  public NOPLogEventDescription_NET_EVENT() {
  }

  /**
   * Hashes only the chosen body and does not mix in the discriminant. An empty union hashes to 0.
   * This stays consistent with deepEquals, because equal unions must share a discriminant.
   */
  @Override
  public int hashCode() {
    int code = 0;

    if (_discriminant != null) {
      switch (_discriminant) {
        case DATA_SOURCE_IMPORT:
          code = _DATA_SOURCE_IMPORT != null ? _DATA_SOURCE_IMPORT.hashCode() : 0;
          break;
        case DUPLICATE_DETECTION:
          code = _DUPLICATE_DETECTION != null ? _DUPLICATE_DETECTION.hashCode() : 0;
          break;
        case EVENT_PUBLISHED:
          code = _EVENT_PUBLISHED != null ? _EVENT_PUBLISHED.hashCode() : 0;
          break;
        case EVENT_UPDATED:
          code = _EVENT_UPDATED != null ? _EVENT_UPDATED.hashCode() : 0;
          break;
        case EVENT_DELETED:
          code = _EVENT_DELETED != null ? _EVENT_DELETED.hashCode() : 0;
          break;
        case EVENT_START:
          code = _EVENT_START != null ? _EVENT_START.hashCode() : 0;
          break;
        case EVENT_START_DM07:
          code = _EVENT_START_DM07 != null ? _EVENT_START_DM07.hashCode() : 0;
          break;
        case EVENT_START_DM30:
          code = _EVENT_START_DM30 != null ? _EVENT_START_DM30.hashCode() : 0;
          break;
        // A discriminant with no case here leaves the code at 0.
        default:
      }
    }
    return code;
  }

  /**
   * Only ComplexModelObject arguments are compared, using a fresh IEM EqualsContext. Anything
   * else, including null because instanceof is false for null, is unequal.
   */
  @Override
  public final boolean equals(Object o) {
    if (o instanceof ComplexModelObject) {
      return deepEquals((ComplexModelObject)o, new EqualsContext(ExchangeModelType.IEM));
    }
    return false;
  }

  /**
   * Default version used by the validate overloads that take no version.
   */
  private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]{24, 0, 0});

  /**
   * Chains to validate(role, version), which builds a ValidateContext and calls validate(context,
   * version).
   */
  @Override
  public final UnionTypeValidationError validate(String role) {
    return validate(role, CURRENT_VERSION);
  }

  @Override
  public final UnionTypeValidationError validate(String role, NMVersion version) {
    return validate(new ValidateContext(ExchangeModelType.IEM,
                                        ValidationContext.DEFAULT,
                                        role), version);
  }

  /**
   * Keeps the caller's context, and so its visited state, and supplies only the default version.
   */
  @Override
  public UnionTypeValidationError validate(ValidateContext context) {
    return validate(context, CURRENT_VERSION);
  }

  /**
   * Starts from a new DeltaContext, so no visited pairs carry over from earlier delta calls.
   */
  @Override
  public final UnionTypeDelta delta(ModelObject o) {
    return delta(o, new DeltaContext(ExchangeModelType.IEM));
  }

  /**
   * Each call gets its own CopyContext, so separate copies share no copy state.
   */
  @Override
  public NOPLogEventDescription_NET_EVENT copy() {
    return deepCopy(new CopyContext(ExchangeModelType.IEM));
  }

  /**
   * Identity short-circuits to true. A non-union argument or a different discriminant gives false
   * without looking at bodies: for example, EVENT_UPDATED against EVENT_DELETED is false even if
   * both bodies match. Two empty unions are equal. Otherwise the chosen alternative's ChoiceEngine
   * compares the two bodies under the given context.
   */
  public boolean deepEquals(ComplexModelObject o, EqualsContext context) {
    boolean equals = this == o;

    if (!equals && (o instanceof NOPLogEventDescription_NET_EVENT)) {
      NOPLogEventDescription_NET_EVENT that = (NOPLogEventDescription_NET_EVENT)o;
      if (this._discriminant == that._discriminant) {
        // two unions without a chosen alternative are equal
        if (_discriminant == null) {
          equals = true;
        }
        else {
          switch (_discriminant) {
            case DATA_SOURCE_IMPORT:
              equals = Engine.instance._DATA_SOURCE_IMPORT.deepEquals(this._DATA_SOURCE_IMPORT, that._DATA_SOURCE_IMPORT, context);
              break;
            case DUPLICATE_DETECTION:
              equals = Engine.instance._DUPLICATE_DETECTION.deepEquals(this._DUPLICATE_DETECTION, that._DUPLICATE_DETECTION, context);
              break;
            case EVENT_PUBLISHED:
              equals = Engine.instance._EVENT_PUBLISHED.deepEquals(this._EVENT_PUBLISHED, that._EVENT_PUBLISHED, context);
              break;
            case EVENT_UPDATED:
              equals = Engine.instance._EVENT_UPDATED.deepEquals(this._EVENT_UPDATED, that._EVENT_UPDATED, context);
              break;
            case EVENT_DELETED:
              equals = Engine.instance._EVENT_DELETED.deepEquals(this._EVENT_DELETED, that._EVENT_DELETED, context);
              break;
            case EVENT_START:
              equals = Engine.instance._EVENT_START.deepEquals(this._EVENT_START, that._EVENT_START, context);
              break;
            case EVENT_START_DM07:
              equals = Engine.instance._EVENT_START_DM07.deepEquals(this._EVENT_START_DM07, that._EVENT_START_DM07, context);
              break;
            case EVENT_START_DM30:
              equals = Engine.instance._EVENT_START_DM30.deepEquals(this._EVENT_START_DM30, that._EVENT_START_DM30, context);
              break;
            // A discriminant with no listed case is treated as equal without comparing bodies.
            default:
              equals = true;
          }
        }
      }
    }

    return equals;
  }

  /**
   * The visited check comes first, so an object reached twice in one validation returns the stored
   * error. Marking it visited before validateUnion means that re-entering this union during its
   * own validation takes the cached branch instead of recursing again.
   */
  @Override
  public UnionTypeValidationError validate(ValidateContext context, NMVersion version) {
    UnionTypeValidationError error = null;
    if (context.wasVisited(this)) {
      error = (UnionTypeValidationError)context.getVisitedDetails(this);
    }
    else {

      context.setVisited(this);
      error = validateUnion(context, version);
      context.setVisitedDetails(this, error);
    }
    return error;
  }

  /**
   * isSupportedBy always returns true and the class is final, so the union-level version error
   * stays null here. The result then depends on the choice error and on the empty flag
   * (discriminant null) passed to UnionTypeEngine.add.
   */
  protected UnionTypeValidationError validateUnion(ValidateContext context, NMVersion version) {
    UnionTypeValidationError error = null;
    if (!isSupportedBy(version)) {
      error = new UnionTypeValidationError();
      error.setUnsupportedVersion(version.format(3));
    }
    ChoiceValidationError choiceValidationError = validateChoice(context, version);
    String[] emElementErrorsStr = null;
    return UnionTypeEngine.add(typeId(), error, choiceValidationError, _discriminant == null, emElementErrorsStr);
  }

  /**
   * Returns null for an empty union. If the chosen alternative is not supported by the version, it
   * reports the discriminant name and the version and skips validating the body. Otherwise the
   * chosen alternative's ChoiceEngine validates the body.
   */
  final private ChoiceValidationError validateChoice(ValidateContext context, NMVersion version) {
    ChoiceValidationError error = null;
    if (_discriminant != null) {
      if (!_discriminant.isSupportedBy(version)) {
        error = new ChoiceValidationError();
        error.setDiscriminant(_discriminant.name());
        error.setUnsupportedVersion(version.format(3));
      }
      else {
        switch (_discriminant) {
          case DATA_SOURCE_IMPORT:
            error = Engine.instance._DATA_SOURCE_IMPORT.validate(_DATA_SOURCE_IMPORT, context, version);
            break;
          case DUPLICATE_DETECTION:
            error = Engine.instance._DUPLICATE_DETECTION.validate(_DUPLICATE_DETECTION, context, version);
            break;
          case EVENT_PUBLISHED:
            error = Engine.instance._EVENT_PUBLISHED.validate(_EVENT_PUBLISHED, context, version);
            break;
          case EVENT_UPDATED:
            error = Engine.instance._EVENT_UPDATED.validate(_EVENT_UPDATED, context, version);
            break;
          case EVENT_DELETED:
            error = Engine.instance._EVENT_DELETED.validate(_EVENT_DELETED, context, version);
            break;
          case EVENT_START:
            error = Engine.instance._EVENT_START.validate(_EVENT_START, context, version);
            break;
          case EVENT_START_DM07:
            error = Engine.instance._EVENT_START_DM07.validate(_EVENT_START_DM07, context, version);
            break;
          case EVENT_START_DM30:
            error = Engine.instance._EVENT_START_DM30.validate(_EVENT_START_DM30, context, version);
            break;
          default:
        }
      }
    }

    return error;
  }

  /**
   * The discriminant is assigned directly because it is an enum constant. The bodies go through
   * deepCopyChoice so that they are copied through their engines, not shared.
   */
  @Override
  public NOPLogEventDescription_NET_EVENT deepCopy(CopyContext context) {
    NOPLogEventDescription_NET_EVENT copy = new NOPLogEventDescription_NET_EVENT();
    copy._discriminant = _discriminant;
    deepCopyChoice(copy, context);
    return copy;
  }

  /**
   * Passes every field through its engine, not only the chosen one. In a union built through
   * setters, the seven unchosen fields are null.
   */
  private void deepCopyChoice(NOPLogEventDescription_NET_EVENT copy, CopyContext context) {
    copy._DATA_SOURCE_IMPORT = Engine.instance._DATA_SOURCE_IMPORT.deepCopy(this._DATA_SOURCE_IMPORT, context);

    copy._DUPLICATE_DETECTION = Engine.instance._DUPLICATE_DETECTION.deepCopy(this._DUPLICATE_DETECTION, context);

    copy._EVENT_PUBLISHED = Engine.instance._EVENT_PUBLISHED.deepCopy(this._EVENT_PUBLISHED, context);

    copy._EVENT_UPDATED = Engine.instance._EVENT_UPDATED.deepCopy(this._EVENT_UPDATED, context);

    copy._EVENT_DELETED = Engine.instance._EVENT_DELETED.deepCopy(this._EVENT_DELETED, context);

    copy._EVENT_START = Engine.instance._EVENT_START.deepCopy(this._EVENT_START, context);

    copy._EVENT_START_DM07 = Engine.instance._EVENT_START_DM07.deepCopy(this._EVENT_START_DM07, context);

    copy._EVENT_START_DM30 = Engine.instance._EVENT_START_DM30.deepCopy(this._EVENT_START_DM30, context);

  }

  /**
   * The result is keyed by the (this, o) identity pair, so the same pair is compared once per
   * context. Checks run in this order: null other, then differing type ids, then discriminant,
   * then chosen body. The first difference found is the one reported, and a null result means no
   * difference.
   */
  @Override
  public UnionTypeDelta delta(ModelObject o, DeltaContext context) {
    UnionTypeDelta delta = null;
    IdentityPair<ModelObject> identityPair = new IdentityPair<>(this, o);
    if (context.wasVisited(identityPair)) {
      delta = (UnionTypeDelta)context.getVisitedDetails(identityPair);
    }
    else {

      // Marking the pair visited before comparing lets a cycle back to this pair take the cached
      // branch instead of recursing.
      context.setVisited(identityPair);
      if (o == null) {
        delta = new UnionTypeDelta();
        BooleanTypeDelta nullDelta = new BooleanTypeDelta();
        // Left describes this side and right the other side: this union is non-null and o is null.
        nullDelta.setLeft(Boolean.FALSE);
        nullDelta.setRight(Boolean.TRUE);
        delta.setNullDelta(nullDelta);
      }
      else if (!typeId().equals(o.typeId())) {
        delta = new UnionTypeDelta();
        StringTypeDelta typeIdDelta = new StringTypeDelta();
        typeIdDelta.setLeft(typeId());
        typeIdDelta.setRight(o.typeId());
        delta.setTypeIdDelta(typeIdDelta);
      }
      else {
        NOPLogEventDescription_NET_EVENT other = (NOPLogEventDescription_NET_EVENT)o;
        // A discriminant difference is reported alone, because bodies of different alternatives
        // are not compared.
        EnumTypeDelta discriminantDelta = Engine.instance._discriminant.delta(this.getDiscriminant(), other.getDiscriminant(), context);
        if (discriminantDelta != null) {
          delta = new UnionTypeDelta();
          delta.setDiscriminantDelta(discriminantDelta);
        }
        else {
          ChoiceDelta choiceDelta = deltaChoice(other, context);
          if (choiceDelta != null) {
            delta = new UnionTypeDelta();
            // The type id is set only on a body difference; the null and type-mismatch branches
            // above do not set it.
            delta.setTypeId(typeId());

            delta.setChoiceDelta(choiceDelta);
          }
        }
      }

      // Only a non-null delta is stored as the visited details.
      if (delta != null) {
        context.setVisitedDetails(identityPair, delta);
      }

    }
    return delta;
  }

  /**
   * Called only after the discriminants compared equal, so both sides hold the same alternative
   * and only that field is compared. Two empty unions yield null, meaning no difference.
   */
  private ChoiceDelta deltaChoice(NOPLogEventDescription_NET_EVENT that, DeltaContext context) {
    ChoiceDelta delta = null;
    if (_discriminant != null) {
      switch (_discriminant) {
        case DATA_SOURCE_IMPORT:
          delta = Engine.instance._DATA_SOURCE_IMPORT.delta(this._DATA_SOURCE_IMPORT, that._DATA_SOURCE_IMPORT, context);
          break;
        case DUPLICATE_DETECTION:
          delta = Engine.instance._DUPLICATE_DETECTION.delta(this._DUPLICATE_DETECTION, that._DUPLICATE_DETECTION, context);
          break;
        case EVENT_PUBLISHED:
          delta = Engine.instance._EVENT_PUBLISHED.delta(this._EVENT_PUBLISHED, that._EVENT_PUBLISHED, context);
          break;
        case EVENT_UPDATED:
          delta = Engine.instance._EVENT_UPDATED.delta(this._EVENT_UPDATED, that._EVENT_UPDATED, context);
          break;
        case EVENT_DELETED:
          delta = Engine.instance._EVENT_DELETED.delta(this._EVENT_DELETED, that._EVENT_DELETED, context);
          break;
        case EVENT_START:
          delta = Engine.instance._EVENT_START.delta(this._EVENT_START, that._EVENT_START, context);
          break;
        case EVENT_START_DM07:
          delta = Engine.instance._EVENT_START_DM07.delta(this._EVENT_START_DM07, that._EVENT_START_DM07, context);
          break;
        case EVENT_START_DM30:
          delta = Engine.instance._EVENT_START_DM30.delta(this._EVENT_START_DM30, that._EVENT_START_DM30, context);
          break;
        default:
      }
    }
    return delta;
  }

  /**
   * The union type itself accepts every version. Version limits apply per alternative through the
   * discriminant's isSupportedBy in validateChoice.
   */
  public boolean isSupportedBy(NMVersion version) {
    return true;
  }

  /**
   * Singleton holding the discriminant engine and one ChoiceEngine per alternative. The union's
   * switch statements dereference these public fields, so they stay null and unusable until
   * initialise has filled them.
   */
  public final static class Engine extends UnionEngine {
    /**
     * Built during class initialisation and bound to the union class it serves.
     */
    public final static Engine instance = new Engine(NOPLogEventDescription_NET_EVENT.class);

    public EnumTypeEngine _discriminant;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _DATA_SOURCE_IMPORT;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _DUPLICATE_DETECTION;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _EVENT_PUBLISHED;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _EVENT_UPDATED;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _EVENT_DELETED;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _EVENT_START;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _EVENT_START_DM07;

    public ChoiceEngine<NOPLogEventType_NET_EVENT> _EVENT_START_DM30;

    protected Engine(Class<?> type) {
      super(type);
    }

    /**
     * All eight ChoiceEngines share one empty affectingContexts set. Each gets its own empty
     * contextual map, so only its default ClassTypeEngine is registered. Each is tagged with its
     * discriminant constant: the first two wrap the task-completion body engine and the other six
     * wrap the net-event body engine.
     */
    protected void initialise() {
      HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<>();

      // Wraps the enum's own engine; delta uses it to compare the two discriminants.
      this._discriminant = new EnumTypeEngine(NOPLogEventType_NET_EVENT.Engine.instance);
      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_TASK_COMPLETION.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._DATA_SOURCE_IMPORT = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.DATA_SOURCE_IMPORT, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_TASK_COMPLETION.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._DUPLICATE_DETECTION = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.DUPLICATE_DETECTION, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._EVENT_PUBLISHED = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.EVENT_PUBLISHED, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._EVENT_UPDATED = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.EVENT_UPDATED, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._EVENT_DELETED = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.EVENT_DELETED, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._EVENT_START = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.EVENT_START, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._EVENT_START_DM07 = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.EVENT_START_DM07, defaultEngine, contextualEngines, affectingContexts);
      }

      {
        TypeEngine defaultEngine = new ClassTypeEngine(NOPLogEventBody_NET_EVENT.Engine.instance);
        Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> contextualEngines = new HashMap<>();
        this._EVENT_START_DM30 = new ChoiceEngine<>(NOPLogEventType_NET_EVENT.EVENT_START_DM30, defaultEngine, contextualEngines, affectingContexts);
      }

    }

    /**
     * Returns an empty union whose discriminant is null.
     */
    @Override
    public NOPLogEventDescription_NET_EVENT create() {
      return new NOPLogEventDescription_NET_EVENT();
    }
  }
}
