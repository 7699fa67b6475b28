/*
 * Checks validation engine rules on single model objects. String and number bounds include both
 * ends. Each element of a set attribute is checked on its own. An object validated again through
 * the same ValidateContext gives back its earlier result. Each test starts from a Fixtures object,
 * changes one value and reads the result through the Fixtures readers.
 */
package selveria.cfmu.nop.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.common.em.engine.ExchangeModelType;
import selveria.cfmu.common.em.engine.ValidateContext;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selveria.cfmu.nop.iem.Fixtures.attributeError;
import static selveria.cfmu.nop.iem.Fixtures.elementError;

class EngineRulesTest
{
	/**
	 * Assumes the error is a ClassTypeValidationError with an entry for the attribute; otherwise
	 * attributeError returns null and the chained call throws NullPointerException.
	 */
	private static boolean outOfBounds(final ValidationError error, final String attribute)
	{
		return attributeError(error, attribute).getValueError().isOutOfBounds();
	}

	@Test
	void stringLengthBoundsAreInclusive()
	{
		final NOPDocumentComment comment = Fixtures.comment();
		// Lengths 1 and 1000 both pass and length 0 fails, so the message length check includes
		// its end values.
		comment.setMessage("x");
		assertNull(comment.validate("test"));
		comment.setMessage("x".repeat(1000));
		assertNull(comment.validate("test"));
		comment.setMessage("");
		assertTrue(outOfBounds(comment.validate("test"), "message"));
	}

	@Test
	void numberBoundsAreInclusive()
	{
		final NOPLogEvent_AIM event = Fixtures.aimEvent();
		// An id of 0 is reported out of bounds. A sequence number of 0 passes and -1 fails, so 0
		// sits on the lower edge of that range.
		event.setId(0);
		assertTrue(outOfBounds(event.validate("test"), "id"));

		final NOPLogEventBody_EAUP body = Fixtures.eaupEvent().getDescription().getPUBLISHED();
		body.setEaupSequenceNumber((short) 0);
		assertNull(body.validate("test"));
		body.setEaupSequenceNumber((short) -1);
		assertTrue(outOfBounds(body.validate("test"), "eaupSequenceNumber"));
	}

	@Test
	void setElementsAreEachChecked()
	{
		final NOPLogEventBody_NET_EVENT body = Fixtures.netEventBody("SRC1");
		// A HashSet accepts a null element, and the null is the only failing element, so
		// elementError's first entry is its error; the error expects a String.
		body.setSourceLocationNames(new HashSet<String>(Arrays.asList("LFFF", null)));
		assertEquals(String.class.getName(), elementError(body.validate("test"), "sourceLocationNames").getExpectedType());
	}

	@Test
	void objectReachedTwiceIsValidatedOnce()
	{
		final NOPDocumentComment comment = Fixtures.comment();
		comment.setMessage(null);
		// The first validate records its error in the context. After the message is fixed, the
		// same context still returns that same error instance, while a fresh context validates
		// again and finds nothing.
		final ValidateContext context = new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, "test");
		final ClassTypeValidationError first = comment.validate(context);
		comment.setMessage("Fixed");
		assertSame(first, comment.validate(context));
		assertNull(comment.validate(new ValidateContext(ExchangeModelType.IEM, ValidationContext.DEFAULT, "test")));
	}
}
