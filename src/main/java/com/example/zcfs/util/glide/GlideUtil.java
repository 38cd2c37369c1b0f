/*
 * Loads images into ImageViews with Glide through four preset request styles: rounded, head,
 * circle and plain. Each preset wraps a non-empty path in QNCacheGlideUrl and falls back to a
 * drawable while loading or on error. The round and circle transforms are cached in static fields
 * and shared by every call. It also holds a check that toasts when a named picture already exists
 * under the external storage folder, and a helper that cuts a URL at slipTag.
 */
package com.example.zcfs.util.glide;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.example.zcfs.R;
import com.example.zcfs.util.FileUtil;
import com.example.zcfs.util.QNCacheGlideUrl;
import com.example.zcfs.util.ToastUtil;

public class GlideUtil {
    /**
     * Shared across all loadHead and loadCircle calls once built.
     */
    private static GlideCircleTransform circleTransform;
    private static GlideRoundTransform roundTransform;
    /**
     * The radius roundTransform was built with, so transform(context, radius) can tell whether the
     * cached instance still fits.
     */
    private static int roundRadius;

    /**
     * Used as a regular expression by String.split in getCacheUrl.
     */
    private static String slipTag = "it";


    /**
     * The context is not used. The single instance is built lazily on first call.
     */
    public static GlideCircleTransform transform(Context context) {
        if (circleTransform == null) {
            circleTransform = new GlideCircleTransform();
        }
        return circleTransform;
    }

    /**
     * Built for the requested radius. Later calls with the same radius return that same instance;
     * a different radius builds a new one.
     */
    public static GlideRoundTransform transform(Context context, int radius) {
        if (roundTransform == null || roundRadius != radius) {
            roundTransform = new GlideRoundTransform(context, radius);
            roundRadius = radius;
        }
        return roundTransform;
    }

    //加载圆角图
    public static void loadRound(Context context, String path, ImageView target, int radius) {
        // Each diskCacheStrategy call replaces the one before it, so only the last, RESOURCE, is
        // in effect. Glide then caches the transformed result rather than the source data.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.error_img)
                .error(R.drawable.error_img) // 占位图
                .dontAnimate() // 防止闪动
                .fitCenter()
                .transform(transform(context, radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A null or empty path is passed as an empty string and not wrapped, so the request fails
        // into the error drawable set above.
        Glide.with(context)
                .load(!TextUtils.isEmpty(path) ? new QNCacheGlideUrl(path) : "")
                .apply(options)
                .into(target);
    }

    public static void loadHead(Context context, String path, ImageView target) {
        // The default head icon serves as both placeholder and error image. override(400, 400)
        // bounds the decoded size before the circle transforms run.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_head_default)
                .error(R.mipmap.icon_head_default) // 占位图
                .override(400, 400)
                .dontAnimate() // 防止闪动
                .fitCenter()
                .circleCrop()
                .transform(transform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(!TextUtils.isEmpty(path) ? new QNCacheGlideUrl(path) : "")
                .apply(options)
                .into(target);
    }

    //加载圆形图
    public static void loadCircle(Context context, String path, ImageView target) {
        // Same options as loadHead except the placeholder and error drawable.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.error_img) // 占位图
                .error(R.drawable.error_img) // 占位图
                .override(400, 400)
                .dontAnimate() // 防止闪动
                .fitCenter()
                .circleCrop()
                .transform(transform(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .load(!TextUtils.isEmpty(path) ? new QNCacheGlideUrl(path) : "")
                .apply(options)
                .into(target);
    }

    //加载普通图
    public static void load(Context context, String path, ImageView target) {
        // SIZE_ORIGINAL decodes at the image's own pixel size instead of the target view's size,
        // with fitCenter then scaling it for display.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.error_img)
                .error(R.drawable.error_img) // 占位图
                .dontAnimate() // 防止闪动
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .load(!TextUtils.isEmpty(path) ? new QNCacheGlideUrl(path) : "")
                .apply(requestOptions)
                .into(target);
    }


    /**
     * 图片已存在于本地时提示已下载
     * @param saveName 本地存储的图片名
     */
    public static void getBitmap(final Context context, String path, final String saveName) {
        // The file path is the external storage root plus "/zcfs/pic//" plus saveName. The path
        // argument plays no part. Nothing happens when the file is absent.
        boolean exist = FileUtil.exist(Environment.getExternalStorageDirectory() + "/zcfs/pic//" + saveName);
        if(exist){
            ToastUtil.showShortToast(context,"图片已下载");
        }
    }


    /**
     * @param url
     * @return 按 slipTag 分割后的第一段
     */
    private static String getCacheUrl(String url) {
        // A null url returns "". Otherwise the result is the text before the first "it". For
        // example, "a.png?itx" splits to ["a.png?", "x"] and returns "a.png?". "it" alone splits
        // to an empty array, since trailing empty pieces are dropped, so the length check sends it
        // to "".
        String[] urls;
        if (url != null) {
            urls = url.split(slipTag);
            if (urls.length > 0) {
                return urls[0];
            }
        }
        return "";
    }
}
