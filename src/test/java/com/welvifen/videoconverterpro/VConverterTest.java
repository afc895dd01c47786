/*
 * Tests the converter screen's controls under Robolectric, without running ffmpeg. Each test opens
 * VConverter on a picked "holiday.trip.mp4" and prepares it as 6000 ms long. It then drives the
 * slice bar with synthetic touch events and checks the time labels, the VideoView's position and
 * playing state, button backgrounds, and the static chosen format.
 */
package com.welvifen.videoconverterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VConverterTest {

	private VConverter screen;
	private VideoView videoView;
	private VideoSliceSeekBar bar;

	@Before
	public void openAndPrepare() throws Exception {
		// The chosen format is static and must start empty in each test.
		VConverter.Selected_Extension = "";
		screen = Screens.open(VConverter.class, Screens.pick("holiday.trip.mp4"));
		videoView = (VideoView) screen.findViewById(R.id.videoView1);
		bar = (VideoSliceSeekBar) screen.findViewById(R.id.seek_bar);
		Screens.prepare(screen, 6000);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private int background(int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private void touch(int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Touches the bar's vertical middle; dispatchTouchEvent delivers the event to
		// onTouchEvent.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0));
	}

	@Test
	public void showsTheVideoAndHidesItsOwnFormat() {
		assertEquals("holiday.trip.mp4", text(R.id.song_name));
		assertEquals(screen.getIntent().getStringExtra("path"), shadowOf(videoView).getVideoPath());
		// The clip's own format, mp4, is not offered as a target.
		assertEquals(View.GONE, screen.findViewById(R.id.im7_mp4).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.im8_mkv).getVisibility());
	}

	@Test
	public void draggingTheLeftThumbTrimsAndSeeks() {
		assertEquals("00:00:00", text(R.id.left_pointer));
		assertEquals("00:00:06", text(R.id.right_pointer));

		// x = 0 is one radius from the left thumb at progress 0, within the two-radius reach, and
		// nearer to it than to the right thumb, so the left thumb is selected.
		touch(MotionEvent.ACTION_DOWN, 0);
		// Half the width maps to (w/2 - r) / (w - 2r) = 0.5 of 6000, which is 3000 ms.
		touch(MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
		assertEquals(1, bar.getSelectedThumb());
		assertEquals("00:00:03", text(R.id.left_pointer));
		assertEquals(3000, videoView.getCurrentPosition());

		// The left thumb stops at the right one.
		bar.setRightProgress(4000);
		// The full width clamps to 6000, and the left thumb is then held at the right one's 4000.
		// The selection survives the right thumb being moved from code.
		touch(MotionEvent.ACTION_MOVE, bar.getWidth());
		touch(MotionEvent.ACTION_UP, bar.getWidth());
		assertEquals(4000, bar.getLeftProgress());
		assertEquals(0, bar.getSelectedThumb());
	}

	@Test
	public void playsTheSliceUntilTheRightThumb() {
		bar.setRightProgress(4000);
		View play = screen.findViewById(R.id.buttonply);

		// Playback starts at the left thumb, here 0.
		play.performClick();
		assertTrue(videoView.isPlaying());
		assertEquals(0, videoView.getCurrentPosition());
		assertEquals(R.drawable.pause_unpress, background(R.id.buttonply));
		// While the slice plays, its thumbs cannot be dragged.
		touch(MotionEvent.ACTION_DOWN, 0);
		assertEquals(0, bar.getSelectedThumb());

		// Jumps to the right thumb's 4000. Advancing the main looper 100 ms runs what the screen
		// posted to watch the position, and that stops playback.
		videoView.seekTo(4000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(videoView.isPlaying());
		assertEquals(R.drawable.play_unpress, background(R.id.buttonply));

		// The first click plays again and the second pauses.
		play.performClick();
		play.performClick();
		assertFalse(videoView.isPlaying());
	}

	@Test
	public void marksOnlyTheChosenFormat() {
		screen.findViewById(R.id.im3_mov).performClick();

		assertEquals("mov", VConverter.Selected_Extension);
		assertEquals(R.drawable.mov_press, background(R.id.im3_mov));
		assertEquals(R.drawable.avi_unpress, background(R.id.im1_avi));
		assertEquals(R.drawable.mkv_unpress, background(R.id.im8_mkv));
	}

	@Test
	public void asksForAFormatBeforeConverting() {
		// Three attempts with no format chosen: the menu item, VConverter's Go button and
		// VideoConvert's Go button.
		shadowOf(screen).clickMenuItem(R.id.action_next);
		screen.findViewById(R.id.btnGo).performClick();
		VideoConvert older = Screens.open(VideoConvert.class, Screens.pick("holiday.trip.mp4"));
		older.findViewById(R.id.btnGo).performClick();

		// Only the prompts show, no progress dialog: no conversion started.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertEquals(" Please Select File Format ",
					shadowOf((AlertDialog) shown).getMessage().toString());
		}
		// Exactly three dialogs, each the prompt, so no other dialog appeared.
		assertEquals(3, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void formatsTrackTimeAsHoursMinutesSeconds() {
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s.
		assertEquals("01:02:05", VConverter.getTimeForTrackFormat(3725000, true));
		// Leftover milliseconds are dropped, so 3599.999 s shows as 59:59.
		assertEquals("00:59:59", VConverter.getTimeForTrackFormat(3599999, true));
		assertEquals("10:00:00", VConverter.getTimeForTrackFormat(36000000, true));
		// With false, hours and minutes are unpadded and seconds stay two digits: 307 s is 0 h 5
		// min 7 s.
		assertEquals("0:5:07", VConverter.getTimeForTrackFormat(307000, false));
	}
}
