/*
 * Turns every SAX warning, error and fatal error into a thrown SAXException carrying the position
 * and parser message, so parsing stops at the first problem; the validator records that message.
 */
package com.oblafen.xhtml.validator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XhtmlErrorHandler implements ErrorHandler {

	/**
	 * Warnings are thrown too, so even they halt parsing and fail validation.
	 */
	public void warning(SAXParseException exception) throws SAXException {
		throw new SAXException(constructErrorMessage(exception));
	}
	
	public void error(SAXParseException exception) throws SAXException {
		throw new SAXException(constructErrorMessage(exception));
	}
	
	public void fatalError(SAXParseException exception) throws SAXException {
		throw new SAXException(constructErrorMessage(exception));
	}

	/**
	 * Position 3, 7 yields "Line: 3, Column: 7, Error: " plus the message; unknown positions show
	 * -1.
	 */
	private String constructErrorMessage(SAXParseException e) {
		String message = e.getMessage();
		int lineNumber = e.getLineNumber();
		int columnNumber = e.getColumnNumber();
		
		StringBuffer fullMessage = new StringBuffer("Line: ")
			.append(lineNumber)
			.append(", Column: ")
			.append(columnNumber)
			.append(", Error: ")
			.append(message);
		
		return fullMessage.toString();
	}

}
