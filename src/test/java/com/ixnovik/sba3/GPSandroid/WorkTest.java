/*
 * Checks the start and stop of work. Each is stored and pushed as an SW line with the IMEI,
 * position, mileage and S or E. A stop's picture follows on port 9001 under the key from the SW
 * line. A refused server or a missing camera app must be reported.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WorkTest extends AppTest {

	@Test
	public void startAndStopOfWorkAreStoredAndPushed() throws Exception {
		WORK_MODULE wm = module("Work Time");
		click(wm, R.id.imageButton1);
		worktime_new start = next();
		fix(13.7, 100.6);
		// Without mileage, start stores nothing.
		click(start, R.id.start);
		assertEquals(0, new t_work_DAO(app).get_Lists().size());
		((EditText) start.findViewById(R.id.editText1)).setText("1200");
		click(start, R.id.start);
		arrived("POST /PushData.aspx?mode=SW&data=SW|" + IMEI + "|13.7|100.6|1200|S|");

		click(wm, R.id.imageButton1);
		worktime_new stop = next();
		((EditText) stop.findViewById(R.id.editText2)).setText("1260");
		pickPicture(stop, R.id.CAP);
		click(stop, R.id.stop);
		String sent = arrived("POST /PushData.aspx?mode=SW&data=SW|" + IMEI + "|", "|1260|E|");
		// The part after the tab, split on |, holds the key at index 6.
		arrived("9001\t" + sent.split("\t")[1].split("\\|")[6] + "|/9j/", "|P|" + IMEI);
		assertEquals(2, new t_work_DAO(app).get_Lists().size());

		click(wm, R.id.imageButton2);
		// The list shows the start mileage.
		assertTrue(screen(next()).contains(" : 1200   "));
		click(wm, R.id.CLS);
		assertEquals(0, new t_work_DAO(app).get_Lists().size());
		click(wm, R.id.MAP);
		assertEquals("geo", started().getData().getScheme());
	}

	@Test
	public void workTimeShowsWhatDidNotGetThrough() throws Exception {
		WORK_MODULE wm = module("Work Time");
		serverDown();
		click(wm, R.id.imageButton1);
		worktime_new stop = next();
		// With activity checking on, the capture intent fails and fills the error text; checking
		// is turned off again before the stop.
		shadowOf(app).checkActivities(true);
		click(stop, R.id.CAP);
		assertTrue(((TextView) stop.findViewById(R.id.TXT_ERR)).getText().length() > 0);
		shadowOf(app).checkActivities(false);
		((EditText) stop.findViewById(R.id.editText2)).setText("1260");
		click(stop, R.id.stop);
		shown(REFUSED);
		// The success toast would mean that the stop was pushed, so it must not appear.
		assertFalse(ShadowToast.showedToast("การเลิกงานได้บันทึกแล้ว"));
	}
}
