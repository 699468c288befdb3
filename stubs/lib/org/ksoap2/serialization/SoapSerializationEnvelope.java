// Stand-in for ksoap2's SoapSerializationEnvelope, which no registry here serves: writes the
// request SoapObject as a SOAP 1.1 envelope and reads the answer's body element back into one.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	public String write() {
		SoapObject out = (SoapObject) bodyOut;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		sb.append("<").append(out.name).append(" xmlns=\"").append(out.namespace).append("\">");
		for (java.util.Map.Entry<String, Object> p : out.properties.entrySet()) {
			sb.append("<").append(p.getKey()).append(">").append(p.getValue()).append("</").append(p.getKey()).append(">");
		}
		sb.append("</").append(out.name).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	public void read(Element envelope) {
		for (Node n = envelope.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element) {
						bodyIn = toSoapObject((Element) c);
						return;
					}
				}
			}
		}
	}

	private static SoapObject toSoapObject(Element e) {
		SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				Element child = (Element) c;
				boolean leaf = true;
				for (Node g = child.getFirstChild(); g != null; g = g.getNextSibling()) {
					leaf &= !(g instanceof Element);
				}
				// Children go into a map keyed by local name, so repeated names, such as several
				// string elements, keep only the last one, and leaf text stays a String; ksoap2's
				// SoapObject keeps every child in order and gives leaf values as SoapPrimitive.
				o.properties.put(child.getLocalName(), leaf ? child.getTextContent() : toSoapObject(child));
			}
		}
		return o;
	}
}
