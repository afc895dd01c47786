/*
 * Checks both ways MainActivity can end. A successful pick makes the app folder and starts
 * VConverter with name, path and original_path. A cancelled pick finishes the activity.
 */
package com.welvifen.videoconverterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void picksAVideoAndOpensItInTheConverter() {
		Intent opened = Screens.pick("clip.mp4");

		assertTrue(new File(Environment.getExternalStorageDirectory(), "VideoConverterPro").isDirectory());
		assertEquals(VConverter.class.getName(), opened.getComponent().getClassName());
		assertEquals("clip.mp4", opened.getStringExtra("name"));
		assertTrue(opened.getStringExtra("path").startsWith(Environment.getExternalStorageDirectory() + "/"));
		assertTrue(opened.getStringExtra("path").endsWith(".mp4"));
		// Both extras carry the same picked file.
		assertEquals(opened.getStringExtra("path"), opened.getStringExtra("original_path"));
	}

	@Test
	public void asksForAVideoAndClosesWhenThePickIsCancelled() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A cancelled result with null data takes the early return in onActivityResult.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);

		assertTrue(main.isFinishing());
	}
}
