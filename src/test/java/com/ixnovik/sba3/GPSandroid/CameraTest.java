/*
 * Checks that a picture taken from either camera screen reaches the visit form as a file that
 * holds exactly the bytes the camera delivered. Each test calls the preview's surface-created
 * callback before the JPEG callback, so the camera exists when the picture arrives. The intent
 * that follows is then passed to handsOnThePicture.
 */
package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CameraTest extends AppTest {
	/**
	 * Five bytes that open with the JPEG start-of-image marker; the saved file is compared against
	 * exactly these bytes.
	 */
	static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 0x12, (byte) 0xAB, 0x00};

	/** The visit form gets the picture's file, which holds the picture's own bytes. */
	static void handsOnThePicture(Intent visit) throws Exception {
		assertEquals(new_visit.class.getName(), visit.getComponent().getClassName());
		assertEquals("file", visit.getData().getScheme());
		// The file URI's path is read back from disk, so the test checks what was written and not
		// only the name.
		assertArrayEquals(PICTURE, Files.readAllBytes(new File(visit.getData().getPath()).toPath()));
	}

	@Test
	public void aPictureFromTheVisitCameraGoesToTheVisitForm() throws Exception {
		new_visit v = newVisit();
		click(v, R.id.CANCLE);
		camera_two camera = next();
		camera.preview.surfaceCreated(camera.preview.getHolder());
		camera.jpegCallback.onPictureTaken(PICTURE, camera.preview.camera);
		handsOnThePicture(started());
	}

	@Test
	public void cameraActivityHandsThePictureOnToTheVisitForm() throws Exception {
		launch(welcome.class);
		CameraActivity camera = launch(CameraActivity.class);
		camera.preview.surfaceCreated(camera.preview.getHolder());
		camera.jpegCallback.onPictureTaken(PICTURE, camera.preview.camera);
		// On this screen the picture is handed on only after the save button.
		click(camera, R.id.savebutton);
		handsOnThePicture(started());
	}
}
