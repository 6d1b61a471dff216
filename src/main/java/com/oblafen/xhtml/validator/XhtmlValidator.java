package com.oblafen.xhtml.validator;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Utility class to validate xhtml resources against their DTD. DTD and entity lookups
 * are resolved through an {@link XhtmlEntityResolver}.
 */
public class XhtmlValidator {

	/**
	 * Document parser instance that is used to validate xhtml resources.
	 */
	private DocumentBuilder parser;
	
	/**
	 * A list of validation errors, populated with exception messages
	 * if errors occur during validation.
	 */
	private Collection<String> errors = new ArrayList<String>();
	
	/**
	 * Initializes and configures a document parser instance.
	 */
	public XhtmlValidator() {
		initializeParser();
	}

	/**
	 * Determines if an xhtml resource is valid according to its DTD.
	 * 
	 * @param in the InputStream to read the xhtml resource from
	 * @return true if no validation errors have been recorded, false otherwise
	 */
	public boolean isValid(InputStream in) {
		errors.clear();
		validate(in);
		return errors.size() == 0;
	}
	
	/**
	 * @return an array of validation errors, populated with exception messages
	 * if errors occurred during validation.
	 */
	public String[] getErrors() {
		return errors.toArray(new String[errors.size()]);
	}
	
	/**
	 * Delegates the validation of the xhtml resource to the parser.
	 * 
	 * @param in the InputStream to read the xhtml resource from
	 */
	private void validate(InputStream in) {
		try {
			parser.parse(in);
		} catch (SAXException e) {
			// The error handler throws on the first problem, so each parse adds at most one
			// message, already prefixed with line and column.
			errors.add(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			errors.add(e.toString());
		}
	}
	
	/**
	 * Configures the document parser instance to be used in the xhtml
	 * resource validation process.
	 */
	private void initializeParser() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without validation only well-formedness faults would reach the error handler; with
			// it, DTD violations are also reported through error().
			factory.setValidating(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setXIncludeAware(false);
			parser = factory.newDocumentBuilder();
			parser.setEntityResolver(new XhtmlEntityResolver());
			parser.setErrorHandler(new XhtmlErrorHandler());
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
	}
}
