/*
 * Lets the banner library load each slide through GlideUtil.load, turning whatever path object it
 * gets into a string first.
 */
package com.example.zcfs.widget;

import android.content.Context;
import android.widget.ImageView;

import com.example.zcfs.util.glide.GlideUtil;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.load(context, path.toString(), imageView);
    }
}
