package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class VisitTest extends AppTest {

	@Test
	public void aNewVisitIsStoredAndReachesTheServer() throws Exception {
		click(newVisit(), R.id.SAVE);
		assertEquals("Siam Tools", new t_visit_DAO(app).get_Lists().get(0).i_customer_name);
		arrived("555\tSVN|Siam Tools|Anan|021234567|13.7|100.6|", "|" + SIM + "|" + IMEI + "|first visit|N|1200|");
	}

	@Test
	public void theVisitListOpensTheEditorWhichSendsTheEditedVisit() throws Exception {
		click(newVisit(), R.id.SAVE);
		visit_menu vm = launch(visit_menu.class);
		click(vm, R.id.VSL);
		visit_list list = next();
		views(list, ImageButton.class).get(0).performClick();
		new_visit_editter2 edit = next();
		assertEquals("Siam Tools", ((EditText) edit.findViewById(R.id.CUS_NM)).getText().toString());
		type(edit, R.id.EDT_BN, "Bang Na Branch");
		type(edit, R.id.DET, "second visit");
		type(edit, R.id.ML, "1300");
		click(edit, R.id.SAVE);
		arrived("555\tSVN|Siam Tools|Anan|021234567|", "|second visit|N|1300|Bang Na Branch@");
		assertEquals(2, new t_visit_DAO(app).get_Lists().size());
	}

	@Test
	public void theVisitMenuShowsWaitingVisitsClearsVisitsAndOpensTheMap() throws Exception {
		click(newVisit(), R.id.SAVE);
		visit_menu vm = launch(visit_menu.class);
		click(vm, R.id.VW);
		assertTrue(next() instanceof visit_list_waiting);
		click(vm, R.id.CLR);
		assertEquals(0, new t_visit_DAO(app).get_Lists().size());
		click(vm, R.id.MNU_POI);
		assertEquals("geo", started().getData().getScheme());
	}

	/** The device's media store: one picture, at the path it was given. */
	public static class Pictures extends ContentProvider {
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor c = new MatrixCursor(new String[] {"_data"});
			c.addRow(new Object[] {path});
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aPickedImageIsSentToTheImagePort() throws Exception {
		File picture = new File(app.getFilesDir(), "shop.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Pictures.path = picture.getPath();
		Robolectric.setupContentProvider(Pictures.class, "media");

		new_visit v = newVisit();
		click(v, R.id.VID);
		ShadowActivity.IntentForResult chooser = shadowOf(v).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		shadowOf(v).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		click(v, R.id.IM);
		arrived("9001\t201111140020|/9j/", "|P|000000000000000");
	}
}
