/*
 * Reads and writes user, session and app settings in the app's default SharedPreferences, each
 * under a fixed key declared at the top. Every setter saves with apply(). That updates the
 * in-memory values at once, so a getter called right after sees the new value, and it writes to
 * disk in the background without reporting whether the write succeeded. Getters return a fixed
 * default when a key was never written.
 */
package com.example.zcfs.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.example.zcfs.model.entity.SearchHistoryBean;
import com.google.gson.Gson;

public class PrefUtil {

    /**
     * These key strings name the stored entries; changing one leaves the old entry unread, and its
     * getter returns the default instead.
     */
    private static final String WECHAT_QRCODE = "wechat_qrcode";

    private static final String JPUSH_REGISTER_ID = "register_id";

    private static final String FIRST_NOTICE = "first_notice";

    private static final String FIRST_OPEN = "first_open";

    private static final String TOKEN = "token";

    private static final String THEME_COLOR = "theme_color";

    private static final String SECOND_COLOR = "second_color";

    private static final String SEARCH_RECORD = "search_record";

    private static final String USER_NAME = "user_name";

    private static final String USER_HEAD = "user_head";

    private static final String OPEN_ALIPAY = "open_alipay";

    private static final String BOOK_TITLE= "book_title";

    private static final String ROUTINE_ID= "routine_id";

    private static final String SUBJECT_ID= "subject_id";

    private static final String CER_ID= "cer_id";

    private static final String PAY_MODE= "pay_mode";

    private static final String WECHAT_APP_ID= "wechat_appid";

    private static final String UNAME = "uname";

    private static final String FATHER_UNAME = "father_uname";

    private static final String HOME_PROMOTE_FIRST_NOTICE = "promote_notice";

    /**
     * Takes a boxed Integer that is unboxed for putInt, so passing null throws
     * NullPointerException; setSubjectId and setCerId behave the same way.
     */
    public static void setHomePromoteFirstNotice(Context context, Integer type) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(HOME_PROMOTE_FIRST_NOTICE, type).apply();
    }

    public static Integer getHomePromoteFirstNotice(Context context) {
        // Defaults to 0 when nothing was saved, as do SUBJECT_ID and CER_ID.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(HOME_PROMOTE_FIRST_NOTICE, 0);
    }

    public static void setFatherUname(Context context, String father_uname) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(FATHER_UNAME, father_uname).apply();
    }

    public static String getFatherUname(Context context) {
        // This and every other string getter here default to the empty string, so callers cannot
        // tell an unset value from one saved as empty.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(FATHER_UNAME, "");
    }

    /**
     * UNAME and FATHER_UNAME are separate keys, so each value is written and read on its own.
     */
    public static void setUname(Context context, String uname) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(UNAME, uname).apply();
    }

    public static String getUname(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(UNAME, "");
    }

    public static void setPayMode(Context context, String pay_mode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(PAY_MODE, pay_mode).apply();
    }

    public static String getPayMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PAY_MODE, "");
    }

    public static void setWechatAppId(Context context, String wechat_appid) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(WECHAT_APP_ID, wechat_appid).apply();
    }

    public static String getWechatAppId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(WECHAT_APP_ID, "");
    }

    public static void setBookTitle(Context context, String bookTitle) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(BOOK_TITLE, bookTitle).apply();
    }

    public static String getBookTitle(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(BOOK_TITLE, "");
    }

    public static void setRoutineId(Context context, String routineId) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(ROUTINE_ID, routineId).apply();
    }

    public static String getRoutineId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(ROUTINE_ID, "");
    }

    /**
     * Stored as an int; a saved 0 reads the same as no value at all, because getSubjectId also
     * defaults to 0.
     */
    public static void setSubjectId(Context context, Integer subjectId) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(SUBJECT_ID, subjectId).apply();
    }

    public static Integer getSubjectId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(SUBJECT_ID, 0);
    }

    public static void setCerId(Context context, Integer cerId) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(CER_ID, cerId).apply();
    }

    public static Integer getCerId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(CER_ID, 0);
    }

    public static void setWechatQrcode(Context context, String wechatQrcode) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(WECHAT_QRCODE, wechatQrcode).apply();
    }

    public static String getWechatQrcode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(WECHAT_QRCODE, "");
    }

    public static void setJpushRegisterId(Context context, String registerId) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(JPUSH_REGISTER_ID, registerId).apply();
    }

    public static String getJpushRegisterId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(JPUSH_REGISTER_ID, "");
    }

    /**
     * Stores an int flag; getOpenAlipay below defaults to 1, unlike the other int getters, so an
     * unset value reads as 1.
     */
    public static void setOpenAlipay(Context context, int type) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(OPEN_ALIPAY, type).apply();
    }

    public static int getOpenAlipay(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(OPEN_ALIPAY, 1);
    }

    /**
     * These persist across restarts, unlike Constants.SHORT_TIME_USER_NAME, which lives only in
     * memory.
     */
    public static void setUserName(Context context, String user_name) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(USER_NAME, user_name).apply();
    }

    public static String getUserName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_NAME, "");
    }

    public static void setUserHead(Context context, String user_head) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(USER_HEAD, user_head).apply();
    }

    public static String getUserHead(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(USER_HEAD, "");
    }

    /**
     * Serializes the whole history bean to JSON with Gson and overwrites the previous record.
     * getSearchRecord returns that JSON text, not a bean, so callers parse it themselves and get
     * an empty string if nothing was saved.
     */
    public static void setSearchRecord(Context context, SearchHistoryBean searchHistoryBean) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(SEARCH_RECORD, new Gson().toJson(searchHistoryBean)).apply();

    }

    public static String getSearchRecord(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SEARCH_RECORD, "");
    }


    /**
     * Stores the given string under THEME_COLOR exactly as passed in; getThemeColor returns it
     * unchanged, or an empty string if nothing was saved.
     */
    public static void setThemeColor(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(THEME_COLOR, token).apply();
    }

    public static String getThemeColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(THEME_COLOR, "");
    }


    public static void setSecondColor(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(SECOND_COLOR, token).apply();
    }

    public static String getSecondColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SECOND_COLOR, "");
    }


    /**
     * The parameter is named first_open, but this writes FIRST_NOTICE, a different key from the
     * one setFirstOpen writes.
     */
    public static void setFirstNotice(Context context, boolean first_open) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(FIRST_NOTICE, first_open).apply();
    }

    /**
     * Both first-use flags default to true, so a fresh install reads true until a setter stores
     * false.
     */
    public static boolean getFirstNotice(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FIRST_NOTICE, true);
    }

    public static void setFirstOpen(Context context, boolean first_open) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean(FIRST_OPEN, first_open).apply();
    }

    public static boolean getFirstOpen(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(FIRST_OPEN, true);
    }


    /**
     * Passing null removes the entry, as SharedPreferences.Editor.putString does for null, after
     * which getToken returns an empty string.
     */
    public static void setToken(Context context, String token) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(TOKEN, "");
    }

}
