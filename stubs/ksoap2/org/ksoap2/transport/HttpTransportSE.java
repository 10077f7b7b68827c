/* Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope): SOAP calls over HTTP. */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	/**
	 * ksoap2 also keeps the request text in requestDump when debug is set; this stub keeps only
	 * the answer.
	 */
	public boolean debug;
	/** The answer's text, kept when debug is set. */
	public String responseDump;
	final String url;
	String xmlVersionTag = "";

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void setXmlVersionTag(String tag) {
		xmlVersionTag = tag;
	}

	/** Posts the envelope's request with its SOAPAction header and reads the answer into bodyIn. */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write((xmlVersionTag + envelope.toXml()).getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP request failed, HTTP status: " + status);
		}
		String answer;
		try (InputStream in = connection.getInputStream()) {
			answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		if (debug) {
			responseDump = answer;
		}
		envelope.parse(answer);
	}
}
