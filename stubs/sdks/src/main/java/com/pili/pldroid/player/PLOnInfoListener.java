// Stand-in for PLDroidPlayer (com.pili.pldroid.player): player events. The stand-in player reports
// PREPARED after setVideoPath, VIDEO_RENDERING_START (3, the "first frame" the app waits for) on the first
// start, and POSITION (extra = position in s) about every 500 ms while playing.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_PREPARED = 10000;
    int MEDIA_INFO_POSITION = 10001;

    void onInfo(int what, int extra);
}
