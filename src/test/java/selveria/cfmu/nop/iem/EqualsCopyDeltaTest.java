/*
 * Tests value equality, hashing, deep copy and delta on the NOP model classes. Fixtures builds a
 * new graph on every call, so two calls give equal but distinct objects. Each test changes one
 * value at some depth: inside a set element, inside a union choice, the union choice itself, or a
 * primitive's null state. It then checks that equals, copy or delta notice the change. Delta
 * checks walk the ClassTypeDelta tree, where attribute deltas hold nested class, set, map, union
 * and enum deltas, and DeltaContext policies narrow what is compared.
 */
package selveria.cfmu.nop.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.common.em.ComplexModelObject;
import selveria.cfmu.common.em.engine.ClassDeltaPolicy;
import selveria.cfmu.common.em.engine.DeltaContext;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.TypeDeltaAlgorithm;
import selveria.cfmu.common.iem.LastUpdate;
import selveria.cfmu.common.iem.delta.AttributeDelta;
import selveria.cfmu.common.iem.delta.ClassTypeDelta;
import selveria.cfmu.common.iem.delta.EnumTypeDelta;
import selveria.cfmu.common.iem.delta.MapTypeDelta;
import selveria.cfmu.common.iem.delta.NumberTypeDelta;
import selveria.cfmu.common.iem.delta.SetTypeDelta;
import selveria.cfmu.common.iem.delta.StringTypeDelta;
import selveria.cfmu.common.iem.delta.UnionTypeDelta;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EqualsCopyDeltaTest
{
	/**
	 * Keeps the order of the attribute delta array, so comparing with List.of also checks the
	 * order in which attributes are reported.
	 */
	private static List<String> attributes(final ClassTypeDelta delta)
	{
		return Arrays.stream(delta.getAttributeDeltas()).map(AttributeDelta::getAttribute).toList();
	}

	@Test
	void equalGraphsAreEqualAndOneChangeAnywhereMakesThemUnequal()
	{
		assertEquals(Fixtures.document(), Fixtures.document());
		assertEquals(Fixtures.document().hashCode(), Fixtures.document().hashCode());
		assertEquals(Fixtures.subscription(), Fixtures.subscription());
		assertEquals(Fixtures.subscription().hashCode(), Fixtures.subscription().hashCode());
		for (final NOPLogEvent event : Fixtures.eventOfEachTopic())
		{
			// The type id as the failure message names the event subclass whose equals or copy
			// failed.
			assertEquals(event, event.copy(), event.typeId());
			assertEquals(event.hashCode(), event.copy().hashCode(), event.typeId());
		}

		final NOPDocument inSet = Fixtures.document();
		// A change one level down, in an element of the comments set, is enough to make the
		// documents unequal.
		inSet.getComments().iterator().next().setPrivateToANU(true);
		assertNotEquals(Fixtures.document(), inSet);

		final NOPLogEvent_NET_EVENT inUnion = Fixtures.netEvent();
		inUnion.getDescription().getEVENT_PUBLISHED().setSourceHasScenarios(true);
		assertNotEquals(Fixtures.netEvent(), inUnion);

		final NOPLogEvent_NET_EVENT otherChoice = Fixtures.netEvent();
		// Both bodies hold the same values, but EVENT_UPDATED replaces the EVENT_PUBLISHED choice,
		// so only the chosen branch differs.
		otherChoice.getDescription().setEVENT_UPDATED(Fixtures.netEventBody("SRC1"));
		assertNotEquals(Fixtures.netEvent(), otherChoice);

		final NOPLogEvent_AIM unset = Fixtures.aimEvent();
		// Clearing a primitive counts as a difference, not as a return to some default.
		unset.setIdNull();
		assertNotEquals(Fixtures.aimEvent(), unset);

		assertNotEquals(Fixtures.subscription(), Fixtures.aimEvent());
		assertFalse(Fixtures.document().equals("nop_NOPDocument"));
	}

	@Test
	void aPrimitiveSetThenClearedHashesLikeOneNeverSet()
	{
		// Each primitive is set to 7 and then cleared. The loop expects equals and hashCode to
		// match a new object, so a stored 7 must not leak into either method after clearing.
		final NOPLogEvent_AIM event = new NOPLogEvent_AIM();
		event.setId(7);
		event.setIdNull();
		final NOPDocumentSummary summary = new NOPDocumentSummary();
		summary.setTime(7);
		summary.setTimeNull();
		final NOPLogEventBody_AIM aim = new NOPLogEventBody_AIM();
		aim.setAimPublicationTime(7);
		aim.setAimPublicationTimeNull();
		final NOPLogEventBody_EAUP eaup = new NOPLogEventBody_EAUP();
		eaup.setEaupChainDate(7);
		eaup.setEaupChainDateNull();
		eaup.setReleasedTime(7);
		eaup.setReleasedTimeNull();
		eaup.setEaupSequenceNumber((short) 7);
		eaup.setEaupSequenceNumberNull();
		final NOPLogEventBody_NOP_DOCUMENT document = new NOPLogEventBody_NOP_DOCUMENT();
		document.setTime(7);
		document.setTimeNull();

		for (final ComplexModelObject[] pair : new ComplexModelObject[][] {{event, new NOPLogEvent_AIM()},
			{summary, new NOPDocumentSummary()}, {aim, new NOPLogEventBody_AIM()},
			{eaup, new NOPLogEventBody_EAUP()}, {document, new NOPLogEventBody_NOP_DOCUMENT()}})
		{
			assertEquals(pair[1], pair[0], pair[0].typeId());
			assertEquals(pair[1].hashCode(), pair[0].hashCode(), pair[0].typeId());
		}
	}

	@Test
	void deepCopyEqualsTheOriginalAndSharesNoMutablePart()
	{
		final NOPDocument document = Fixtures.document();
		// The summary and the first comment share one LastUpdate instance. The last assertion of
		// this block expects the copy to keep that sharing, with one new LastUpdate seen from both
		// places rather than two separate copies.
		final LastUpdate shared = document.getSummary().getLastUpdate();
		document.getComments().iterator().next().setLastUpdate(shared);
		final NOPDocument copy = document.copy();

		assertEquals(document, copy);
		assertNotSame(document.getSummary(), copy.getSummary());
		assertNotSame(document.getFiles(), copy.getFiles());
		assertNotSame(document.getFiles().iterator().next(), copy.getFiles().iterator().next());
		assertNotSame(document.getComments().iterator().next(), copy.getComments().iterator().next());
		assertNotSame(shared, copy.getSummary().getLastUpdate());
		assertSame(copy.getSummary().getLastUpdate(), copy.getComments().iterator().next().getLastUpdate());

		final NOPLogEvent_NOP_DOCUMENT event = Fixtures.documentEvent();
		final NOPLogEvent_NOP_DOCUMENT eventCopy = event.copy();
		assertNotSame(event.getDescription(), eventCopy.getDescription());
		assertNotSame(event.getDescription().getADDED_FILE(), eventCopy.getDescription().getADDED_FILE());
		assertEquals("plan.pdf", eventCopy.getDescription().getADDED_FILE().getUserFilename());

		final NotificationSubscription subscription = Fixtures.subscription();
		final NotificationSubscription subscriptionCopy = subscription.copy();
		assertNotSame(subscription.getNotificationSchedules(), subscriptionCopy.getNotificationSchedules());
		assertNotSame(subscription.getFilter(), subscriptionCopy.getFilter());
		// Adding MONTHLY to the copy's map leaves the original with its single DAILY entry, so the
		// copy did not reuse the map.
		subscriptionCopy.getNotificationSchedules().put(NotificationSchedule.MONTHLY, false);
		assertEquals(1, subscription.getNotificationSchedules().size());
	}

	@Test
	void deltaNamesWhatDiffers()
	{
		final NOPDocument document = Fixtures.document();
		// Equal graphs give a null delta, not an empty one.
		assertNull(document.delta(document.copy()));

		final NOPDocument changed = document.copy();
		// fileCount goes from 1 to 2. The delta names only "summary", which holds a nested class
		// delta naming only "fileCount", whose number delta is left 1 and right 2.
		changed.getSummary().setFileCount(2);
		final ClassTypeDelta delta = document.delta(changed);
		assertEquals(List.of("summary"), attributes(delta));
		final ClassTypeDelta summaryDelta = (ClassTypeDelta) delta.getAttributeDeltas()[0].getValueDelta();
		assertEquals(NOPDocumentSummary.TYPE_ID, summaryDelta.getTypeId());
		assertEquals(List.of("fileCount"), attributes(summaryDelta));
		final NumberTypeDelta count = (NumberTypeDelta) summaryDelta.getAttributeDeltas()[0].getValueDelta();
		assertEquals(List.of(1, 2), List.of(count.getLeft(), count.getRight()));

		// Comparing against another class yields a type id delta that holds both type ids, left
		// then right.
		final StringTypeDelta typeIdDelta = document.delta(Fixtures.summary()).getTypeIdDelta();
		assertEquals(List.of(NOPDocument.TYPE_ID, NOPDocumentSummary.TYPE_ID), List.of(typeIdDelta.getLeft(), typeIdDelta.getRight()));

		// Against null, the null delta reads left false and right true.
		final ClassTypeDelta toNull = document.delta(null);
		assertEquals(List.of(false, true), List.of(toNull.getNullDelta().getLeft(), toNull.getNullDelta().getRight()));

		// changed still has fileCount 2, so summary is attribute delta 0 and the now-null files is
		// delta 1.
		changed.setFiles(null);
		final SetTypeDelta files = (SetTypeDelta) document.delta(changed).getAttributeDeltas()[1].getValueDelta();
		assertTrue(files.getNullDelta().getRight());
	}

	@Test
	void collectionDeltasNameTheElementsThatDiffer()
	{
		final NOPDocument document = Fixtures.document();
		final NOPDocument changed = document.copy();
		// Changing a comment's message makes the set delta list the old comment as left-only and
		// the new one as right-only, rather than pairing them as one changed element. Comments is
		// the only differing attribute, so it sits at index 0.
		changed.getComments().iterator().next().setMessage("Runway 2 closed.");
		final SetTypeDelta comments = (SetTypeDelta) document.delta(changed).getAttributeDeltas()[0].getValueDelta();
		assertEquals(List.copyOf(document.getComments()), comments.getLeftOnly());
		assertEquals(List.copyOf(changed.getComments()), comments.getRightOnly());

		final NotificationSubscription subscription = Fixtures.subscription();
		final NotificationSubscription other = subscription.copy();
		// DAILY goes from true to false and appears as a value delta. MONTHLY exists only on the
		// right. No key exists only on the left.
		other.getNotificationSchedules().put(NotificationSchedule.DAILY, false);
		other.getNotificationSchedules().put(NotificationSchedule.MONTHLY, true);
		final MapTypeDelta schedules = (MapTypeDelta) subscription.delta(other).getAttributeDeltas()[0].getValueDelta();
		assertEquals(List.of(NotificationSchedule.DAILY), List.copyOf(schedules.getValueDeltas().keySet()));
		assertEquals(List.of(NotificationSchedule.MONTHLY), schedules.getRightOnlyKeys());
		assertTrue(schedules.getLeftOnlyKeys().isEmpty());
	}

	@Test
	void deltaThroughUnionsAndEnums()
	{
		final NOPLogEvent_NET_EVENT event = Fixtures.netEvent();
		final NOPLogEvent_NET_EVENT otherChoice = event.copy();
		// The choice and the subtopic both change. The deltas come out in the order subtopic, then
		// description, with the enum delta and the union discriminant delta each reporting the new
		// value on the right.
		otherChoice.getDescription().setEVENT_UPDATED(Fixtures.netEventBody("SRC1"));
		otherChoice.setSubtopic(NOPLogEventSubtopic_NET_EVENT.SANITY_CHECK);
		final ClassTypeDelta delta = event.delta(otherChoice);
		assertEquals(List.of("subtopic", "description"), attributes(delta));
		final EnumTypeDelta subtopic = (EnumTypeDelta) delta.getAttributeDeltas()[0].getValueDelta();
		assertEquals("SANITY_CHECK", subtopic.getValueDelta().getRight());
		final UnionTypeDelta description = (UnionTypeDelta) delta.getAttributeDeltas()[1].getValueDelta();
		assertEquals("EVENT_UPDATED", description.getDiscriminantDelta().getValueDelta().getRight());

		final NOPLogEvent_NET_EVENT sameChoice = event.copy();
		// The choice stays EVENT_PUBLISHED and only sourceName changes, so the union reports a
		// choice delta holding a class delta rather than a discriminant delta.
		sameChoice.getDescription().getEVENT_PUBLISHED().setSourceName("Strike 2");
		final UnionTypeDelta choice = (UnionTypeDelta) event.delta(sameChoice).getAttributeDeltas()[0].getValueDelta();
		assertEquals("EVENT_PUBLISHED", choice.getChoiceDelta().getDiscriminant());
		assertEquals(List.of("sourceName"), attributes((ClassTypeDelta) choice.getChoiceDelta().getValueDelta()));
	}

	@Test
	void policyLimitsTheComparisonToTheAttributesItNames()
	{
		final NOPLogEvent_AIM event = Fixtures.aimEvent();
		final NOPLogEvent_AIM changed = event.copy();
		changed.setUserId("someone");
		changed.setTimestamp(Fixtures.TIME + 1);
		changed.getDescription().getPUBLISHED().setAimSummary("Other");

		final DeltaContext context = new DeltaContext(ExchangeModelType.IEM);
		// The algorithm hands the comparison back to the engine unchanged.
		final TypeDeltaAlgorithm ownComparison = (engine, left, right, deltaContext) -> engine.delta(left, right, deltaContext);
		// With a policy on NOPLogEvent naming only userId, and an empty policy on NOPLogEvent_AIM,
		// only userId is reported. The changed timestamp and description are left out.
		context.setPolicy(NOPLogEvent.TYPE_ID, new ClassDeltaPolicy(Map.of(NOPLogEvent.Attributes.userId, ownComparison)));
		context.setPolicy(NOPLogEvent_AIM.TYPE_ID, new ClassDeltaPolicy(Map.of()));
		assertEquals(List.of("userId"), attributes(event.delta(changed, context)));

		final DeltaContext byAlgorithm = new DeltaContext(ExchangeModelType.IEM);
		// The algorithm returns null, so the description difference disappears. With no policy on
		// the base type, timestamp and userId are still compared and reported in that order.
		final TypeDeltaAlgorithm ignoreAll = (engine, left, right, deltaContext) -> null;
		byAlgorithm.setPolicy(NOPLogEvent_AIM.TYPE_ID, new ClassDeltaPolicy(Map.of(NOPLogEvent_AIM.Attributes.description, ignoreAll)));
		assertEquals(List.of("timestamp", "userId"), attributes(event.delta(changed, byAlgorithm)));
	}
}
