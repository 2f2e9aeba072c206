// Stand-in for ExoPlayer 2 (old API) extractor.DefaultExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
