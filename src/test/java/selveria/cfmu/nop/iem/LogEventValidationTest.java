/*
 * Tests validation of log events, their description unions and bodies, and notification
 * subscriptions. Every fixture event passes. A topic that does not match the event class gives the
 * single manual error "UNSPECIFIED", and so does a simulation body with both or neither of address
 * and backend set id. Broken nested values show up as attribute errors that lead down through
 * union choices, set elements and map keys.
 */
package selveria.cfmu.nop.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.UnionTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationError;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selveria.cfmu.nop.iem.Fixtures.attributeError;
import static selveria.cfmu.nop.iem.Fixtures.attributes;
import static selveria.cfmu.nop.iem.Fixtures.elementError;

class LogEventValidationTest
{
	@Test
	void eventOfEachTopicWithItsDescriptionIsValid()
	{
		for (final NOPLogEvent event : Fixtures.eventOfEachTopic())
		{
			// The type id as the failure message names the event that did not validate.
			assertNull(event.validate("test"), event.typeId());
		}
	}

	@Test
	void topicMustMatchTheEventClass()
	{
		final NOPLogEvent_AIM aim = Fixtures.aimEvent();
		aim.setTopic(NOPLogEventTopic.ANM);
		final ClassTypeValidationError error = aim.validate("test");
		assertEquals(NOPLogEvent_AIM.TYPE_ID, error.getTypeId());
		assertEquals(List.of("UNSPECIFIED"), error.getManualErrors());

		for (final NOPLogEvent event : Fixtures.eventOfEachTopic())
		{
			// AIM becomes ANM and every other topic becomes AIM, so every event ends up with a
			// topic from another class.
			event.setTopic(event.getTopic() == NOPLogEventTopic.AIM ? NOPLogEventTopic.ANM : NOPLogEventTopic.AIM);
			assertEquals(List.of("UNSPECIFIED"), event.validate("test").getManualErrors(), event.typeId());
		}
	}

	@Test
	void eventAttributesAndDescriptionAreChecked()
	{
		final NOPLogEvent_NET_EVENT event = Fixtures.netEvent();
		// A null topic is reported as CANNOT_BE_NULL. An empty description union is reported as
		// having no choice, under the union's own type id.
		event.setTopic(null);
		event.setDescription(new NOPLogEventDescription_NET_EVENT());
		final ClassTypeValidationError error = event.validate("test");
		assertEquals(Set.of("topic"), attributes(error, AttributePresence.CANNOT_BE_NULL));
		final UnionTypeValidationError description = (UnionTypeValidationError) attributeError(error, "description").getValueError();
		assertTrue(description.isNoChoice());
		assertEquals(NOPLogEventDescription_NET_EVENT.TYPE_ID, description.getTypeId());

		final NOPLogEvent_NET_EVENT badBody = Fixtures.netEvent();
		// The error path runs from description to the EVENT_PUBLISHED choice to a class error on
		// sourceName.
		badBody.getDescription().getEVENT_PUBLISHED().setSourceName(null);
		final UnionTypeValidationError union = (UnionTypeValidationError) attributeError(badBody.validate("test"), "description").getValueError();
		assertEquals("EVENT_PUBLISHED", union.getChoiceError().getDiscriminant());
		assertEquals(Set.of("sourceName"), attributes(union.getChoiceError().getValueError(), AttributePresence.CANNOT_BE_NULL));
	}

	@Test
	void simulationBodyHasEitherAddressOrBackendSet()
	{
		final NOPLogEventBody_SIMULATION body = Fixtures.simulationBody();
		assertNull(body.validate("test"));

		// With both address and backend set id set, the body fails. Removing the address makes it
		// pass. Then removing the backend set id, so neither is set, makes it fail again.
		body.setSimexBackendSetId("B1");
		assertEquals(List.of("UNSPECIFIED"), body.validate("test").getManualErrors());

		body.setAddress(null);
		assertNull(body.validate("test"));

		body.setSimexBackendSetId(null);
		assertEquals(List.of("UNSPECIFIED"), body.validate("test").getManualErrors());

		final NOPLogEvent_SIMULATION event = Fixtures.simulationEvent();
		// Inside an event, the body's manual error is reached through the union's choice error.
		event.getDescription().getPUBLISHED().setAddress(null);
		final UnionTypeValidationError union = (UnionTypeValidationError) attributeError(event.validate("test"), "description").getValueError();
		assertEquals(List.of("UNSPECIFIED"), ((ClassTypeValidationError) union.getChoiceError().getValueError()).getManualErrors());
	}

	@Test
	void subscriptionIsValidatedWithItsFilterAndSchedules()
	{
		assertNull(Fixtures.subscription().validate("test"));

		final NotificationSubscription noSchedules = Fixtures.subscription();
		// Only notificationSchedules is reported, so a null filter is allowed.
		noSchedules.setNotificationSchedules(null);
		noSchedules.setFilter(null);
		assertEquals(Set.of("notificationSchedules"), attributes(noSchedules.validate("test"), AttributePresence.CANNOT_BE_NULL));

		// The failing set element inside the filter is reported under acceptedEvents, then
		// sourceId.
		final NotificationSubscription badEvent = Fixtures.subscription();
		((NotificationFilter_NET_EVENT) badEvent.getFilter()).getAcceptedEvents().iterator().next().setSourceId(null);
		final ValidationError filter = attributeError(badEvent.validate("test"), "filter").getValueError();
		assertEquals(Set.of("sourceId"), attributes(elementError(filter, "acceptedEvents"), AttributePresence.CANNOT_BE_NULL));

		final NotificationSubscription nullSchedule = Fixtures.subscription();
		// A null map value is accepted.
		nullSchedule.getNotificationSchedules().put(NotificationSchedule.INSTANT, null);
		assertNull(nullSchedule.validate("test"));
		// The raw Map cast lets a String key pass the compiler. Its single entry is reported as an
		// element error that expects a NotificationSchedule.
		final Map<Object, Object> wrongKey = new java.util.HashMap<Object, Object>(Map.of("DAILY", true));
		nullSchedule.setNotificationSchedules((Map) wrongKey);
		assertEquals(NotificationSchedule.class.getName(),
				elementError(nullSchedule.validate("test"), "notificationSchedules").getExpectedType());
	}
}
