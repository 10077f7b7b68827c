/*
 * Stand-in for the college's student service (studentservice.asmx, SOAP 1.1, .NET style), which
 * can't be had here. From the project's root: java stubs/studentservice/StudentService.java [port]
 * It prints the address it serves, on 127.0.0.1; port 0 takes a free one. Each operation answers
 * from the data file named after it beside this file (a header line of columns, then a row a
 * line): the rows whose columns equal each parameter of the request.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StudentService {
	static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// Every request is read as a SOAP POST and the query string is ignored, so a GET for
		// ?WSDL, which an ASP.NET .asmx answers with its WSDL, gets a fault here.
		server.createContext("/studentservice.asmx", exchange -> {
			int status = HttpURLConnection.HTTP_OK;
			String body;
			try {
				body = envelope(answer(exchange.getRequestBody().readAllBytes()));
			} catch (Exception e) {
				status = HttpURLConnection.HTTP_INTERNAL_ERROR;
				body = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + e + "</faultstring></soap:Fault>");
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/studentservice.asmx");
	}

	/** The operation's answer: <OpResponse><OpResult><NewDataSet> with a Data element a row. */
	static String answer(byte[] request) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Node body = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request))
				.getElementsByTagNameNS(SOAP, "Body").item(0);
		Element operation = firstElement(body);
		String name = operation.getLocalName();
		Map<String, String> parameters = new HashMap<>();
		for (Node p = firstElement(operation); p != null; p = p.getNextSibling()) {
			if (p instanceof Element) {
				parameters.put(p.getLocalName(), p.getTextContent());
			}
		}
		List<String> lines = Files.readAllLines(Path.of("stubs/studentservice", name + ".csv"));
		String[] columns = lines.get(0).split(",");
		StringBuilder rows = new StringBuilder();
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split(",");
			StringBuilder data = new StringBuilder("<Data>");
			boolean matches = true;
			for (int i = 0; i < columns.length; i++) {
				String given = parameters.get(columns[i]);
				matches &= given == null || given.equals(values[i]);
				data.append('<').append(columns[i]).append('>').append(values[i]).append("</").append(columns[i]).append('>');
			}
			if (matches) {
				rows.append(data).append("</Data>");
			}
		}
		String result = rows.length() == 0 ? "" : "<NewDataSet>" + rows + "</NewDataSet>";
		return "<" + name + "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + result
				+ "</" + name + "Result></" + name + "Response>";
	}

	static String envelope(String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body>"
				+ content + "</soap:Body></soap:Envelope>";
	}

	static Element firstElement(Node parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				return (Element) child;
			}
		}
		return null;
	}
}
