/*
 * Works like the SocketReceive wrapper, except that SendMessage first checks the client's own
 * connected state. When the client is not connected, it clears the flag and fails. Connect reports
 * an IO failure only through its false return and the flag.
 */
package com.Dorririx;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.commons.net.telnet.TelnetClient;

public class SocketSent {
	
	private InputStream in;
	private TelnetClient telnet = new TelnetClient();
	private boolean _IsConnect = false;

	public void SendMessage(String Message)throws IOException {

		try {
			if (!telnet.isConnected()) {
				_IsConnect = false;
				throw new IOException("TelNet Not Connected!!!");
			}

			in = telnet.getInputStream();

			PrintWriter out = new PrintWriter(
					new BufferedWriter(new OutputStreamWriter(telnet.getOutputStream())), true);

			out.println(Message);
		}catch (Exception e){
			// Any failure in the send, including the not-connected case above, is rethrown as a
			// plain IOException that carries only the original message text.
			throw new IOException(e.getMessage());
		}
	}

	public Boolean Connect(String ServerIP,int ServerPort)throws IOException {

		try{

			telnet.connect(ServerIP.trim(), ServerPort);
			in = telnet.getInputStream();
			_IsConnect = true;

			return true;
		}catch (IOException e){
			_IsConnect = false;
			return false;
		}
	}

	public void Disconnect() throws IOException {
		try{
			if(telnet.isConnected())
			{
				telnet.disconnect();
				_IsConnect = false;
			}
		}catch (IOException e){

		}
	}

	public Boolean IsConnect(){
		return _IsConnect;
	}

}
