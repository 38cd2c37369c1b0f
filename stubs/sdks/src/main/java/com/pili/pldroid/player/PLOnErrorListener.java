// Stand-in for PLDroidPlayer (com.pili.pldroid.player; no registry coordinate): told when playback failed; true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
