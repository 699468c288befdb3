package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class LocationTest extends AppTest {

	@Test
	public void aStoredAddressOpensOnTheMapAndClearEmptiesTheList() throws Exception {
		t_address_tr a = new t_address_tr();
		a.i_station = "S1";
		a.i_add_station = "Head office";
		a.i_address = "Sukhumvit Road";
		a.i_lat = 13.7;
		a.i_lon = 100.6;
		new t_send_message_DAO(app).add_new_address(a);

		location_module lm = module("Locations");
		click(lm, R.id.imageButton3);
		address_list list = next();
		showing(list, "Address: Sukhumvit Road");
		click(list, "Map");
		map_location_show map = next();
		Intent geo = started();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		assertEquals("geo:13.7,100.6", geo.getData().toString());

		click(lm, R.id.Button01);
		assertEquals(0, new t_send_message_DAO(app).get_Lists().size());
	}
}
