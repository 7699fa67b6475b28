/*
 * Tests how validation of a NOP document, its summary and a comment changes with attribute values
 * and with the validation context. Each check builds fixtures, changes one or two values, and
 * inspects the error tree: attribute presence sets, element errors of the comments, out-of-bounds
 * flags, patterns and manual error names. Calls that pass the string "test" give the ordinary
 * validation, and calls that use the Fixtures context helper choose DOC_MAY_EXIST, ADD_COMMENT or
 * ADD_FILE.
 */
package selveria.cfmu.nop.iem;

import org.junit.jupiter.api.Test;
import selveria.cfmu.common.iem.validation.AttributePresence;
import selveria.cfmu.common.iem.validation.ClassTypeValidationError;
import selveria.cfmu.common.iem.validation.ValidationContext;
import selveria.cfmu.common.iem.validation.ValidationError;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static selveria.cfmu.nop.iem.Fixtures.attributeError;
import static selveria.cfmu.nop.iem.Fixtures.attributes;
import static selveria.cfmu.nop.iem.Fixtures.context;
import static selveria.cfmu.nop.iem.Fixtures.elementError;

class DocumentValidationTest
{
	/**
	 * Casts to ClassTypeValidationError; a null error makes the call throw NullPointerException,
	 * and any other error class throws ClassCastException.
	 */
	private static List<String> manualErrors(final ValidationError error)
	{
		return ((ClassTypeValidationError) error).getManualErrors();
	}

	@Test
	void documentIsValidatedWithItsSummaryFilesAndComments()
	{
		// The unchanged fixture document is expected to have no error at all.
		assertNull(Fixtures.document().validate("test"));

		final NOPDocument noSummary = Fixtures.document();
		noSummary.setSummary(null);
		assertEquals(Set.of("summary"), attributes(noSummary.validate("test"), AttributePresence.CANNOT_BE_NULL));

		final NOPDocument longMessage = Fixtures.document();
		// A message of 1001 characters is expected to exceed the comment message bound.
		longMessage.getComments().iterator().next().setMessage("x".repeat(1001));
		// The comment error is reached through the element errors of the comments attribute.
		final ValidationError commentError = elementError(longMessage.validate("test"), "comments");
		assertTrue(attributeError(commentError, "message").getValueError().isOutOfBounds());

		final NOPDocument fileCount = Fixtures.document();
		fileCount.getSummary().setFileCount(2);
		// A file count of 2 on the fixture is expected to break a hand-written rule.
		assertEquals(List.of("UNSPECIFIED"), manualErrors(fileCount.validate("test")));

		final NOPDocument dailyPlan = Fixtures.document();
		dailyPlan.getSummary().setType(NOPDocumentType.NM_DAILY_PLAN);
		dailyPlan.getSummary().setFileCount(1);
		final ClassTypeValidationError error = dailyPlan.validate("test");
		assertEquals(List.of("UNSPECIFIED"), manualErrors(error));
		// A daily plan with one file gives a manual error both on the document and on its
		// summary's value error.
		assertEquals(List.of("UNSPECIFIED"), manualErrors(attributeError(error, "summary").getValueError()));
	}

	@Test
	void summaryRulesFollowTheValidationContext()
	{
		final NOPDocumentSummary publishedOnly = new NOPDocumentSummary();
		publishedOnly.setPublished(true);
		final ValidationError mayExist = publishedOnly.validate(context(ValidationContext.DOC_MAY_EXIST));
		// A summary with only published set is expected to report five required attributes under
		// DOC_MAY_EXIST, plus a manual error.
		assertEquals(Set.of("time", "type", "anuId", "fileCount", "commentCount"), attributes(mayExist, AttributePresence.CANNOT_BE_NULL));
		assertEquals(List.of("UNSPECIFIED"), manualErrors(mayExist));

		final NOPDocumentSummary unpublished = Fixtures.summary();
		unpublished.setPublished(false);
		unpublished.setLastUpdate(null);
		assertNull(unpublished.validate(context(ValidationContext.DOC_MAY_EXIST)));

		final NOPDocumentSummary noPublicationTime = Fixtures.summary();
		noPublicationTime.setLastPublicationTimeNull();
		assertNull(noPublicationTime.validate(context(ValidationContext.DOC_MAY_EXIST)));
		// A missing publication time passes when the document may exist but fails ordinary
		// validation.
		assertEquals(List.of("UNSPECIFIED"), manualErrors(noPublicationTime.validate("test")));

		final NOPDocumentSummary dailyPlan = Fixtures.summary();
		dailyPlan.setType(NOPDocumentType.NM_DAILY_PLAN);
		dailyPlan.setPublished(false);
		assertNull(dailyPlan.validate(context(ValidationContext.ADD_FILE)));
		// An unpublished daily plan passes while a file is added but not otherwise.
		assertEquals(List.of("UNSPECIFIED"), manualErrors(dailyPlan.validate("test")));
	}

	@Test
	void axisUpdateNeedsAnAxisIdOfItsPattern()
	{
		final NOPDocumentSummary axis = Fixtures.summary();
		axis.setType(NOPDocumentType.NM_AXIS_UPDATE);
		// An axis update with no axis id gets a manual error.
		assertEquals(List.of("UNSPECIFIED"), manualErrors(axis.validate(context(ValidationContext.ADD_FILE))));

		axis.setAxisId("AXIS_1 north");
		// Letters, digits, an underscore and a space all fit the axis id pattern.
		assertNull(axis.validate("test"));

		axis.setAxisId("AXIS-1");
		// A hyphen falls outside the pattern, and the error carries that pattern.
		assertEquals("[a-zA-Z0-9_ ]*", attributeError(axis.validate("test"), "axisId").getValueError().getPattern());

		final NOPDocumentSummary report = Fixtures.summary();
		report.setAxisId("AXIS_1");
		// An axis id on the fixture summary's own type gets a manual error.
		assertEquals(List.of("UNSPECIFIED"), manualErrors(report.validate("test")));
	}

	@Test
	void commentToAddHasNoIdAndAMessage()
	{
		final NOPDocumentComment toAdd = Fixtures.comment();
		toAdd.setId(null);
		toAdd.setAnuId(null);
		toAdd.setLastUpdate(null);
		// A comment with no id, anuId or last update is valid when being added but not under
		// ordinary validation.
		assertNull(toAdd.validate(context(ValidationContext.ADD_COMMENT)));
		assertNotNull(toAdd.validate("test"));

		toAdd.setId("C1");
		toAdd.setMessage(null);
		final ValidationError error = toAdd.validate(context(ValidationContext.ADD_COMMENT));
		// An id is reported as one that must be null when adding.
		assertEquals(Set.of("id"), attributes(error, AttributePresence.MUST_BE_NULL));
		assertEquals(Set.of("message"), attributes(error, AttributePresence.CANNOT_BE_NULL));
	}
}
