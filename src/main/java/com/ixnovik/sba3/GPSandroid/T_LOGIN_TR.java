package com.ixnovik.sba3.GPSandroid;

/**
 * Row holder for T_LOGIN_TR; all four columns are kept as strings.
 */
public class T_LOGIN_TR 
{
public String i_id;
public String i_code;
public String i_name;
public String i_distance;
}
