package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.BooleanTypeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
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
import selveria.cfmu.common.em.engine.ValidationContext;
import selveria.cfmu.common.iem.FileIdEngine;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.BooleanTypeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.cua.NMVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class NOPLogEventBody_NOP_DOCUMENT_FILE extends NOPLogEventBody_NOP_DOCUMENT
{
    private static final long serialVersionUID = 1L;

    /**
     * The type id of this class.
     */
    public static final String TYPE_ID = "nop_NOPLogEventBody__NOP__DOCUMENT__FILE";

    /**
     * {@inheritDoc}
     * @see selveria.cfmu.common.em.ModelObject#typeId()
     */
    public String typeId()
    {
        return TYPE_ID;
    }

    /**
     * {@inheritDoc}
     * @see selveria.cfmu.common.em.ComplexModelObject#deltaId()
     */
    public Object deltaId()
    {
        // The object itself is its delta identity. Delta bookkeeping therefore keys on the
        // instance and not on a value such as fileId.
        return this;
    }

    /**
     * {@inheritDoc}
     * @see selveria.cfmu.common.em.ComplexModelObject
     */
    public String typeId(Class<?> invokerClass) {
        // Calls made from this class or from its direct parent resolve to this type id. Calls from
        // any other class fall through to the parent's lookup.
        if (invokerClass == NOPLogEventBody_NOP_DOCUMENT_FILE.class
          || invokerClass == NOPLogEventBody_NOP_DOCUMENT_FILE.class.getSuperclass())
        {
          return TYPE_ID;
        } else {
          return super.typeId(invokerClass);
        }
    }
    
   /**
     * Sets the value of the attribute <code>fileId</code>
     * 
     * @param _fileId new attribute value to set.
     */
    public void setFileId(String _fileId)
    {
        this._fileId = _fileId;
    }
    
    /**
     * Retrieves the value of the attribute <code>fileId</code>
     * 
     * @return the current attribute value.
     */
    public String getFileId()
    {
        return _fileId;
    }
    
    /**
     * @undocumented 
     * The value of the IEM attribute <code>fileId</code>.
     */
    private String _fileId;
           
   /**
     * Sets the value of the attribute <code>userFilename</code>
     * 
     * @param _userFilename new attribute value to set.
     */
    public void setUserFilename(String _userFilename)
    {
        this._userFilename = _userFilename;
    }
    
    /**
     * Retrieves the value of the attribute <code>userFilename</code>
     * 
     * @return the current attribute value.
     */
    public String getUserFilename()
    {
        return _userFilename;
    }
    
    /**
     * @undocumented 
     * The value of the IEM attribute <code>userFilename</code>.
     */
    private String _userFilename;
           
   /**
     * Sets the value of the attribute <code>atfmWorldOnly</code>
     * 
     * @param _atfmWorldOnly new attribute value to set.
     */
    public void setAtfmWorldOnly(boolean _atfmWorldOnly)
    {
        this._atfmWorldOnly = _atfmWorldOnly;
        this._atfmWorldOnlyNull = false;
    }
    
    /**
     * Retrieves the value of the attribute <code>atfmWorldOnly</code>
     * 
     * @return the current attribute value.
     */
    public boolean getAtfmWorldOnly()
    {
        // An undefined boolean has no value to return. The getter throws instead of returning the
        // default false, so callers must check isAtfmWorldOnlyNull first.
        if (_atfmWorldOnlyNull) {
            throw new UndefinedPrimitiveFieldException("atfmWorldOnly");
        }
        return _atfmWorldOnly;
    }
    
    /**
     * @undocumented 
     * The value of the IEM attribute <code>atfmWorldOnly</code>.
     */
    private boolean _atfmWorldOnly;
    
    /**
     * Set whether the value of the attribute <code>atfmWorldOnly</code> is undefined or not.
     */
    public void setAtfmWorldOnlyNull()
    {
        // This only marks the attribute undefined and leaves _atfmWorldOnly as it was. deepEquals,
        // validate and delta all receive the flag, so the stale value is never reported on its
        // own.
        _atfmWorldOnlyNull = true;
    }
    
    /**
     * Returns whether the value of the attribute <code>atfmWorldOnly</code> is undefined or not.
     */
    public boolean isAtfmWorldOnlyNull()
    {
        return _atfmWorldOnlyNull;
    }
    
    /**
     * @undocumented 
     * Whether the value of the IEM attribute <code>atfmWorldOnly</code> is defined or not.
     */
    private boolean _atfmWorldOnlyNull = true;
    
   /**
     * Sets the value of the attribute <code>infected</code>
     * 
     * @param _infected new attribute value to set.
     */
    public void setInfected(boolean _infected)
    {
        this._infected = _infected;
        this._infectedNull = false;
    }
    
    /**
     * Retrieves the value of the attribute <code>infected</code>
     * 
     * @return the current attribute value.
     */
    public boolean getInfected()
    {
        if (_infectedNull) {
            throw new UndefinedPrimitiveFieldException("infected");
        }
        return _infected;
    }
    
    /**
     * @undocumented 
     * The value of the IEM attribute <code>infected</code>.
     */
    private boolean _infected;
    
    /**
     * Set whether the value of the attribute <code>infected</code> is undefined or not.
     */
    public void setInfectedNull()
    {
        _infectedNull = true;
    }
    
    /**
     * Returns whether the value of the attribute <code>infected</code> is undefined or not.
     */
    public boolean isInfectedNull()
    {
        return _infectedNull;
    }
    
    /**
     * @undocumented 
     * Whether the value of the IEM attribute <code>infected</code> is defined or not.
     */
    private boolean _infectedNull = true;
    
    public int hashCode()
    {
        int shift = 0;
        int hashCode = super.hashCode();
        // Only fileId is mixed into the inherited hash. The shift starts at 0 and is used once, so
        // the file id hash is added unshifted. Instances that differ only in userFilename,
        // atfmWorldOnly or infected get the same hash code.
        hashCode += (_fileId != null ? _fileId.hashCode() : 0) << shift++;
        return hashCode;
    }

    /**
     * A deep copy of the object. This constitutes a copy of the object to 
     * all levels of composition (other than references which are NOT resolved 
     * during deepcopy). Note that in deep copying the object, deep copies of 
     * copyable members are obtained via invocation of their <code>copy()</code> 
     * method.
     * 
     * @return a copy of the object.
     */
    public NOPLogEventBody_NOP_DOCUMENT_FILE copy()
    {
        // Uses a fresh IEM copy context, so nothing is shared with any other deep copy in
        // progress.
        return this.deepCopy(new CopyContext(ExchangeModelType.IEM));
    }
    
    /**
      * Deep equality comparison of the object. This comparison considers all levels of composition 
      * (other than references which are NOT resolved). Note that in deep comparison the distinction between 
      * aggregation and composition is not important (unlike in <code>ComplexModelObject.isEqualTo</code>). 
      * Note also that comparison is undertaken using <code>deepEquals</code> of copyable members if 
      * applicable - otherwise <code>equals</code> is used. Note that using <code>deepEquals</code> is 
      * different from using <code>equals</code> because e.g. String objects are found to be equal if 
      * they have the same content, so their references may not be equal.
      * @param o model object instance to compare the object with.
      * @return a value indicating whether the two compared objects are equal on basis of all features of both objects.
      * @see selveria.cfmu.common.em.ComplexModelObject#deepEquals(selveria.cfmu.common.em.ComplexModelObject)
      */
    public boolean deepEquals(ComplexModelObject o, EqualsContext context)
    {
        // Same instance counts as equal straight away. Otherwise the parent's fields must be
        // deep-equal and o must be this class before the cast below.
        boolean equal = this == o;
        
        if (!equal && super.deepEquals(o, context) && o instanceof NOPLogEventBody_NOP_DOCUMENT_FILE) {
            
            final NOPLogEventBody_NOP_DOCUMENT_FILE that = (NOPLogEventBody_NOP_DOCUMENT_FILE)o;
            
            // The evaluation stops at the first unequal attribute. Booleans are compared together
            // with their undefined flags.
            equal = Engine.instance._fileId.deepEquals(_fileId, that._fileId, context)
                         && Engine.instance._userFilename.deepEquals(_userFilename, that._userFilename, context)
                         && Engine.instance._atfmWorldOnly.deepEquals(_atfmWorldOnly, _atfmWorldOnlyNull, that._atfmWorldOnly, that._atfmWorldOnlyNull, context)
                         && Engine.instance._infected.deepEquals(_infected, _infectedNull, that._infected, that._infectedNull, context)
            ;
        }
        
        return equal;
    }

   /**
    * {@inheritDoc}
    * @see selveria.cfmu.common.em.ModelObject#validate(ValidateContext, NMVersion)
    */
    @Override
    public ClassTypeValidationError validate(ValidateContext context, NMVersion version)
    {
        final ClassTypeValidationError error;
        // A second visit in the same context returns the error computed the first time, without
        // validating again.
        if (context.wasVisited(this)) {
            error = (ClassTypeValidationError) context.getVisitedDetails(this);
        }
        else {
            // The object is marked visited before validation, so a reference cycle cannot re-enter
            // validateClass. The result is stored only after validation finishes.
            context.setVisited(this);
            error = validateClass(context, version);
            context.setVisitedDetails(this, error);
        }
        return error;
    }

   /**
    * {@inheritDoc}
    * @see NOPLogEventBody_NOP_DOCUMENT#validateClass(ValidateContext, NMVersion)
    */
    @Override
    protected ClassTypeValidationError validateClass(ValidateContext context, NMVersion version)
    {
        final ClassTypeValidationError error = super.validateClass(context, version);

        final List<AttributeValidationError> attributeValidationErrorList = validateAttributes(context, version);
        // This class adds no element-level or cross-attribute checks. Only the parent's error and
        // the attribute errors are combined.
        final String[] emElementErrorsStr = null;
        final Map<String, List<ValidationError>> validationErrorsStr = null;
        
        return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
    }

   /**
    * Validate the attributes of the object to the specified maximum version of the NM specification.
    * @param context the validation context to apply on validation.
    * @param version the NM version to validate to.
    * @return a list of validation errors found. A null value means that the object does not have any validation errors.
    */
    private List<AttributeValidationError> validateAttributes(ValidateContext context, NMVersion version)
    {
        // Starts as null and stays null if every attribute validates. Callers treat null as no
        // errors rather than expecting an empty list.
        List<AttributeValidationError> errors = null;

        errors = AttributeEngine.add(errors, Engine.instance._fileId.validate(_fileId, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._userFilename.validate(_userFilename, context, version));
        // The null flag is passed along with the value, so the engine can tell an undefined
        // boolean apart from false.
        errors = AttributeEngine.add(errors, Engine.instance._atfmWorldOnly.validate(_atfmWorldOnly, _atfmWorldOnlyNull, context, version));
        errors = AttributeEngine.add(errors, Engine.instance._infected.validate(_infected, _infectedNull, context, version));

        return errors;
    }
    
    /**
     * Deep copy of the object into a new instance.
     * This means copying to the new object, any component objects that are also deep copyable.
     * 
     * @param context the copy context to apply.
     * @return the copy of the object.
     */
    public NOPLogEventBody_NOP_DOCUMENT_FILE deepCopy(CopyContext context) {
        
        final NOPLogEventBody_NOP_DOCUMENT_FILE copy = new NOPLogEventBody_NOP_DOCUMENT_FILE();
        
        deepCopyAttributes(copy, context);
        
        return copy;
    }
    
    protected void deepCopyAttributes(NOPLogEventBody_NOP_DOCUMENT_FILE copy, CopyContext context) {
        // The parent's attributes are copied first, then the attributes of this class.
        super.deepCopyAttributes(copy, context);
        copy._fileId = Engine.instance._fileId.deepCopy(_fileId, context);
        copy._userFilename = Engine.instance._userFilename.deepCopy(_userFilename, context);
        // Primitives are copied along with their undefined flags, so a copy of an undefined
        // attribute stays undefined.
        copy._atfmWorldOnly = _atfmWorldOnly;
        copy._atfmWorldOnlyNull = _atfmWorldOnlyNull;
        copy._infected = _infected;
        copy._infectedNull = _infectedNull;
    }

   /**
    * {@inheritDoc}
    * 
    * The delta procedure produces a delta from 'this' model object 
    * to the parameter model object passed in the 'o' parameter.
    * 
    * @see selveria.cfmu.common.em.ComplexModelObject#delta(selveria.cfmu.common.em.ModelObject)
    */
    @Override
    public ClassTypeDelta delta(ModelObject o, DeltaContext context)
    {
        ClassTypeDelta delta = null;
        
        final IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, o);
        if (context.wasVisited(identityPair)) {
            
            delta = (ClassTypeDelta) context.getVisitedDetails(identityPair);
        }
        else {
            
            // The pair is marked visited before any attributes are compared. A cycle that leads
            // back to the same pair then stops at the visited check instead of recursing forever.
            context.setVisited(identityPair);
            
            // Comparing against null yields only a null delta, with left false and right true. No
            // attributes are compared in that case.
            if (o == null) {
                delta = new ClassTypeDelta();
                BooleanTypeDelta nullDelta = new BooleanTypeDelta();
                nullDelta.setLeft(false);
                nullDelta.setRight(true);
                delta.setNullDelta(nullDelta);
            }
            else if (!typeId().equals(o.typeId())) {
                delta = new ClassTypeDelta();
                StringTypeDelta typeIdDelta = new StringTypeDelta();
                typeIdDelta.setLeft(typeId());
                typeIdDelta.setRight(o.typeId());
                delta.setTypeIdDelta(typeIdDelta);
            }
            else {
                
                // The typeId check above ensures that o is a NOPLogEventBody_NOP_DOCUMENT_FILE.
                
                final NOPLogEventBody_NOP_DOCUMENT_FILE that = (NOPLogEventBody_NOP_DOCUMENT_FILE)o;
                
                List<AttributeDelta> attributeDeltaList = deltaAttributes(that, context);
                // deltaAttributes returns null when nothing differs. A ClassTypeDelta carrying
                // this type id is built only when at least one attribute changed.
                if (attributeDeltaList != null) {
                    delta = new ClassTypeDelta();
                    delta.setTypeId(typeId());
                    AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];
                    attributeDeltaList.toArray(attributeDeltas);
                    delta.setAttributeDeltas(attributeDeltas);
                }
            }
            
            // A null delta means no difference was found, and it is not recorded as a visited
            // detail. A later lookup of the same pair gets whatever getVisitedDetails returns for
            // a pair with no stored details.
            if (delta != null) {
                context.setVisitedDetails(identityPair, delta);
            }
        }
        
        return delta;
    }

    protected List<AttributeDelta> deltaAttributes(NOPLogEventBody_NOP_DOCUMENT_FILE that, DeltaContext context)
    {
        List<AttributeDelta> deltas = super.deltaAttributes(that, context);

        // With no policy registered for this type, all four attributes are compared with the
        // default algorithm. With a policy, only the attributes it lists are compared, each with
        // the algorithm the policy gives for it.
        final ClassDeltaPolicy classPolicy = context.getPolicy(TYPE_ID);
        if (classPolicy == null) {
            deltas = AttributeEngine.add(deltas, Engine.instance._fileId.delta(_fileId, that._fileId, context));
            deltas = AttributeEngine.add(deltas, Engine.instance._userFilename.delta(_userFilename, that._userFilename, context));
            // Undefined booleans are boxed to null rather than false. An undefined side and a
            // false side therefore produce a delta.
            deltas = AttributeEngine.add(deltas, Engine.instance._atfmWorldOnly.delta(_atfmWorldOnlyNull ? null : Boolean.valueOf(_atfmWorldOnly), that._atfmWorldOnlyNull? null : Boolean.valueOf(that._atfmWorldOnly), context));
            deltas = AttributeEngine.add(deltas, Engine.instance._infected.delta(_infectedNull ? null : Boolean.valueOf(_infected), that._infectedNull? null : Boolean.valueOf(that._infected), context));
        }
        else {
            if (classPolicy.containsAttribute(Attributes.fileId)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.fileId);
                deltas = AttributeEngine.add(deltas, Engine.instance._fileId.delta(_fileId, that._fileId, algorithm, context));
            }
            if (classPolicy.containsAttribute(Attributes.userFilename)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.userFilename);
                deltas = AttributeEngine.add(deltas, Engine.instance._userFilename.delta(_userFilename, that._userFilename, algorithm, context));
            }
            if (classPolicy.containsAttribute(Attributes.atfmWorldOnly)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.atfmWorldOnly);
                deltas = AttributeEngine.add(deltas, Engine.instance._atfmWorldOnly.delta(_atfmWorldOnlyNull ? null : Boolean.valueOf(_atfmWorldOnly),that._atfmWorldOnlyNull ? null : Boolean.valueOf(that._atfmWorldOnly), algorithm, context));
            }
            if (classPolicy.containsAttribute(Attributes.infected)) {
                final TypeDeltaAlgorithm algorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.infected);
                deltas = AttributeEngine.add(deltas, Engine.instance._infected.delta(_infectedNull ? null : Boolean.valueOf(_infected),that._infectedNull ? null : Boolean.valueOf(that._infected), algorithm, context));
            }
        }
        return deltas;
    }


   /**
    * The interface version(s) in which each attribute of this class was available.
    */
    public enum Attributes implements Versioned
    {
		/**
		 * The first four constants are the parent's attributes and the last four belong to this
		 * class. Every constant reports support for all NM versions.
		 */
		docAnuId,     
		time,     
		wasPublished,     
		docType,     
		fileId,     
		userFilename,     
		atfmWorldOnly,     
		infected;     

        @Override
        public boolean isSupportedBy(NMVersion version)
        {
            return true;
        }
    }
    
    /**
     * {@inheritDoc}
     * @see selveria.cfmu.common.em.Versioned#isSupportedBy(selveria.cfmu.cua.NMVersion)
     */
    @Override
    public boolean isSupportedBy(NMVersion version)
    {
        // This type is available in every NM version.
        return true;
    }
    
    /**
     * The engine class for this class's type. As each type has a different set of attributes,
     * and that one may extend from a base class, one engine needs to be created for a particular type
     * to allow proper handling of its attributes, without modifying the engine of base classes.
     */
    public static final class Engine extends NOPLogEventBody_NOP_DOCUMENT.Engine
    {
        /**
         * The instance of this class.
         */
        public static final Engine instance = new Engine(NOPLogEventBody_NOP_DOCUMENT_FILE.class, false, true);

        /**
         * The engine for each attribute of this class.
         */
	    public AttributeEngine<Attributes> _fileId;
	    public AttributeEngine<Attributes> _userFilename;
	    public AttributeEngine<Attributes> _atfmWorldOnly;
	    public AttributeEngine<Attributes> _infected;

        /**
         * Constructor used to specialise engine for a more specific class 
         * @param type
         * @param isAbstract
         * @param isFinal
         */
        protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
        {
            super(type, isAbstract, isFinal);
            
        }

        /**
         * Initialise the engine for each attribute.
         */
        protected void initialise() 
        {
            // The parent's attribute engines are set up first, then the engines for the attributes
            // added here.
            super.initialise();

            // The same empty set is shared by all four attribute engines.
            final HashSet<ValidationContext> affectingContexts = new HashSet<ValidationContext>();

            TypeEngine defaultEngine;
            Map<ValidationContext, TypeEngine> contextualEngines;
            Map<ValidationContext, AttributePresence> contextualOptionality;

            // The contextual engine and optionality maps are empty, so this default engine and
            // default presence apply in every validation context.
            defaultEngine = new TypedefTypeEngine(FileIdEngine.instance);
            contextualEngines = new HashMap<ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
            _fileId = new AttributeEngine<Attributes>(Attributes.fileId, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

            // userFilename is validated through the same FileIdEngine typedef as fileId, so both
            // strings obey the same rules.
            defaultEngine = new TypedefTypeEngine(FileIdEngine.instance);
            contextualEngines = new HashMap<ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
            _userFilename = new AttributeEngine<Attributes>(Attributes.userFilename, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

            // Each boolean attribute gets its own BooleanTypeEngine instance.
            defaultEngine = new BooleanTypeEngine();
            contextualEngines = new HashMap<ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
            _atfmWorldOnly = new AttributeEngine<Attributes>(Attributes.atfmWorldOnly, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

            defaultEngine = new BooleanTypeEngine();
            contextualEngines = new HashMap<ValidationContext, TypeEngine>();
            contextualOptionality = new HashMap<ValidationContext, AttributePresence>();
            _infected = new AttributeEngine<Attributes>(Attributes.infected, false, defaultEngine, contextualEngines, contextualOptionality, affectingContexts);

        }

        @Override
        public NOPLogEventBody_NOP_DOCUMENT_FILE create() 
        {
            // Produces an empty instance in which both boolean attributes start out undefined.
            return new NOPLogEventBody_NOP_DOCUMENT_FILE();
        }
    }
}
