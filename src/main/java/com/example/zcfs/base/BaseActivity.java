package com.example.zcfs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.example.zcfs.R;
import com.example.zcfs.widget.LoadingDialog;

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
    protected void onDestroy() {
        // A dialog still showing when the screen goes would leak its window.
        dialog.dismiss();
        super.onDestroy();
    }
}
