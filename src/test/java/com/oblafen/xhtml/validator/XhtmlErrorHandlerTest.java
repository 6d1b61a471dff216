/*
 * Checks that XhtmlErrorHandler throws even on a warning, with line and column put in front of the
 * message.
 */
package com.oblafen.xhtml.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XhtmlErrorHandlerTest {

	@Test
	public void warningIsThrownWithPosition() {
		try {
			new XhtmlErrorHandler().warning(new SAXParseException("careful", null, null, 4, 7));
			// This is reached only if warning returns normally, which counts as failure.
			fail();
		} catch (SAXException e) {
			assertEquals("Line: 4, Column: 7, Error: careful", e.getMessage());
		}
	}
}
