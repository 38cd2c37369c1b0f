/*
 * Holds the server endpoint addresses the app calls, as string constants that callers read as
 * ApiUtil.NAME without creating an instance. Each endpoint is a string template that joins one of
 * two private roots with a path: a versioned root ending in /v1, or an unversioned root on the
 * same host. The root an endpoint uses decides which path family on the server it reaches, so
 * moving a constant to the other root changes the request address. Only PAY_URL and the endpoint
 * constants are public; the two roots stay private to the companion object.
 */
package com.example.zcfs.util

/**
 * The class has no state and no instance members; everything lives in its companion object, so no
 * code needs an instance.
 */
class ApiUtil {

    /**
     * Every member is a const val, so each value is fixed at compile time and copied into the code
     * that reads it. After a root or path is edited, that code must be rebuilt to get the new
     * value. Templates such as "$BASE_URL/sendCode" are allowed in a const val only because the
     * roots are const themselves.
     */
    companion object {
        /**
         * Versioned root that most constants below extend with a single path segment; for example,
         * SEND_CODE resolves to this root followed by /sendCode.
         */
        private const val BASE_URL =
            "https://www.edu-platform.example/appApi/v1"  //接口域名
        /**
         * Unversioned root, the same as BASE_URL without the trailing /v1 segment. Only
         * WECHAT_LOGIN, PHONE_LOGIN, COUNTRY_CODE, GET_GEETEST, GET_CODE and PUBLIC_DATA are built
         * on it.
         */
        private const val STANDBY_URL = "https://www.edu-platform.example/appApi"

        /**
         * Bare host with no path. Unlike the other public constants, it is not built from either
         * root, and nothing in this object appends to it.
         */
        const val PAY_URL = "https://www.edu-platform.example"

        // 微信授权【微信登录】
        const val WECHAT_LOGIN = "$STANDBY_URL/auth"

        // 微信登录【手机号登录】
        const val PHONE_LOGIN = "$STANDBY_URL/wapLogin"

        // 获取手机验证码
        const val SEND_CODE = "$BASE_URL/sendCode"

        // 获取手机号区号
        const val COUNTRY_CODE = "$STANDBY_URL/areaCode"

        // 绑定手机号
        const val BIND_MOBILE = "$BASE_URL/bindMobile"

        // 合并账户
        const val MERGE_ACCOUNT = "$BASE_URL/forcedMerge"

        //个人中心
        const val USER_CENTER = "$BASE_URL/userCenter"

        //获取签到学习数据
        const val STUDY_RECORD = "$BASE_URL/getStudyRecords"

        //获取极验验证码
        const val GET_GEETEST = "$STANDBY_URL/getGeetest"

        //签到
        const val SIGN = "$BASE_URL/signin"

        //更新用户答题次数信息
        const val SUBMIT_EXAM = "$BASE_URL/saveUserRecordExam"

        //切换激活学科
        const val ADD_EXAM = "$BASE_URL/addExam"

        //根据认证id获取新的课程分类[PC]
        const val CATE_COURSE = "$BASE_URL/cateCourse"

        //获取首页数据
        const val HOME = "$BASE_URL/shopIndex"

        //获取课程搜索分类
        const val CATE_GOOD_LIST = "$BASE_URL/cateGoodList"

        //轮播图建议直播课程
        const val HOME_LIVE = "$BASE_URL/indexLiveList"

        //获取教程资料
        const val RESOURCES_DETAIL = "$BASE_URL/annexDetail"
        /**
         * Same string as RESOURCES_DETAIL, so both names reach the same annexDetail endpoint;
         * editing only one of them makes them diverge.
         */
        const val ANNEX_DETAIL = "$BASE_URL/annexDetail"

        //获取教师分类列表
        const val TEACHER_LIST = "$BASE_URL/teacherList"

        //获取教师详情
        const val TEACHER_DETAIL = "$BASE_URL/teacherDetail"

        //获取关联教程
        const val TEACHER_CLASS = "$BASE_URL/teacherByGoods"

        //获取首页自定义页面
        const val MICRO_PAGE = "$BASE_URL/shopMicroPageLine"

        //添加或取消关注
        const val USER_FOLLOW = "$BASE_URL/userFollowAdd"

        //根据课程sn取消关注
        const val DELETE_FOLLOW = "$BASE_URL/userFollowDel"

        //获取用户收藏表
        const val COLLECTION_LIST = "$BASE_URL/userFollow"

        //查看音视频解析真实地址
        const val LOOK_PARSE = "$BASE_URL/readParse"

        //普通套餐列表
        const val PACKAGE_LIST = "$BASE_URL/packageList"

        //获取直播列表
        const val LIVE_LIST = "$BASE_URL/liveList"

        //获取直播分类栏目
        const val LIVE_TABLE = "$BASE_URL/liveTable"

        //获取课程二级分类下的目录
        const val SEARCH_COURSE = "$BASE_URL/searchCourse"

        //获取课程目录大纲
        const val COURSE_DIRECTORY = "$BASE_URL/goodsLibDetails"

        //获取直播理列表
        const val LIVE_SCHEDULE = "$BASE_URL/classLiveList"

        //预约直播课
        const val LIVE_REMIND = "$BASE_URL/liveRemind"

        //获取推流地址
        const val LIVE_PATH = "$BASE_URL/livePath"

        //获取上传图片的token
        const val QINIU_TOKEN = "$BASE_URL/qiniuInfo"

        //创建文件
        const val UPLOAD_FILE = "$BASE_URL/createAnnexFile"

        //获取资讯标签列表
        const val SELECT_TAG = "$BASE_URL/articleTagList"

        //获取资讯分类信息
        const val INFORMATION_KIND = "$BASE_URL/cateLists"

        //获取资讯列表
        const val INFORMATION_LIST = "$BASE_URL/articleList"

        //获取标签分类下的资讯列表
        const val TAG_INFORMATION_LIST = "$BASE_URL/tagArticleList"

        //获取资讯详情
        const val INFORMATION_DETAIL = "$BASE_URL/articleLine"

        //获取公告详情
        const val MESSAGE_DETAIL = "$BASE_URL/announcementLine"

        //考试列表
        const val EXAM_LIST = "$BASE_URL/getExamList"

        //考试详情
        const val EXAM_DETAIL = "$BASE_URL/getExamDetail"

        /**
         * Built on the unversioned root, unlike neighbouring constants such as EXAM_DETAIL and
         * VIP_INFO, which use BASE_URL; keep that root when editing it.
         */
        const val GET_CODE = "$STANDBY_URL/getCode"

        //查看资讯、视频、直播、套餐、考试、教程信息
        const val VIP_INFO = "$BASE_URL/vipInfo"

        //获取套餐教程
        const val PACKAGE_COURSE = "$BASE_URL/packageSeriesList"

        //获取管理员信息
        const val SHOP_MESSAGE = "$BASE_URL/shopMessage"

        //获取平台公告
        const val SHOP_NOTICE = "$BASE_URL/shopAnnouncement"

        //设置消息已读
        const val SET_READ = "$BASE_URL/setRead"

        //保存考试情况
        const val NEXT_CONTINUE = "$BASE_URL/saveUserExamTime"

        //关联微信
        const val BIND_UNAME = "$BASE_URL/userBindUname"

        //获取科目列表
        const val BANK_CATEGORY = "$BASE_URL/getBankCategoryList"

        //获取章节列表
        const val SUBJECT_LIST = "$BASE_URL/getSubjectListByBank"

        //获取题目详情
        const val SUBJECT_DETAIL = "$BASE_URL/getSubjectDetail"

        //练习题获取题目
        const val PRACTICE_QUESTION = "$BASE_URL/getPracticeList"

        //刷新获取已答题数和剩余题数
        const val PRACTICE_NUM = "$BASE_URL/getPracticeNumber"

        //练习刷题提交答案
        const val PRACTICE_SUBMIT = "$BASE_URL/doPracticeQuestion"

        //获取题目详情
        const val QUESTION_DETAIL = "$BASE_URL/getQuestionDetail"

        //清除刷题记录
        const val CLEAR_RECORD = "$BASE_URL/clearRecord"

        //重新开始
        const val START_AGAIN = "$BASE_URL/clearExamRecord"

        //获取免费订单ID
        const val FREE_APPLY = "$BASE_URL/freeApply"

        //获取订单列表
        const val ORDER_LIST = "$BASE_URL/orderList"

        //获取订单信息
        const val CONFIRM_ORDER = "$BASE_URL/orderConfirm"

        //校验优惠券可用性
        const val CHECK_COUPON = "$BASE_URL/orderCheckCoupon"

        //订单创建
        const val ORDER_ADD = "$BASE_URL/orderAdd"

        //订单详情
        const val ORDER_DETAIL = "$BASE_URL/orderDetail"

        //查看订单状态
        const val ORDER_STATUS = "$BASE_URL/orderStatus"

        //关闭订单
        const val ORDER_CLOSE = "$BASE_URL/orderClose"

        //获取错题列表
        const val ERROR_LIST = "$BASE_URL/errorList"

        //移除错题记录
        const val REMOVE_ERROR = "$BASE_URL/delError"

        //赚钱中心
        const val REBATE_CENTER = "$BASE_URL/rebateCenter"

        //推广规则
        const val REBATE_EXPLAIN = "$BASE_URL/rebateExplain"

        //推广成本
        const val REBATE_COST = "$BASE_URL/rebateCost"

        //提现到预付卡
        const val REBATE_CASH_PRE = "$BASE_URL/rebateCashPre"

        //提现到微信
        const val REBATE_CASH_METHOD = "$BASE_URL/rebateCashMethod"

        //收益限额
        const val APPLY_REBATE = "$BASE_URL/applyRebater"

        //招募金额记录
        const val REBATE_RECRUIT = "$BASE_URL/rebateRecruit"

        //推广成员列表
        const val PROMOTE_GROUP = "$BASE_URL/rebateUser"

        //推广订单列表
        const val PROMOTE_ORDER = "$BASE_URL/rebateOrder"

        //提现申请
        const val APPLY_WITHDRAWAL = "$BASE_URL/rebateCashApply"

        //关于我们
        const val ABOUT_US = "$BASE_URL/about"

        //获取公共接口(版本更新,服务条款,微信公众号,首页自定义底部)
        const val PUBLIC_DATA = "$STANDBY_URL/publicData"

        //获取评论/留言列表
        const val COMMENT_LIST = "$BASE_URL/commentList"

        //提交评论
        const val COMMENT_ADD = "$BASE_URL/commentAdd"

        //点赞/取消点赞
        const val COMMENT_LIKE = "$BASE_URL/commentLike"

        //用户积分列表
        const val MY_INTEGRAL = "$BASE_URL/userPointList"

        //积分规则
        const val INTEGRAL_RULE = "$BASE_URL/userPointRule"

        //电子书目录
        const val BOOK_MENU = "$BASE_URL/ebookMenu"

        //电子书详情
        const val BOOK_DETAIL = "$BASE_URL/ebookDetail"

        //电子书分享
        const val BOOK_SHARE_NUM = "$BASE_URL/ebookShareNum"

        //创建集合
        const val CREATE_COLLECTION = "$BASE_URL/createCollection"

        //我的题库列表
        const val MY_QUESTION_BANK = "$BASE_URL/myChapterList"

        //获取收藏
        const val GET_COLLECTION = "$BASE_URL/getCollection"
    }
}
