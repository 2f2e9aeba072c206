// Stand-in for ExoPlayer 2 (old API) SimpleExoPlayer: hands playback to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private boolean mPlayWhenReady;
    private int mState = STATE_IDLE;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        // Both reset flags are ignored: each new MediaPlayer starts from the beginning, unlike the
        // library.
        releaseMediaPlayer();
        final MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                if (m != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                if (mPlayWhenReady) {
                    m.start();
                }
                setState(STATE_READY);
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                if (m == mMediaPlayer) {
                    setState(STATE_ENDED);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                if (m == mMediaPlayer) {
                    fail(new RuntimeException("MediaPlayer error " + what + "/" + extra));
                }
                return true;
            }
        });
        try {
            // Only an ExtractorMediaSource works; any other source fails the cast and comes out as
            // a player error. No surface is set, so video frames are not shown as the library's
            // video renderer would.
            mp.setDataSource(((ExtractorMediaSource) mediaSource).getUri().toString());
            mp.prepareAsync();
            setState(STATE_BUFFERING);
        } catch (Exception e) {
            fail(e);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        if (mPrepared) {
            if (playWhenReady) {
                mMediaPlayer.start();
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return mState;
    }

    @Override
    public void stop() {
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        mState = STATE_IDLE;
        mListeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            MediaPlayer mp = mMediaPlayer;
            mMediaPlayer = null;
            mPrepared = false;
            mp.release();
        }
    }

    private void fail(Exception cause) {
        releaseMediaPlayer();
        mState = STATE_IDLE;
        final ExoPlaybackException error = new ExoPlaybackException(cause);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : mListeners) {
                    l.onPlayerError(error);
                }
            }
        });
        notifyState();
    }

    private void setState(int state) {
        if (mState != state) {
            mState = state;
            notifyState();
        }
    }

    private void notifyState() {
        final boolean playWhenReady = mPlayWhenReady;
        final int state = mState;
        // Events always go through the main looper, where the library uses the creating thread's
        // looper when it has one.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener l : mListeners) {
                    l.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }
}
