/*
 * Exposes openImage to JavaScript in a WebView. Each call posts an ImageClickBean holding the
 * given image string on the default EventBus.
 */
package com.example.zcfs.widget;

import android.webkit.JavascriptInterface;

import com.example.zcfs.model.entity.ImageClickBean;

import org.greenrobot.eventbus.EventBus;

public class MJavascriptInterface {

    @JavascriptInterface
    public void openImage(String img) {
        //点击的是哪一张图片
        EventBus.getDefault().post(new ImageClickBean(img));
    }

}
