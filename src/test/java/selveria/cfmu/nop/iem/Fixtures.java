/*
 * Builds fully filled model objects that tests start from and then change, and reads nested
 * validation errors back out by attribute name. Every factory call returns a new object graph, so
 * a test may change what it receives, and two calls compare equal. The static block initialises
 * NOPHelpers when the class is first used, before any factory runs. Event factories share the
 * generic event helper for id, timestamp and topic, and then attach a description union with one
 * choice set.
 */
package selveria.cfmu.nop.iem;

import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.ApplicationInstanceAddress;
import selveria.cfmu.common.iem.DateTimePeriod;
import selveria.cfmu.common.iem.FileHeader;
import selveria.cfmu.common.iem.LastUpdate;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.AttributeValidationError;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;
import selveria.cfmu.evita.iem.EntityType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Valid model objects to start tests from, and readers of validation results.
 */
final class Fixtures
{
	/**
	 * One instant used for every time field, so separately built objects compare equal. Tests use
	 * TIME + 1 to make a difference.
	 */
	static final long TIME = 1_700_000_000_000L;

	static
	{
		NOPHelpers.initialise();
	}

	private Fixtures()
	{
	}

	static NOPDocumentSummary summary()
	{
		final NOPDocumentSummary summary = new NOPDocumentSummary();
		summary.setTime(TIME);
		summary.setType(NOPDocumentType.FAB_REPORT);
		summary.setAnuId("FABEC");
		summary.setPublished(true);
		summary.setLastPublicationTime(TIME);
		// The counts of 1 match the one file and one comment that document() adds; the delta test
		// moves fileCount from 1 to 2.
		summary.setFileCount(1);
		summary.setCommentCount(1);
		// EqualsCopyDeltaTest shares this instance with a comment to check that copying keeps the
		// sharing.
		summary.setLastUpdate(new LastUpdate());
		return summary;
	}

	static NOPDocumentComment comment()
	{
		final NOPDocumentComment comment = new NOPDocumentComment();
		comment.setId("C1");
		comment.setMessage("All runways open.");
		comment.setAnuId("FABEC");
		comment.setPrivateToANU(false);
		comment.setLastUpdate(new LastUpdate());
		return comment;
	}

	static NOPDocument document()
	{
		final NOPDocument document = new NOPDocument();
		document.setSummary(summary());
		// Set.of is immutable, so it is wrapped in a HashSet that tests can change or replace in
		// place.
		document.setFiles(new HashSet<FileHeader>(Set.of(new FileHeader())));
		document.setComments(new HashSet<NOPDocumentComment>(Set.of(comment())));
		return document;
	}

	static NOPLogEventBody_NOP_DOCUMENT documentBody()
	{
		final NOPLogEventBody_NOP_DOCUMENT body = new NOPLogEventBody_NOP_DOCUMENT();
		fillDocumentBody(body);
		return body;
	}

	/**
	 * documentEvent passes a NOPLogEventBody_NOP_DOCUMENT_FILE here, so the same common fields are
	 * filled for both body kinds.
	 */
	private static void fillDocumentBody(final NOPLogEventBody_NOP_DOCUMENT body)
	{
		body.setDocAnuId("FABEC");
		body.setTime(TIME);
		body.setWasPublished(true);
		body.setDocType(NOPDocumentType.FAB_REPORT);
	}

	static NOPLogEventBody_NET_EVENT netEventBody(final String sourceId)
	{
		final NOPLogEventBody_NET_EVENT body = new NOPLogEventBody_NET_EVENT();
		// Every caller passes "SRC1", so bodies built in different places compare equal;
		// LogEventValidationTest nulls this field to cause an error.
		body.setSourceId(sourceId);
		body.setSourceTypeName("STRIKE");
		body.setSourceName("Strike");
		body.setSourceShortDescription("Industrial action");
		// A mutable set, so setElementsAreEachChecked can replace it with one holding a null.
		body.setSourceLocationNames(new HashSet<String>(Set.of("LFFF")));
		body.setSourcePeriod(new DateTimePeriod());
		body.setSourceHasNetworkImpact(true);
		body.setSourceHasPublications(false);
		body.setSourceHasScenarios(false);
		return body;
	}

	static NOPLogEventBody_SIMULATION simulationBody()
	{
		final NOPLogEventBody_SIMULATION body = new NOPLogEventBody_SIMULATION();
		body.setAddress(new ApplicationInstanceAddress());
		body.setSimulationId("S1");
		body.setName("Summer");
		return body;
	}

	/**
	 * Generic so each factory keeps its concrete subclass type. The id is always 1, which passes
	 * the id bounds check that 0 fails.
	 */
	private static <E extends NOPLogEvent> E event(final E event, final NOPLogEventTopic topic)
	{
		event.setId(1);
		event.setTimestamp(TIME);
		// The topic must match the event class; LogEventValidationTest expects a mismatch to give
		// one manual error.
		event.setTopic(topic);
		return event;
	}

	static NOPLogEvent_AIM aimEvent()
	{
		final NOPLogEventBody_AIM body = new NOPLogEventBody_AIM();
		body.setAimId("A1");
		body.setAimPublicationTime(TIME);
		body.setAimStartDate(TIME);
		body.setAimSummary("New AIM");
		body.setHtmlFragment("<p>AIM</p>");
		final NOPLogEventDescription_AIM description = new NOPLogEventDescription_AIM();
		description.setPUBLISHED(body);
		final NOPLogEvent_AIM event = event(new NOPLogEvent_AIM(), NOPLogEventTopic.AIM);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_ANM anmEvent()
	{
		final NOPLogEventDescription_ANM description = new NOPLogEventDescription_ANM();
		// A body left at its defaults, which eventOfEachTopicWithItsDescriptionIsValid expects to
		// pass validation.
		description.setPUBLISHED(new NOPLogEventBody_ANM());
		final NOPLogEvent_ANM event = event(new NOPLogEvent_ANM(), NOPLogEventTopic.ANM);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_CRISIS crisisEvent()
	{
		final NOPLogEventBody_ENTITY body = new NOPLogEventBody_ENTITY();
		body.setType(EntityType.ENTITY);
		body.setValidityPeriod(new DateTimePeriod());
		body.setCrisisName("Ash cloud");
		body.setCrisisId("CR1");
		body.setEntityId("E1");
		final NOPLogEventDescription_CRISIS description = new NOPLogEventDescription_CRISIS();
		description.setENTITY_PUBLISHED(body);
		final NOPLogEvent_CRISIS event = event(new NOPLogEvent_CRISIS(), NOPLogEventTopic.CRISIS);
		// Only the CRISIS, NET_EVENT and NOP_DOCUMENT factories set a subtopic.
		event.setSubtopic(NOPLogEventSubtopic_CRISIS.ENTITY);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_EAUP eaupEvent()
	{
		final NOPLogEventBody_EAUP body = new NOPLogEventBody_EAUP();
		body.setEaupChainDate(TIME);
		body.setEaupSequenceNumber((short) 3);
		final NOPLogEventDescription_EAUP description = new NOPLogEventDescription_EAUP();
		description.setPUBLISHED(body);
		final NOPLogEvent_EAUP event = event(new NOPLogEvent_EAUP(), NOPLogEventTopic.EAUP);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_HEADLINE_NEWS headlineNewsEvent()
	{
		final NOPLogEventBody_HEADLINE_NEWS body = new NOPLogEventBody_HEADLINE_NEWS();
		body.setNewsId("N1");
		body.setNetworkNews(true);
		body.setTitleSummary("Storm");
		body.setHtmlFragment("<p>Storm</p>");
		final NOPLogEventDescription_HEADLINE_NEWS description = new NOPLogEventDescription_HEADLINE_NEWS();
		description.setPUBLISHED(body);
		final NOPLogEvent_HEADLINE_NEWS event = event(new NOPLogEvent_HEADLINE_NEWS(), NOPLogEventTopic.HEADLINE_NEWS);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_NET_EVENT netEvent()
	{
		final NOPLogEventDescription_NET_EVENT description = new NOPLogEventDescription_NET_EVENT();
		description.setEVENT_PUBLISHED(netEventBody("SRC1"));
		final NOPLogEvent_NET_EVENT event = event(new NOPLogEvent_NET_EVENT(), NOPLogEventTopic.NET_EVENT);
		event.setSubtopic(NOPLogEventSubtopic_NET_EVENT.EVENT_PUBLICATION);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_NOP_DOCUMENT documentEvent()
	{
		final NOPLogEventBody_NOP_DOCUMENT_FILE body = new NOPLogEventBody_NOP_DOCUMENT_FILE();
		fillDocumentBody(body);
		body.setFileId("F1");
		body.setUserFilename("plan.pdf");
		body.setAtfmWorldOnly(false);
		body.setInfected(false);
		final NOPLogEventDescription_NOP_DOCUMENT description = new NOPLogEventDescription_NOP_DOCUMENT();
		description.setADDED_FILE(body);
		final NOPLogEvent_NOP_DOCUMENT event = event(new NOPLogEvent_NOP_DOCUMENT(), NOPLogEventTopic.NOP_DOCUMENT);
		event.setSubtopic(NOPLogEventSubtopic_NOP_DOCUMENT.REPORT);
		event.setDescription(description);
		return event;
	}

	static NOPLogEvent_SIMULATION simulationEvent()
	{
		final NOPLogEventDescription_SIMULATION description = new NOPLogEventDescription_SIMULATION();
		description.setPUBLISHED(simulationBody());
		final NOPLogEvent_SIMULATION event = event(new NOPLogEvent_SIMULATION(), NOPLogEventTopic.SIMULATION);
		event.setDescription(description);
		return event;
	}

	static List<NOPLogEvent> eventOfEachTopic()
	{
		// The order matches the discriminator list in KindsAndAccessTest. The list is immutable,
		// but each event in it is new and can be changed.
		return List.of(aimEvent(), anmEvent(), crisisEvent(), eaupEvent(), headlineNewsEvent(), netEvent(), documentEvent(),
				simulationEvent());
	}

	static NotificationSubscription subscription()
	{
		final NotificationFilter_NET_EVENT filter = new NotificationFilter_NET_EVENT();
		filter.setAcceptedEventTypeNames(new HashSet<String>(Set.of("EVENT_PUBLISHED")));
		filter.setAcceptedEvents(new HashSet<NOPLogEventBody_NET_EVENT>(Set.of(netEventBody("SRC1"))));
		final NotificationSubscription subscription = new NotificationSubscription();
		subscription.setTopic(NOPLogEventTopic.NET_EVENT);
		// A HashMap rather than Map.of, so tests can add keys and put a null value, both of which
		// Map.of forbids.
		subscription.setNotificationSchedules(new HashMap<NotificationSchedule, Boolean>(Map.of(NotificationSchedule.DAILY, true)));
		subscription.setFilter(filter);
		return subscription;
	}

	static ValidateContext context(final ValidationContext validationContext)
	{
		// A new ValidateContext each call, since a reused context returns results it has already
		// recorded.
		return new ValidateContext(ExchangeModelType.IEM, validationContext, "test");
	}

	/**
	 * @return the attribute error of the named attribute, null when there is none.
	 */
	static AttributeValidationError attributeError(final ValidationError error, final String attribute)
	{
		// The cast throws ClassCastException when the error is of another kind, and a null error
		// makes the chained call throw NullPointerException. Names are matched exactly, and the
		// first match wins.
		return ((ClassTypeValidationError) error).getAttributeErrors().stream().filter(e -> e.getAttribute().equals(attribute))
				.findFirst().orElse(null);
	}

	/**
	 * @return the names of the attributes reported with the given presence rule broken.
	 */
	static Set<String> attributes(final ValidationError error, final AttributePresence presence)
	{
		// Collects into a Set, so callers compare names without depending on the order of the
		// attribute errors.
		return ((ClassTypeValidationError) error).getAttributeErrors().stream().filter(e -> e.getPresence() == presence)
				.map(AttributeValidationError::getAttribute).collect(Collectors.toSet());
	}

	/**
	 * @return the error of the only element of the set attribute.
	 */
	static ValidationError elementError(final ValidationError error, final String attribute)
	{
		// Throws NullPointerException when the attribute has no error. Tests arrange exactly one
		// failing element, so index 0 is that element.
		return attributeError(error, attribute).getValueError().getElementErrors().get(0);
	}
}
