// Stand-in for ksoap2's SoapObject, which no registry here serves: an element of a SOAP body
// with its namespace, its name and its child elements (text or nested SoapObjects).
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
	final String namespace;
	final String name;
	final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}
}
