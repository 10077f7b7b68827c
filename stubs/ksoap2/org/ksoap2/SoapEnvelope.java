/*
 * Stand-in for ksoap2-android, which no registry serves here: a small SOAP 1.1 client with only
 * the members that DWebserviceCall calls.
 */
package org.ksoap2;

/** A SOAP envelope: bodyOut is the request sent, bodyIn the answer read. */
public class SoapEnvelope {
	/**
	 * The constructor ignores its version argument here; ksoap2's SoapEnvelope stores it in a
	 * version field and chooses its namespaces by it.
	 */
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public Object bodyIn;
	public Object bodyOut;

	/** Only SOAP 1.1 (VER11) is written. */
	public SoapEnvelope(int version) {
	}
}
