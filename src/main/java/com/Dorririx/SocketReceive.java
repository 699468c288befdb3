/*
 * Wraps one Apache Commons Net TelnetClient. Connect opens it and records the outcome in
 * _IsConnect, SendMessage writes one line to its output stream, and Disconnect closes it. The flag
 * changes only inside Connect and Disconnect, so it does not follow a link that drops on its own.
 */
package com.Dorririx;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.commons.net.telnet.TelnetClient;

public class SocketReceive {
	
	private OutputStream out;
	private TelnetClient telnet = new TelnetClient();
	private boolean _IsConnect = false;

	/**
	 * Writes the message plus a line separator through a new autoflushing PrintWriter. println
	 * therefore pushes it out at once, and no connection check comes first.
	 */
	public void SendMessage(String Message)throws IOException {

		out=telnet.getOutputStream();

		PrintWriter out = new PrintWriter(
				new BufferedWriter(new OutputStreamWriter(telnet.getOutputStream())), true);

		out.println(Message);
	}

	public Boolean Connect(String ServerIP,int ServerPort)throws IOException {

		try {

			telnet.connect(ServerIP.trim(), ServerPort);
			out = telnet.getOutputStream();
			_IsConnect = true;

			return true;
		}catch (IOException e) {
			_IsConnect = false;
			return false;
		}
	}

	public void Disconnect() throws IOException {
		try {
			if (telnet.isConnected()){
				telnet.disconnect();
				_IsConnect = false;
			}
		}catch (IOException e) {

		}
	}

	public Boolean IsConnect(){
		return _IsConnect;
	}

}
