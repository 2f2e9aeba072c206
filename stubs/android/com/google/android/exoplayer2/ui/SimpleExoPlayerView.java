// Stand-in for ExoPlayer 2 (old API) ui.SimpleExoPlayerView: a frame with a play/pause button.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Shows no video and no seek bar; one button toggles playWhenReady and stays visible while a
 * player is set and the controller is on, without the library's timed auto-hide.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final Button mPlayPause;
    private SimpleExoPlayer mPlayer;
    private boolean mUseController = true;

    private final ExoPlayer.EventListener mListener = new ExoPlayer.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updateController();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onPositionDiscontinuity() {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    };

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayPause = new Button(context);
        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.setPlayWhenReady(!mPlayer.getPlayWhenReady());
                    updateController();
                }
            }
        });
        addView(mPlayPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        updateController();
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (mPlayer != null) {
            mPlayer.removeListener(mListener);
        }
        mPlayer = player;
        if (player != null) {
            player.addListener(mListener);
        }
        updateController();
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void setUseController(boolean useController) {
        mUseController = useController;
        updateController();
    }

    private void updateController() {
        mPlayPause.setVisibility(mUseController && mPlayer != null ? VISIBLE : GONE);
        mPlayPause.setText(mPlayer != null && mPlayer.getPlayWhenReady() ? "Pause" : "Play");
    }
}
