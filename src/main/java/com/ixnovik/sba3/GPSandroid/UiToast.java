package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a toast from any thread: the screens talk to the server off the UI thread and tell the
 * user the outcome from there.
 */
public class UiToast {
	public static void show(final Activity activity, final String text) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
