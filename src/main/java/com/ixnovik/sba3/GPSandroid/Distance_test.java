/*
 * Empty class with no fields or methods.
 */
package com.ixnovik.sba3.GPSandroid;

public class Distance_test {
}
