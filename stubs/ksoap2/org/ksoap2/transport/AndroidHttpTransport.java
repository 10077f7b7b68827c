/* Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope): the older name of HttpTransportSE. */
package org.ksoap2.transport;

public class AndroidHttpTransport extends HttpTransportSE {
	public AndroidHttpTransport(String url) {
		super(url);
	}
}
