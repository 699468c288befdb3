/*
 * Checks the position screens against shadow location fixes. The distance screen sums the way
 * between fixes into GlobalVar.DISTANCE and stores it, each listed screen drops its location
 * listener when destroyed, and my-position shows the latitude of the latest fix.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PositionTest extends AppTest {

	@Test
	public void theDistanceScreenAddsUpTheWayFromFixToFix() throws Exception {
		// Distance state is global and outlives other tests, so it is zeroed before the first fix.
		GlobalVar.LAST_LAT = 0.0;
		GlobalVar.LAST_LON = 0.0;
		GlobalVar.DISTANCE = 0.0;
		position_module pm = module("Position");
		click(pm, R.id.imageButton2);
		AA_DISTANCE_MAIN d = next();
		fix(13.70, 100.5);
		// The first fix has nothing before it, so it adds no distance.
		assertEquals(0.0, GlobalVar.DISTANCE, 0.0);
		fix(13.71, 100.5);
		fix(13.71, 100.51);
		// 0.01 degree of latitude is about 1106 m, 0.01 degree of longitude here about 1081 m
		assertEquals(2187, GlobalVar.DISTANCE, 10);
		assertEquals(String.valueOf(GlobalVar.DISTANCE), ((TextView) d.findViewById(R.id.distance)).getText().toString());
		// The stored row holds the last fix's longitude and the running distance as text.
		t_distance_tr saved = new t_distance_DAO(app).get_Lists().get(0);
		assertEquals(100.51, saved.i_lon, 0.0);
		assertEquals(String.valueOf(GlobalVar.DISTANCE), saved.i_distance);
	}

	@Test
	public void screensStopTheirLocationUpdatesWhenClosed() throws Exception {
		LocationManager lm = app.getSystemService(LocationManager.class);
		for (Class<? extends Activity> screen : Arrays.asList(welcome.class, visit_menu.class, new_visit.class,
				new_visit_editter2.class, old_visit.class, worktime_new.class, PN_PLAN_MENU.class, PN_SEARCH_CUS.class,
				Plan_barcode.class, Barcode_two.class, Tracking.class, Speedometer.class, a_my_position.class,
				config_plan.class, AA_DISTANCE_MAIN.class, PN_PLAN_EDT.class)) {
			// setup runs the lifecycle through resume, and by then the listener must be
			// registered.
			ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
			assertFalse(screen.getName(), shadowOf(lm).getLocationUpdateListeners().isEmpty());
			// Pausing, stopping and destroying must leave the location manager with no listener.
			c.pause().stop().destroy();
			assertTrue(screen.getName(), shadowOf(lm).getLocationUpdateListeners().isEmpty());
		}
		// This screen registers in Summary_location rather than at start, so it is fed a location
		// twice.
		ActivityController<distance_location> c = Robolectric.buildActivity(distance_location.class).setup();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		c.get().Summary_location(here);
		c.get().Summary_location(here);
		// Counting distinct listeners shows that the two calls registered a single one, not two.
		assertEquals(1, new HashSet<LocationListener>(shadowOf(lm).getLocationUpdateListeners()).size());
		c.destroy();
		assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void myPositionShowsTheFixAndTheMapOpens() throws Exception {
		position_module pm = module("Position");
		click(pm, R.id.imageButton1);
		a_my_position p = next();
		fix(13.75, 100.5);
		assertEquals("13.75", ((TextView) p.findViewById(R.id.lat)).getText().toString());
		click(pm, R.id.MAPP);
		assertEquals("geo", started().getData().getScheme());
	}
}
