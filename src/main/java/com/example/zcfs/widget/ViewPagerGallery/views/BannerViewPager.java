/*
 * Shows a list of image URLs as pages of a ViewPager loaded with Glide, with one indicator dot per
 * page along the bottom. initBanner and the add setters only store values. finishConfig applies
 * them: it pads the pager for the gallery look, sets an adapter, rebuilds the dots and starts the
 * turn runnable. A page change repaints the dots through selectPoint. The runnable reposts itself
 * every few seconds; it is stopped on detach and restarted on attach once an adapter exists.
 */
package com.example.zcfs.widget.ViewPagerGallery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

/**
 * The home banner: a pager of images with a row of dots, turning by itself every few seconds and
 * reporting clicks by position. Configured fluently: initBanner(...).addPoint(...)...
 * finishConfig().
 */
public class BannerViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout pointLayout;
    /**
     * The banner's own copy of the URLs, read live by the adapter's count and by its image loads.
     */
    private final List<String> urls = new ArrayList<>();
    private boolean isGallery;
    private boolean isBack;
    private int pointSize = 6;
    private int pointBottom = 7;
    private int seconds;
    private int radius = -1;
    private OnClickBannerListener listener;

    /**
     * Advances one page and wraps, e.g. with three images page 2 goes to 0. It reposts itself, so
     * it keeps running until removed or until seconds drops to 0 or less. With one image it only
     * reposts.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
            if (seconds > 0) postDelayed(this, seconds * 1000L);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(pointLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step with the page, whether the user swipes or the timer turns it.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * urls are the images; isGallery shows the neighbouring pages at the sides; isBack gives the
     * pages a raised card look.
     */
    public BannerViewPager initBanner(List<String> urls, boolean isGallery, boolean isBack) {
        this.urls.clear();
        // The caller's list is copied, so later changes to it do not reach the pager.
        this.urls.addAll(urls);
        this.isGallery = isGallery;
        this.isBack = isBack;
        return this;
    }

    /** Dot diameter in dp. */
    public BannerViewPager addPoint(int size) {
        pointSize = size;
        return this;
    }

    /** Distance of the dots from the bottom in dp. */
    public BannerViewPager addPointBottom(int bottom) {
        pointBottom = bottom;
        return this;
    }

    /** Seconds between turns; 0 or less does not turn. */
    public BannerViewPager addStartTimer(int seconds) {
        this.seconds = seconds;
        return this;
    }

    /** Corner radius in dp; -1 for square corners. */
    public BannerViewPager addRoundCorners(int radius) {
        this.radius = radius;
        return this;
    }

    public BannerViewPager addBannerListener(OnClickBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void finishConfig() {
        float density = getResources().getDisplayMetrics().density;
        if (isGallery) {
            // 24dp of padding on each side, with clipping off, lets the neighbouring pages show in
            // the padding, 8dp apart.
            int side = (int) (24 * density);
            viewPager.setClipToPadding(false);
            viewPager.setPadding(side, 0, side, 0);
            viewPager.setPageMargin((int) (8 * density));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (isBack) image.setElevation(2 * density);
                // A positive radius, in dp, crops the image to the view first and then rounds the
                // corners. A radius of 0 or -1 leaves the view's plain centre crop.
                if (radius > 0) {
                    Glide.with(getContext()).load(urls.get(position))
                            .transform(new CenterCrop(), new RoundedCorners((int) (radius * density))).into(image);
                } else {
                    Glide.with(getContext()).load(urls.get(position)).into(image);
                }
                // The listener is read at tap time, so one set after finishConfig still gets
                // clicks. The position reported is that of the page being built.
                image.setOnClickListener(v -> {
                    if (listener != null) listener.onBannerClick(position);
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pointLayout.removeAllViews();
        ((LayoutParams) pointLayout.getLayoutParams()).bottomMargin = (int) (pointBottom * density);
        int size = (int) (pointSize * density);
        // Dots are made only for two or more images. A single banner shows none, and selectPoint
        // then has nothing to paint.
        for (int i = 0; i < urls.size() && urls.size() > 1; i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot of margin on each side leaves one dot's width between neighbours, e.g. a
            // 6dp dot at density 2 is 12px wide with 12px gaps.
            params.setMargins(size / 2, 0, size / 2, 0);
            pointLayout.addView(point, params);
        }
        selectPoint(0);
        // Clearing first keeps repeated finishConfig calls from running several turn chains at
        // once.
        removeCallbacks(turn);
        if (seconds > 0) postDelayed(turn, seconds * 1000L);
    }

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A fresh oval is made on each call: the current dot is solid white and the rest are
            // white at half alpha.
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        // Restarts only after finishConfig has set an adapter, so attaching an unconfigured banner
        // starts nothing.
        if (seconds > 0 && viewPager.getAdapter() != null) postDelayed(turn, seconds * 1000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so a detached banner no longer posts turns.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    public interface OnClickBannerListener {
        void onBannerClick(int position);
    }
}
