// Stand-in for the Google Maps add-on's MapActivity. The maps add-on is a renderer that is not
// rebuilt here: this is a plain Activity whose subclasses only say whether a route is shown.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
