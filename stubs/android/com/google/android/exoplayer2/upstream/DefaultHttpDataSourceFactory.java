// Stand-in for ExoPlayer 2 (old API) upstream.DefaultHttpDataSourceFactory.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory {

    public DefaultHttpDataSourceFactory(String userAgent) {
    }
}
