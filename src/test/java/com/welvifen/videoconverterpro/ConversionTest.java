/*
 * End-to-end tests that run real ffmpeg and ffprobe from the host under Robolectric. A clip is
 * made once, then each test copies it to where the fake pick says it lives. The test opens a
 * converter screen prepared as 6 s long, sets the slice, chooses a format and starts the
 * conversion. finishConversion must run before checking the output, because it waits for the
 * background work and then delivers what that work posted to the main thread. The result is
 * checked through ffprobe and through the dialog and media-scanner state the screen leaves behind.
 */
package com.welvifen.videoconverterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.welvifen.videoconverterpro.util.VideoEngine;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Runs Debian's ffmpeg for real on a 6 s clip, converting the slice 1.5 s to 4.2 s. */
@RunWith(RobolectricTestRunner.class)
public class ConversionTest {

	/**
	 * Shared by all tests and made once; each test only copies it.
	 */
	private static File clip;

	@BeforeClass
	public static void makeClip() throws Exception {
		clip = File.createTempFile("clip", ".mp4");
		// "ve" fills args[0], which VideoEngine drops. The clip is a 6 s, 160x120, 25 fps test
		// pattern with sine audio. -g 25 puts a keyframe every second.
		assertEquals(0, VideoEngine.ffmpeg(new String[] { "ve", "-y", "-f", "lavfi", "-i",
				"testsrc=duration=6:size=160x120:rate=25", "-f", "lavfi", "-i", "sine=duration=6",
				"-g", "25", "-c:v", "libx264", "-c:a", "aac", clip.getPath() }));
	}

	@Before
	public void noFormatYet() {
		// The chosen format is a static field, so it would otherwise carry over from an earlier
		// test in the same JVM.
		VConverter.Selected_Extension = "";
	}

	/** Opens the screen on the picked clip, prepared, with the slice set and a format chosen. */
	private <T extends Activity> T open(Class<T> screenClass, int formatButton) throws Exception {
		Intent intent = Screens.pick("clip.mp4");
		File picked = new File(intent.getStringExtra("original_path"));
		// The media-store path may point into folders that do not exist yet.
		picked.getParentFile().mkdirs();
		Files.copy(clip.toPath(), picked.toPath());
		T screen = Screens.open(screenClass, intent);
		Screens.prepare(screen, 6000);
		VideoSliceSeekBar bar = (VideoSliceSeekBar) screen.findViewById(R.id.seek_bar);
		// The slice runs from 1.5 s to 4.2 s in the same milliseconds as the 6000 passed to
		// prepare.
		bar.setLeftProgress(1500);
		bar.setRightProgress(4200);
		screen.findViewById(formatButton).performClick();
		return screen;
	}

	/** Waits for the conversion task's background to end, then runs what it posted back. */
	private static void finishConversion() throws Exception {
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		// SERIAL_EXECUTOR runs one task at a time in submission order, so this empty task
		// completes only after the work queued ahead of it. get fails the test with
		// TimeoutException after two minutes.
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		after.get(2, TimeUnit.MINUTES);
		// Runs the results posted back to the main looper, such as the result dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File output(String name) {
		// This is the folder MainActivity creates, as MainActivityTest checks.
		return new File(Environment.getExternalStorageDirectory(), "VideoConverterPro/" + name);
	}

	/** Asserts the file's container and that it lasts the 3 whole seconds the code computes. */
	private static void assertVideo(File file, String container) throws Exception {
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
				"format=format_name,duration", "-of", "default=nw=1:nk=1", file.getPath()).start();
		// The output is read to its end before waitFor, so ffprobe cannot block on a full pipe.
		String[] lines = new String(probe.getInputStream().readAllBytes()).trim().split("\n");
		assertEquals(0, probe.waitFor());
		assertEquals(container, lines[0]);
		assertEquals(3.0, Double.parseDouble(lines[1]), 0.3);
	}

	@Test
	public void convertsTheSliceFromTheMenuAndReturnsToTheStart() throws Exception {
		VConverter screen = open(VConverter.class, R.id.im1_avi);
		shadowOf(screen).clickMenuItem(R.id.action_next);
		finishConversion();

		File converted = output("clip_converted.avi");
		assertVideo(converted, "avi");
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(converted.getAbsolutePath()));
		Dialog done = ShadowDialog.getLatestDialog();
		assertTrue(done.isShowing());
		assertTrue(shadowOf(done.getWindow().getDecorView()).innerText()
				.contains("Video Converted Successfully !"));

		// Turns an exit call into a SecurityException so the test JVM keeps running; every other
		// permission check is allowed.
		SecurityManager noExit = new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(noExit);
		try {
			// button1 is the id the stub Dialog gives its accept button. If the handler calls
			// exit, the exception stops it there, so the checks below see only what ran before
			// that point.
			done.findViewById(android.R.id.button1).performClick();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertFalse(done.isShowing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void convertsFromTheGoButton() throws Exception {
		VConverter screen = open(VConverter.class, R.id.im8_mkv);
		screen.findViewById(R.id.btnGo).performClick();
		finishConversion();

		// ffprobe reports Matroska as "matroska,webm".
		assertVideo(output("clip_converted.mkv"), "matroska,webm");
	}

	@Test
	public void videoConvertCopiesTheStreamsAndRenamesTheOutput() throws Exception {
		VideoConvert screen = open(VideoConvert.class, R.id.im1_avi);
		shadowOf(screen).clickMenuItem(R.id.action_next);
		finishConversion();

		// Written as clip.mp4.avi with the streams copied, then renamed.
		assertVideo(output("clip_converted.avi"), "avi");
		assertFalse(output("clip.mp4.avi").exists());
	}

	@Test
	public void reportsAFailedConversionOnBothScreens() throws Exception {
		for (Class<? extends Activity> screenClass : Arrays.asList(VConverter.class, VideoConvert.class)) {
			Activity screen = open(screenClass, R.id.im1_avi);
			// The picked video is gone before it is converted.
			new File(screen.getIntent().getStringExtra("original_path")).delete();
			shadowOf(screen).clickMenuItem(R.id.action_next);
			finishConversion();

			assertTrue(shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText()
					.contains("Video Conversion Failed !"));
		}
		// Neither failed conversion may be handed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
	}
}
