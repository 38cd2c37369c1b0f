/*
 * Receives the time left on each tick of a count-down, then its finish.
 */
package com.example.zcfs.widget.timer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
