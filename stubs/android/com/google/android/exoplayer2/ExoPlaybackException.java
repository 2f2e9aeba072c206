// Stand-in for ExoPlayer 2 (old API) ExoPlaybackException.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
