/*
 * Answers DTD and entity lookups through a JDK XML Catalog resolver, built once per instance from
 * the catalog.xml found on the classpath. The RESOLVE feature is set to "continue", so a miss
 * gives null instead of an exception and the parser falls back to its own lookup. If the catalog
 * resource is absent, getResource returns null and construction fails with a NullPointerException.
 */
package com.oblafen.xhtml.validator;

import java.net.URI;

import javax.xml.catalog.CatalogFeatures;
import javax.xml.catalog.CatalogManager;
import javax.xml.catalog.CatalogResolver;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Answers the parser's DTD and entity lookups with the local copies of the W3C files
 * in the xmlresolver data jar, so that the W3C DTDs are never fetched from the network.
 */
public class XhtmlEntityResolver implements EntityResolver {

	/**
	 * Resolver over the data jar's catalog; it answers null for what the catalog lacks.
	 */
	private CatalogResolver catalog = CatalogManager.catalogResolver(
		CatalogFeatures.builder().with(CatalogFeatures.Feature.RESOLVE, "continue").build(),
		URI.create(XhtmlEntityResolver.class.getResource("/org/xmlresolver/catalog.xml").toString()));

	/**
	 * @param publicId the public id of the entity, or null
	 * @param systemId the system id of the entity
	 * @return the local copy of the entity, or null to let the parser open it itself
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
		// CatalogResolver is itself a SAX EntityResolver, so the call passes straight through, and
		// a null public id leaves only the system id to match.
		return catalog.resolveEntity(publicId, systemId);
	}
}
