/*
 * A custom View keeps two progress values in [0, maxValue], maps them to x positions and back, and
 * redraws on every change. Touch handling picks the nearer thumb on ACTION_DOWN and moves it on
 * ACTION_MOVE. The left thumb is never passed beyond the right one, nor the right beyond the left.
 * Every change, whether from a drag or from code, goes through onProgressChanged, which tells the
 * single listener. videoPlayingProgress turns on the playing marker and blocks dragging. Dragging
 * stays blocked until setSliceBlocked(false) is called; removeVideoStatusThumb does not unblock
 * it.
 */
package com.welvifen.videoconverterpro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over [0, max] milliseconds with two thumbs that mark the slice to convert, and a small
 * circle that follows the player while the slice is previewed.
 */
public class VideoSliceSeekBar extends View {

	/**
	 * Values of selectedThumb, which getSelectedThumb returns.
	 */
	public static final int SELECT_THUMB_NON = 0;
	public static final int SELECT_THUMB_LEFT = 1;
	public static final int SELECT_THUMB_RIGHT = 2;

	public interface SeekBarChangeListener {
		void SeekBarValueChanged(int leftThumb, int rightThumb);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SeekBarChangeListener listener;
	/**
	 * These defaults hold until the owner calls setMaxValue and the setters; they are in the same
	 * unit as the owner's values.
	 */
	private int maxValue = 100;
	private int leftProgress = 0;
	private int rightProgress = 100;
	private int thumbRadius = 16;
	private int selectedThumb = SELECT_THUMB_NON;
	// While the slice plays, dragging is blocked and the playing position is shown.
	private boolean sliceBlocked = false;
	private boolean isVideoStatusDisplay = false;
	private int videoProgress = 0;

	public VideoSliceSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sizes the thumbs to the screen, so they stay about a fingertip wide on any display. */
	public void setScreenSize(int screenWidth) {
		// For example, a width of 1080 gives a radius of 27, while a width of 200 gives 5, which
		// is raised to the floor of 8.
		thumbRadius = Math.max(screenWidth / 40, 8);
		invalidate();
	}

	public void setSeekBarChangeListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	/**
	 * The value is not clamped here; only the drag code keeps the thumbs in order.
	 */
	public void setLeftProgress(int progress) {
		leftProgress = progress;
		onProgressChanged();
	}

	public void setRightProgress(int progress) {
		rightProgress = progress;
		onProgressChanged();
	}

	public int getLeftProgress() {
		return leftProgress;
	}

	public int getRightProgress() {
		return rightProgress;
	}

	/** 1 while the left thumb is dragged, 2 while the right one is, else 0. */
	public int getSelectedThumb() {
		return selectedThumb;
	}

	public void setSliceBlocked(boolean blocked) {
		sliceBlocked = blocked;
	}

	public void videoPlayingProgress(int progress) {
		isVideoStatusDisplay = true;
		// Also blocks dragging, so a drag cannot start while the marker is moving.
		sliceBlocked = true;
		videoProgress = progress;
		invalidate();
	}

	public void removeVideoStatusThumb() {
		isVideoStatusDisplay = false;
		invalidate();
	}

	private void onProgressChanged() {
		if (listener != null) {
			listener.SeekBarValueChanged(leftProgress, rightProgress);
		}
		invalidate();
	}

	private int barWidth() {
		// The thumbs' centres never come closer to either edge than one radius, so that margin is
		// left out of the usable track.
		return getWidth() - 2 * thumbRadius;
	}

	private float toX(int progress) {
		// For example, width 400, radius 16 and max 6000 give a bar of 368, so progress 3000 lands
		// at x = 16 + 184 = 200. Math.max keeps a max of 0 from dividing by zero.
		return thumbRadius + (float) progress * barWidth() / Math.max(maxValue, 1);
	}

	private int toProgress(float x) {
		// This is the inverse of toX, clamped so that touches beyond either end give 0 or
		// maxValue. With the numbers above, x = 200 gives 184 / 368 = 0.5, which is 3000.
		float fraction = Math.min(Math.max((x - thumbRadius) / barWidth(), 0f), 1f);
		return Math.round(fraction * maxValue);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (sliceBlocked) {
			return false;
		}
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			float toLeft = Math.abs(x - toX(leftProgress));
			float toRight = Math.abs(x - toX(rightProgress));
			// A touch farther than two radii from both thumbs is refused. Returning false here
			// means this gesture's move events never arrive.
			if (Math.min(toLeft, toRight) > 2 * thumbRadius) {
				return false;
			}
			// Where the thumbs meet, the side touched picks the one that can move that way.
			selectedThumb = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress))
					? SELECT_THUMB_LEFT : SELECT_THUMB_RIGHT;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (selectedThumb == SELECT_THUMB_LEFT) {
				// For example, a drag past the right thumb at 4000 leaves the left thumb at 4000.
				setLeftProgress(Math.min(toProgress(x), rightProgress));
			} else if (selectedThumb == SELECT_THUMB_RIGHT) {
				setRightProgress(Math.max(toProgress(x), leftProgress));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the selection makes later move events, without a new down event, do
			// nothing.
			selectedThumb = SELECT_THUMB_NON;
			invalidate();
			return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		// Draws the grey full track, then the blue selected span with the two thumbs, then the
		// playing marker on top at half the thumb radius.
		paint.setStrokeWidth(thumbRadius / 2f);
		paint.setColor(Color.LTGRAY);
		canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
		paint.setColor(0xFF1565C0);
		canvas.drawLine(toX(leftProgress), y, toX(rightProgress), y, paint);
		canvas.drawCircle(toX(leftProgress), y, thumbRadius, paint);
		canvas.drawCircle(toX(rightProgress), y, thumbRadius, paint);
		if (isVideoStatusDisplay) {
			paint.setColor(0xFFC62828);
			canvas.drawCircle(toX(videoProgress), y, thumbRadius / 2f, paint);
		}
	}
}
