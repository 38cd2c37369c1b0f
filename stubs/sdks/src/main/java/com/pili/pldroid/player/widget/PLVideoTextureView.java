// Stand-in for PLDroidPlayer's video view (com.pili.pldroid.player.widget.PLVideoTextureView; no registry
// coordinate): a View that plays without a decoder. It takes a path, "prepares" it (duration = the
// "duration=<seconds>" the URL names, else 60 s), keeps the position as time passes at the play speed,
// and reports through its listeners on the main looper: onInfo PREPARED, first frame (3) on the first
// start, POSITION while playing; onSeekComplete after seekTo; onCompletion at the end; onError(-1) when
// started without a path. Nothing is drawn.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnSeekCompleteListener;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    private static final long DEFAULT_DURATION = 60_000L;
    private static final long TICK = 500L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private final Runnable prepare = this::onPrepared;

    private String path;
    private AVOptions options;
    private boolean prepared, playing, wantPlay, firstFrame;
    private long duration, position, startedAt;
    private float speed = 1f;
    private int aspectRatio;
    private View bufferingIndicator;
    private IMediaController controller;
    private PLOnInfoListener infoListener;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnSeekCompleteListener seekCompleteListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In this stub only KEY_START_POSITION is read from the options. The prepare timeout, the
     * decoding mode (KEY_MEDIACODEC) and the DRM key have no effect, whereas PLDroidPlayer applies
     * them to how it loads and decodes the stream.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /**
     * Any path prepares here, even one that names nothing reachable or playable, because nothing
     * is fetched. PLDroidPlayer would instead report such a stream through the error listener.
     */
    public void setVideoPath(String path) {
        main.removeCallbacks(tick);
        main.removeCallbacks(prepare);
        this.path = path;
        prepared = playing = firstFrame = false;
        position = options == null ? 0 : Math.max(0, options.getInteger(AVOptions.KEY_START_POSITION, 0));
        duration = durationOf(path);
        setIndicator(true);
        main.post(prepare);
    }

    private static long durationOf(String path) {
        try {
            String seconds = Uri.parse(path).getQueryParameter("duration");
            if (seconds != null && Long.parseLong(seconds) > 0) return Long.parseLong(seconds) * 1000L;
        } catch (RuntimeException ignored) {
        }
        return DEFAULT_DURATION;
    }

    private void onPrepared() {
        prepared = true;
        position = Math.min(position, duration);
        setIndicator(false);
        if (controller != null) controller.setEnabled(true);
        info(PLOnInfoListener.MEDIA_INFO_PREPARED, 0);
        if (wantPlay) start();
    }

    @Override
    public void start() {
        if (path == null) {
            main.post(() -> {
                if (errorListener != null) errorListener.onError(-1);
            });
            return;
        }
        wantPlay = true;
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!firstFrame) {
            firstFrame = true;
            main.post(() -> info(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0));
        }
        main.postDelayed(tick, TICK);
    }

    @Override
    public void pause() {
        position = getCurrentPosition();
        playing = wantPlay = false;
        main.removeCallbacks(tick);
    }

    public void stopPlayback() {
        pause();
        main.removeCallbacksAndMessages(null);
        path = null;
        prepared = firstFrame = false;
        position = 0;
        setIndicator(false);
    }

    @Override
    public void seekTo(long pos) {
        if (path == null) return;
        position = Math.max(0, prepared ? Math.min(pos, duration) : pos);
        startedAt = SystemClock.uptimeMillis();
        main.post(() -> {
            if (seekCompleteListener != null) seekCompleteListener.onSeekComplete();
        });
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed));
    }

    @Override
    public long getDuration() {
        return prepared ? duration : 0;
    }

    public void setPlaySpeed(float speed) {
        if (speed <= 0) return;
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
    }

    private void tick() {
        if (!playing) return;
        long now = getCurrentPosition();
        if (now >= duration) {
            position = duration;
            playing = wantPlay = false;
            if (completionListener != null) completionListener.onCompletion();
            return;
        }
        info(PLOnInfoListener.MEDIA_INFO_POSITION, (int) (now / 1000));
        main.postDelayed(tick, Math.max(1, Math.min(TICK, (long) ((duration - now) / speed))));
    }

    private void info(int what, int extra) {
        if (infoListener != null) infoListener.onInfo(what, extra);
    }

    private void setIndicator(boolean visible) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
        setIndicator(path != null && !prepared);
    }

    public void setMediaController(IMediaController controller) {
        if (this.controller != null && this.controller != controller) this.controller.hide();
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setEnabled(prepared);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller == null || !prepared) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) controller.hide();
            else controller.show();
        }
        return true;
    }

    /**
     * The ratio is only stored and a layout requested, so no frame changes in this stub. In
     * PLDroidPlayer it sets how the video image is scaled inside the view.
     */
    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1f : 1f);
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnSeekCompleteListener(PLOnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * This stub answers 100 once prepared and 0 before, since nothing is downloaded. PLDroidPlayer
     * reports how much of the stream has actually been buffered.
     */
    @Override
    public int getBufferPercentage() {
        return prepared ? 100 : 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }
}
