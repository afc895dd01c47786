/*
 * Runs once per launch. onCreate makes the output folder and opens the system video picker.
 * onActivityResult then turns the picked media-store row into the three extras VConverter reads
 * (name, path and original_path) and starts it. A cancelled pick, a result for another request, or
 * no data ends the activity.
 */
package com.welvifen.videoconverterpro;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The launcher: makes the app folder the converted files go to, asks the system for a video and
 * opens it in VConverter.
 */
public class MainActivity extends Activity {

	/**
	 * The request code that onActivityResult checks, so results of any other request are ignored.
	 */
	static final int PICK_VIDEO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ffmpeg makes no folders, so the output folder must exist before any conversion.
		new File(Environment.getExternalStorageDirectory(),
				getString(R.string.app_folder_name)).mkdirs();
		startActivityForResult(new Intent(Intent.ACTION_PICK,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null) {
			finish();
			return;
		}
		// The projection order fixes the column indexes used below: 0 is the file path (DATA) and
		// 1 is the display name.
		Cursor cursor = getContentResolver().query(data.getData(), new String[] {
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME }, null, null,
				null);
		// Reads only the first row, which is the single video the picker returned.
		cursor.moveToFirst();
		Intent intent = new Intent(this, VConverter.class);
		intent.putExtra("name", cursor.getString(1));
		// The player and ffmpeg both read the picked file itself.
		intent.putExtra("path", cursor.getString(0));
		intent.putExtra("original_path", cursor.getString(0));
		cursor.close();
		startActivity(intent);
	}
}
