// Stand-in for ExoPlayer 2 (old API) Timeline (listener parameter type only).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
