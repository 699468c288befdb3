/*
 * Stores one address, opens it from the locations list, and checks that the map intent carries its
 * coordinates as a geo URI. It then checks that the module's clear button empties the message
 * table.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class LocationTest extends AppTest {

	@Test
	public void aStoredAddressOpensOnTheMapAndClearEmptiesTheList() throws Exception {
		storeAddress("Head office", "Sukhumvit Road", 13.7, 100.6);

		location_module lm = module("Locations");
		click(lm, R.id.imageButton3);
		address_list list = next();
		showing(list, "Address: Sukhumvit Road");
		click(list, "Map");
		map_location_show map = next();
		Intent geo = started();
		assertEquals(Intent.ACTION_VIEW, geo.getAction());
		// The stored latitude and longitude appear in that order, separated by a comma.
		assertEquals("geo:13.7,100.6", geo.getData().toString());

		click(lm, R.id.Button01);
		assertEquals(0, new t_send_message_DAO(app).get_Lists().size());
	}
}
