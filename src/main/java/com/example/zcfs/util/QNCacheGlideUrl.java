/*
 * Wraps a Glide image URL so that token-signed URLs share one cache entry, and turns encoded pipe
 * characters back into '|' before the request is made.
 */
package com.example.zcfs.util;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 七牛带token的URL，去掉参数后作为glide的缓存key
 */
public class QNCacheGlideUrl extends GlideUrl {
    private String mUrl;

    public QNCacheGlideUrl(String url) {
        super(url);
        mUrl = url;
    }

    @Override
    public String getCacheKey() {
        return checkQnUrl() && !TextUtils.isEmpty(getQNCacheKey()) ? getQNCacheKey() : super.getCacheKey();
    }

    private String getQNCacheKey() {
        int index = mUrl.indexOf("?");
        return index != -1 ? mUrl.substring(0, index) : null;
    }

    @Override
    public URL toURL() throws MalformedURLException {

        String s = super.toURL().toString();
        // %7C is the percent-encoded '|'. When it is present, it is decoded back to '|' in a new
        // URL; otherwise the default URL is returned.
        if (s.contains("%7C")) {
            s = s.replace("%7C", "|");
            return new URL(s);
        } else {
            return super.toURL();
        }
    }

    /**
     * 检测判断是否是七牛的url
     */
    private boolean checkQnUrl() {
        return !TextUtils.isEmpty(mUrl) && (mUrl.contains("&token=") || mUrl.contains("?token="));
    }
}
