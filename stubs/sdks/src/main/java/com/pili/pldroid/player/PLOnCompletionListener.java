// Stand-in for PLDroidPlayer (com.pili.pldroid.player; no registry coordinate): told when the end of the stream was reached.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
