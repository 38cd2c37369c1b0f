// Stand-in for PLDroidPlayer (com.pili.pldroid.player; no registry coordinate): told when a seekTo finished.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
