/*
 * Plays one video: the address arrives as the "video_url" intent extra and is handed to a
 * VideoView, with a MediaController wired to it for playback controls. The remaining lifecycle and
 * touch overrides only delegate to the parent.
 */
package com.duowan.gaga.ui.video;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.MediaController;
import android.widget.VideoView;

import com.duowan.gaga.ui.base.GFragmentActivity;
import com.duowan.gagax.R;

public class VideoBrowserActivity extends GFragmentActivity {
	public static final String VIDEO_URL = "video_url";
	
	private VideoView vv_video; 
	private MediaController mController;
	private String mVideoUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The intent must carry an extras bundle; without one, getExtras returns null and reading
		// the address fails.
		Bundle bundle = getIntent().getExtras();
		mVideoUrl = bundle.getString(VIDEO_URL);
		init();
	}
	
	private void init() {
		setupPlayer();
		
		setupExtras();
	}
	
	private void setupPlayer() {
        setContentView(R.layout.activity_video_browser);
        vv_video = (VideoView) findViewById(R.id.video_browser_videoview);
        mController = new MediaController(this);
        vv_video.setVideoPath(mVideoUrl);
        // View and controller are linked both ways: the view attaches and shows the controller,
        // and the controller sends play, pause and seek calls back to the view.
        vv_video.setMediaController(mController);
        mController.setMediaPlayer(vv_video);
		mController.setPrevNextListeners(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

	private void setupExtras() {
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	    System.gc();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
