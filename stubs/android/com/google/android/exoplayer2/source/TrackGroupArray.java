// Stand-in for ExoPlayer 2 (old API) source.TrackGroupArray (listener parameter type only).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
