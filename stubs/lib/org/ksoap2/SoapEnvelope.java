// Stand-in for ksoap2's SoapEnvelope, which no registry here serves: the SOAP 1.1 version
// constant, the request body to send and the answer's body element once a call returns.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public final int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
