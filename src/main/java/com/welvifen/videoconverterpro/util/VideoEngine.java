/*
 * Wraps the external ffmpeg program so that callers can keep building ffmpeg-style argument
 * arrays. The program is found on the PATH of the running process.
 */
package com.welvifen.videoconverterpro.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoEngine {

	/**
	 * Runs the system's ffmpeg with an ffmpeg-style argument vector, args[0] being the program's
	 * name, and waits for it to end. -nostdin keeps ffmpeg off standard input and its output is
	 * discarded, so it can neither block on nor fill a pipe nobody reads.
	 *
	 * @return ffmpeg's exit code, or -1 when it could not be run
	 */
	public static int ffmpeg(String[] args) {
		List<String> command = new ArrayList<String>();
		command.add("ffmpeg");
		command.add("-nostdin");
		// args must hold at least the name, which is dropped here. An empty array makes subList(1,
		// 0) throw, and that happens outside the try.
		command.addAll(Arrays.asList(args).subList(1, args.length));
		try {
			Process process = new ProcessBuilder(command)
					.redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.start();
			return process.waitFor();
		} catch (Exception e) {
			Log.e("", "ffmpeg failed " + e);
			return -1;
		}
	}
}
