/*
 * Holds a server IP and a server port, both as text.
 */
package com.ixnovik.sba3.GPSandroid;

public class t_config_tr {
	public String i_server_ip;
	public String i_server_port;
}
