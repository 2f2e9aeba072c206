// Stand-in for ExoPlayer 2 (old API) source.MediaSource.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
