/*
 * A plain holder with no logic; start and stop begin at 0, and only the filename can be read back.
 */
package com.welvifen.videoconverterpro;

/**
 * What the converter screen keeps of its video: the file the player plays and the slice's start
 * and stop in milliseconds.
 */
public class VideoPlayerState {

	private String filename;
	private int start = 0;
	private int stop = 0;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setStop(int stop) {
		this.stop = stop;
	}
}
