/*
 * Activity that, when created, shows the main layout, reads the device id and makes one SOAP 1.1
 * call through ksoap2. The call goes to the get_o_list operation of the service at
 * GlobalVar.gSERVER_IP on port 8080. The request carries no parameters, and any exception from the
 * call is caught and dropped.
 */
package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.ArrayAdapter;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class webservice extends Activity{
	private static final String NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
	/**
	 * Instance field, so the address is read from GlobalVar.gSERVER_IP when the activity object is
	 * created; changing it later does not affect this instance.
	 */
	private final String URL = "http://" + GlobalVar.gSERVER_IP + ":8080/mobile_service/Service.asmx";
	private final String SOAP_ACTION = "http://" + GlobalVar.gSERVER_IP + ":8080/mobile_service/Service.asmx/get_o_list";
	private static final String METHOD_NAME = "get_o_list";
	private TelephonyManager telephonyManager;
	private static final String[] sampleACTV = new String[] { "android", "iphone", "blackberry"  }; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	     telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	     telephonyManager.getDeviceId();
	     
	     ArrayAdapter<String> arrayadapt = new ArrayAdapter<String>(this,
	       android.R.layout.simple_dropdown_item_1line, sampleACTV);
	 
	     
	     SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
	     SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
	       SoapEnvelope.VER11);
	     envelope.setOutputSoapObject(request);
	     HttpTransportSE se = new HttpTransportSE(URL);
	     try {
	      // Blocking HTTP call made on the thread that runs onCreate; the parsed body is kept only
	      // in a local variable.
	      se.call(SOAP_ACTION, envelope);
	      SoapObject response = (SoapObject) envelope.bodyIn;
	      
	      
	     } catch (Exception e) {
	 
	     }
	}
}
