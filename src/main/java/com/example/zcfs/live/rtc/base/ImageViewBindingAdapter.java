package com.example.zcfs.live.rtc.base;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading for the live room's bound layouts.
 */
public class ImageViewBindingAdapter {

    /** Loads url into view, round when isCircle, else with corners of radius px; 0 leaves placeholder, error or radius unset. */
    @BindingAdapter(value = {"url", "isCircle", "placeholder", "error", "radius"}, requireAll = false)
    public static void loadImage(ImageView view, String url, boolean isCircle, int placeholder, int error, int radius) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) view.setImageResource(placeholder);
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) options = options.placeholder(placeholder);
        if (error != 0) options = options.error(error);
        if (isCircle) options = options.circleCrop();
        else if (radius > 0) options = options.transform(new RoundedCorners(radius));
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }
}
