package com.ixnovik.sba3.GPSandroid;

/**
 * In-memory form of the single T_SEARCH_TR row.
 */
public class T_SEARCH_TR 
{
public int id;
public double a_lat;
public double a_lon;
}
