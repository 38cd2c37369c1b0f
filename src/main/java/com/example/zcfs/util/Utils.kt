package com.example.zcfs.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.example.zcfs.R
import com.example.zcfs.app.MyApplication
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.ui.activity.AudioCourseActivity
import com.example.zcfs.ui.activity.ClassDetailActivity
import com.example.zcfs.ui.activity.EBookDetailActivity
import com.example.zcfs.ui.activity.ImageTextCourseActivity
import com.example.zcfs.ui.activity.LiveCourseActivity
import com.example.zcfs.ui.activity.LoginActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.PackageDetailActivity
import com.example.zcfs.ui.activity.SupportActivity
import com.example.zcfs.ui.activity.VideoCourseActivity
import com.pili.pldroid.player.AVOptions
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Shared helpers: theme colours, sizes, keyboard, HTML wrappers, question labels and the routing
 * to the login, support, main and course screens.
 */
object Utils {

    private const val DEFAULT_THEME_COLOR = "#2F7BFF"
    private const val DEFAULT_SECOND_COLOR = "#FF9F1A"

    private fun ctx(context: Context?): Context = context ?: MyApplication.getContext()

    /**
     * The shop's master colour as "#RRGGBB"; before the shop data has been stored (or when the
     * stored value is not a colour) the default one.
     */
    @JvmStatic
    fun getThemeColor(context: Context?): String = validColor(PrefUtil.getThemeColor(ctx(context)), DEFAULT_THEME_COLOR)

    @JvmStatic
    fun getSecondColor(context: Context?): String = validColor(PrefUtil.getSecondColor(ctx(context)), DEFAULT_SECOND_COLOR)

    private fun validColor(color: String?, default: String): String {
        if (color == null || !color.matches(Regex("#[0-9a-fA-F]{6}"))) return default
        return color
    }

    @JvmStatic
    fun setThemeColor(context: Context?, view: View) {
        setViewColor(view, getThemeColor(context))
    }

    /**
     * Fills the view's background with the colour (which may carry alpha, "#1aRRGGBB"). A shape
     * background keeps its corners; any other background becomes a plain colour.
     */
    @JvmStatic
    fun setViewColor(view: View, color: String) {
        val background = view.background
        if (background is GradientDrawable) {
            background.mutate()
            background.setColor(Color.parseColor(color))
        } else {
            view.setBackgroundColor(Color.parseColor(color))
        }
    }

    @JvmStatic
    fun setViewStrokeColor(view: View, width: Int, color: String) {
        val background = view.background
        if (background is GradientDrawable) {
            background.mutate()
            background.setStroke(width, Color.parseColor(color))
        } else {
            val drawable = GradientDrawable()
            drawable.setStroke(width, Color.parseColor(color))
            view.background = drawable
        }
    }

    /**
     * Sizes progress to percent (0..100) of bg's width.
     */
    @JvmStatic
    fun setDoneProgress(bg: View, progress: View, percent: Double) {
        val params = progress.layoutParams
        params.width = (bg.width * (if (percent.isNaN()) 0.0 else percent.coerceIn(0.0, 100.0)) / 100).toInt()
        progress.layoutParams = params
    }

    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int = (dp * ctx(context).resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dip2px(context: Context?, dp: Int): Int = dip2px(context, dp.toFloat())

    @JvmStatic
    fun closeInput(activity: Activity?) {
        if (activity == null) return
        val view = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftInputFromWindow(activity: Activity?, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun calcStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private const val HEAD = "<head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
            "<style>img,video{max-width:100%;height:auto;}*{word-wrap:break-word;}</style></head>"

    /** A full page around an HTML fragment, for WebView.loadData. */
    @JvmStatic
    fun getHtmlData(body: String?): String = "<html>$HEAD<body style=\"margin:12px;\">${body ?: ""}</body></html>"

    /** Without page margins (the order-detail overtime note). */
    @JvmStatic
    fun getHtmlData2(body: String?): String = "<html>$HEAD<body style=\"margin:0;\">${body ?: ""}</body></html>"

    /** With wider margins and line spacing (the about-us page). */
    @JvmStatic
    fun getHtmlData3(body: String?): String = "<html>$HEAD<body style=\"margin:16px;line-height:1.6;\">${body ?: ""}</body></html>"

    @JvmStatic
    fun getQuestionHtmlData(html: String?): String =
        "<html>$HEAD<body style=\"margin:0;font-size:16px;color:#333333;\">${html ?: ""}</body></html>"

    @JvmStatic
    fun getQuestionHtmlDataCopy(html: String?): String =
        "<html>$HEAD<body style=\"margin:0;font-size:15px;color:#333333;display:-webkit-box;-webkit-box-orient:vertical;-webkit-line-clamp:2;overflow:hidden;\">${html ?: ""}</body></html>"

    @JvmStatic
    fun getParseHtml(html: String?): String =
        "<html>$HEAD<body style=\"margin:0;font-size:14px;color:#666666;\">${html ?: ""}</body></html>"

    /** The label of a question type (1..6). */
    @JvmStatic
    fun getQuestionTypeImage(typeId: Int?): String = when (typeId) {
        Constants.QUESTION_TYPE_SINGLE -> "单选题"
        Constants.QUESTION_TYPE_MULTIPLE_CHOICE -> "多选题"
        Constants.QUESTION_TYPE_INDEFINITE_CHOICE -> "不定项"
        Constants.QUESTION_TYPE_TURE_OR_FALSE -> "判断题"
        Constants.QUESTION_TYPE_FILLS_UP -> "填空题"
        Constants.QUESTION_TYPE_SHORT_ANSWER -> "简答题"
        else -> ""
    }

    /** The label of a question's source: 1 chapter practice, 2 simulation paper, else past paper. */
    @JvmStatic
    fun getQuestionFrom(mode: Int?): String = MyApplication.getContext().getString(
        when (mode) {
            1 -> R.string.chapter_practice
            2 -> R.string.simulation_test
            else -> R.string.previous_exam
        }
    )

    @JvmStatic
    fun getOptionsKey(index: Int): String = ('A' + index).toString()

    /** The image of one decimal digit (mipmap icon_num_0 .. icon_num_9; 0 when the app has none). */
    @JvmStatic
    fun getNumPic(digit: Int): Int {
        val context = MyApplication.getContext()
        return context.resources.getIdentifier("icon_num_$digit", "mipmap", context.packageName)
    }

    /** The header of a study-record day group (showText 1..4). */
    @JvmStatic
    fun getDayText(showText: Int): String = when (showText) {
        1 -> "今天"
        2 -> "昨天"
        3 -> "前天"
        else -> "更早"
    }

    @JvmStatic
    fun getTime(): String = System.currentTimeMillis().toString()

    @JvmStatic
    fun getMD5Checksum(path: String): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(File(path)).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Player options; a non-null key is the DRM key of an encrypted video.
     */
    @JvmStatic
    fun createAVOptions(encryptKey: ByteArray?): AVOptions {
        val options = AVOptions()
        options.setInteger(AVOptions.KEY_PREPARE_TIMEOUT, 10 * 1000)
        if (encryptKey != null) options.setString(AVOptions.KEY_COMP_DRM_KEY, String(encryptKey, Charsets.UTF_8))
        return options
    }

    /** Stores the active question bank and subject. */
    @JvmStatic
    fun changeBankId(bankId: Int?, subjectId: Int?, context: Context?) {
        PrefUtil.setCerId(ctx(context), bankId)
        PrefUtil.setSubjectId(ctx(context), subjectId)
    }

    @JvmStatic
    fun getWechatAppId(context: Context?): String {
        val appId = PrefUtil.getWechatAppId(ctx(context))
        return if (appId.isNullOrEmpty()) Constants.APP_ID else appId
    }

    @JvmStatic
    fun goLoginActivity(activity: Activity?) {
        StartActivityUtil.start(activity, LoginActivity::class.java)
    }

    @JvmStatic
    fun goSupportActivity(context: Activity?) {
        StartActivityUtil.start(context, SupportActivity::class.java)
    }

    /** Back to the main screen on the tab of that index. */
    @JvmStatic
    fun goHomeFragment(activity: Activity?, index: Int) {
        if (activity == null) return
        val intent = Intent(activity, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("type", index)
        activity.startActivity(intent)
    }

    @JvmStatic
    fun goQuestionBank(activity: Activity) {
        goHomeFragment(activity, Constants.QUESTION_INDEX)
    }

    /**
     * Opens a course by its goods_type: 1 video, 2 audio, 3 live, 4 image-text, 5 series,
     * 6 package, 10 e-book. Other types open nothing.
     */
    @JvmStatic
    fun goCourseDetailActivity(context: Activity?, classDetailBean: ClassDetailBean) {
        openGoods(context, classDetailBean.goods_type, classDetailBean.goods_sn, classDetailBean.goods_name)
    }

    /** A course or package item of a home module. */
    @JvmStatic
    fun goCourseDetailActivity(activity: Activity?, item: Any, from: String) {
        when (item) {
            is HomeModelBean -> openGoods(activity, item.goods_type, item.goods_sn, item.goods_name)
            is ClassDetailBean -> openGoods(activity, item.goods_type, item.goods_sn, item.goods_name)
        }
    }

    /** A resource (lib_type 5 video, 6 audio) of a series, by its directory id. */
    @JvmStatic
    fun goCourseDetailActivity(activity: Activity?, libId: Int?, parentSn: String?, libType: Int?) {
        val bundle = Bundle()
        bundle.putString("id", libId.toString())
        bundle.putInt("open_type", Constants.COURSE_CLICK_BY_DIRECTORY)
        bundle.putString("parent_id", parentSn)
        bundle.putInt("is_resources", 1)
        bundle.putInt("directory_id", libId ?: 0)
        startLib(activity, libType, bundle)
    }

    /** A child course of a series (lib_type 1 video, 2 audio, 3 live, 4 image-text). */
    @JvmStatic
    fun goCourseDetailActivity(activity: Activity?, goodsSn: String?, parentSn: String?, libType: Int?) {
        val bundle = Bundle()
        bundle.putString("id", goodsSn)
        bundle.putInt("open_type", Constants.COURSE_CLICK_BY_DIRECTORY)
        bundle.putString("parent_id", parentSn)
        bundle.putInt("is_resources", 0)
        startLib(activity, libType, bundle)
    }

    private fun startLib(activity: Activity?, libType: Int?, bundle: Bundle) {
        val cls = when (libType) {
            1, 5 -> VideoCourseActivity::class.java
            2, 6 -> AudioCourseActivity::class.java
            3 -> LiveCourseActivity::class.java
            4 -> ImageTextCourseActivity::class.java
            else -> return
        }
        StartActivityUtil.start(activity, cls, bundle)
    }

    private fun openGoods(activity: Activity?, goodsType: Int?, goodsSn: String?, title: String?) {
        val bundle = Bundle()
        bundle.putString("id", goodsSn)
        bundle.putString("title", title)
        val cls = when (goodsType) {
            Constants.GOODS_TYPE_VIDEO -> VideoCourseActivity::class.java
            Constants.GOODS_TYPE_AUDIO -> AudioCourseActivity::class.java
            Constants.GOODS_TYPE_LIVE -> LiveCourseActivity::class.java
            Constants.GOODS_TYPE_IMAGE_TEXT -> ImageTextCourseActivity::class.java
            Constants.GOODS_TYPE_SERIES -> ClassDetailActivity::class.java
            Constants.GOODS_TYPE_PACKAGE -> PackageDetailActivity::class.java
            10 -> EBookDetailActivity::class.java
            else -> return
        }
        if (goodsType in 1..4) {
            bundle.putInt("open_type", Constants.COURSE_CLICK_BY_SINGLE)
            bundle.putInt("is_resources", 0)
        }
        StartActivityUtil.start(activity, cls, bundle)
    }
}
