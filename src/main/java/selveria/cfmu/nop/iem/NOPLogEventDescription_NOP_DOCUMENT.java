/*
 * A tagged union holding one document log-event body, chosen by a NOPLogEventType_NOP_DOCUMENT
 * discriminant, across ten choice slots of three body types. Each setter records its choice in the
 * discriminant and nulls the other nine slots, and each getter throws IllegalUnionAccessException
 * unless the discriminant matches. Equality, validation, copying and delta all switch on the
 * discriminant and hand the live slot to that choice's ChoiceEngine, which is held by the nested
 * Engine singleton. Validation and delta record visited objects in their context, so a graph that
 * reaches the same union twice is processed once. The short overloads build a fresh IEM context
 * and fall back to CURRENT_VERSION when no version is given.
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

/**
 * Until a setter is called, a new instance has a null discriminant and all slots null: it hashes
 * to 0, equals only another empty instance, and every getter throws.
 */
public final class NOPLogEventDescription_NOP_DOCUMENT implements ModelUnion {
	private static final long serialVersionUID = 1L;

	/**
	 * Returned by typeId(), and compared with right.typeId() in delta to decide whether two
	 * objects can be compared slot by slot.
	 */
	public static final String TYPE_ID = "nop_NOPLogEventDescription__NOP__DOCUMENT"; //$NON-NLS-1$

	/**
	 * Selects the single live slot; null means no choice has been made yet, which validation
	 * reports through UnionTypeEngine.add.
	 */
	private NOPLogEventType_NOP_DOCUMENT _discriminant;

	/**
	 * Shares the NOPLogEventBody_NOP_DOCUMENT type with _UNPUBLISHED and _UPDATED_NM, so only the
	 * discriminant tells these three choices apart.
	 */
	private NOPLogEventBody_NOP_DOCUMENT _PUBLISHED;
		
	private NOPLogEventBody_NOP_DOCUMENT _UNPUBLISHED;
		
	/**
	 * Five slots from here to _FILE_INFECTED share NOPLogEventBody_NOP_DOCUMENT_FILE; a body
	 * stored in one cannot be read through another's getter.
	 */
	private NOPLogEventBody_NOP_DOCUMENT_FILE _ADDED_FILE;
		
	private NOPLogEventBody_NOP_DOCUMENT_FILE _REPLACED_FILE;
		
	private NOPLogEventBody_NOP_DOCUMENT_FILE _DELETED_FILE;
		
	private NOPLogEventBody_NOP_DOCUMENT_FILE _PROMOTED_FILE;
		
	private NOPLogEventBody_NOP_DOCUMENT_FILE _DEMOTED_FILE;
		
	private NOPLogEventBody_NOP_DOCUMENT_FILE _FILE_INFECTED;
		
	/**
	 * The only slot typed NOPLogEventBody_NOP_DOCUMENT_COMMENT.
	 */
	private NOPLogEventBody_NOP_DOCUMENT_COMMENT _ADDED_COMMENT;
		
	private NOPLogEventBody_NOP_DOCUMENT _UPDATED_NM;
		

	public String typeId() {
		return TYPE_ID; //$NON-NLS-1$
	}    

	/**
	 * Uses the instance itself as its delta identity, so two distinct but equal unions are
	 * different identities.
	 */
	public Object deltaId() {
		return this;
	}

	/**
	 * The invoking class is ignored; every caller gets the same TYPE_ID.
	 */
	public String typeId(Class<?> invokerClass) {
		return typeId();
	}

	/**
	 * Read by delta to compare the two sides' discriminants before any slot is compared.
	 */
	public NOPLogEventType_NOP_DOCUMENT getDiscriminant() {
		return _discriminant;
	}

	    
	/**
	 * Null is rejected because a null body cannot be told apart from an unset slot. Example:
	 * setPUBLISHED(a) then setADDED_FILE(f) leaves _PUBLISHED null and the discriminant
	 * ADDED_FILE, so getPUBLISHED() then throws.
	 */
	public void setPUBLISHED(NOPLogEventBody_NOP_DOCUMENT _PUBLISHED) {
		if (_PUBLISHED == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		// The discriminant is written before the clearing below; the clearing is what keeps
		// exactly one slot non-null after any setter.
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.PUBLISHED;
		this._PUBLISHED = _PUBLISHED;

		// Unset all the other choice instances
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	/**
	 * Also throws on a fresh instance, where the discriminant is null, instead of returning null.
	 */
	public NOPLogEventBody_NOP_DOCUMENT getPUBLISHED() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.PUBLISHED) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.PUBLISHED, this._discriminant);   
		}
		
		return this._PUBLISHED;
	}

	   
	    
	/**
	 * Takes the same body type as setPUBLISHED, so the choice of setter alone fixes which event
	 * type is recorded.
	 */
	public void setUNPUBLISHED(NOPLogEventBody_NOP_DOCUMENT _UNPUBLISHED) {
		if (_UNPUBLISHED == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.UNPUBLISHED;
		this._UNPUBLISHED = _UNPUBLISHED;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	/**
	 * Throws unless UNPUBLISHED was the last choice set.
	 */
	public NOPLogEventBody_NOP_DOCUMENT getUNPUBLISHED() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.UNPUBLISHED) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.UNPUBLISHED, this._discriminant);   
		}
		
		return this._UNPUBLISHED;
	}

	   
	    
	/**
	 * Switches the union to ADDED_FILE and drops whatever body another choice held.
	 */
	public void setADDED_FILE(NOPLogEventBody_NOP_DOCUMENT_FILE _ADDED_FILE) {
		if (_ADDED_FILE == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.ADDED_FILE;
		this._ADDED_FILE = _ADDED_FILE;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	/**
	 * Throws even when another file choice such as REPLACED_FILE holds a body of the same type.
	 */
	public NOPLogEventBody_NOP_DOCUMENT_FILE getADDED_FILE() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.ADDED_FILE) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.ADDED_FILE, this._discriminant);   
		}
		
		return this._ADDED_FILE;
	}

	   
	    
	/**
	 * Same file body type as ADDED_FILE; calling this after setADDED_FILE discards the earlier
	 * body.
	 */
	public void setREPLACED_FILE(NOPLogEventBody_NOP_DOCUMENT_FILE _REPLACED_FILE) {
		if (_REPLACED_FILE == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.REPLACED_FILE;
		this._REPLACED_FILE = _REPLACED_FILE;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	public NOPLogEventBody_NOP_DOCUMENT_FILE getREPLACED_FILE() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.REPLACED_FILE) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.REPLACED_FILE, this._discriminant);   
		}
		
		return this._REPLACED_FILE;
	}

	   
	    
	/**
	 * Records DELETED_FILE; the cleared slots include every other file choice.
	 */
	public void setDELETED_FILE(NOPLogEventBody_NOP_DOCUMENT_FILE _DELETED_FILE) {
		if (_DELETED_FILE == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.DELETED_FILE;
		this._DELETED_FILE = _DELETED_FILE;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	public NOPLogEventBody_NOP_DOCUMENT_FILE getDELETED_FILE() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.DELETED_FILE) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.DELETED_FILE, this._discriminant);   
		}
		
		return this._DELETED_FILE;
	}

	   
	    
	/**
	 * Records PROMOTED_FILE and clears the other nine slots.
	 */
	public void setPROMOTED_FILE(NOPLogEventBody_NOP_DOCUMENT_FILE _PROMOTED_FILE) {
		if (_PROMOTED_FILE == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.PROMOTED_FILE;
		this._PROMOTED_FILE = _PROMOTED_FILE;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	public NOPLogEventBody_NOP_DOCUMENT_FILE getPROMOTED_FILE() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.PROMOTED_FILE) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.PROMOTED_FILE, this._discriminant);   
		}
		
		return this._PROMOTED_FILE;
	}

	   
	    
	/**
	 * Records DEMOTED_FILE and clears the other nine slots.
	 */
	public void setDEMOTED_FILE(NOPLogEventBody_NOP_DOCUMENT_FILE _DEMOTED_FILE) {
		if (_DEMOTED_FILE == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.DEMOTED_FILE;
		this._DEMOTED_FILE = _DEMOTED_FILE;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	public NOPLogEventBody_NOP_DOCUMENT_FILE getDEMOTED_FILE() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.DEMOTED_FILE) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.DEMOTED_FILE, this._discriminant);   
		}
		
		return this._DEMOTED_FILE;
	}

	   
	    
	/**
	 * Records FILE_INFECTED; like the other file choices it carries a
	 * NOPLogEventBody_NOP_DOCUMENT_FILE.
	 */
	public void setFILE_INFECTED(NOPLogEventBody_NOP_DOCUMENT_FILE _FILE_INFECTED) {
		if (_FILE_INFECTED == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.FILE_INFECTED;
		this._FILE_INFECTED = _FILE_INFECTED;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._ADDED_COMMENT = null;
		this._UPDATED_NM = null;
	}
	
	public NOPLogEventBody_NOP_DOCUMENT_FILE getFILE_INFECTED() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.FILE_INFECTED) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.FILE_INFECTED, this._discriminant);   
		}
		
		return this._FILE_INFECTED;
	}

	   
	    
	/**
	 * The only setter taking a comment body; it still clears every other slot.
	 */
	public void setADDED_COMMENT(NOPLogEventBody_NOP_DOCUMENT_COMMENT _ADDED_COMMENT) {
		if (_ADDED_COMMENT == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.ADDED_COMMENT;
		this._ADDED_COMMENT = _ADDED_COMMENT;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._UPDATED_NM = null;
	}
	
	public NOPLogEventBody_NOP_DOCUMENT_COMMENT getADDED_COMMENT() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.ADDED_COMMENT) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.ADDED_COMMENT, this._discriminant);   
		}
		
		return this._ADDED_COMMENT;
	}

	   
	    
	/**
	 * Shares the body type of PUBLISHED and UNPUBLISHED.
	 */
	public void setUPDATED_NM(NOPLogEventBody_NOP_DOCUMENT _UPDATED_NM) {
		if (_UPDATED_NM == null) {
			throw new IllegalArgumentException("Cannot set a union choice to null"); //$NON-NLS-1$
		}
		
		this._discriminant = NOPLogEventType_NOP_DOCUMENT.UPDATED_NM;
		this._UPDATED_NM = _UPDATED_NM;

		// Unset all the other choice instances
		this._PUBLISHED = null;
		this._UNPUBLISHED = null;
		this._ADDED_FILE = null;
		this._REPLACED_FILE = null;
		this._DELETED_FILE = null;
		this._PROMOTED_FILE = null;
		this._DEMOTED_FILE = null;
		this._FILE_INFECTED = null;
		this._ADDED_COMMENT = null;
	}
	
	/**
	 * Throws unless UPDATED_NM was the last choice set.
	 */
	public NOPLogEventBody_NOP_DOCUMENT getUPDATED_NM() {
		if (this._discriminant != NOPLogEventType_NOP_DOCUMENT.UPDATED_NM) {
			throw new IllegalUnionAccessException(NOPLogEventType_NOP_DOCUMENT.UPDATED_NM, this._discriminant);   
		}
		
		return this._UPDATED_NM;
	}

		

	/**
	 * Hashes only the live slot's body; the discriminant is not mixed in, so PUBLISHED and
	 * UNPUBLISHED holding bodies with the same hash give the same result. A null discriminant, or
	 * a live slot that is null, gives 0.
	 */
	@Override
	public int hashCode() {
		int result = 0;
		
		if (this._discriminant != null) {
			switch (this._discriminant) {
				case PUBLISHED:
					result = (this._PUBLISHED != null) ? this._PUBLISHED.hashCode() : 0;
					break;
								
				case UNPUBLISHED:
					result = (this._UNPUBLISHED != null) ? this._UNPUBLISHED.hashCode() : 0;
					break;
								
				case ADDED_FILE:
					result = (this._ADDED_FILE != null) ? this._ADDED_FILE.hashCode() : 0;
					break;
								
				case REPLACED_FILE:
					result = (this._REPLACED_FILE != null) ? this._REPLACED_FILE.hashCode() : 0;
					break;
								
				case DELETED_FILE:
					result = (this._DELETED_FILE != null) ? this._DELETED_FILE.hashCode() : 0;
					break;
								
				case PROMOTED_FILE:
					result = (this._PROMOTED_FILE != null) ? this._PROMOTED_FILE.hashCode() : 0;
					break;
								
				case DEMOTED_FILE:
					result = (this._DEMOTED_FILE != null) ? this._DEMOTED_FILE.hashCode() : 0;
					break;
								
				case FILE_INFECTED:
					result = (this._FILE_INFECTED != null) ? this._FILE_INFECTED.hashCode() : 0;
					break;
								
				case ADDED_COMMENT:
					result = (this._ADDED_COMMENT != null) ? this._ADDED_COMMENT.hashCode() : 0;
					break;
								
				case UPDATED_NM:
					result = (this._UPDATED_NM != null) ? this._UPDATED_NM.hashCode() : 0;
					break;
								}
		}

		return result;
	}

	/**
	 * Anything that is not a ComplexModelObject is unequal; otherwise a fresh IEM EqualsContext is
	 * built for each call and the work is done in deepEquals.
	 */
	@Override
	public final boolean equals(final Object obj) {
		if (obj instanceof ComplexModelObject) {
			return deepEquals((ComplexModelObject) obj, new EqualsContext(ExchangeModelType.IEM));
		} else {
			return false;
		}
	}
	 
	/**
	 * Built from the components 24, 0, 0; it is the version used by the validate overloads that
	 * take none.
	 */
	private static final NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[] { 24, 0, 0 });
 
	/**
	 * Shorthand for validating against CURRENT_VERSION with a context built from the role.
	 */
	@Override
	public final UnionTypeValidationError validate(String role) {    
		return validate(role, CURRENT_VERSION);    
	}    

	/**
	 * Wraps the role in a new IEM ValidateContext using ValidationContext.DEFAULT, so no visited
	 * state is shared with earlier calls.
	 */
	@Override
	public final UnionTypeValidationError validate(String role, NMVersion version) {    
		return validate(new ValidateContext(ExchangeModelType.IEM,
				ValidationContext.DEFAULT, role), version);
	}

	/**
	 * Keeps the caller's context, and with it its visited records, but supplies CURRENT_VERSION.
	 */
	@Override
	public UnionTypeValidationError validate(ValidateContext context) {
		return validate(context, CURRENT_VERSION);
	}

	/**
	 * Starts a delta with a new IEM DeltaContext, so visited pairs from earlier deltas are not
	 * reused.
	 */
	@Override
	public final UnionTypeDelta delta(ModelObject right) {                                                                                                                                                                                       
		return delta(right, new DeltaContext(ExchangeModelType.IEM));                                                                                                                             
	}

	/**
	 * Deep copy through a new IEM CopyContext; see deepCopy for how each slot is copied.
	 */
	@Override    
	public NOPLogEventDescription_NOP_DOCUMENT copy() {                                                                                                                                                                                                          
		return deepCopy(new CopyContext(ExchangeModelType.IEM));                                                                                                                                          
	}

	/**
	 * Identity wins at once; otherwise the other object must be this exact class with the same
	 * discriminant. Two instances whose discriminants are both null are equal because result stays
	 * true and no slot is compared; with equal non-null discriminants only the live slot decides,
	 * through that choice's engine.
	 */
	public boolean deepEquals(final ComplexModelObject right, final EqualsContext context) {
		boolean result = this == right;

		// A right side of any other class leaves result false.
		if (! result && right instanceof NOPLogEventDescription_NOP_DOCUMENT)  {
			NOPLogEventDescription_NOP_DOCUMENT that = (NOPLogEventDescription_NOP_DOCUMENT) right; 
			
			result = (this._discriminant == that._discriminant);
			if (result && this._discriminant != null) {
				// If the discriminant is the same, the contents must also be the same.
				switch (this._discriminant) {
					case PUBLISHED:
						result = Engine.instance._PUBLISHED.deepEquals(this._PUBLISHED, that._PUBLISHED, context);
						break;
						
					case UNPUBLISHED:
						result = Engine.instance._UNPUBLISHED.deepEquals(this._UNPUBLISHED, that._UNPUBLISHED, context);
						break;
						
					case ADDED_FILE:
						result = Engine.instance._ADDED_FILE.deepEquals(this._ADDED_FILE, that._ADDED_FILE, context);
						break;
						
					case REPLACED_FILE:
						result = Engine.instance._REPLACED_FILE.deepEquals(this._REPLACED_FILE, that._REPLACED_FILE, context);
						break;
						
					case DELETED_FILE:
						result = Engine.instance._DELETED_FILE.deepEquals(this._DELETED_FILE, that._DELETED_FILE, context);
						break;
						
					case PROMOTED_FILE:
						result = Engine.instance._PROMOTED_FILE.deepEquals(this._PROMOTED_FILE, that._PROMOTED_FILE, context);
						break;
						
					case DEMOTED_FILE:
						result = Engine.instance._DEMOTED_FILE.deepEquals(this._DEMOTED_FILE, that._DEMOTED_FILE, context);
						break;
						
					case FILE_INFECTED:
						result = Engine.instance._FILE_INFECTED.deepEquals(this._FILE_INFECTED, that._FILE_INFECTED, context);
						break;
						
					case ADDED_COMMENT:
						result = Engine.instance._ADDED_COMMENT.deepEquals(this._ADDED_COMMENT, that._ADDED_COMMENT, context);
						break;
						
					case UPDATED_NM:
						result = Engine.instance._UPDATED_NM.deepEquals(this._UPDATED_NM, that._UPDATED_NM, context);
						break;
						}
			}
		}

		return result;
	}


	// 
	// Validation engine.
	// 

	@Override
	public UnionTypeValidationError validate(ValidateContext context, NMVersion version) {	
		// The object is marked visited before validateUnion runs, so a path that leads back here
		// during validation takes the visited branch instead of recursing; the finished error,
		// possibly null, is stored afterwards and returned to later visits.
		UnionTypeValidationError result = null;
		
		if (context.wasVisited(this)) {
			result = (UnionTypeValidationError) context.getVisitedDetails(this);
		} else {
			context.setVisited(this);
			
			// Obtain the validation information for this class
			result = validateUnion(context, version);
			
			context.setVisitedDetails(this, result);
		}
		
		return result;
	}
	
	/**
	 * Builds the union-level error only when the version is unsupported, then lets
	 * UnionTypeEngine.add combine it with the choice error and the unset-discriminant flag. Since
	 * isSupportedBy returns true for every version, the first branch never runs as written.
	 */
	protected UnionTypeValidationError validateUnion(ValidateContext context, NMVersion version) {
		UnionTypeValidationError result = null;
		
		if (! isSupportedBy(version)) {
			result = new UnionTypeValidationError();
			result.setUnsupportedVersion(version.format(3));
		}
        
		// Null when the discriminant is unset or the live choice validates without error.
		final ChoiceValidationError choice = validateChoice(context, version);

		// Build the list of any error strings for the element types
		String[] emElementErrorsStr = null;

		result = UnionTypeEngine.add(
			typeId(), // The typeId of the union
			result, // The union error
			choice, // The choice error
			this._discriminant == null, // Is the discriminant not set?
			emElementErrorsStr  // The error details for elements (none for union)
		);
		
		return result;
	}

	/**
	 * Returns null for an unset discriminant, a ChoiceValidationError naming the discriminant when
	 * its constant is not supported by the version, and otherwise whatever the live choice's
	 * engine reports for the live slot.
	 */
	private ChoiceValidationError validateChoice(ValidateContext context, NMVersion version) {
		// Important: Initialise to null
		ChoiceValidationError result = null;

		if (this._discriminant != null) {
			// Version support is checked on the enum constant, not on the union, so this is where
			// a too-new choice is caught.
			if (! this._discriminant.isSupportedBy(version)) {
				result = new ChoiceValidationError();
				result.setDiscriminant(this._discriminant.name());
				result.setUnsupportedVersion(version.format(3));
			} else {
			
				switch(this._discriminant) {
					// Each case validates only its own slot; the other nine are never checked.
					case PUBLISHED:
						result = Engine.instance._PUBLISHED.validate(this._PUBLISHED, context, version);
						break;
					
					case UNPUBLISHED:
						result = Engine.instance._UNPUBLISHED.validate(this._UNPUBLISHED, context, version);
						break;
					
					case ADDED_FILE:
						result = Engine.instance._ADDED_FILE.validate(this._ADDED_FILE, context, version);
						break;
					
					case REPLACED_FILE:
						result = Engine.instance._REPLACED_FILE.validate(this._REPLACED_FILE, context, version);
						break;
					
					case DELETED_FILE:
						result = Engine.instance._DELETED_FILE.validate(this._DELETED_FILE, context, version);
						break;
					
					case PROMOTED_FILE:
						result = Engine.instance._PROMOTED_FILE.validate(this._PROMOTED_FILE, context, version);
						break;
					
					case DEMOTED_FILE:
						result = Engine.instance._DEMOTED_FILE.validate(this._DEMOTED_FILE, context, version);
						break;
					
					case FILE_INFECTED:
						result = Engine.instance._FILE_INFECTED.validate(this._FILE_INFECTED, context, version);
						break;
					
					case ADDED_COMMENT:
						result = Engine.instance._ADDED_COMMENT.validate(this._ADDED_COMMENT, context, version);
						break;
					
					case UPDATED_NM:
						result = Engine.instance._UPDATED_NM.validate(this._UPDATED_NM, context, version);
						break;
					}
			}
		}
		
		return result;
	}
	

	// 
	// Copy engine.
	// 
	@Override
	public NOPLogEventDescription_NOP_DOCUMENT deepCopy(CopyContext context) {
		// The copy is built with the no-argument constructor and its fields assigned directly, so
		// the setters' null checks and clearing are bypassed.
		final NOPLogEventDescription_NOP_DOCUMENT copy = new NOPLogEventDescription_NOP_DOCUMENT();

		// First the discriminator
		copy._discriminant = this._discriminant;
		
		// And then the choice
		deepCopyChoice(copy, context);
		
		return copy;
	}

	/**
	 * Copies all ten slots whatever the discriminant; the inactive ones go through their engines
	 * as nulls, so the copy keeps the same single live slot as the original.
	 */
	private void deepCopyChoice(NOPLogEventDescription_NOP_DOCUMENT copy, CopyContext context) {
		copy._PUBLISHED = Engine.instance._PUBLISHED.deepCopy(this._PUBLISHED, context);
		copy._UNPUBLISHED = Engine.instance._UNPUBLISHED.deepCopy(this._UNPUBLISHED, context);
		copy._ADDED_FILE = Engine.instance._ADDED_FILE.deepCopy(this._ADDED_FILE, context);
		copy._REPLACED_FILE = Engine.instance._REPLACED_FILE.deepCopy(this._REPLACED_FILE, context);
		copy._DELETED_FILE = Engine.instance._DELETED_FILE.deepCopy(this._DELETED_FILE, context);
		copy._PROMOTED_FILE = Engine.instance._PROMOTED_FILE.deepCopy(this._PROMOTED_FILE, context);
		copy._DEMOTED_FILE = Engine.instance._DEMOTED_FILE.deepCopy(this._DEMOTED_FILE, context);
		copy._FILE_INFECTED = Engine.instance._FILE_INFECTED.deepCopy(this._FILE_INFECTED, context);
		copy._ADDED_COMMENT = Engine.instance._ADDED_COMMENT.deepCopy(this._ADDED_COMMENT, context);
		copy._UPDATED_NM = Engine.instance._UPDATED_NM.deepCopy(this._UPDATED_NM, context);
		
	}


	// 
	// Delta technology.
	// 
	@Override
	public UnionTypeDelta delta(ModelObject right, DeltaContext context) {
		// Returns null when nothing differs. Differences are reported at the first level that
		// differs: a null right side, then the type id, then the discriminant, and only when those
		// agree the live slot's content.
		UnionTypeDelta delta = null;
		
		// Visits are keyed on the pair of objects, so the same left object compared with a
		// different right one is treated as a new visit.
		IdentityPair<ModelObject> identityPair = new IdentityPair<ModelObject>(this, right);
		
		if (context.wasVisited(identityPair)) {
			delta = (UnionTypeDelta) context.getVisitedDetails(identityPair);
		}
		else {
			context.setVisited(identityPair);

			// A null right side is reported as a boolean null-delta with left false and right
			// true, meaning only the right side is null.
			if (right == null) {
				delta = new UnionTypeDelta();
				BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else if (!typeId().equals(right.typeId())) {
				delta = new UnionTypeDelta();
				StringTypeDelta typeIdDelta = new StringTypeDelta();
				typeIdDelta.setLeft(typeId());
				typeIdDelta.setRight(right.typeId());
				delta.setTypeIdDelta(typeIdDelta);
			} else {
				// The cast depends on TYPE_ID matching, which the branch above has just checked.
				NOPLogEventDescription_NOP_DOCUMENT that = (NOPLogEventDescription_NOP_DOCUMENT) right;
				
				// Discriminant first.	
				EnumTypeDelta discriminantDelta = Engine.instance._discriminant.delta(this.getDiscriminant(), that.getDiscriminant(), context);
				if (discriminantDelta != null) {
					delta = new UnionTypeDelta();
					delta.setDiscriminantDelta(discriminantDelta);
				}
				else {
					// Discriminants are equal, so check the content
					final ChoiceDelta choiceDelta = deltaChoice(that, context);
					if (choiceDelta != null) {
						delta = new UnionTypeDelta();
						// The type id is set only on content deltas, not on the null, type or
						// discriminant cases above.
						delta.setTypeId(typeId());
						delta.setChoiceDelta(choiceDelta);
					}
				}
			}
			
			// Only non-null deltas are stored against the visited pair.
			if (delta != null) {
				context.setVisitedDetails(identityPair, delta);	
			}
		} // !wasVisited() 

		return delta;
	}


	/**
	 * Called only when both discriminants are equal, so the same slot is compared on both sides; a
	 * null discriminant on both sides gives a null delta.
	 */
	private ChoiceDelta deltaChoice(NOPLogEventDescription_NOP_DOCUMENT that, DeltaContext context) {
		// Important: Initialise to null
		ChoiceDelta delta = null;

		if (this._discriminant != null) {
			switch(this._discriminant) {
				case PUBLISHED:
					delta = Engine.instance._PUBLISHED.delta(this._PUBLISHED, that._PUBLISHED, context);
					break;
				
				case UNPUBLISHED:
					delta = Engine.instance._UNPUBLISHED.delta(this._UNPUBLISHED, that._UNPUBLISHED, context);
					break;
				
				case ADDED_FILE:
					delta = Engine.instance._ADDED_FILE.delta(this._ADDED_FILE, that._ADDED_FILE, context);
					break;
				
				case REPLACED_FILE:
					delta = Engine.instance._REPLACED_FILE.delta(this._REPLACED_FILE, that._REPLACED_FILE, context);
					break;
				
				case DELETED_FILE:
					delta = Engine.instance._DELETED_FILE.delta(this._DELETED_FILE, that._DELETED_FILE, context);
					break;
				
				case PROMOTED_FILE:
					delta = Engine.instance._PROMOTED_FILE.delta(this._PROMOTED_FILE, that._PROMOTED_FILE, context);
					break;
				
				case DEMOTED_FILE:
					delta = Engine.instance._DEMOTED_FILE.delta(this._DEMOTED_FILE, that._DEMOTED_FILE, context);
					break;
				
				case FILE_INFECTED:
					delta = Engine.instance._FILE_INFECTED.delta(this._FILE_INFECTED, that._FILE_INFECTED, context);
					break;
				
				case ADDED_COMMENT:
					delta = Engine.instance._ADDED_COMMENT.delta(this._ADDED_COMMENT, that._ADDED_COMMENT, context);
					break;
				
				case UPDATED_NM:
					delta = Engine.instance._UPDATED_NM.delta(this._UPDATED_NM, that._UPDATED_NM, context);
					break;
				}
		}

		return delta;
	}
	
	// 
	// NM Version dependency technology
	// 

	public boolean isSupportedBy(final NMVersion version) {
		return true;
	}
	
	
	// 
	// Engine functionality.  These classes provide the details which
	// drive the deep struts.  Each instance provides information for 
	// one element
	// 
	public static final class Engine extends UnionEngine {
		public static final Engine instance = new Engine(NOPLogEventDescription_NOP_DOCUMENT.class);

		/**
		 * Enum engine for the discriminant, used only by delta.
		 */
		public EnumTypeEngine _discriminant;
		
	/**
	 * One ChoiceEngine per slot, each bound to its enum constant; deepEquals, validateChoice,
	 * deepCopyChoice and deltaChoice all pick the engine matching the slot they pass in.
	 */
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _PUBLISHED;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _UNPUBLISHED;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _ADDED_FILE;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _REPLACED_FILE;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _DELETED_FILE;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _PROMOTED_FILE;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _DEMOTED_FILE;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _FILE_INFECTED;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _ADDED_COMMENT;
		
	public ChoiceEngine<NOPLogEventType_NOP_DOCUMENT> _UPDATED_NM;
		

		protected Engine(Class<?> type) {
			super(type);
		}

		/**
		 * Builds the discriminant engine and then, for each of the ten choices, a ClassTypeEngine
		 * over its body type's engine, an empty map of context-specific engines and the shared
		 * affectingContexts set, which also stays empty here.
		 */
		protected void initialise() {
			// A single set is handed to all ten choice engines.
			final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = 
					new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();
				
			// Wraps the enum's own engine singleton so discriminant deltas follow the enum's
			// rules.
			this._discriminant = new EnumTypeEngine(selveria.cfmu.nop.iem.NOPLogEventType_NOP_DOCUMENT.Engine.instance);

			// Default engine for PUBLISHED; with its contextual map left empty, this default is
			// the only engine for the choice.
			final TypeEngine _PUBLISHEDDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _PUBLISHEDContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._PUBLISHED= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.PUBLISHED, _PUBLISHEDDefaultEngine,
				_PUBLISHEDContextualEngines, affectingContexts);
			
			final TypeEngine _UNPUBLISHEDDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _UNPUBLISHEDContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._UNPUBLISHED= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.UNPUBLISHED, _UNPUBLISHEDDefaultEngine,
				_UNPUBLISHEDContextualEngines, affectingContexts);
			
			// The five file choices each get their own ClassTypeEngine, all over the same
			// NOPLogEventBody_NOP_DOCUMENT_FILE engine.
			final TypeEngine _ADDED_FILEDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_FILE.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _ADDED_FILEContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._ADDED_FILE= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.ADDED_FILE, _ADDED_FILEDefaultEngine,
				_ADDED_FILEContextualEngines, affectingContexts);
			
			final TypeEngine _REPLACED_FILEDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_FILE.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _REPLACED_FILEContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._REPLACED_FILE= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.REPLACED_FILE, _REPLACED_FILEDefaultEngine,
				_REPLACED_FILEContextualEngines, affectingContexts);
			
			final TypeEngine _DELETED_FILEDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_FILE.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _DELETED_FILEContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._DELETED_FILE= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.DELETED_FILE, _DELETED_FILEDefaultEngine,
				_DELETED_FILEContextualEngines, affectingContexts);
			
			final TypeEngine _PROMOTED_FILEDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_FILE.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _PROMOTED_FILEContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._PROMOTED_FILE= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.PROMOTED_FILE, _PROMOTED_FILEDefaultEngine,
				_PROMOTED_FILEContextualEngines, affectingContexts);
			
			final TypeEngine _DEMOTED_FILEDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_FILE.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _DEMOTED_FILEContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._DEMOTED_FILE= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.DEMOTED_FILE, _DEMOTED_FILEDefaultEngine,
				_DEMOTED_FILEContextualEngines, affectingContexts);
			
			final TypeEngine _FILE_INFECTEDDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_FILE.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _FILE_INFECTEDContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._FILE_INFECTED= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.FILE_INFECTED, _FILE_INFECTEDDefaultEngine,
				_FILE_INFECTEDContextualEngines, affectingContexts);
			
			// ADDED_COMMENT is the only choice built over the comment body engine.
			final TypeEngine _ADDED_COMMENTDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT_COMMENT.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _ADDED_COMMENTContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._ADDED_COMMENT= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.ADDED_COMMENT, _ADDED_COMMENTDefaultEngine,
				_ADDED_COMMENTContextualEngines, affectingContexts);
			
			// UPDATED_NM uses the same body engine as PUBLISHED and UNPUBLISHED.
			final TypeEngine _UPDATED_NMDefaultEngine = new ClassTypeEngine(selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine> _UPDATED_NMContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext,TypeEngine>();
			this._UPDATED_NM= new ChoiceEngine<NOPLogEventType_NOP_DOCUMENT>(NOPLogEventType_NOP_DOCUMENT.UPDATED_NM, _UPDATED_NMDefaultEngine,
				_UPDATED_NMContextualEngines, affectingContexts);
			
			
		}

		/**
		 * Returns an empty union with a null discriminant; a choice has to be set through one of
		 * the setters before it can be read.
		 */
		@Override
		public NOPLogEventDescription_NOP_DOCUMENT create() {
			return new NOPLogEventDescription_NOP_DOCUMENT();
		}

	}
	
}
