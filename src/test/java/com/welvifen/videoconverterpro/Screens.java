/*
 * Test helpers that link the screens as the app does. pick runs MainActivity against Robolectric's
 * media store and returns the intent it would start. open builds any screen on such an intent.
 * prepare fakes a prepared player of a chosen length, which the screens need before their slice
 * bar has a maximum.
 */
package com.welvifen.videoconverterpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.VideoView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Drives the screens as the app joins them; the media store and the player are the device's. */
class Screens {

	/** Starts MainActivity, answers its pick with a video of that name, returns what it started. */
	static Intent pick(String name) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent pickIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		ContentValues row = new ContentValues();
		row.put(MediaStore.Video.Media.DISPLAY_NAME, name);
		// The new row's uri becomes the picker's answer, so onActivityResult queries this row.
		Uri video = main.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
		shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(video));
		// This is the VConverter intent built in onActivityResult.
		return shadowOf(main).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume, so its views exist.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Has the player report itself prepared with a clip of the given length. */
	static void prepare(Activity screen, int durationMs) throws Exception {
		VideoView videoView = (VideoView) screen.findViewById(R.id.videoView1);
		String path = shadowOf(videoView).getVideoPath();
		// ShadowMediaPlayer needs media info registered for a data source before prepare. Here it
		// gets the given duration and a preparation delay of 0.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path),
				new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		// Hands the prepared player to the listener the screen registered on the VideoView, as the
		// platform would.
		shadowOf(videoView).getOnPreparedListener().onPrepared(player);
	}
}
