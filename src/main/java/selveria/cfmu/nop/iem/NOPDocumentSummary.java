package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.LastUpdate;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ManualValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 *
 * <p>Title: NOPDocumentSummary</p>
 * <p>Description: Object for summary of NOP document</p>
 *
 */
public final class NOPDocumentSummary implements ModelClass
{
    private static final long serialVersionUID = 1L;

    /**
     * Interface for helper class to perform validation for this class
     * (for hand-crafted validations)
    */
    public static interface Helper
    {

        /**
         * Validates the supplied NOPDocumentSummary object according to specified
         * validation context.
         *
         * @param nopDocumentSummary the object to validate
         * @param context the context for validation
         * @return the list of ManualValidationError objects if element is not valid, in other case - null.
         */
        public ManualValidationError[] validate (NOPDocumentSummary nopDocumentSummary,
                ValidateContext context);
    }

    /**
     * Shared by every instance of this class and set only through initialise. While it is null,
     * the manual validation step is skipped.
     */
    private static selveria.cfmu.nop.iem.NOPDocumentSummary.Helper helper;

    /**
     * Replaces any helper installed before. Passing null turns manual validation off for all
     * instances.
     */
    public static void initialise (selveria.cfmu.nop.iem.NOPDocumentSummary.Helper nopDocumentSummaryHelper)
    {
        helper = nopDocumentSummaryHelper;
    }

    public static final String TYPE_ID = "nop_NOPDocumentSummary";

    public String typeId ()
    {
        return TYPE_ID;
    }

    /**
     * The object itself serves as its delta identity.
     */
    public Object deltaId ()
    {
        return this;
    }

    /**
     * The invoking class is ignored, and the fixed TYPE_ID is always returned.
     */
    public String typeId (Class<?> invokerClass)
    {
        return this.typeId();
    }

    private long _time;
    /**
     * A primitive cannot hold null, so each primitive attribute carries a flag. The flag starts
     * true, so a new object reports every primitive attribute as undefined until its setter runs.
     */
    private boolean _timeNull = true;

    /**
     * This is used to set the time attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param time the attribute value.
     *
     *
    */
    public void setTime (long time)
    {
        // Setting a value always clears the null flag.
        this._time = time;
        _timeNull = false;
    }


    /**
     * This is used to retrieve the time attribute for this element.
     *
     * The contexts in which the time attribute is required are as follows:
     *  - DOC_MAY_EXIST
     *
     * @return the attribute value.
     *
    */
    public long getTime () throws selveria.cfmu.common.em.UndefinedPrimitiveFieldException
    {
        // An unset time throws instead of returning 0. Callers must check isTimeNull first or
        // handle UndefinedPrimitiveFieldException.
        if (_timeNull)
            throw new selveria.cfmu.common.em.UndefinedPrimitiveFieldException(
                    "time");
        return _time;
    }

    /**
     * Only the flag is raised. The old value stays in _time, but getTime no longer returns it.
     */
    public void setTimeNull ()
    {
        _timeNull = true;
    }


    public boolean isTimeNull ()
    {
        return _timeNull;
    }

    /**
     * Reference attributes have no null flag; a null reference itself means the attribute is
     * absent.
     */
    private NOPDocumentType _type;

    /**
     * This is used to set the type attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param type the attribute value.
     *
     *
    */
    public void setType (selveria.cfmu.nop.iem.NOPDocumentType type)
    {
        this._type = type;
    }


    /**
     * This is used to retrieve the type attribute for this element.
     *
     * The contexts in which the type attribute is required are as follows:
     *  - DOC_MAY_EXIST
     *
     * @return the attribute value.
     *
    */
    public selveria.cfmu.nop.iem.NOPDocumentType getType ()
    {
        return _type;
    }

    private String _anuId;

    /**
     * This is used to set the anuId attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param anuId the attribute value.
     *
     *
    */
    public void setAnuId (String anuId)
    {
        this._anuId = anuId;
    }


    /**
     * This is used to retrieve the anuId attribute for this element.
     *
     * The contexts in which the anuId attribute is required are as follows:
     *  - DOC_MAY_EXIST
     *
     * @return the attribute value.
     *
    */
    public String getAnuId ()
    {
        return _anuId;
    }

    private boolean _published;
    private boolean _publishedNull = true;

    /**
     * A flag showing if the NOP document was published
     * This is used to set the published attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param published the attribute value.
     *
     *
    */
    public void setPublished (boolean published)
    {
        this._published = published;
        // As with time, the flag is cleared here and raised only by setPublishedNull.
        _publishedNull = false;
    }


    /**
     * This is used to retrieve the published attribute for this element.
     *
     * The contexts in which the published attribute is required are as follows:
     *  - DOC_MAY_EXIST
     *
     * @return the attribute value.
     *
    */
    public boolean getPublished () throws selveria.cfmu.common.em.UndefinedPrimitiveFieldException
    {
        // An unset flag throws rather than defaulting to false.
        if (_publishedNull)
            throw new selveria.cfmu.common.em.UndefinedPrimitiveFieldException(
                    "published");
        return _published;
    }

    public void setPublishedNull ()
    {
        _publishedNull = true;
    }


    public boolean isPublishedNull ()
    {
        return _publishedNull;
    }

    private long _lastPublicationTime;
    private boolean _lastPublicationTimeNull = true;

    /**
     * Last time NOP document was published
     * This is used to set the lastPublicationTime attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param lastPublicationTime the attribute value.
     *
     *
    */
    public void setLastPublicationTime (long lastPublicationTime)
    {
        this._lastPublicationTime = lastPublicationTime;
        this._lastPublicationTimeNull = false;
    }


    /**
     * This is used to retrieve the lastPublicationTime attribute for this element.
     *
     * @return the attribute value.
     *
    */
    public long getLastPublicationTime ()
        throws UndefinedPrimitiveFieldException
    {
        // An unset publication time throws rather than returning 0.
        if (_lastPublicationTimeNull)
            throw new UndefinedPrimitiveFieldException("lastPublicationTime");
        return _lastPublicationTime;
    }

    public void setLastPublicationTimeNull()
    {
        _lastPublicationTimeNull = true;
    }

    public boolean isLastPublicationTimeNull()
    {
        return _lastPublicationTimeNull;
    }

    private int _fileCount;
    private boolean _fileCountNull = true;

    /**
     * Number of files, loaded to the document
     * This is used to set the fileCount attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param fileCount the attribute value.
     *
     *
    */
    public void setFileCount (int fileCount)
    {
        this._fileCount = fileCount;
        this._fileCountNull = false;
    }


    /**
     * This is used to retrieve the fileCount attribute for this element.
     *
     * The contexts in which the fileCount attribute is required are as follows:
     *  - DOC_MAY_EXIST
     *
     * @return the attribute value.
     *
    */
    public int getFileCount ()
        throws UndefinedPrimitiveFieldException
    {
        // An unset file count throws, so 0 always means a count that was explicitly set.
        if (_fileCountNull)
            throw new UndefinedPrimitiveFieldException("fileCount");
        return _fileCount;
    }

    public void setFileCountNull()
    {
        _fileCountNull = true;
    }

    public boolean isFileCountNull()
    {
        return _fileCountNull;
    }

    private int _commentCount;
    private boolean _commentCountNull = true;

    /**
     * Number of comments
     * This is used to set the commentCount attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param commentCount the attribute value.
     *
     *
    */
    public void setCommentCount (int commentCount)
    {
        this._commentCount = commentCount;
        this._commentCountNull = false;
    }


    /**
     * This is used to retrieve the commentCount attribute for this element.
     *
     * The contexts in which the commentCount attribute is required are as follows:
     *  - DOC_MAY_EXIST
     *
     * @return the attribute value.
     *
    */
    public int getCommentCount ()
        throws UndefinedPrimitiveFieldException
    {
        // An unset comment count throws, so 0 always means a count that was explicitly set.
        if (_commentCountNull)
            throw new UndefinedPrimitiveFieldException("commentCount");
        return _commentCount;
    }

    public void setCommentCountNull()
    {
        _commentCountNull = true;
    }

    public boolean isCommentCountNull()
    {
        return _commentCountNull;
    }

    private LastUpdate _lastUpdate;

    /**
     * Defines the last NOP document update
     * This is used to set the lastUpdate attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param lastUpdate the attribute value.
     *
     *
    */
    public void setLastUpdate (selveria.cfmu.common.iem.LastUpdate lastUpdate)
    {
        this._lastUpdate = lastUpdate;
    }


    /**
     * This is used to retrieve the lastUpdate attribute for this element.
     *
     * @return the attribute value.
     *
    */
    public selveria.cfmu.common.iem.LastUpdate getLastUpdate ()
    {
        return _lastUpdate;
    }

    private String _text;

    /**
     * Current NOP document free text
     * This is used to set the text attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param text the attribute value.
     *
     *
    */
    public void setText (String text)
    {
        this._text = text;
    }


    /**
     * This is used to retrieve the text attribute for this element.
     *
     * @return the attribute value.
     *
    */
    public String getText ()
    {
        return _text;
    }

    private String _axisId;

    /**
     * This is used to set the axisId attribute for this element.
     * This is in the context of DOC_MAY_EXIST.
     *
     * @param axisId the attribute value.
     *
     *
    */
    public void setAxisId (String axisId)
    {
        this._axisId = axisId;
    }


    /**
     * This is used to retrieve the axisId attribute for this element.
     *
     * @return the attribute value.
     *
    */
    public String getAxisId ()
    {
        return _axisId;
    }

    /**
     * The hash mixes only time, type and anuId, each shifted four bits further left than the one
     * before. Example: time 16, a type hash of 1 and an anuId hash of 2 give 16 + (1 << 4) + (2 <<
     * 8) = 16 + 16 + 512 = 544.
     */
    public int hashCode ()
    {
            int code = 0;
        int shift = 0;
        // The cast keeps only the low 32 bits of the long, so times that differ only above bit 31
        // add the same amount to the hash. An unset time adds nothing.
        code += (_timeNull ? 0 : (int)_time) << shift;
        shift += 4;
        code += (_type != null ? _type.hashCode() : 0) << shift;
        shift += 4;
        code += (_anuId != null ? _anuId.hashCode() : 0) << shift;
        shift += 4;
        return code;
    }

    public final boolean equals (Object o)
    {
        // Anything that is not a ComplexModelObject, null included, is unequal without further
        // checks. Otherwise a fresh IEM EqualsContext is built for each call, so nothing visited
        // in one comparison carries into the next.
        if (o instanceof selveria.cfmu.common.em.ComplexModelObject)
            return deepEquals(
                (selveria.cfmu.common.em.ComplexModelObject)o,
                    new selveria.cfmu.common.em.engine.EqualsContext(
                        selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
        else
            return false;
    }


    /**
     * This is the version used by the overloads that take no NMVersion: 24.0.0.
     */
    private static final NMVersion CURRENT_VERSION =
        NMVersion.getNMVersion (new int[] {24, 0, 0});

    /**
     * This is used to validate the object with default validation context
     * against the current version.
     *
     * @return the results of the validation.
    */
    public final ClassTypeValidationError validate (String role)
    {
        return validate (role, CURRENT_VERSION);
    }


    /**
     * This is used to validate the object with the default validation context
     * for the supplied role.
     *
     * @return the results of the validation.
    */
    public final ClassTypeValidationError validate (
            String role, NMVersion nmVersion)
    {
        // A DEFAULT IEM validation context is built for the given role on each call, so visit
        // caching never spans two calls.
        return validate (
                new ValidateContext(
                selveria.cfmu.common.em.engine.ExchangeModelType.IEM,
                ValidationContext.DEFAULT, role), nmVersion);
    }


    /**
     * This is used to validate the object with the supplied member validation context
     * against the current version.
     *
     * @return the results of the validation.
    */
    public ClassTypeValidationError validate (ValidateContext context)
    {
        // The supplied context is used as is, so results already cached in it for this object are
        // returned without revalidating.
        return validate (context, CURRENT_VERSION);
    }


    public final ClassTypeDelta delta (ModelObject o)
    {
        // A fresh IEM DeltaContext means no policy is registered unless the context provides one,
        // so the plain all-attribute comparison is normally used.
        return delta(o, new DeltaContext(
            selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
    }


    public NOPDocumentSummary copy ()
    {
        // Copies through a fresh IEM CopyContext.
        return deepCopy (
                new CopyContext (
                    selveria.cfmu.common.em.engine.ExchangeModelType.IEM));
    }


    /**
     * This is used to deep compare the object with another.  Note that
     * depending on what has been loaded into the instances, this may
     * require traversal over the complete tree that constitutes this
     * object and that the other object to which it is being compared.
     *
     * @param o the object to compare with this instance.
     * @return true if the objects are considered equivalent, false otherwise.
    */
    public boolean deepEquals (ComplexModelObject o,
                                      selveria.cfmu.common.em.engine.EqualsContext context)
    {
        // Identity short-circuits the comparison. Any object that is not a NOPDocumentSummary is
        // unequal.
        boolean equals = this == o;
        if (! equals && o instanceof NOPDocumentSummary)
        {
            NOPDocumentSummary that = (NOPDocumentSummary)o;
            // Primitive attributes pass their null flags along with their values, so the engines
            // can tell an unset field from 0 or false. The && chain stops at the first attribute
            // that differs, in the order the attributes are declared.
            equals = Engine.instance._time.deepEquals (_time, _timeNull, that._time, that._timeNull, context) &&
                    Engine.instance._type.deepEquals (_type, that._type, context) &&
                    Engine.instance._anuId.deepEquals (_anuId, that._anuId, context) &&
                    Engine.instance._published.deepEquals (_published, _publishedNull, that._published, that._publishedNull, context) &&
                    Engine.instance._lastPublicationTime.deepEquals (_lastPublicationTime, _lastPublicationTimeNull, that._lastPublicationTime, that._lastPublicationTimeNull, context) &&
                    Engine.instance._fileCount.deepEquals (_fileCount, _fileCountNull, that._fileCount, that._fileCountNull, context) &&
                    Engine.instance._commentCount.deepEquals (_commentCount, _commentCountNull, that._commentCount, that._commentCountNull, context) &&
                    Engine.instance._lastUpdate.deepEquals (_lastUpdate, that._lastUpdate, context) &&
                    Engine.instance._text.deepEquals (_text, that._text, context) &&
                    Engine.instance._axisId.deepEquals (_axisId, that._axisId, context);
        }
        return equals;
    }


    /**
     * This is used to deep validate the object.
     * @param context the validation context
     * @return the results of the validation.
    */
    public ClassTypeValidationError validate (
            selveria.cfmu.common.em.engine.ValidateContext context,
            NMVersion nmVersion)
    {
        ClassTypeValidationError error = null;
        // Results are cached per context, so an object reached several times in one validation is
        // checked once, and every path sees the same error object.
        if (context.wasVisited(this))
            error = (ClassTypeValidationError)context.getVisitedDetails(this);
        else
        {
            // The object is marked visited before validateClass runs, so a cycle leading back here
            // takes the cached branch instead of recursing. The details are stored only after
            // validateClass returns.
            context.setVisited(this);
            error = validateClass (context, nmVersion);
            context.setVisitedDetails(this, error);
        }
        return error;
    }


    /**
     * This is used to validate this class.
     * @param context the iem validation context
     * @return the results of the validation.
    */
    protected ClassTypeValidationError validateClass (
            selveria.cfmu.common.em.engine.ValidateContext context,
            NMVersion nmVersion)
    {
        ClassTypeValidationError error = null;
        // isSupportedBy always returns true in this class, so the unsupported-version error is
        // never created here, whatever version is passed.
        boolean supported = isSupportedBy (nmVersion);
        if (!supported)
        {
            error = new ClassTypeValidationError();
            error.setUnsupportedVersion (
                
                nmVersion.format(3));
        }
        // Attribute validation runs whether or not the version is supported, so both kinds of
        // error can be reported together.
        List<AttributeValidationError> attributeValidationErrorList =
            validateAttributes (context, nmVersion);
 
        String[] emElementErrorsStr = null;
        Map<String, List<ValidationError>> validationErrorsStr = null;
        ManualValidationError[] emElementErrors = null;
       
        // Both branches call the helper in the same way. Without an installed helper, no manual
        // errors are produced in any context.
        switch (ValidationContext.get(context))
        {
        	case DOC_MAY_EXIST:
	            if (helper != null)
	                emElementErrors = helper.validate (this, context);
	            break;
        	default:
	            if (helper != null)
	                emElementErrors = helper.validate (this, context);
	            break;
        }
        // Manual errors are reduced to their names before being handed on. validationErrorsStr
        // stays null on every path in this method.
        if (emElementErrors != null)
        {
            emElementErrorsStr =
                new String[emElementErrors.length];
            for (int i = 0; i < emElementErrors.length; i++)
                emElementErrorsStr[i] = emElementErrors[i].name();
        }
        // The version error, the attribute errors and the manual error names are combined under
        // this type id. Any of them may be null.
        return ClassTypeEngine.add (typeId(),
                                    error,
                                    attributeValidationErrorList,
                                    emElementErrorsStr,
                                    validationErrorsStr);
    }


    private List<AttributeValidationError> validateAttributes (
            selveria.cfmu.common.em.engine.ValidateContext context,
            NMVersion nmVersion)
    {
        // The list starts null, and each add returns the list to keep. Every call's result must
        // therefore be reassigned, or earlier errors are lost.
        List<AttributeValidationError> errors = null;
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._time.validate (_time, _timeNull, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._type.validate (_type, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._anuId.validate (_anuId, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._published.validate (_published, _publishedNull, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._lastPublicationTime.validate (_lastPublicationTime, _lastPublicationTimeNull, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._fileCount.validate (_fileCount, _fileCountNull, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._commentCount.validate (_commentCount, _commentCountNull, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._lastUpdate.validate (_lastUpdate, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._text.validate (_text, context, nmVersion));
        errors = AttributeEngine.add (
                    errors,
                    Engine.instance._axisId.validate (_axisId, context, nmVersion));
        return errors;
    }


    /**
     * This is used to deep copy this object to a new object.
     *
     * @param context the copy context.
     * @return a deep copy of the supplied object.
    */
    public NOPDocumentSummary deepCopy (CopyContext context)
    {
        // The copy starts from the no-argument constructor, so every null flag is true until
        // deepCopyAttributes overwrites it.
        NOPDocumentSummary copy = new NOPDocumentSummary();
        deepCopyAttributes (copy, context);
        return copy;
    }


    protected void deepCopyAttributes (NOPDocumentSummary copy, CopyContext context)
    {
        // Each primitive is copied together with its null flag, so an unset attribute stays unset
        // in the copy.
        copy._time = _time;
        copy._timeNull = _timeNull;
        // Reference attributes go through their attribute engines with the same context.
        copy._type = Engine.instance._type.deepCopy (_type, context);
        copy._anuId = Engine.instance._anuId.deepCopy (_anuId, context);
        copy._published = _published;
        copy._publishedNull = _publishedNull;
        copy._lastPublicationTime = _lastPublicationTime;
        copy._lastPublicationTimeNull = _lastPublicationTimeNull;
        copy._fileCount = _fileCount;
        copy._fileCountNull = _fileCountNull;
        copy._commentCount = _commentCount;
        copy._commentCountNull = _commentCountNull;
        copy._lastUpdate = Engine.instance._lastUpdate.deepCopy (_lastUpdate, context);
        copy._text = Engine.instance._text.deepCopy (_text, context);
        copy._axisId = Engine.instance._axisId.deepCopy (_axisId, context);
    }


    public ClassTypeDelta delta (ModelObject o, DeltaContext context)
    {
        ClassTypeDelta delta = null;
        IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
        // Visits are keyed on the (this, o) pair. The same object compared against different
        // partners gets separate entries, and a pair met again in a cyclic graph is not compared
        // twice.
        if (context.wasVisited(identityPair))
            delta = (ClassTypeDelta)context.getVisitedDetails(identityPair);
        else
        {
            // The pair is marked before comparison starts, so re-entering this pair during
            // deltaAttributes takes the visited branch instead of recursing.
            context.setVisited(identityPair);
            // A null partner yields only a null delta, with left false for this side and right
            // true for the missing side. No attributes are compared.
            if(o == null)
            {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(false);
                nullDelta.setRight(true);
                delta.setNullDelta(nullDelta);
            }
            else if(! typeId().equals (o.typeId()))
            {
                delta = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft (typeId());
                typeIdDelta.setRight (o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            }
            else
            {
                // The cast relies on an equal type id implying this class. Another class reporting
                // the same TYPE_ID would make this cast throw ClassCastException.
                List<AttributeDelta> attributeDeltaList =
                    deltaAttributes ((NOPDocumentSummary)o, context);
                // A null list means no attribute produced a delta. The method then returns null
                // rather than an empty ClassTypeDelta.
                if (attributeDeltaList != null)
                {
                    delta = new ClassTypeDelta();
                    delta.setTypeId (typeId());
                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }
            // Only non-null deltas are stored as visit details for the pair.
            if (delta != null)
                context.setVisitedDetails(identityPair, delta);
        }
        return delta;
    }


    protected List<AttributeDelta> deltaAttributes (NOPDocumentSummary that, DeltaContext context)
    {
        List<AttributeDelta> deltas = null;
        ClassDeltaPolicy classPolicy =
            context.getPolicy(TYPE_ID);
        // With no policy registered for TYPE_ID, every attribute is compared with its engine's own
        // algorithm. With a policy, only the attributes the policy lists are compared, each with
        // the algorithm it names, and the rest are left out of the result.
        if (classPolicy == null)
        {
            // Each unset primitive is passed as null so that an unset field differs from a set 0
            // or false. A set value is autoboxed by the conditional expression.
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._time.delta((_timeNull) ? null : _time, (that._timeNull) ? null : that._time, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._type.delta(_type, that._type, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._anuId.delta(_anuId, that._anuId, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._published.delta((_publishedNull) ? null : _published, (that._publishedNull) ? null : that._published, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._lastPublicationTime.delta((_lastPublicationTimeNull) ? null : _lastPublicationTime, (that._lastPublicationTimeNull) ? null : that._lastPublicationTime, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._fileCount.delta((_fileCountNull) ? null : _fileCount, (that._fileCountNull) ? null : that._fileCount, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._commentCount.delta((_commentCountNull) ? null : _commentCount, (that._commentCountNull) ? null : that._commentCount, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._lastUpdate.delta(_lastUpdate, that._lastUpdate, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._text.delta(_text, that._text, context));
            deltas = AttributeEngine.add(
                deltas,
                Engine.instance._axisId.delta(_axisId, that._axisId, context));
        }
        else
        {
            // The algorithm is looked up per attribute and reassigned in each branch, so it never
            // carries over from one attribute to the next.
            TypeDeltaAlgorithm algorithm;
            if (classPolicy.containsAttribute (Attributes.time))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.time);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._time.delta((_timeNull) ? null : _time, (that._timeNull) ? null : that._time, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.type))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.type);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._type.delta(_type, that._type, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.anuId))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.anuId);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._anuId.delta(_anuId, that._anuId, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.published))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.published);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._published.delta((_publishedNull) ? null : _published, (that._publishedNull) ? null : that._published, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.lastPublicationTime))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.lastPublicationTime);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._lastPublicationTime.delta((_lastPublicationTimeNull) ? null : _lastPublicationTime, (that._lastPublicationTimeNull) ? null : that._lastPublicationTime, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.fileCount))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.fileCount);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._fileCount.delta((_fileCountNull) ? null : _fileCount, (that._fileCountNull) ? null : that._fileCount, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.commentCount))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.commentCount);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._commentCount.delta((_commentCountNull) ? null : _commentCount, (that._commentCountNull) ? null : that._commentCount, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.lastUpdate))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.lastUpdate);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._lastUpdate.delta(_lastUpdate, that._lastUpdate, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.text))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.text);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._text.delta(_text, that._text, algorithm, context));
            }
            if (classPolicy.containsAttribute (Attributes.axisId))
            {
                algorithm = classPolicy.getTypeDeltaAlgorithm (Attributes.axisId);
                deltas = AttributeEngine.add(
                    deltas,
                    Engine.instance._axisId.delta(_axisId, that._axisId, algorithm, context));
            }
        }
        return deltas;
    }


    /**
     * Enumeration of NOPDocumentSummary class attributes.
    */
    public enum Attributes implements Versioned
    {
        time,
        type,
        anuId,
        published,
        lastPublicationTime,
        fileCount,
        commentCount,
        lastUpdate,
        text,
        axisId;

        /**
         * Every attribute is supported by every NMVersion.
         */
        public boolean isSupportedBy(NMVersion version)
        {
            return true;
        }
    }


    /**
     * Supported by every version, so validateClass never reports an unsupported version for this
     * class.
     */
    public boolean isSupportedBy(NMVersion version)
    {
        return true;
    }


    /**
     * Engine for handling NOPDocumentSummary object.
    */
    public static final class Engine extends ClassEngine
    {
        /**
         * Created when the class is loaded. The attribute engine fields below are filled by
         * initialise, not by the constructor, so they stay null until initialise has run.
         * deepEquals, validateAttributes, deltaAttributes and deepCopyAttributes all dereference
         * them.
         */
        public static final Engine instance = new Engine (NOPDocumentSummary.class, false, true);
        public AttributeEngine<NOPDocumentSummary.Attributes> _time;
        public AttributeEngine<NOPDocumentSummary.Attributes> _type;
        public AttributeEngine<NOPDocumentSummary.Attributes> _anuId;
        public AttributeEngine<NOPDocumentSummary.Attributes> _published;
        public AttributeEngine<NOPDocumentSummary.Attributes> _lastPublicationTime;
        public AttributeEngine<NOPDocumentSummary.Attributes> _fileCount;
        public AttributeEngine<NOPDocumentSummary.Attributes> _commentCount;
        public AttributeEngine<NOPDocumentSummary.Attributes> _lastUpdate;
        public AttributeEngine<NOPDocumentSummary.Attributes> _text;
        public AttributeEngine<NOPDocumentSummary.Attributes> _axisId;

        /**
         * The flags passed by instance mark this engine as not abstract and final, matching the
         * final class it handles.
         */
        protected Engine (Class<?> type, boolean isAbstract, boolean isFinal)
        {
            super (type, isAbstract, isFinal);
        }


        protected void initialise ()
        {
            // The superclass is initialised first, before any attribute engine is built.
            super.initialise ();
            HashSet <selveria.cfmu.common.em.engine.ValidationContext> affectingContexts =
                new HashSet <selveria.cfmu.common.em.engine.ValidationContext> ();
            // Every attribute engine below receives this same set instance, which holds only
            // DOC_MAY_EXIST.
            affectingContexts.add (ValidationContext.DOC_MAY_EXIST);
            {
                // Each block builds its own engine and maps, so no map is shared between
                // attributes.
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.TypedefTypeEngine (
                            selveria.cfmu.common.iem.DateTimeEngine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                // time may not be null in DOC_MAY_EXIST. The same rule is set for type, anuId,
                // published, fileCount and commentCount.
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        AttributePresence.CANNOT_BE_NULL);
                _time =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.time, false, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.EnumTypeEngine (
                            selveria.cfmu.nop.iem.NOPDocumentType.Engine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        AttributePresence.CANNOT_BE_NULL);
                _type =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.type, false, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.TypedefTypeEngine (
                            selveria.cfmu.common.iem.AirNavigationUnitIdEngine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        AttributePresence.CANNOT_BE_NULL);
                _anuId =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.anuId, false, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.BooleanTypeEngine();
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        AttributePresence.CANNOT_BE_NULL);
                _published =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.published, false, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.TypedefTypeEngine (
                            selveria.cfmu.common.iem.DateTimeEngine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                // No presence rule is registered for lastPublicationTime in DOC_MAY_EXIST, and its
                // second constructor argument is true. text and axisId are set up in the same way.
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        null);
                _lastPublicationTime =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.lastPublicationTime, true, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.IntTypeEngine (
                        0, null, false, false);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        AttributePresence.CANNOT_BE_NULL);
                _fileCount =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.fileCount, false, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.IntTypeEngine(
                        0, null, false, false);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        AttributePresence.CANNOT_BE_NULL);
                _commentCount =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.commentCount, false, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new ClassTypeEngine (
                            LastUpdate.Engine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                // The contextual engine here is a separate ClassTypeEngine over the same
                // LastUpdate engine, not defaultEngine itself as in the other blocks.
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    new ClassTypeEngine (
                        LastUpdate.Engine.instance));
                // lastUpdate likewise has no presence rule in DOC_MAY_EXIST.
                contextualOptionality.put (
                    ValidationContext.DOC_MAY_EXIST, null);
                _lastUpdate =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                        Attributes.lastUpdate, true, defaultEngine,
                        contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.TypedefTypeEngine (
                            NOPDocumentTextEngine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        null);
                _text =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                            Attributes.text, true, defaultEngine,
                            contextualEngines, contextualOptionality,
                            affectingContexts);
            }
            {
                TypeEngine defaultEngine =
                    new selveria.cfmu.common.em.engine.TypedefTypeEngine (
                            NOPTemporaryAxisIdEngine.instance);
                Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>
                    contextualEngines =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
                Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>
                    contextualOptionality =
                        new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();
                contextualEngines.put (
                    ValidationContext.DOC_MAY_EXIST,
                    defaultEngine);
                contextualOptionality.put (
                        ValidationContext.DOC_MAY_EXIST,
                        null);
                _axisId =
                    new AttributeEngine<NOPDocumentSummary.Attributes>(
                        Attributes.axisId, true, defaultEngine,
                        contextualEngines, contextualOptionality,
                            affectingContexts);
            }
        }


        /**
         * Returns a fresh object with every primitive attribute unset and every reference
         * attribute null.
         */
        public NOPDocumentSummary create ()
        {
            return new NOPDocumentSummary();
        }
    }
}
