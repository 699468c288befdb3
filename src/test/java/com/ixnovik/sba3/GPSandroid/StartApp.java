package com.ixnovik.sba3.GPSandroid;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * Not a test: the README's start example. It plays the host as AppTest does (the server
 * stand-in, the device, the server setting at 127.0.0.1), starts the launcher activity that the
 * manifest names, gives it a location fix and prints what its screen shows.
 * Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity first = launch((Class<Activity>) Class.forName(launcher.getComponent().getClassName()), launcher);
		fix(13.7563, 100.5018);
		System.out.println("--- " + first.getClass().getSimpleName() + " ---");
		System.out.print(screen(first));
	}
}
