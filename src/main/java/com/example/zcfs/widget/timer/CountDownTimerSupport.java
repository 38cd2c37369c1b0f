package com.example.zcfs.widget.timer;

import android.os.CountDownTimer;

/**
 * A count-down that can be paused and resumed: pause keeps the time left, resume counts on from
 * there. Ticks and the finish go to the listener on the main thread.
 */
public class CountDownTimerSupport {
    private final long countDownInterval;
    private long millisUntilFinished;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisUntilFinished = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (timer != null) return;
        timer = new CountDownTimer(millisUntilFinished, countDownInterval) {
            @Override
            public void onTick(long millis) {
                millisUntilFinished = millis;
                if (listener != null) listener.onTick(millis);
            }

            @Override
            public void onFinish() {
                millisUntilFinished = 0;
                timer = null;
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        if (millisUntilFinished > 0) start();
    }
}
