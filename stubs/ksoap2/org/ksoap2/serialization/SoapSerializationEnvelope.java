/* Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope): writes the request, reads the answer. */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services take the parameters in the operation's namespace. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The request: bodyOut as the Body's element, a child element per property. */
	public String toXml() {
		SoapObject request = (SoapObject) bodyOut;
		String tag = dotNet ? request.name : "n0:" + request.name;
		StringBuilder xml = new StringBuilder("<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:v=\"")
				.append(ENV).append("\"><v:Header /><v:Body><").append(tag)
				.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(request.namespace).append("\">");
		for (PropertyInfo property : request.properties) {
			if (property.value == null) {
				xml.append('<').append(property.name).append(" i:nil=\"true\" />");
			} else {
				// Each value is written as bare text with no i:type attribute, where ksoap2 by
				// default also writes the value's XML Schema type.
				String text = String.valueOf(property.value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
				xml.append('<').append(property.name).append('>').append(text).append("</").append(property.name).append('>');
			}
		}
		return xml.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
	}

	/** Reads an answer: the Body's first element into bodyIn. */
	public void parse(String xml) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Node body = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
					.getElementsByTagNameNS(ENV, "Body").item(0);
			bodyIn = read(firstElement(body));
		} catch (Exception e) {
			throw new IOException("Unreadable SOAP answer: " + e, e);
		}
	}

	/** An element as a SoapObject whose properties are its child elements, text or nested. */
	private static SoapObject read(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node child = firstElement(element); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				PropertyInfo property = new PropertyInfo();
				property.setName(child.getLocalName());
				// A leaf element's value is kept as a plain String here; ksoap2 gives a
				// SoapPrimitive for such text, whose toString gives the text.
				property.setValue(firstElement(child) == null ? child.getTextContent() : read((Element) child));
				object.addProperty(property);
			}
		}
		return object;
	}

	private static Element firstElement(Node parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}
}
