// Stand-in for ExoPlayer 2 (old API) DefaultLoadControl.
package com.google.android.exoplayer2;

public class DefaultLoadControl {
}
