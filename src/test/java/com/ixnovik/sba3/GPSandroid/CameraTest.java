package com.ixnovik.sba3.GPSandroid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import net.iharder.Base64;

import org.junit.Test;

public class CameraTest extends AppTest {
	static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 0x12, (byte) 0xAB, 0x00};

	@Test
	public void aPictureFromTheVisitCameraGoesToTheVisitForm() throws Exception {
		new_visit v = newVisit();
		click(v, R.id.CANCLE);
		camera_two camera = next();
		camera.preview.surfaceCreated(camera.preview.getHolder());
		camera.jpegCallback.onPictureTaken(PICTURE, camera.preview.camera);
		Intent visit = started();
		assertEquals(new_visit.class.getName(), visit.getComponent().getClassName());
		assertEquals(Base64.encodeBytes(PICTURE), visit.getData().toString());
	}

	@Test
	public void cameraActivityHandsThePicturesOwnBytesOnAsHex() throws Exception {
		launch(welcome.class);
		CameraActivity camera = launch(CameraActivity.class);
		camera.preview.surfaceCreated(camera.preview.getHolder());
		camera.jpegCallback.onPictureTaken(PICTURE, camera.preview.camera);
		click(camera, R.id.savebutton);
		Intent visit = started();
		assertEquals(new_visit.class.getName(), visit.getComponent().getClassName());
		assertEquals("ffd812ab00", visit.getData().toString());
	}
}
