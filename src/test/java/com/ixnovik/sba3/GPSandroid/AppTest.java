package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host for the app: the device (IMEI, SIM, location fixes), the company server stand-in
 * on this machine (stubs/server, started once for the whole run) and the server setting pointed at
 * it through config_DAO. Tests walk the app from its launcher screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String IMEI = "356938035643809";
	static final String SIM = "8966001234567890123";
	/** What the app shows when the server's address takes no connection. */
	static final String REFUSED = "java.net.ConnectException: Connection refused";
	Application app;
	/** How many entries the stand-in had recorded when this test began. */
	int mark;

	@Before
	public void device() throws Exception {
		System.setProperty("javax.xml.parsers.SAXParserFactory", AndroidSAXParserFactory.class.getName());
		startServer();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.SEND_SMS, Manifest.permission.CAMERA);
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId(IMEI);
		shadowOf(tm).setSimSerialNumber(SIM);
		shadowOf(tm).setSimOperatorName("AIS");
		t_config_tr server = new t_config_tr();
		server.i_server_ip = "127.0.0.1";
		server.i_server_port = "8080";
		new config_DAO(app).save(server);
		GlobalVar.gSERVER_IP = server.i_server_ip;
		Robolectric.setupContentProvider(DeviceData.class, "contacts");
		Robolectric.setupContentProvider(DeviceData.class, "media");
		mark = received().size();
	}

	/**
	 * The device's contacts, as the old contacts provider gives them, and its media store: one
	 * picture, at picturePath.
	 */
	public static class DeviceData extends ContentProvider {
		static String picturePath;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			if ("media".equals(uri.getAuthority())) {
				MatrixCursor c = new MatrixCursor(new String[] {"_data"});
				c.addRow(new Object[] {picturePath});
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] {"_id", "name", "number"});
			c.addRow(new Object[] {1, "Anan", "0811111111"});
			c.addRow(new Object[] {2, "Kanya", "0822222222"});
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/** A new media store entry: its file is the picture, which the camera writes. */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return Uri.withAppendedPath(uri, "2");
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

	static synchronized void startServer() throws Exception {
		if (System.getProperty("stub.record") != null) {
			return;
		}
		File record = File.createTempFile("received", ".log");
		String java = System.getProperty("java.home") + "/bin/java";
		final Process p = new ProcessBuilder(java, "stubs/server/CompanyServer.java", "stubs/server", record.getPath(), "8080",
				"555,557,9001").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", 9001)) {
				System.setProperty("stub.record", record.getPath());
				return;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		fail("the company server stand-in did not start");
	}

	/** What the stand-in received, one entry a line: port, tab, what arrived. */
	static List<String> received() throws Exception {
		return Files.readAllLines(new File(System.getProperty("stub.record")).toPath(), StandardCharsets.UTF_8);
	}

	/** Waits up to 5 s for the stand-in to record, during this test, an entry that contains all of the parts. */
	String arrived(String... parts) throws Exception {
		for (int i = 0; i < 50; i++) {
			List<String> lines = received();
			for (String line : lines.subList(Math.min(mark, lines.size()), lines.size())) {
				boolean all = true;
				for (String part : parts) {
					all &= line.contains(part);
				}
				if (all) {
					return line;
				}
			}
			Thread.sleep(100);
		}
		fail("nothing arrived with " + String.join(", ", parts));
		return null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper until this holds, for up to 5 s: the app talks to the server off the UI
	 * thread and posts what follows to the main looper.
	 */
	static void until(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue("timed out", done.call());
	}

	/** Waits until the app has shown this toast. */
	static void toasted(final String text) throws Exception {
		until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits until the app has shown this toast among others since the test or forgetToasts began. */
	static void shown(final String text) throws Exception {
		until(() -> ShadowToast.showedToast(text));
	}

	void forgetToasts() {
		shadowOf(app).getShownToasts().clear();
	}

	/** Points the server setting at an address where no server answers. */
	static void serverDown() throws Exception {
		t_config_tr server = new t_config_tr();
		server.i_server_ip = "127.0.0.2";
		server.i_server_port = "8080";
		new config_DAO(RuntimeEnvironment.getApplication()).save(server);
		GlobalVar.gSERVER_IP = "127.0.0.2";
	}

	static <T extends Activity> T launch(Class<T> screen) {
		return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** The newest activity the app started, or null; the older ones are dropped. */
	Intent started() {
		Intent newest = shadowOf(app).getNextStartedActivity();
		shadowOf(app).clearNextStartedActivities();
		return newest;
	}

	/** Opens the screen the app started last, as the host does. */
	@SuppressWarnings("unchecked")
	<T extends Activity> T next() throws Exception {
		until(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent i = started();
		assertNotNull("no screen was started", i);
		return launch((Class<T>) Class.forName(i.getComponent().getClassName()), i);
	}

	/** Clicks the view that shows this text, or the one with this id. */
	static void click(Activity a, String text) {
		find(a, text).performClick();
		idle();
	}

	static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
		idle();
	}

	static View find(Activity a, String text) {
		return showing(a, text, true);
	}

	/** The view whose text contains this part; a screen the server fills gets up to 5 s. */
	static TextView showing(Activity a, String part) {
		return showing(a, part, false);
	}

	static TextView showing(Activity a, String text, boolean whole) {
		for (int i = 0; i < 100; i++) {
			for (TextView v : views(a, TextView.class)) {
				if (whole ? text.equals(v.getText().toString()) : v.getText().toString().contains(text)) {
					return v;
				}
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				break;
			}
			idle();
		}
		throw new AssertionError("no view shows " + text);
	}

	static <V extends View> List<V> views(Activity a, Class<V> type) {
		List<V> found = new ArrayList<V>();
		collect(a.getWindow().getDecorView(), type, found);
		return found;
	}

	static <V extends View> void collect(View v, Class<V> type, List<V> found) {
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), type, found);
			}
		}
	}

	/** All text the screen shows, one view a line. */
	static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		for (TextView v : views(a, TextView.class)) {
			sb.append(v.getText()).append('\n');
		}
		return sb.toString();
	}

	void fix(double lat, double lon) {
		fix(lat, lon, -1);
	}

	/** Gives the device a fix made now, at a speed in m/s (below 0: none). Returns the fix's time. */
	long fix(double lat, double lon, float speed) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		if (speed >= 0) {
			l.setSpeed(speed);
		}
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
		idle();
		return l.getTime();
	}

	/** Ends the tracking threads that tests started, and brings back the default timer. */
	static void stopTracking() {
		GlobalVar.gTIMER = 5;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			for (StackTraceElement e : t.getStackTrace()) {
				if (e.getClassName().startsWith(Tracking.class.getName() + "$")) {
					t.interrupt();
				}
			}
		}
	}

	/** First start: welcome, Go, the login form filled in with the server's user and password. */
	XMLParsingExample register() throws Exception {
		welcome w = launch(welcome.class);
		started();
		click(w, R.id.go);
		final XMLParsingExample form = next();
		until(() -> views(form, EditText.class).size() == 2);
		List<EditText> fields = views(form, EditText.class);
		fields.get(0).setText("somchai");
		fields.get(1).setText("s3cret");
		return form;
	}

	/** From the launcher to the main menu, registering the device on its first start. */
	menu_gpsandroid menu() throws Exception {
		if (new T_LOGIN_DAO(app).get_Lists().isEmpty()) {
			click(register(), "OK");
		} else {
			welcome w = launch(welcome.class);
			started();
			click(w, R.id.go);
			click(next(), R.id.BTN_OK);
		}
		return next();
	}

	/** From the launcher through the main menu to the module behind this button. */
	<T extends Activity> T module(String button) throws Exception {
		click(menu(), button);
		return next();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** From the launcher to the new visit form, filled in at a fix. */
	new_visit newVisit() throws Exception {
		visit_menu vm = module("Visits");
		click(vm, R.id.MNU_CUS);
		new_visit v = next();
		fix(13.7, 100.6);
		type(v, R.id.CUS_NM, "Siam Tools");
		type(v, R.id.CON_NM, "Anan");
		type(v, R.id.TEL_NO, "021234567");
		type(v, R.id.DET, "first visit");
		type(v, R.id.ML, "1200");
		return v;
	}

	/** Picks the device's one picture with the screen's picker button, as the gallery answers. */
	void pickPicture(Activity screen, int button) throws Exception {
		shadowOf(screen).receiveResult(asked(screen, button, Intent.ACTION_CHOOSER), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
	}

	/** Takes a picture with the screen's camera button: the camera writes it where it is told. */
	void takePicture(Activity screen, int button) throws Exception {
		Intent camera = asked(screen, button, MediaStore.ACTION_IMAGE_CAPTURE);
		assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** Makes the device's one picture, clicks the button and returns its request of this action. */
	Intent asked(Activity screen, int button, String action) throws Exception {
		File picture = new File(app.getFilesDir(), "shop.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		DeviceData.picturePath = picture.getPath();
		click(screen, button);
		ShadowActivity.IntentForResult request;
		do {
			request = shadowOf(screen).getNextStartedActivityForResult();
		} while (!action.equals(request.intent.getAction()));
		return request.intent;
	}

	void storeAddress(String station, String address, double lat, double lon) {
		t_address_tr a = new t_address_tr();
		a.i_station = "S1";
		a.i_add_station = station;
		a.i_address = address;
		a.i_lat = lat;
		a.i_lon = lon;
		new t_send_message_DAO(app).add_new_address(a);
	}
}
