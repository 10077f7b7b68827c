/* Stand-in for ksoap2-android (see org.ksoap2.SoapEnvelope): a named parameter or answer value. */
package org.ksoap2.serialization;

public class PropertyInfo {
	public String name;
	public Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** Values are written as their text, so the type is not kept. */
	public void setType(Object type) {
	}
}
