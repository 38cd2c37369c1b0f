package com.example.zcfs.model.entity;

import android.view.View;

/**
 * Event: show (1, with the video view) or hide (0) a question's full-screen video.
 */
public class WebViewVideoClick {
    private int showOrHide;
    private View view;

    public WebViewVideoClick(int showOrHide, View view) {
        this.showOrHide = showOrHide;
        this.view = view;
    }

    public int getShowOrHide() { return showOrHide; }
    public void setShowOrHide(int showOrHide) { this.showOrHide = showOrHide; }
    public View getView() { return view; }
    public void setView(View view) { this.view = view; }
}
