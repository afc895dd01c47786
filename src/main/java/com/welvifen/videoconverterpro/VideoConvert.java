/*
 * Lets the user trim a video and convert it to one of eight container formats, previewing the clip
 * in a VideoView while a two-thumb slider picks the range. onCreate reads the file details from
 * the intent extras and wires up the views. Once the video is prepared, initVideoView sets the
 * slider range, and slider moves then update startVTime and endVTime in milliseconds. The format
 * images set Selected_Extension, and the Go button or the Next menu item starts ConvertVideoTask.
 * That task builds an ffmpeg stream-copy command from those fields, and its result step renames
 * and media-scans the output. Play and pause state is shared through plypush and the StateObserver
 * polling loop.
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

/**
 * Expects intent extras "name" (display name, later used to build output names), "original_path"
 * (ffmpeg input) and "path" (file played in the preview).
 */
public class VideoConvert extends ActionBarActivity {
	Button btnGo;
	ProgressDialog pd = null;
	public static ImageLoader imgLoader = null;
	ImageView im1_avi,im2_mpg,im3_mov,im4_mpeg,im5_flv,im6_wmv,im7_mp4,im8_mkv;
	/**
	 * Empty means no format chosen yet, and both convert triggers refuse to start. Otherwise it
	 * holds one of eight dotted extensions set by the format images.
	 */
	String Selected_Extension = "";
	VideoSliceSeekBar videoSliceSeekBar;

	RelativeLayout flContainer;
	Bundle extras;
	private Toolbar mToolbar;
	private ToolbarManager mToolbarManager;
	private MenuItem mNextAction;
	private boolean isSearchOpened = false;
	private EditText edtSeach;
	public static Cursor ecursor=null  ;
	
	
	
	 FloatingActionButton bt_float_wave_color;
	 
	 
	 
	 RecyclerView mRecyclerView;
	 RecyclerView.Adapter mAdapter;
	 RecyclerView.LayoutManager mLayoutManager;
	 
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video_convert);
		
		
		extras = getIntent().getExtras();
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		
		
		flContainer=(RelativeLayout)findViewById(R.id.flContainer);
		textViewLeft = (TextView) findViewById(R.id.left_pointer);
        textViewRight = (TextView) findViewById(R.id.right_pointer);
        song_name=(TextView)findViewById(R.id.song_name);
		findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Log.e("", "Click On Btn");
				// Checked first so no playback state changes when the user has not picked a
				// format.
				if (Selected_Extension.equals("")) {
					new AlertDialog.Builder(VideoConvert.this).setMessage(" Please Select File Format ").setPositiveButton("OK", null).show();
					return;
				}
				if (videoView != null && videoView.isPlaying()) {
					videoView.pause();
					videoControlBtn.setBackgroundResource(R.drawable.play_unpress_btn);
					videoControlBtn.setVisibility(View.VISIBLE);
				}
				
				if(videoView.isPlaying()){
					videoView.pause();
				
				}
				
					// An AsyncTask instance can run only once, so each click builds a new task.
					// Conversion reads startVTime, endVTime and Selected_Extension as they are at
					// this moment.
					new ConvertVideoTask().execute();
					
					
			}
		});
		
	
		
		
		videoControlBtn = findViewById(R.id.buttonply);
		videoSliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        videoSliceSeekBar.setScreenSize(dm.widthPixels);
		
		// A retained VideoPlayerState from a configuration change replaces the fresh one;
		// otherwise the file details come from the extras.
		Object lastState = getLastNonConfigurationInstance();
		
		
		if (lastState != null) {
			videoPlayerState = (VideoPlayerState) lastState;
			
		} else {
			
			if (extras != null) {
				File_Original_Name = extras.getString("name");
				song_name.setText(File_Original_Name);
				
				// videoPath is what ffmpeg reads, while the "path" extra is what the preview
				// plays; the two may differ.
				videoPath = extras.getString("original_path");
				videoPlayerState.setFilename(extras.getString("path"));			 

			}
		}
		videoView = (VideoView) findViewById(R.id.videoView1);
		
		// Any touch on the video shows the control button. If playback was started through that
		// button, the touch also pauses it and resets the icon and flag.
		videoView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				videoControlBtn.setVisibility(View.VISIBLE);
				if(plypush){
					videoView.pause();
					plypush=false;
					videoControlBtn.setBackgroundResource(R.drawable.play_unpress_btn);
					videoControlBtn.setVisibility(View.VISIBLE);
						 
				}
				
				// Returning true consumes the touch, so VideoView's own handling does not run.
				return true;
			}
		});
		// Must come after videoView is looked up and the filename has been placed in
		// videoPlayerState, since it sets the video path from that state.
		initVideoView();
		
		
		
		im1_avi=(ImageView)findViewById(R.id.im1_avi);
		im2_mpg=(ImageView)findViewById(R.id.im2_mpg);
		im3_mov=(ImageView)findViewById(R.id.im3_mov);
		im4_mpeg=(ImageView)findViewById(R.id.im4_mpeg);
		im5_flv=(ImageView)findViewById(R.id.im5_flv);
		im6_wmv=(ImageView)findViewById(R.id.im6_wmv);
		im7_mp4=(ImageView)findViewById(R.id.im7_mp4);
		im8_mkv=(ImageView)findViewById(R.id.im8_mkv);

		// The eight format listeners work like a radio group: each sets its own image to the
		// pressed drawable, sets every other to unpressed, and stores its extension.
		im1_avi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_press);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".avi";
				
			}
		});
		im2_mpg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_press);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".mpg";
				
				
			}
		});
		
		im3_mov.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_press);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".mov";
				Log.e("", "File Extension"+Selected_Extension);
				
				
			}
		});
		
		im4_mpeg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_press);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".mpeg";
				
				
			}
		});
		
		
		im5_flv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_press);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".flv";
				
				
			}
		});
		
		im6_wmv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_press);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".wmv";
				
				
			}
		});
		
		im7_mp4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_press);
				im8_mkv.setBackgroundResource(R.drawable.mkv_unpress);
				Selected_Extension =".mp4";
				
				
			}
		});
		
		im8_mkv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				im1_avi.setBackgroundResource(R.drawable.avi_unpress);
				im2_mpg.setBackgroundResource(R.drawable.mpg_unpress);
				im3_mov.setBackgroundResource(R.drawable.mov_unpress);
				im4_mpeg.setBackgroundResource(R.drawable.mpeg_unpress);
				im5_flv.setBackgroundResource(R.drawable.flv_unpress);
				im6_wmv.setBackgroundResource(R.drawable.wmv_unpress);
				im7_mp4.setBackgroundResource(R.drawable.mp4_unpress);
				im8_mkv.setBackgroundResource(R.drawable.mkv_press);
				Selected_Extension =".mkv";
				
				
			}
		});
		
		
	}

	
	
	private TextView textViewLeft;
    private TextView textViewRight;
    private VideoView videoView;
    View videoControlBtn;
    TextView song_name;
    
    ///Variable
    String File_Original_Name;
    String videoPath="";
    String snaptime;
    
    
    /**
     * Trim bounds in milliseconds. Only the slider listener sets them, so they stay 0 until a
     * thumb is moved.
     */
    int startVTime=0;
    int endVTime=0;
    int rangeVideo=0;
   
    private VideoPlayerState videoPlayerState = new VideoPlayerState();
	
    /**
     * True while the control button shows the pause icon, meaning playback was started from it.
     * The touch listener and StateObserver clear it when playback stops.
     */
    Boolean plypush=false;
    String startTime = "00";
    String endTime = "";
    
    /**
     * Everything that depends on the clip length is set up in onPrepared, because the duration is
     * only known once the player has prepared.
     */
    private void initVideoView() {
		videoView.setVideoPath(videoPlayerState.getFilename());
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
            /*
             * add SeekBarChangeListener
             */
            videoSliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
                @Override
                public void SeekBarValueChanged(int leftThumb, int rightThumb) {
                    // Only dragging the left thumb moves the video; the right thumb changes only
                    // the end time. Thumb values are milliseconds.
                    if (videoSliceSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                        videoView.seekTo(videoSliceSeekBar.getLeftProgress());
                    }
                    textViewLeft.setText(getTimeForTrackFormat(leftThumb, true));
                    textViewRight.setText(getTimeForTrackFormat(rightThumb, true));
                    
                    // The formatted strings are kept in fields, and the raw values go into
                    // videoPlayerState as start and stop.
                    startTime = getTimeForTrackFormat(leftThumb, true);
                    videoPlayerState.setStart(leftThumb);
                    endTime = getTimeForTrackFormat(rightThumb, true);
                    videoPlayerState.setStop(rightThumb);
                    
                    
                    startVTime=leftThumb;
                    endVTime=rightThumb;
                }
            });
            // The slider's unit is milliseconds: for a 90000 ms clip the range is 0 to 90000, with
            // both thumbs at the ends so the whole clip is selected.
            endTime = getTimeForTrackFormat(mp.getDuration(), true);
            videoSliceSeekBar.setMaxValue(mp.getDuration());
            videoSliceSeekBar.setLeftProgress(0);
            videoSliceSeekBar.setRightProgress(mp.getDuration());
            
            // Seeks 100 ms in so the view shows a frame before playback starts.
            videoView.seekTo(100);
            
            
            
            /*
             * play video
             */
            
            
            
            
            videoControlBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// The icon and flag are flipped before performVideoViewClick, which decides
                	// from isPlaying whether to pause or start.
                	if(!plypush){
                		 videoControlBtn.setBackgroundResource(R.drawable.pause_unpress);
                		 plypush=true;
                	}else{
                		videoControlBtn.setBackgroundResource(R.drawable.play_unpress);
                		videoControlBtn.setVisibility(View.VISIBLE);
                		plypush=false;
                	}
                	performVideoViewClick();
                }
            });

			}
		});
		// Runs right after setVideoPath, before preparation; onPrepared overwrites endTime once
		// the real duration is known.
		endTime = getTimeForTrackFormat(videoView.getDuration(), true);
	}
    
    
    /**
     * Formats milliseconds as h:mm:ss. Seconds are always padded to two digits, while hours (below
     * 10) and minutes are padded only when the flag is true. Example: 3725000 gives hours 1, total
     * minutes 62 and seconds 5, so the result is "01:02:05", or "1:2:05" without the flag.
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {
        String result = "";
        int hours = timeInMills / (1000 * 60 * 60);
        // Total minutes, not minutes within the hour; the % 60 below takes the remainder, and the
        // seconds line subtracts whole minutes.
        int minutes = (timeInMills) / (1000 * 60);
        int seconds = (timeInMills - (minutes * 60 * 1000)) / 1000;
        result = ((display2DigitsInMinsSection && hours < 10) ? "0" : "") + hours + ":";
        result += (display2DigitsInMinsSection && minutes % 60 < 10) ? "0" : "";
        result += minutes % 60 + ":";
        result += (seconds < 10) ? "0" + seconds : seconds;
        return result;
    }

    
    
    /**
     * Toggles preview playback. Starting always plays from the left thumb, not from the paused
     * position, and starts the polling loop that moves the progress marker.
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
            videoSliceSeekBar.videoPlayingProgress(videoSliceSeekBar.getLeftProgress());
            videoStateObserver.startVideoProgressObserving();
        }
    }
    
    /*
     * show a circle on playing video
     */
    
    @SuppressLint("HandlerLeak")
	private class StateObserver extends Handler {
        /**
         * The handler keeps the slider's progress marker in step with playback and stops playback
         * at the right thumb. alreadyStarted stops a second start call from queuing a duplicate
         * message while one is still pending.
         */
        private boolean alreadyStarted = false;
        private Runnable observerWork = new Runnable() {
            @Override
            public void run() {
                startVideoProgressObserving();
            }
        };
        
        
        /**
         * Sends an immediate message; handleMessage then reschedules itself through observerWork
         * while playback continues.
         */
        private void startVideoProgressObserving() {
            if (!alreadyStarted) {
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }
        @Override
        public void handleMessage(Message msg) {
            // Cleared on each message so the delayed observerWork can queue the next message.
            alreadyStarted = false;
            videoSliceSeekBar.videoPlayingProgress(videoView.getCurrentPosition());
            // Polls every 50 ms while the video plays and is still before the right thumb. For
            // example, with the right thumb at 8000 ms, polling ends on the first check at or
            // after 8000.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < videoSliceSeekBar.getRightProgress()) {
                postDelayed(observerWork, 50);
               
            } else {
            	// Covers both reaching the right thumb, where playback is paused here, and
            	// playback that was already stopped elsewhere; either way the slice is unblocked
            	// and the marker is removed.
            	if(videoView.isPlaying()){
            		videoView.pause();
            		videoControlBtn.setBackgroundResource(R.drawable.play_unpress);
            		videoControlBtn.setVisibility(View.VISIBLE);
            		plypush=false;
            	}
                videoSliceSeekBar.setSliceBlocked(false);
                videoSliceSeekBar.removeVideoStatusThumb();
            }
        }
    }
	    
    
    /**
     * Built as a field, so the no-argument Handler constructor binds it to the looper of the
     * thread creating the activity, the main thread, which is where the view calls in
     * handleMessage must run.
     */
    private StateObserver videoStateObserver = new StateObserver();
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_trim, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Keeps a reference to the Next item each time the menu is prepared.
		mNextAction = menu.findItem(R.id.action_next);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// The Next action follows the same steps as the Go button: check the format, pause the
		// preview, then start a new conversion task.
		case R.id.action_next:
			
			Log.e("", "====Convert ");
			Log.e("", "Click On Btn");
			
			if (Selected_Extension.equals("")) {
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				};
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(" Please Select File Format ").setPositiveButton("OK", dialogClickListener).show();
			} else {
				
				
				if (videoView != null && videoView.isPlaying()) {
					videoView.pause();
					videoControlBtn.setBackgroundResource(R.drawable.play_unpress_btn);
					videoControlBtn.setVisibility(View.VISIBLE);
				}
				
				if(videoView.isPlaying()){
					videoView.pause();
				}
				
					// A new task instance each time, since an AsyncTask executes only once.
					new ConvertVideoTask().execute();
				
			
			
				
			}
			
			
			return true;
			
			
		}
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs in that order.
	 */
	String convertedFilePath;
	String convertedFileName;
	/**
	 * Runs the ffmpeg trim and copy off the main thread and reports success as a Boolean to
	 * onPostExecute on the main thread.
	 */
	class ConvertVideoTask extends AsyncTask<Void, Void, Boolean> {
		String outputpath;
		@Override
		protected void onPreExecute() {
			Log.e("", "Click On Progressbar");
			
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			Log.e("", "Click On Background");

			// Whole seconds are taken from each bound separately before subtracting. Example:
			// startVTime 1500 and endVTime 4200 give start "1" and duration 4 - 1 = "3".
			String startime = "" + startVTime / 1000;
			String duration = "" + ((endVTime / 1000) - (startVTime / 1000));
			
			// Only ".mov" gets its final name here, by swapping the original name's extension. Every
			// other format is first written under the original name plus the chosen extension, which
			// picks the container, and renamed in onPostExecute.
			if (Selected_Extension.equals(".mov")) {
				Log.e("", "Selected File MOV");
				// The regex drops the last extension and its dot: "clip.mp4" becomes "clip.mov" in
				// the app folder on external storage.
				outputpath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name)+ "/" + File_Original_Name.replaceAll("\\.[^.]*$", ".mov");
				convertedFilePath = outputpath;
				
			}
			else{
				// The extension is appended to the full original name, so "clip.mp4" with ".avi"
				// is written as "clip.mp4.avi".
				outputpath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name)+ "/" + File_Original_Name + Selected_Extension;
				convertedFilePath = outputpath;
			
				
			}
			// Example: "clip.mp4" gives "clip.mp4_converted", which onPostExecute shortens before
			// renaming.
			convertedFileName=File_Original_Name+"_converted";
			Log.e("", "File :::: Start Time "+startime);
			Log.e("", "File :::: Input Path "+videoPath);
			Log.e("", "File :::: Duration Time"+duration);
			Log.e("", "File :::: OutPut Path"+outputpath);
			// Array arguments in ffmpeg style: "ve" fills the program-name slot, -y overwrites an
			// existing output, -ss and -t give the start and length in seconds, and both copy
			// codecs repackage streams without re-encoding.
			String[] command = { "ve", "-y", "-ss", startime, "-t", duration, "-i", videoPath,"-vcodec", "copy", "-acodec", "copy", "-preset", "ultrafast", outputpath };
			// True only when ffmpeg ended without an error.
			return VideoEngine.ffmpeg(command) == 0;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			Log.e("", "Click On post");
			
			
			 // Points at the file ffmpeg wrote to, for both the scan and the rename below.
			 File outputFile = new File(convertedFilePath);
			 Log.e("", "File path"+convertedFilePath);
			 
			 // Scans the path the tool wrote to, if it succeeded. For formats other than ".mov" that
			 // file is renamed below and the new path is scanned again.
			 if (result)
			 MediaScannerConnection.scanFile(VideoConvert.this,
                        new String[] { outputFile.getAbsolutePath() },
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("", "update ...........image..path" + path);
                }
            });
				
				if (Selected_Extension.equals(".mov")) {
					Log.e("", "Selected File MOV");
					
					
					
				}
				else{
					
					
					
						String newfile;
						
						// Removes every ".mp4" in the name: "clip.mp4_converted" becomes
						// "clip_converted", and other input extensions stay as they are.
						newfile= convertedFileName.replace(".mp4", "");
					
					
					// Example: with ".avi" selected, "clip.mp4.avi" is moved to
					// "clip_converted.avi" in the same app folder.
					File to = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_folder_name),newfile+Selected_Extension);
					
					// renameTo returns false when the move fails, so a failed rename marks the
					// conversion as failed and skips the second scan.
					result = result && outputFile.renameTo(to);
					// Scan the renamed file so it shows up in the media store
					if (result)
					MediaScannerConnection.scanFile(getApplicationContext(),
		                    new String[] { to.getAbsolutePath() },
		                    null,
		                    new MediaScannerConnection.OnScanCompletedListener() {
		            public void onScanCompleted(String path, Uri uri) {
		                Log.e("", "update ...........image..path" + path);
		            }
		        });
					
					
					
				}
				
				// The message shows the combined outcome of ffmpeg and, for formats other than
				// ".mov", the rename.
				Dialog dialog = new Dialog(VideoConvert.this, result ? "Video Converted Successfully !" : "Video Conversion Failed !", "");
				dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Returns to MainActivity, reusing an existing instance through the flags,
						// then finishes this screen and ends the process.
						Intent intent = new Intent(VideoConvert.this, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
						finish();
						System.exit(0);
					}
				});
				
				dialog.show();
				// Set after show so the back key and outside touches do not dismiss the dialog;
				// only the accept button leaves this screen.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
			
		}
	}
	
}
