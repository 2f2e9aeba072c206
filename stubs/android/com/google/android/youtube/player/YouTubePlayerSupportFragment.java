// Stand-in for com.google.android.youtube.player.YouTubePlayerSupportFragment (named as a field type only).
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment {
}
