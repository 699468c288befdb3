/*
 * Contract for receiving each new Location fix.
 */
package com.ixnovik.sba3.GPSandroid;

import android.location.Location;

public interface AA_CALLBACK_DISTANCE {
	void onGPSUpdate(Location location);
}
