/*
 * Holds app-wide constants and mutable static state. This covers event codes that pick which list
 * to refresh, page-type strings, question, goods and live-status codes, sharing targets, and
 * session values such as temporary tokens and captcha results. Many fields are public and
 * non-final, so any class can overwrite them, and their values last only while the process lives.
 */
package com.example.zcfs.util;

import com.example.zcfs.app.MyApplication;
import com.example.zcfs.model.entity.ClassDetailBean;
import com.example.zcfs.model.entity.ShopDataBean;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //下载文件路径
    public static final String DOWNLOAD_FILE_PATH = MyApplication.getContext().getFilesDir() + "/download/";
    //百家号ID
    public static final String BAIJIA_URL = "YOUR_BAIJIA_ID";

    //发送数据事件到Recycler刷新
    //固定值，指定通知哪个Recycle更新
    //退出登录
    public static int LOG_OUT = 1;
    //购物车删除已经失效的优惠券
    public static int DELETE_PROMO_CODE = 2;
    //清除搜索记录
    public static int DELETE_SEARCH_RECORD = 3;
    //跳过信息收集
    public static int SKIP_INFORMATION_COLLECT = 4;
    //信息收集
    public static int MUST_INFORMATION_COLLECT = 5;
    //已关注单独刷新
    public static int DELETE_FOLLOW_SINGLE = 6;
    //已关注多个刷新
    public static int DELETE_FOLLOW_MULTIPLE = 7;
    //取消订单
    public static int DELETE_ORDER = 8;
    //完成购买
    public static int VIDEO_COMPLETE_BUY = 9;
    //目录购买
    public static int VIDEO_COMPLETE_BUY_DIRCTORY = 10;
    //不是免费阶段了
    public static int NOT_SALE_FREE_FINISH = 11;
    //题库章节购买
    public static int QUESTION_BANK_CHAPTER_BUY = 12;
    //考试提交
    public static int EXAM_DONE_SUBMIT = 13;
    //删除错题
    public static int REMOVE_ERROR_QUESTION = 14;
    //继续做
    public static int EXAM_NEXT_CONTINUE = 15;
    //重新做
    public static int EXAM_START_AGAIN = 16;
    //清除做题记录
    public static int CLEAR_PRACTICE_RECORD = 17;
    //下一页
    public static int PRACTICE_NEXT_PAGE = 18;
    //考试自动确认
    public static int EXAM_AUTO_CONFIRM = 19;
    //练习题目不足
    public static int PRACTICE_NOT_ENOUGH = 20;
    //选择登录账号
    public static int CHOICE_ACCOUNT = 21;


    /**
     * These reuse the values 1 and 2, the same as LOG_OUT and DELETE_PROMO_CODE, so a receiver
     * cannot tell them from the list-refresh codes by value alone.
     */
    public static int CLEAN_CACAHE = 1;
    public static int ORDER_PAY = 2;


    //试学列表进入的微信临时token
    public static String SHORT_TIME_TOKEN = "";
    /**
     * Set alongside SHORT_TIME_TOKEN; these start empty and live only in memory, unlike the user
     * name and head that PrefUtil saves to preferences.
     */
    public static String SHORT_TIME_USER_NAME = "";
    public static String SHORT_TIME_USER_HEAD = "";

    public static String SHORT_UNAME = "";

    public static int FIRST_LOAD = 0;

    public static String PHONE_NUM = "";

    //推广团队、推广订单的搜索关键字
    public static String GROUP_KEYWORD = "";
    public static String ORDER_KEYWORD = "";

    public static final int ERROR_LIST = 4;

    public static final String COMPLEX = "complex";

    /**
     * Starts at normal playback speed and, being non-final, holds whichever speed text was last
     * assigned.
     */
    public static String VIDEO_SPEED = "1.0x";

    public static final int LOOK_PARSE = 5;

    //活动音频对象
    public static ClassDetailBean AUDIO_BEAN;

    public static int SHOW_FLOAT = 0;

    /**
     * INFORMATION_INDEX and PREVIOUS_EXAM both hold 3, and QUESTION_INDEX and SIMULATION_TEST both
     * hold 2, so comparing a value against both members of a pair cannot tell them apart.
     */
    public static final int INFORMATION_INDEX = 3;

    public static final int QUESTION_INDEX = 2;

    public static final int PREVIOUS_EXAM = 3;

    public static final int MINE_INDEX = 4;

    public static final int SIMULATION_TEST = 2;

    /**
     * Page-type strings; QUESTION_HOME and QUESTION_BANK both hold "bank", so a check against
     * either one matches the same value.
     */
    public static String HOME_PAGE = "home";

    public static String COURSE_LIST = "course";

    public static String PACKAGE_LIST = "package";

    public static String LIVE_LIST = "live";

    public static String INFORMATION_LIST = "news";

    public static String TEACHER_LIST = "teachers";

    public static String VIP_PAGE = "vip";

    public static String ABOUT_US = "about";

    public static String MINE_PAGE = "member";

    public static String QUESTION_HOME = "bank";

    public static String FUNCTION_PAGE = "function_page";

    public static String GOODS = "goods";

    public static String ARTCATE = "artcate";

    public static String MICRO_PAGE = "micro_page";

    public static String COURSE_CATEGORY = "course_category";

    public static String ARTICLE_DETAIL = "article";

    public static String LINK = "link";

    public static String QUESTION_BANK = "bank";

    public static String MINI_PROGRAM = "routine";

    public static String SCORE = "score";

    public static final String NOTICE_COMMENTS_REFRESH = "10001";

    public static final String POPULARITY = "popularity";

    public static final String HIGHEST = "highest";

    public static final String LOWEST = "lowest";

    /**
     * Null until some code assigns it, as is AUDIO_BEAN, so readers have to handle null.
     */
    public static ShopDataBean SHOPDATABEAN = null;

    /**
     * The two modes are 100 and 101, and 101 is also SHARE_TO_WECHAT, so mode codes and share
     * codes must not be mixed in one check.
     */
    public static final int MODE_ANSWER = 100;

    public static final int MODE_RECITE = 101;

    public static final String PICTURE_PATH = "/zcfs/pic/";

    //分享位置常量
    public static final int SHARE_TO_WECHAT = 101;

    public static final int SHARE_TO_WECHAT_CIRCLE = 102;

    public static final int SHARE_TO_QQ = 103;

    public static final int SHARE_TO_QQ_ZONE = 104;

    //极验
    public static String GEETEST_CHALLENGE;
    /**
     * The three captcha result fields have no initializer and stay null until set.
     */
    public static String GEETEST_VALIDATE;
    public static String GEETEST_SECCODE;


    /**
     * Question types run from 1 to 6; SINGLE_QUESTION further down also holds 6.
     */
    public static final int QUESTION_TYPE_SINGLE = 1;
    public static final int QUESTION_TYPE_MULTIPLE_CHOICE = 2;
    public static final int QUESTION_TYPE_INDEFINITE_CHOICE = 3;
    public static final int QUESTION_TYPE_TURE_OR_FALSE = 4;
    public static final int QUESTION_TYPE_FILLS_UP = 5;
    public static final int QUESTION_TYPE_SHORT_ANSWER = 6;

    public static final int GOODS_TYPE_VIDEO = 1;
    public static final int GOODS_TYPE_AUDIO = 2;
    public static final int GOODS_TYPE_LIVE = 3;
    public static final int GOODS_TYPE_IMAGE_TEXT = 4;
    public static final int GOODS_TYPE_SERIES = 5;
    public static final int GOODS_TYPE_PACKAGE = 6;

    public static final int COURSE_CLICK_BY_SINGLE = 1;
    public static final int COURSE_CLICK_BY_DIRECTORY = 2;

    //直播间相关
    public static final int LIVING = 1;
    /**
     * Live states run from 1 for LIVING to 4 for LIVE_PLAYBACK.
     */
    public static final int WAIT_LIVE = 2;
    public static final int LIVE_END = 3;
    public static final int LIVE_PLAYBACK = 4;

    //1是前台，2是后台
    public static final int ON_BACK = 2;
    public static final int ON_FRONT = 1;

    public static final int SINGLE_QUESTION = 6;

    //章节测试
    public static final int PRACTICE_CHAPTER_TEST = 1;

    //答案有无
    public static final int PRACTICE_HAVE_ANSWER = 1;
    public static final int PRACTICE_WITHOUT_ANSWER = 0;
}
