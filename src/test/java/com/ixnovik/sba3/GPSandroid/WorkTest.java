package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

public class WorkTest extends AppTest {

	@Test
	public void startAndStopOfWorkAreStoredAndPushed() throws Exception {
		WORK_MODULE wm = module("Work Time");
		click(wm, R.id.imageButton1);
		worktime_new start = next();
		fix(13.7, 100.6);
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
		arrived("9001\t" + sent.split("\t")[1].split("\\|")[6] + "|/9j/", "|P|" + IMEI);
		assertEquals(2, new t_work_DAO(app).get_Lists().size());

		click(wm, R.id.imageButton2);
		assertTrue(screen(next()).contains(" : 1200   "));
		click(wm, R.id.CLS);
		assertEquals(0, new t_work_DAO(app).get_Lists().size());
		click(wm, R.id.MAP);
		assertEquals("geo", started().getData().getScheme());
	}
}
