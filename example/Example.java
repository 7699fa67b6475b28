/*
 * Runs the NOP model through its main operations and prints each outcome as one line of text. main
 * builds a document and validates it before and after emptying its single comment's message. It
 * then validates a log event and a subscription, deep-copies the document, edits the copy's
 * summary and prints the delta twice: first comparing every attribute, then under a delta context
 * whose policy limits the summary to its text. The two describe overloads turn validation errors
 * and class deltas into strings, recursing into nested errors and deltas.
 */
package example;

import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.iem.FileHeader;
import selveria.cfmu.common.iem.LastUpdate;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.nop.iem.NOPDocument;
import selveria.cfmu.nop.iem.NOPDocumentComment;
import selveria.cfmu.nop.iem.NOPDocumentSummary;
import selveria.cfmu.nop.iem.NOPDocumentType;
import selveria.cfmu.nop.iem.NOPHelpers;
import selveria.cfmu.nop.iem.NOPLogEventBody_NET_EVENT;
import selveria.cfmu.nop.iem.NOPLogEventBody_NOP_DOCUMENT;
import selveria.cfmu.nop.iem.NOPLogEventDescription_NOP_DOCUMENT;
import selveria.cfmu.nop.iem.NOPLogEventSubtopic_NOP_DOCUMENT;
import selveria.cfmu.nop.iem.NOPLogEventTopic;
import selveria.cfmu.nop.iem.NOPLogEvent_NOP_DOCUMENT;
import selveria.cfmu.nop.iem.NotificationFilter_NET_EVENT;
import selveria.cfmu.nop.iem.NotificationSchedule;
import selveria.cfmu.nop.iem.NotificationSubscription;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds, validates, copies and diffs NOP model objects, printing what comes back.
 */
public final class Example
{
	public static void main(final String[] args)
	{
		NOPHelpers.initialise();

		final NOPDocument document = document();
		System.out.println("valid document: " + describe(document.validate("example")));

		// The comment set holds exactly one element, so iterator().next() reaches that comment.
		// The message is emptied only for this one validation and restored just after, so the copy
		// and deltas below start from the valid document.
		document.getComments().iterator().next().setMessage("");
		System.out.println("empty comment message: " + describe(document.validate("example")));
		document.getComments().iterator().next().setMessage("All runways open.");

		System.out.println("NOP document log event: " + describe(logEvent().validate("example")));
		System.out.println("notification subscription: " + describe(subscription().validate("example")));

		// copy() is a deep copy, so the summary edits below change only the copy.
		final NOPDocument copy = document.copy();
		System.out.println("copy equals original: " + copy.equals(document));

		// Two summary attributes now differ, text and commentCount, so the unrestricted delta
		// reports both under the summary.
		copy.getSummary().setText("Revised plan");
		copy.getSummary().setCommentCount(2);
		// With no policy set in the context, every attribute is compared.
		System.out.println("delta: " + describe(document.delta(copy)));

		final DeltaContext context = new DeltaContext(ExchangeModelType.IEM);
		// Delegates to the engine's own delta, which gives what a null algorithm would. Map.of
		// rejects null values, so the policy map needs a non-null algorithm here.
		final TypeDeltaAlgorithm ownComparison = (engine, left, right, deltaContext) -> engine.delta(left, right, deltaContext);
		// The policy names only text, so commentCount is left out of the summary comparison and
		// only the text change is reported.
		context.setPolicy(NOPDocumentSummary.TYPE_ID, new ClassDeltaPolicy(Map.of(NOPDocumentSummary.Attributes.text, ownComparison)));
		System.out.println("delta of the text only: " + describe(document.delta(copy, context)));
	}

	private static NOPDocument document()
	{
		final NOPDocumentSummary summary = new NOPDocumentSummary();
		summary.setTime(1_700_000_000_000L);
		summary.setType(NOPDocumentType.FAB_REPORT);
		summary.setAnuId("FABEC");
		summary.setPublished(true);
		summary.setLastPublicationTime(1_700_000_000_000L);
		summary.setFileCount(1);
		summary.setCommentCount(1);
		summary.setLastUpdate(new LastUpdate());

		final NOPDocumentComment comment = new NOPDocumentComment();
		comment.setId("C1");
		comment.setMessage("All runways open.");
		comment.setAnuId("FABEC");
		comment.setPrivateToANU(false);
		comment.setLastUpdate(new LastUpdate());

		final NOPDocument document = new NOPDocument();
		document.setSummary(summary);
		// Set.of is unmodifiable; copying it into a HashSet gives the document a set that can be
		// changed. The one file and one comment match the counts set on the summary.
		document.setFiles(new HashSet<FileHeader>(Set.of(new FileHeader())));
		document.setComments(new HashSet<NOPDocumentComment>(Set.of(comment)));
		return document;
	}

	private static NOPLogEvent_NOP_DOCUMENT logEvent()
	{
		final NOPLogEventBody_NOP_DOCUMENT body = new NOPLogEventBody_NOP_DOCUMENT();
		body.setDocAnuId("FABEC");
		body.setTime(1_700_000_000_000L);
		body.setWasPublished(true);
		body.setDocType(NOPDocumentType.FAB_REPORT);

		final NOPLogEventDescription_NOP_DOCUMENT description = new NOPLogEventDescription_NOP_DOCUMENT();
		description.setPUBLISHED(body);

		final NOPLogEvent_NOP_DOCUMENT event = new NOPLogEvent_NOP_DOCUMENT();
		event.setTopic(NOPLogEventTopic.NOP_DOCUMENT);
		event.setSubtopic(NOPLogEventSubtopic_NOP_DOCUMENT.REPORT);
		event.setDescription(description);
		return event;
	}

	private static NotificationSubscription subscription()
	{
		final NotificationFilter_NET_EVENT filter = new NotificationFilter_NET_EVENT();
		filter.setAcceptedEventTypeNames(Set.of("EVENT_PUBLISHED"));
		filter.setAcceptedEvents(Set.<NOPLogEventBody_NET_EVENT> of());

		final NotificationSubscription subscription = new NotificationSubscription();
		subscription.setTopic(NOPLogEventTopic.NET_EVENT);
		subscription.setNotificationSchedules(Map.of(NotificationSchedule.DAILY, Boolean.TRUE));
		subscription.setFilter(filter);
		return subscription;
	}

	/**
	 * Renders a validation error as its type id, its attribute errors (nested ones in brackets) and
	 * its manual errors.
	 */
	private static String describe(final ValidationError error)
	{
		// Null is how validate reports a valid object.
		if (error == null)
		{
			return "valid";
		}
		final StringBuilder text = new StringBuilder();
		// Only class errors carry a type id, attribute errors and manual errors; the checks below
		// apply to every kind of error.
		if (error instanceof ClassTypeValidationError)
		{
			final ClassTypeValidationError classError = (ClassTypeValidationError) error;
			text.append(classError.getTypeId());
			for (final AttributeValidationError attributeError : classError.getAttributeErrors())
			{
				text.append(' ').append(attributeError.getAttribute());
				// An attribute error sets one of presence, value error or unsupported version. An
				// error for an unsupported version therefore prints only its attribute name.
				if (attributeError.getPresence() != null)
				{
					text.append(" ").append(attributeError.getPresence());
				}
				if (attributeError.getValueError() != null)
				{
					// Each level of nesting adds a pair of brackets, so a value holding bad
					// elements shows as the attribute name followed by [element ...].
					text.append(" [").append(describe(attributeError.getValueError())).append(']');
				}
			}
			if (!classError.getManualErrors().isEmpty())
			{
				text.append(" manual errors ").append(classError.getManualErrors());
			}
		}
		if (error.isOutOfBounds())
		{
			text.append("out of bounds");
		}
		if (error.getPattern() != null)
		{
			text.append("not matching ").append(error.getPattern());
		}
		final List<ValidationError> elementErrors = error.getElementErrors();
		if (elementErrors != null)
		{
			for (final ValidationError elementError : elementErrors)
			{
				// A space separates an element from text already written, so an error with only
				// element errors starts directly with "element".
				text.append(text.length() > 0 ? " " : "").append("element ").append(describe(elementError));
			}
		}
		return text.toString();
	}

	/**
	 * Renders a class delta as the names of the attributes that differ, nested ones in brackets.
	 */
	private static String describe(final ClassTypeDelta delta)
	{
		if (delta == null)
		{
			// Null means the two objects do not differ.
			return "none";
		}
		final StringBuilder text = new StringBuilder(delta.getTypeId());
		for (final AttributeDelta attributeDelta : delta.getAttributeDeltas())
		{
			text.append(' ').append(attributeDelta.getAttribute());
			// Only class deltas are expanded; any other value delta, such as a boolean one, is
			// named by its attribute alone. For example, with text and commentCount changed, the
			// document delta prints its type id, then summary, then in brackets the summary's type
			// id and both attribute names.
			if (attributeDelta.getValueDelta() instanceof ClassTypeDelta)
			{
				text.append(" [").append(describe((ClassTypeDelta) attributeDelta.getValueDelta())).append(']');
			}
		}
		return text.toString();
	}
}
