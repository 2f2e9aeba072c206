/*
 * Plays the video at the URI in the "LINK" extra full-screen in a VideoView. A MediaController is
 * attached for play, pause and seek, and playback starts as soon as the screen is created.
 */
package com.norrato.microclouds.mycasting;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

public class VideoViewplay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.videoviewplay);
        getSupportActionBar().hide();
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring ties the controller bar's position to the video view rather than to the
        // window.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("LINK")));
        // Focus goes to the video view before start so the controller's key handling applies to
        // it.
        videoView.requestFocus();
        videoView.start();
    }
}
