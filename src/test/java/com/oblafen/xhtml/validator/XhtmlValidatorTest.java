/*
 * Tests XhtmlValidator by feeding UTF-8 byte streams to isValid and reading getErrors afterwards.
 * One validator instance serves several calls, and getErrors reflects only the latest call.
 */
package com.oblafen.xhtml.validator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XhtmlValidatorTest {

	private static final String STRICT = "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\""
		+ " \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
		+ "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>t</title></head>\n";

	/**
	 * The DTD alone defines these entities, so this parses only if the Strict DTD is loaded.
	 */
	private static final String VALID = STRICT + "<body><p>a&nbsp;&eacute;</p></body></html>";

	/**
	 * The Strict DTD makes alt required on img.
	 */
	private static final String NO_ALT = STRICT + "<body><p><img src=\"a.png\"/></p></body></html>";

	private final XhtmlValidator validator = new XhtmlValidator();

	private boolean isValid(String document) {
		return validator.isValid(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void validDocumentWithEntitiesIsValid() {
		assertTrue(isValid(VALID));
		assertEquals(0, validator.getErrors().length);
	}

	@Test
	public void dtdViolationIsReportedWithItsPosition() {
		assertFalse(isValid(NO_ALT));
		// The column is counted past the img start tag: `<body>` takes 6 characters, `<p>` takes 3
		// and the img tag takes 18, so the tag ends at 27 and the column is 28.
		assertArrayEquals(new String[] { "Line: 3, Column: 28, Error: Attribute \"alt\" is required"
			+ " and must be specified for element type \"img\"." }, validator.getErrors());
	}

	@Test
	public void malformedDocumentIsNotValid() {
		// The mismatched end tag is a well-formedness error, and only its line is pinned.
		assertFalse(isValid(STRICT + "<body><p>x</b></body></html>"));
		assertEquals(1, validator.getErrors().length);
		assertTrue(validator.getErrors()[0].startsWith("Line: 3, Column: "));
	}

	@Test
	public void eachCallJudgesOnlyItsOwnDocument() {
		// The error from the first document must not carry over into the second call.
		assertFalse(isValid(NO_ALT));
		assertTrue(isValid(VALID));
		assertEquals(0, validator.getErrors().length);
	}

	@Test
	public void unreadableStreamIsNotValid() {
		// Every read throws, so parsing fails before any markup is seen, and the error text is the
		// exception's toString form.
		assertFalse(validator.isValid(new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("unreadable");
			}
		}));
		assertArrayEquals(new String[] { "java.io.IOException: unreadable" }, validator.getErrors());
	}
}
