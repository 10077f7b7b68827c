/*
 * Static helpers over DOM: parse a whole answer string, count its Data rows, then read each row's
 * fields by tag name.
 */
package com.fenvirex.main;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the student service's answer text, whose rows are Data elements.
 */
public class XMLfunctions {

	/**
	 * Throws if the text is not well-formed XML; no namespace awareness is set, so names match as
	 * written.
	 */
	public static Document XMLfromString(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml)));
	}

	/** The text of the first element named tag inside item, or "" when there is none. */
	public static String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// getElementsByTagName also searches deeper descendants, not just direct children.
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}

	public static int numResults(Document doc) {
		return doc.getElementsByTagName("Data").getLength();
	}
}
