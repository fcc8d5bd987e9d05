/*
 * Parses the reply body once in the constructor and keeps the DOM. Callers read the header fields
 * directly and any other element through getField or getValue.
 */
package com.solsalor.tel;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * One reply of the REST API, an XML document such as
 * {@code <response><code>0</code><info>OK</info><extra></extra><result><token>..</token></result></response>}.
 * A reply that is no such document keeps its body and gets status code -1.
 */
final class ApiResponse {
	/**
	 * Raw body.
	 */
	final String body;
	/**
	 * API status code, 0 on success.
	 */
	int statusCode = -1;
	String info = "";
	String extra = "";
	Document document;

	ApiResponse(final String body) {
		super();

		this.body = body;

		try {
			// If the body is not XML, document stays null, every getField returns null, and
			// statusCode stays -1.
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(body)));
			// A missing code element makes getField return null and trim throw, so statusCode
			// stays -1 and info and extra stay "". The parsed document is still kept for getField.
			statusCode = Integer.parseInt(getField("code").trim());
			info = getField("info");
			extra = getField("extra");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Text of the first element with this name, or null when there is none.
	 */
	final String getField(final String name) {
		String value = null;

		if (document != null) {
			final NodeList nodes = document.getElementsByTagName(name);

			if (nodes.getLength() > 0) {
				value = nodes.item(0).getTextContent();
			}
		}

		return value;
	}

	/**
	 * The same lookup as getField, under the name callers use for result values.
	 */
	final String getValue(final String name) {
		return getField(name);
	}
}
