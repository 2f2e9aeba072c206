// Stand-in for ExoPlayer 2 (old API) PlaybackParameters (listener parameter type only).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
}
