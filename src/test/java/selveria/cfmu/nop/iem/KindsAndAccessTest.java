/*
 * Tests how the generated classes identify and create themselves and how they guard access. It
 * covers the discriminator of each event subclass, engine create() on concrete and abstract types,
 * union getters for a choice that is not set, and getters for primitives that are unset.
 */
package selveria.cfmu.nop.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.common.em.IllegalUnionAccessException;
import selveria.cfmu.common.em.UndefinedPrimitiveFieldException;
import selveria.cfmu.common.em.engine.EngineException;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KindsAndAccessTest
{
	@Test
	void discriminatorNamesTheSubclass()
	{
		// Mapped from eventOfEachTopic, so the expected list follows that factory's order.
		final List<NOPLogEvent.Discriminator> kinds = Fixtures.eventOfEachTopic().stream().map(NOPLogEvent::discriminator).toList();
		assertEquals(List.of(NOPLogEvent.Discriminator.nop_NOPLogEvent__AIM, NOPLogEvent.Discriminator.nop_NOPLogEvent__ANM,
				NOPLogEvent.Discriminator.nop_NOPLogEvent__CRISIS, NOPLogEvent.Discriminator.nop_NOPLogEvent__EAUP,
				NOPLogEvent.Discriminator.nop_NOPLogEvent__HEADLINE__NEWS, NOPLogEvent.Discriminator.nop_NOPLogEvent__NET__EVENT,
				NOPLogEvent.Discriminator.nop_NOPLogEvent__NOP__DOCUMENT, NOPLogEvent.Discriminator.nop_NOPLogEvent__SIMULATION), kinds);
		assertEquals(NotificationFilter.Discriminator.nop_NotificationFilter__NET__EVENT,
				NotificationFilter.discriminator(new NotificationFilter_NET_EVENT()));
	}

	@Test
	void enginesCreateNewObjectsExceptOfAbstractClasses()
	{
		assertInstanceOf(NOPLogEvent_AIM.class, NOPLogEvent_AIM.Engine.instance.create());
		// Each create() call returns a new instance.
		assertNotSame(NOPDocument.Engine.instance.create(), NOPDocument.Engine.instance.create());
		assertInstanceOf(NOPLogEventDescription_CRISIS.class, NOPLogEventDescription_CRISIS.Engine.instance.create());

		// The abstract base types throw EngineException instead of returning an instance.
		assertThrows(EngineException.class, () -> NOPLogEvent.Engine.instance.create());
		assertThrows(EngineException.class, () -> NotificationFilter.Engine.instance.create());
	}

	@Test
	void unionsAndPrimitivesGuardTheirAccess()
	{
		final NOPLogEventDescription_NOP_DOCUMENT description = new NOPLogEventDescription_NOP_DOCUMENT();
		// With no choice set, the message names the requested choice, PUBLISHED.
		final IllegalUnionAccessException none = assertThrows(IllegalUnionAccessException.class, description::getPUBLISHED);
		assertTrue(none.getMessage().contains("PUBLISHED"));

		description.setUNPUBLISHED(Fixtures.documentBody());
		// With UNPUBLISHED set, asking for PUBLISHED fails, and the message names the choice that
		// is actually set.
		final IllegalUnionAccessException other = assertThrows(IllegalUnionAccessException.class, description::getPUBLISHED);
		assertTrue(other.getMessage().contains("UNPUBLISHED"));
		// A null choice is refused, and the getDiscriminant check that follows shows the earlier
		// UNPUBLISHED choice stays in place.
		assertThrows(IllegalArgumentException.class, () -> description.setADDED_COMMENT(null));
		assertEquals(NOPLogEventType_NOP_DOCUMENT.UNPUBLISHED, description.getDiscriminant());

		final NOPDocumentSummary summary = new NOPDocumentSummary();
		// A primitive that was never set throws on get, and the message names the field.
		final UndefinedPrimitiveFieldException unset = assertThrows(UndefinedPrimitiveFieldException.class, summary::getFileCount);
		assertTrue(unset.getMessage().contains("fileCount"));
		// Setting 0 and then clearing brings back the throw, so 0 is not taken to mean unset.
		summary.setFileCount(0);
		summary.setFileCountNull();
		assertThrows(UndefinedPrimitiveFieldException.class, summary::getFileCount);
	}
}
