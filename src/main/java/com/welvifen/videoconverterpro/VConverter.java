/*
 * Previews a video, lets the user mark a time range with a two-thumb slider and pick one of eight
 * target container formats, then cuts and converts that range in the background with an
 * ffmpeg-style command. onCreate reads the intent extras, splits the source name into base name
 * and extension, and hides the button for the source's own format. initVideoView wires the slider
 * once the player is prepared, and slider moves store the range in milliseconds in startVTime and
 * endVTime. The convert button and the menu action both start ConvertVideoTask, which builds the
 * command, runs VideoEngine.ffmpeg, registers the output with the media scanner and shows a result
 * dialog.
 */
package com.welvifen.videoconverterpro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.welvifen.videoconverterpro.util.VideoEngine;
import com.gc.materialdesign.views.Dialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.FloatingActionButton;

import java.io.File;

public class VConverter extends ActionBarActivity {

	private MenuItem mNextAction;
	private boolean isSearchOpened = false;
	private EditText edtSeach;
	ProgressDialog pd = null;
	/**
	 * Empty means no format has been chosen, and both convert paths refuse to start on that value.
	 * The eight format buttons set it to a lowercase extension. Because it is static, a choice
	 * stays set for later instances in the same process.
	 */
	public static String Selected_Extension = "";
	/**
	 * Filled from the "original_path" extra and used as the ffmpeg input. The player itself plays
	 * the "path" extra instead.
	 */
	String videoPath = "";	      
	/**
	 * Start and end of the selected range in milliseconds, copied from the slider thumbs. Both
	 * stay 0 until the slider listener fires for the first time.
	 */
	int startVTime = 0;
	int endVTime = 0;
	RecyclerView mRecyclerView;
	public static Cursor ecursor = null;
	private Toolbar mToolbar;
	RelativeLayout flContainer;
	Bundle extras;
	int rangeVideo = 0;
	Button btnGo;
	TextView song_name;
	private VideoPlayerState videoPlayerState = new VideoPlayerState();
	VideoSliceSeekBar videoSliceSeekBar;
	private TextView textViewLeft;
	private TextView textViewRight;
	private VideoView videoView;
	View videoControlBtn;
	/**
	 * True while the control button is showing pause. Touching the video or reaching the right
	 * thumb sets it back to false.
	 */
	Boolean plypush = false;
	String File_Original_Name;
	String snaptime;
	public static ImageLoader imgLoader = null;
	String startTime = "00";
	String endTime = "";
	RecyclerView.Adapter mAdapter;
	RecyclerView.LayoutManager mLayoutManager;
	ImageView im1_avi, im2_mpg, im3_mov, im4_mpeg, im5_flv, im6_wmv, im7_mp4,
			im8_mkv;
	String Custom_File_name, File_Format;
	private ToolbarManager mToolbarManager;
	FloatingActionButton bt_float_wave_color;
	String convertedFilePath,convertedFileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is added, so this
		// has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video_convert);

		extras = getIntent().getExtras();

		mToolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(mToolbar);

		flContainer = (RelativeLayout) findViewById(R.id.flContainer);

		textViewLeft = (TextView) findViewById(R.id.left_pointer);
		textViewRight = (TextView) findViewById(R.id.right_pointer);
		song_name = (TextView) findViewById(R.id.song_name);

		// Like the menu action, this button asks for a format before it converts.
		findViewById(R.id.btnGo).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e("", "Click On Btn");
				if (Selected_Extension.equals("")) {
					new AlertDialog.Builder(VConverter.this)
							.setMessage(" Please Select File Format ")
							.setPositiveButton("OK", null).show();
					return;
				}
				// Stops preview playback and shows the play button before the conversion starts.
				if (videoView != null && videoView.isPlaying()) {
					videoView.pause();
					videoControlBtn.setBackgroundResource(R.drawable.play_unpress_btn);
					videoControlBtn.setVisibility(View.VISIBLE);
				}

				if (videoView.isPlaying()) {
					videoView.pause();
				}

				// An AsyncTask instance can execute only once, so every click builds a new task.
				new ConvertVideoTask().execute();

			}
		});

		videoControlBtn = findViewById(R.id.buttonply);
		videoSliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The slider is given the screen width in pixels, taken from the display metrics.
		videoSliceSeekBar.setScreenSize(metrics.widthPixels);

		// When a retained state object comes back, it replaces the fresh VideoPlayerState and the
		// extras are not read. File_Original_Name, videoPath and File_Format then keep their field
		// defaults.
		Object lastState = getLastNonConfigurationInstance();

		if (lastState != null) {
			videoPlayerState = (VideoPlayerState) lastState;
		} else if (extras != null) {
			
				File_Original_Name = extras.getString("name");
				song_name.setText(File_Original_Name);
				videoPlayerState.setFilename(File_Original_Name);
				videoPath = extras.getString("original_path");
				// This overwrites the display name set two lines above, so the player loads the
				// "path" extra.
				videoPlayerState.setFilename(extras.getString("path"));
				Log.e("", "File name " + File_Original_Name);
				// The name must contain at least one dot, or File_Array[1] throws. For
				// "clip.part.mp4", Custom_File_name is "clip.part" and File_Format is "mp4".
				String File_Array[] = File_Original_Name.split("\\.");
				Log.e("", "File name part1" + File_Array[0]);
				Log.e("", "File name part2" + File_Array[1]);
				Custom_File_name = File_Original_Name.substring(0, File_Original_Name.lastIndexOf('.'));
				File_Format = File_Array[File_Array.length - 1];
				
		}

		videoView = (VideoView) findViewById(R.id.videoView1);

		// Returning true consumes every touch. A touch while playing pauses the video and resets
		// the button. A touch while paused only makes the button visible.
		videoView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				videoControlBtn.setVisibility(View.VISIBLE);

				if (plypush) {
					videoView.pause();
					plypush = false;
					videoControlBtn.setBackgroundResource(R.drawable.play_unpress_btn);
					videoControlBtn.setVisibility(View.VISIBLE);
				}

				return true;
			}
		});
		// Must run after videoView is found and the filename is stored, because it reads both.
		initVideoView();

		// At most one of these eight buttons is hidden below. The matches are case-sensitive, so a
		// source named "clip.MP4" hides none of them.
		im1_avi = (ImageView) findViewById(R.id.im1_avi);
		im2_mpg = (ImageView) findViewById(R.id.im2_mpg);
		im3_mov = (ImageView) findViewById(R.id.im3_mov);
		im4_mpeg = (ImageView) findViewById(R.id.im4_mpeg);
		im5_flv = (ImageView) findViewById(R.id.im5_flv);
		im6_wmv = (ImageView) findViewById(R.id.im6_wmv);
		im7_mp4 = (ImageView) findViewById(R.id.im7_mp4);
		im8_mkv = (ImageView) findViewById(R.id.im8_mkv);

		// Hide the button for the source file's own format
		if (File_Format.equals("avi")) {
			im1_avi.setVisibility(View.GONE);
		} else if (File_Format.equals("mpg")) {
			im2_mpg.setVisibility(View.GONE);
		} else if (File_Format.equals("mov")) {
			im3_mov.setVisibility(View.GONE);
		} else if (File_Format.equals("mpeg")) {
			im4_mpeg.setVisibility(View.GONE);
		} else if (File_Format.equals("flv")) {
			im5_flv.setVisibility(View.GONE);
		} else if (File_Format.equals("wmv")) {
			im6_wmv.setVisibility(View.GONE);
		} else if (File_Format.equals("mp4")) {
			im7_mp4.setVisibility(View.GONE);
		} else if (File_Format.equals("mkv")) {
			im8_mkv.setVisibility(View.GONE);
		}

		// Each of the eight listeners shows its own button as pressed, resets the other seven and
		// records its extension. Only the most recent click counts.
		im1_avi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_press);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);

				Selected_Extension = "avi";
			}
		});

		im2_mpg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_press);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);

				Selected_Extension = "mpg";

			}
		});

		im3_mov.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_press);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension = "mov";
				Log.e("", "File Extension"+Selected_Extension);
			}
		});

		im4_mpeg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_press);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);

				Selected_Extension = "mpeg";

			}
		});

		im5_flv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_press);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);

				Selected_Extension = "flv";
			}
		});

		im6_wmv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_press);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension = "wmv";

			}
		});

		im7_mp4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_press);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension = "mp4";
			}
		});

		im8_mkv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_press);

				Selected_Extension = "mkv";
			}
		});

	}

	/**
	 * The path is set right away, but the slider and the control button are wired only in the
	 * prepared callback. Before that, dragging the slider and tapping the control button do
	 * nothing here.
	 */
	private void initVideoView() {
		videoView.setVideoPath(videoPlayerState.getFilename());

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				videoSliceSeekBar
						.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {

							@Override
							public void SeekBarValueChanged(int leftThumb,
									int rightThumb) {
								// The player follows only the left thumb. Moving any thumb still
								// updates both labels and the stored start and stop.
								if (videoSliceSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
									// The seek uses the slider's own left progress rather than the
									// leftThumb argument.
									videoView.seekTo(videoSliceSeekBar
											.getLeftProgress());
								}

								textViewLeft
										.setText(getTimeForTrackFormat(
												leftThumb, true));
								textViewRight.setText(getTimeForTrackFormat(
										rightThumb, true));
								startTime = getTimeForTrackFormat(leftThumb,
										true);
								videoPlayerState.setStart(leftThumb);
								endTime = getTimeForTrackFormat(rightThumb,
										true);
								videoPlayerState.setStop(rightThumb);

								startVTime = leftThumb;
								endVTime = rightThumb;

							}
						});

				// For a 90 000 ms clip, the slider spans 0..90000 with both thumbs at the ends,
				// and endTime becomes "00:01:30".
				endTime = getTimeForTrackFormat(mp.getDuration(), true);

				videoSliceSeekBar.setMaxValue(mp.getDuration());
				videoSliceSeekBar.setLeftProgress(0);
				videoSliceSeekBar.setRightProgress(mp.getDuration());
				videoView.seekTo(100);

				// This only flips plypush and the drawable. performVideoViewClick decides from
				// isPlaying whether to pause or start.
				videoControlBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						if (!plypush) {
							videoControlBtn
									.setBackgroundResource(R.drawable.pause_unpress);
							plypush = true;
						} else {

							videoControlBtn
									.setBackgroundResource(R.drawable.play_unpress);
							videoControlBtn.setVisibility(View.VISIBLE);
							plypush = false;
						}
						performVideoViewClick();

					}
				});
			}
		});

		// This runs before preparation finishes, and the prepared callback sets endTime again from
		// the real duration.
		endTime = getTimeForTrackFormat(videoView.getDuration(), true);
	}

	/**
	 * Formats milliseconds as hours:minutes:seconds using integer division. For 3 725 000 ms, hour
	 * is 1, minutes is 62 (shown as 62 % 60 = 2) and seconds is (3725000 - 3720000) / 1000 = 5,
	 * giving "01:02:05", or "1:2:05" with the flag false. Seconds are always padded to two digits.
	 * From ten hours up, the hour field simply grows, as in "12:00:00".
	 */
	public static String getTimeForTrackFormat(int timeInMills,
			boolean display2DigitsInMinsSection) {
		int hour = timeInMills / (60 * 60 * 1000);
		int minutes = timeInMills / (60 * 1000);
		int seconds = (timeInMills - minutes * 60 * 1000) / 1000;
		return (display2DigitsInMinsSection && hour < 10 ? "0" : "") + hour
				+ ":"
				+ (display2DigitsInMinsSection && minutes % 60 < 10 ? "0" : "")
				+ minutes % 60
				+ ":"
				+ (seconds < 10 ? "0" + seconds : seconds);

	}

	/**
	 * Polls playback on the thread that created it. Since the field is built with the activity,
	 * its callbacks can touch the views. It moves the slider's play marker and stops playback at
	 * the right thumb.
	 */
	@SuppressLint("HandlerLeak")
	private class StateObserver extends Handler {

		private Runnable observerWork = new Runnable() {

			@Override
			public void run() {
				startVideoProgressObserving();
			}
		};
		/**
		 * True while a poll message is queued, so repeated start calls queue only one poll.
		 */
		private boolean alreadyStarted = false;

		private void startVideoProgressObserving() {
			if (!alreadyStarted) {
				alreadyStarted = true;
				sendEmptyMessage(0);
			}
		}
	
		@Override
		public void handleMessage(Message msg) {
			// The flag is cleared first, so the delayed observerWork below is able to queue the
			// next poll.
			alreadyStarted = false;
			videoSliceSeekBar.videoPlayingProgress(videoView
					.getCurrentPosition());

			// Polling continues every 50 ms while the position is before the right thumb. With the
			// right thumb at 30 000 ms, the first poll at or after 30 000 pauses playback, so it
			// stops at most about 50 ms late.
			if (videoView.isPlaying()
					&& videoView.getCurrentPosition() < videoSliceSeekBar
							.getRightProgress()) {
				postDelayed(observerWork, 50);
			} else {
				if (videoView.isPlaying()) {
					videoView.pause();
					videoControlBtn
							.setBackgroundResource(R.drawable.play_unpress);
					videoControlBtn.setVisibility(View.VISIBLE);
					plypush = false;
				}
				videoSliceSeekBar.setSliceBlocked(false);
				videoSliceSeekBar.removeVideoStatusThumb();
			}
		}
	}

	/**
	 * Playback always restarts from the left thumb, not from where it was paused. The observer is
	 * started only on the start branch.
	 */
	private void performVideoViewClick() {
		if (videoView.isPlaying()) {
			videoView.pause();
			videoSliceSeekBar.setSliceBlocked(false);
			videoSliceSeekBar.removeVideoStatusThumb();
		} else {
			videoView.seekTo(videoSliceSeekBar.getLeftProgress());
			videoView.start();
			videoControlBtn.setVisibility(View.GONE);
			videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar
					.getLeftProgress());
			videoStateObserver.startVideoProgressObserving();
		}

	}

	/**
	 * The no-argument Handler constructor binds to the current thread's Looper, which is the main
	 * thread here because the field is set while the activity is constructed.
	 */
	private StateObserver videoStateObserver = new StateObserver();

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_trim, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mNextAction = menu.findItem(R.id.action_next);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		int id = item.getItemId();
		switch (id) {
		// Follows the same steps as the btnGo listener: check for a format, pause the preview,
		// then start a new task.
		case R.id.action_next:

			Log.e("", "====Convert ");
			Log.e("", "Click On Btn");

			if (Selected_Extension.equals("")) {
				// The OK button of this dialog does nothing beyond closing it.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				};
				new AlertDialog.Builder(VConverter.this)
						.setMessage(" Please Select File Format ")
						.setPositiveButton("OK", dialogClickListener).show();
			} else {

				if (videoView != null && videoView.isPlaying()) {
					videoView.pause();
					videoControlBtn
							.setBackgroundResource(R.drawable.play_unpress_btn);
					videoControlBtn.setVisibility(View.VISIBLE);
				}

				if (videoView.isPlaying()) {
					videoView.pause();
				}

				Log.e("", "Selected Format" + Selected_Extension);

				new ConvertVideoTask().execute();
			}
			// The item counts as handled even when no format was chosen and nothing started.
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	class ConvertVideoTask extends AsyncTask<Void, Void, Boolean> {
		String inputFileName, outputpath;

		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			pd = new ProgressDialog(VConverter.this);
			pd.setMessage("Please wait... ");
			pd.setCancelable(false);
			pd.show();
			Log.e("", "Click On Progressbar");

		}

		@Override
		protected Boolean doInBackground(Void... params) {

			Log.e("", "Click On Background");

			// Milliseconds are truncated to whole seconds. With start 12 500 and end 47 900,
			// startime is "12" and TimeGap is 47 - 12 = "35", so the partial seconds are lost.
			String startime = (startVTime / 1000) + "";
			String TimeGap = (endVTime / 1000 - startVTime / 1000) + "";
			
			// The output name is the part of the source name before its last dot, plus
			// "_converted." and the chosen extension.
			outputpath = Environment.getExternalStorageDirectory().getPath()
					+ "/" + getResources().getString(R.string.app_folder_name)
					+ "/" + Custom_File_name + "_converted." + Selected_Extension;
			convertedFilePath = outputpath ;
			// mp4, mkv and flv keep these values, so the streams are copied unchanged into the new
			// container.
			String acodec = "copy";
			String vcodec = "copy";

			// Codecs per target container; other formats copy the streams
			if (Selected_Extension.equalsIgnoreCase("avi")
					|| Selected_Extension.equalsIgnoreCase("mov")) {
				acodec = "mp2";
				vcodec = "libx264";
			}

			if (Selected_Extension.equalsIgnoreCase("mpg")
					|| Selected_Extension.equalsIgnoreCase("mpeg")) {
				vcodec = "mpeg2video";
				acodec = "mp2";
			}
			if (Selected_Extension.equalsIgnoreCase("wmv")) {
				acodec = "mp2";
				 vcodec = "wmv2";

			}

			// "ve" fills the program-name slot that ffmpeg-style argument lists start with. Since
			// -ss and -t come before -i, they apply to the input, so the cut is done while
			// reading. -y lets an existing file with the same name be overwritten, and -preset
			// affects the libx264 choice.
			String[] command = new String[] { "ve", "-y",
				"-ss", startime, "-t", TimeGap, "-i", videoPath, "-vcodec",
					vcodec, "-acodec", acodec, "-preset", "ultrafast",
					outputpath };

			// Any nonzero return code from the engine counts as failure.
			return VideoEngine.ffmpeg(command) == 0;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			pd.dismiss();

			Log.e("", "Click On post");

			// convertedFilePath was set in doInBackground. AsyncTask runs onPostExecute after
			// doInBackground returns, so the path is already filled in here.
			File file = new File(convertedFilePath);			
			Log.e("", "File path" + convertedFilePath);

			// Scanning registers the new file with the media store so other apps can list it. The
			// callback only logs. A failed run leaves no file worth listing.
			if (result)
			MediaScannerConnection
			.scanFile(
					VConverter.this,
					new String[] {
							file.getAbsolutePath(), },
					null,
					new MediaScannerConnection.OnScanCompletedListener() {

						@Override
						public void onScanCompleted(final String path,
								final Uri uri) {
							Log.e("", "update ...........image..path" + path);

						}
					});
			// The accept action is the same after success or failure: it brings MainActivity to
			// the front, finishes this activity and calls System.exit(0). That ends the process,
			// so static fields such as Selected_Extension start fresh on the next launch.
			final Dialog dialog = new Dialog(VConverter.this, result ? "Video Converted Successfully !"
					: "Video Conversion Failed !", "");
			dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(VConverter.this,
							MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					finish();
					System.exit(0);
				}
			});
			dialog.show();
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);

		}
	}

}
