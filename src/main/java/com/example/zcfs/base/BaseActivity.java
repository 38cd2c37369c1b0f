package com.example.zcfs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.zcfs.R;
import com.example.zcfs.model.entity.AudioPlayType;
import com.example.zcfs.util.Constants;
import com.example.zcfs.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen. onCreate sets the layout from getLayoutId(), then context, the loading
 * dialog and the toolbar views, then calls initView(); subclasses never call setContentView or
 * initView themselves. Nothing is registered with EventBus here: the subclasses that listen
 * register themselves right after super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public LoadingDialog dialog;
    private TextView toolbarTitle;
    private TextView subTitle;
    private View audioFloat;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        context = this;
        dialog = new LoadingDialog.Builder(this).setMessage("加载中...").setCancelable(true).setCancelOutside(false).create();
        // Layouts without a toolbar still get title views, so a title set there goes nowhere.
        toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle == null) toolbarTitle = new TextView(this);
        subTitle = findViewById(R.id.toolbar_subtitle);
        if (subTitle == null) subTitle = new TextView(this);
        View back = findViewById(R.id.toolbar_back);
        if (back != null) back.setOnClickListener(v -> onBackPressed());
        initView();
    }

    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    public TextView getSubTitle() {
        return subTitle;
    }

    public void setToolBarTitle(String title) {
        toolbarTitle.setText(title);
    }

    public void setToolBarTitle(int resId) {
        toolbarTitle.setText(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showAudioFloat();
    }

    /**
     * While AudioFloatService plays a lesson in the background (SHOW_FLOAT 1), a small control lies
     * over the screen: the lesson's title, pause/play and close; it goes once SHOW_FLOAT is 0.
     */
    private void showAudioFloat() {
        ViewGroup content = findViewById(android.R.id.content);
        if (Constants.SHOW_FLOAT != 1) {
            if (audioFloat != null) content.removeView(audioFloat);
            audioFloat = null;
            return;
        }
        if (audioFloat != null) return;
        audioFloat = getLayoutInflater().inflate(R.layout.view_audio_float, content, false);
        ((TextView) audioFloat.findViewById(R.id.tv_float_title)).setText(Constants.AUDIO_BEAN.getGoods_name());
        TextView play = audioFloat.findViewById(R.id.tv_float_play);
        play.setOnClickListener(v -> {
            boolean playing = "暂停".contentEquals(play.getText());
            EventBus.getDefault().post(new AudioPlayType(playing ? 0 : 1));
            play.setText(playing ? "播放" : "暂停");
        });
        audioFloat.findViewById(R.id.tv_float_close).setOnClickListener(v -> {
            Constants.SHOW_FLOAT = 0;
            EventBus.getDefault().post(new AudioPlayType(0, 1));
            showAudioFloat();
        });
        content.addView(audioFloat);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the screen goes would leak its window.
        dialog.dismiss();
        super.onDestroy();
    }
}
