package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

public class PositionTest extends AppTest {

	@Test
	public void theDistanceScreenAddsUpTheWayFromFixToFix() throws Exception {
		GlobalVar.LAST_LAT = 0.0;
		GlobalVar.LAST_LON = 0.0;
		GlobalVar.DISTANCE = 0.0;
		position_module pm = module("Position");
		click(pm, R.id.imageButton2);
		AA_DISTANCE_MAIN d = next();
		fix(13.70, 100.5);
		assertEquals(0.0, GlobalVar.DISTANCE, 0.0);
		fix(13.71, 100.5);
		fix(13.71, 100.51);
		// 0.01 degree of latitude is about 1106 m, 0.01 degree of longitude here about 1081 m
		assertEquals(2187, GlobalVar.DISTANCE, 10);
		assertEquals(String.valueOf(GlobalVar.DISTANCE), ((TextView) d.findViewById(R.id.distance)).getText().toString());
		t_distance_tr saved = new t_distance_DAO(app).get_Lists().get(0);
		assertEquals(100.51, saved.i_lon, 0.0);
		assertEquals(String.valueOf(GlobalVar.DISTANCE), saved.i_distance);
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
