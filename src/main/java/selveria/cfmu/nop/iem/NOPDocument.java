/*
 * Holds one exchange-model document built from a summary, a set of file headers and a set of
 * comments, and gives it equality, validation, deep copy and delta computation. Each operation
 * hands every attribute to its own AttributeEngine, which the static Engine singleton builds in
 * initialise. Validation and delta record each visited object or object pair in the context they
 * receive, so repeated visits reuse the stored result instead of recursing again. An optional
 * static Helper, installed through initialise, adds manual validation errors on top of the version
 * and attribute checks. The short overloads build a fresh IEM context and fall back to
 * CURRENT_VERSION.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.ModelClass;
import selveria.cfmu.common.em.ModelObject;
import selveria.cfmu.common.em.Versioned;
import selveria.cfmu.common.em.engine.AttributeEngine;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.ClassEngine;
import selveria.cfmu.common.em.engine.ClassTypeEngine;
import selveria.cfmu.common.em.engine.CopyContext;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.EqualsContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.IdentityPair;
import selveria.cfmu.common.em.engine.SetTypeEngine;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.em.engine.TypeEngine;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.FileHeader;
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
import java.util.Set;

/**
 * The NOP document, made of a summary, file headers and comments.
 *
 * @see NOPDocumentSummary
 * @see NOPDocumentComment
 */
public final class NOPDocument implements ModelClass
{
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by every instance; while it is null, validateClass skips manual checks and reports
	 * only version and attribute errors.
	 */
	private static Helper helper = null;

	/**
	 * Replaces the helper for all documents at once, and passing null turns manual validation off
	 * again; it has to run before validation for the manual checks to take part.
	 */
	public static void initialise(final Helper helper)
	{
		NOPDocument.helper = helper;
	}

	public Object deltaId()
	{
		return this;
	}

	/**
	 * Attribute enumeration.
	 */
	public enum Attributes implements Versioned
	{
		/**
		 * The document summary.
		 */
		summary,
		/**
		 * Files information.
		 */
		files,
		/**
		 * The comments.
		 */
		comments;

		/**
		 * Returns true for every attribute and any version.
		 */
		public boolean isSupportedBy(final NMVersion version)
		{
			return true;
		}
	}

	/**
	 * The document summary.
	 */
	private NOPDocumentSummary _summary;

	/**
	 * Files information.
	 */
	private Set<FileHeader> _files;

	/**
	 * The comments.
	 */
	private Set<NOPDocumentComment> _comments;

	/**
	 * Constructor.
	 */
	public NOPDocument()
	{
	}

	/**
	 * Set the document summary.
	 *
	 * @param summary
	 *            the document summary to set.
	 */
	public void setSummary(final NOPDocumentSummary summary)
	{
		_summary = summary;
	}

	/**
	 * Get the document summary.
	 *
	 * @return the document summary.
	 */
	public NOPDocumentSummary getSummary()
	{
		return _summary;
	}

	/**
	 * Set the files information.
	 *
	 * @param files
	 *            the files information to set.
	 */
	public void setFiles(final Set<FileHeader> files)
	{
		_files = files;
	}

	/**
	 * Get the files information.
	 *
	 * @return the files information.
	 */
	public Set<FileHeader> getFiles()
	{
		return _files;
	}

	/**
	 * Set the comments.
	 *
	 * @param comments
	 *            the comments to set.
	 */
	public void setComments(final Set<NOPDocumentComment> comments)
	{
		_comments = comments;
	}

	/**
	 * Get the comments.
	 *
	 * @return the comments.
	 */
	public Set<NOPDocumentComment> getComments()
	{
		return _comments;
	}



	public String typeId(final Class<?> invokerClass)
	{
		return typeId();
	}

	@Override
	public int hashCode()
	{
		// Only the summary feeds the hash: shift is still 0 when it is used, so the result is
		// simply the summary's hash code, or 0 when there is no summary. Documents that differ
		// only in files or comments therefore share a hash code.
		int code = 0;
		int shift = 0;

		code += (_summary != null ? _summary.hashCode() : 0) << shift;
		shift += 4;
		return code;
	}

	@Override
	public final boolean equals(final Object that)
	{
		// Any ComplexModelObject is handed to deepEquals with a fresh IEM EqualsContext, but
		// deepEquals only returns true for this same instance or another NOPDocument.
		if (that instanceof ComplexModelObject)
		{
			return deepEquals(((ComplexModelObject) that), new EqualsContext(ExchangeModelType.IEM));
		}
		else
		{
			return false;
		}
	}

	public boolean deepEquals(final ComplexModelObject that, final EqualsContext context)
	{
		boolean equals = this == that;

		if (!equals)
		{
			if (that instanceof NOPDocument)
			{
				final NOPDocument other = (NOPDocument) that;

				// Compares summary, then files, then comments, each through its attribute engine;
				// the && chain stops at the first attribute that differs.
				equals = (Engine.instance._summary.deepEquals(_summary, other._summary, context)
						&& Engine.instance._files.deepEquals(_files, other._files, context)
						&& Engine.instance._comments.deepEquals(_comments, other._comments, context));
			}
		}
		return equals;
	}

	/**
	 * The version used when none is specified.
	 */
	private final static NMVersion CURRENT_VERSION = NMVersion.getNMVersion(new int[]
	{ 24, 0, 0 });

	/**
	 * validate(String) calls validate(String, NMVersion), which builds a DEFAULT IEM
	 * ValidateContext; every overload ends in validate(ValidateContext, NMVersion).
	 */
	@Override
	public final ClassTypeValidationError validate(final String dynamicContext)
	{
		return validate(dynamicContext, CURRENT_VERSION);
	}

	@Override
	public final ClassTypeValidationError validate(final String dynamicContext,	final NMVersion version)
	{
		return validate(new ValidateContext(ExchangeModelType.IEM,
				ValidationContext.DEFAULT, dynamicContext),
				version);
	}

	@Override
	public ClassTypeValidationError validate(final ValidateContext context)
	{
		return validate(context, CURRENT_VERSION);
	}

	@Override
	public final ClassTypeDelta delta(final ModelObject that)
	{
		// A fresh DeltaContext per call means no visited pairs or policies carry over from earlier
		// comparisons.
		return delta(that, new DeltaContext(ExchangeModelType.IEM));
	}

	@Override
	public NOPDocument copy()
	{
		// A fresh CopyContext per call, so nothing copied in an earlier call is reused.
		return deepCopy(new CopyContext(ExchangeModelType.IEM));
	}


	@Override
	public ClassTypeValidationError validate(final ValidateContext context, final NMVersion version)
	{
		ClassTypeValidationError error = null;
		boolean visited = context.wasVisited(this);

		if (visited)
		{
			error = (ClassTypeValidationError) context.getVisitedDetails(this);
		}
		else
		{
			// Marking the document visited before validateClass runs means a cycle that leads back
			// here within the same context takes the branch above instead of recursing forever.
			// Later visits reuse the stored error, which may be null.
			context.setVisited(this);
			error = validateClass(context, version);
			context.setVisitedDetails(this, error);
		}
		return error;
	}

	/**
	 * Indicates whether the class meets bounds constraints.
	 *
	 * @param context
	 *            the validation context.
	 * @param version
	 *            the version.
	 *
	 * @return the class type validation error.
	 */
	protected ClassTypeValidationError validateClass(final ValidateContext context, final NMVersion version)
	{
		ClassTypeValidationError error = null;

		// isSupportedBy always returns true, so error stays null here and only the later steps can
		// report problems.
		if (!isSupportedBy(version))
		{
			error = new ClassTypeValidationError();
			error.setUnsupportedVersion(version.format(3));
		}

		List<AttributeValidationError> attributeValidationErrorList = this.validateAttributes(context, version);

		String[] emElementErrorsStr = null;
		Map<String,List<ValidationError>> validationErrorsStr = null;

		ManualValidationError[] emElementErrors = null;

		// The switch has only a default branch, so the helper runs in every validation context.
		switch (ValidationContext.get(context))
		{
		default:
			if (helper != null)
			{
				emElementErrors = helper.validate(this, context);
			}

			if (emElementErrors != null)
			{
				// Each manual error becomes its name() string, in the helper's order; a null array
				// from the helper leaves emElementErrorsStr null.
				emElementErrorsStr = new String[emElementErrors.length];
				for(int i=0;i<emElementErrors.length;i++)
				{
					emElementErrorsStr[i] = emElementErrors[i].name();
				}
			}
		}

		// Combines the type id, any version error, the attribute errors and the manual error names
		// into one result; validationErrorsStr is always null in this class.
		return ClassTypeEngine.add(typeId(), error, attributeValidationErrorList, emElementErrorsStr, validationErrorsStr);
	}

	/**
	 * Indicates whether the attributes meet bounds constraints.
	 *
	 * @param context
	 *            the validation context.
	 * @param version
	 *            the version.
	 *
	 * @return the list of attribute violations.
	 */
	private List<AttributeValidationError> validateAttributes(final ValidateContext context, NMVersion version)
	{
		// Starts from null and lets AttributeEngine.add collect each result, in the order summary,
		// files, comments.
		List<AttributeValidationError> errors = null;

		errors = AttributeEngine.add(errors, Engine.instance._summary.validate(_summary, context, version));
		errors = AttributeEngine.add(errors, Engine.instance._files.validate(_files, context, version));
		errors = AttributeEngine.add(errors, Engine.instance._comments.validate(_comments, context, version));

		return errors;
	}

	@Override
	public NOPDocument deepCopy(final CopyContext context)
	{
		final NOPDocument copy = new NOPDocument();

		deepCopyAttributes(copy, context);
		return copy;
	}

	/**
	 * Deep copies the attributes in this class and sets them in the provided {@code copy}. The {@code context}
	 * provides access to attributes that have been copied already.
	 *
	 * @param copy
	 *            the concrete instance to copy attributes into.
	 *
	 * @param context
	 *            the copy context.
	 */
	protected void deepCopyAttributes(final NOPDocument copy, final CopyContext context)
	{
		// Uses the same attribute order as validateAttributes and deltaAttributes. A new attribute
		// needs a line here as well as in those methods, deepEquals and Engine.initialise.
		copy._summary = Engine.instance._summary.deepCopy(_summary, context);
		copy._files = Engine.instance._files.deepCopy(_files, context);
		copy._comments = Engine.instance._comments.deepCopy(_comments, context);
	}

	@Override
	public ClassTypeDelta delta(final ModelObject newValue, final DeltaContext context)
	{
		ClassTypeDelta delta = null;
		// The key holds both objects, so comparing the same pair again within one context returns
		// the stored delta rather than recomputing it.
		IdentityPair<ModelObject> visitedId = new IdentityPair<ModelObject>(this, newValue);

		if (context.wasVisited(visitedId))
		{
			delta = (ClassTypeDelta) context.getVisitedDetails(visitedId);
		}
		else
		{
			context.setVisited(visitedId);
			if (null == newValue)
			{
				// With no new value, the delta records only a null change, left FALSE and right
				// TRUE. For example, comparing a document against null gives this single null
				// delta and no attribute deltas.
				delta = new ClassTypeDelta();
				final BooleanTypeDelta nullDelta = new BooleanTypeDelta();
				nullDelta.setLeft(Boolean.FALSE);
				nullDelta.setRight(Boolean.TRUE);
				delta.setNullDelta(nullDelta);
			}
			else
			{
				// Different type ids give a delta holding only the type id change, left this type
				// and right the other, and no attribute comparison is done. Equal ids lead to the
				// cast below.
				if (!typeId().equals(newValue.typeId()))
				{
					delta = new ClassTypeDelta();
					StringTypeDelta typeIdDelta = new StringTypeDelta();
					typeIdDelta.setLeft(typeId());
					typeIdDelta.setRight(newValue.typeId());
					delta.setTypeIdDelta(typeIdDelta);
				}
				else
				{
					final List<AttributeDelta> attributeDeltaList = deltaAttributes((NOPDocument) newValue, context);

					// A null list means no attribute differed, so delta stays null and the method
					// returns null for documents it finds equal.
					if (attributeDeltaList != null)
					{
						delta = new ClassTypeDelta();
						delta.setTypeId(typeId());
						final AttributeDelta[] attributeDeltas = new AttributeDelta[attributeDeltaList.size()];

						attributeDeltaList.toArray(attributeDeltas);
						delta.setAttributeDeltas(attributeDeltas);
					}
				}
			}
			// Only a found difference is stored; a pair with no difference is still marked visited
			// above but has no details set.
			if (delta != null)
			{
				context.setVisitedDetails(visitedId, delta);
			}
		}
		return delta;
	}

	/**
	 * Delta the attributes.
	 *
	 * @param newValue
	 *            the new value.
	 * @param context
	 *            the delta context.
	 * @return the attribute deltas, may be {@code null} if not different.
	 */
	protected List<AttributeDelta> deltaAttributes(final NOPDocument newValue, final DeltaContext context)
	{
		List<AttributeDelta> deltas = null;
		// The policy is looked up by this class's type id. With no policy, all three attributes
		// are compared with each engine's default algorithm. With a policy, only the attributes it
		// lists are compared, each with its own algorithm; for example, a policy naming only files
		// ignores any change to summary or comments.
		ClassDeltaPolicy classPolicy = context.getPolicy(typeId());

		if (classPolicy == null)
		{
			deltas = AttributeEngine.add(deltas, Engine.instance._summary.delta(_summary, newValue._summary, context));
			deltas = AttributeEngine.add(deltas, Engine.instance._files.delta(_files, newValue._files, context));
			deltas = AttributeEngine.add(deltas, Engine.instance._comments.delta(_comments, newValue._comments, context));
		}
		else
		{
			if (classPolicy.containsAttribute(Attributes.summary))
			{
				TypeDeltaAlgorithm deltaAlgorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.summary);

				deltas = AttributeEngine.add(deltas, Engine.instance._summary.delta(_summary, newValue._summary, deltaAlgorithm, context));
			}

			if (classPolicy.containsAttribute(Attributes.files))
			{
				TypeDeltaAlgorithm deltaAlgorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.files);

				deltas = AttributeEngine.add(deltas, Engine.instance._files.delta(_files, newValue._files, deltaAlgorithm, context));
			}

			if (classPolicy.containsAttribute(Attributes.comments))
			{
				TypeDeltaAlgorithm deltaAlgorithm = classPolicy.getTypeDeltaAlgorithm(Attributes.comments);

				deltas = AttributeEngine.add(deltas, Engine.instance._comments.delta(_comments, newValue._comments, deltaAlgorithm, context));
			}
		}
		return deltas;
	}
	
	public boolean isSupportedBy(final NMVersion version)
	{
		// Always true, so validateClass never reports an unsupported version for this class.
		return true;
	}

	/**
	 * Class engine.
	 */
	public static final class Engine extends ClassEngine
	{
		/**
		 * Engine instance.
		 */
		public static final Engine instance = new Engine(NOPDocument.class, false, true);

		/**
		 * Engine for the document summary attribute.
		 */
		public AttributeEngine<Attributes> _summary;

		/**
		 * Engine for the files information attribute.
		 */
		public AttributeEngine<Attributes> _files;

		/**
		 * Engine for the comments attribute.
		 */
		public AttributeEngine<Attributes> _comments;

		/**
		 * Constructor.
		 *
		 * @param type
		 *            the model class.
		 * @param isAbstract
		 *            {@code true} indicates this class is abstract.
		 * @param isFinal
		 *            {@code true} indicates this class is final (cannot have subclasses).
		 */
		protected Engine(Class<?> type, boolean isAbstract, boolean isFinal)
		{
			super(type, isAbstract, isFinal);
		}

		@Override
		protected void initialise()
		{
			// The base class initialises first, and only then are the three attribute engines
			// built.
			super.initialise();

			// One empty affectingContexts set is passed to all three attribute engines.
			final HashSet<selveria.cfmu.common.em.engine.ValidationContext> affectingContexts = new HashSet<selveria.cfmu.common.em.engine.ValidationContext>();

			// The summary is checked as a NOPDocumentSummary class type. Its contextual engine and
			// optionality maps stay empty, so the default engine applies in every validation
			// context.
			final TypeEngine defaultSummaryEngine = new ClassTypeEngine(NOPDocumentSummary.Engine.instance);
			final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> summaryContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> summaryContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			this._summary = new AttributeEngine<Attributes>(Attributes.summary, false, defaultSummaryEngine, summaryContextualEngines,
					summaryContextualOptionality, affectingContexts);

			// Files are a set whose elements go through the FileHeader class engine, with the same
			// empty per-context maps.
			final TypeEngine defaultFilesEngine = new SetTypeEngine(null, null, false, false, false, new ClassTypeEngine(FileHeader.Engine.instance));
			final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> filesContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> filesContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			this._files = new AttributeEngine<Attributes>(Attributes.files, false, defaultFilesEngine, filesContextualEngines,
					filesContextualOptionality, affectingContexts);

			// Comments are a set whose elements go through the NOPDocumentComment class engine,
			// set up the same way as files.
			final TypeEngine defaultCommentsEngine = new SetTypeEngine(null, null, false, false, false, new ClassTypeEngine(NOPDocumentComment.Engine.instance));
			final Map<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine> commentsContextualEngines = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, TypeEngine>();
			final Map<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence> commentsContextualOptionality = new HashMap<selveria.cfmu.common.em.engine.ValidationContext, AttributePresence>();

			this._comments = new AttributeEngine<Attributes>(Attributes.comments, false, defaultCommentsEngine, commentsContextualEngines,
					commentsContextualOptionality, affectingContexts);
		}

		@Override
		public NOPDocument create()
		{
			return new NOPDocument();
		}
	}

	/**
	 * Supplies manual validation errors for a document; returning null means none, which
	 * validateClass treats as no manual errors.
	 */
	public interface Helper
	{
		ManualValidationError[] validate(final NOPDocument obj, final ValidateContext context);
	}

	/**
	 * This constant is used as the delta policy key, in the type comparison inside delta, and as
	 * the type id in validation results.
	 */
	public String typeId()
	{
		return TYPE_ID;
	}

	/**
	 * The concrete type id.
	 */
	public static final String TYPE_ID = "nop_NOPDocument";
}
