// Stand-in for ExoPlayer 2 (old API) trackselection.TrackSelectionArray (listener parameter type only).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
