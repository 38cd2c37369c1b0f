/*
 * Turns a configured home-page menu item into navigation. toJump casts its argument to
 * HomeModelBean and branches on menu_type. Most branches open an activity through
 * StartActivityUtil with a Bundle using keys such as "id", "title", "link" or "cate_id"; others
 * write preferences first, or hand off to one of two helpers. jumpFunctionPage maps a link_type
 * string to fixed screens and checks the stored token for pages that need login; openMiniProgram
 * launches a WeChat mini program through the open SDK. MainActivity is started with different
 * "type" values (0, 2, 3, 4), depending on the target.
 */
package com.example.zcfs.util

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.HomeModelBean
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.ui.activity.AboutUsActivity
import com.example.zcfs.ui.activity.CateCourseActivity
import com.example.zcfs.ui.activity.ClassRankActivity
import com.example.zcfs.ui.activity.InformationDetailActivity
import com.example.zcfs.ui.activity.InformationListActivity
import com.example.zcfs.ui.activity.LinkActivity
import com.example.zcfs.ui.activity.LiveListActivity
import com.example.zcfs.ui.activity.LoginActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.MicroPageActivity
import com.example.zcfs.ui.activity.PackageListActivity
import com.example.zcfs.ui.activity.TeacherListActivity
import com.example.zcfs.ui.activity.VipActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

object LinkToJump {
    /**
     * type matters only in the information-category branch: 0 takes the title from link_title, and
     * any other value takes it from cate_title. params must be a HomeModelBean, or the cast throws
     * ClassCastException.
     */
    fun toJump(type: Int, params: Any, activity: FragmentActivity) {
        val bundle = Bundle()
        val bean = params as HomeModelBean
        // A null menu_type returns at once; a value that matches no branch below falls through the
        // when and does nothing.
        if (bean.menu_type == null) {
            return
        }
        when (bean.menu_type) {
            Constants.GOODS -> {
                //课程
                val goodsBean = ClassDetailBean()
                goodsBean.goods_type = bean.goods_type
                goodsBean.goods_sn = bean.goods_sn
                Utils.goCourseDetailActivity(activity, goodsBean)
            }
            Constants.ARTCATE -> {
                //资讯分类
                bundle.putInt("id", bean.item_id)
                // Example: with type 1 and an empty cate_title, the title becomes the fallback
                // "资讯分类" whatever link_title holds.
                if (type == 0) {
                    if (bean.link_title.isNotEmpty()) {
                        bundle.putString("title", bean.link_title)
                    } else {
                        bundle.putString("title", "资讯分类")
                    }
                } else {
                    if (bean.cate_title.isNotEmpty()) {
                        bundle.putString("title", bean.cate_title)
                    } else {
                        bundle.putString("title", "资讯分类")
                    }
                }
                StartActivityUtil.start(
                    activity,
                    InformationListActivity::class.java,
                    bundle
                )
            }
            Constants.MICRO_PAGE -> {
                //微页面
                bundle.putString("link", bean.item_id.toString())
                StartActivityUtil.start(
                    activity,
                    MicroPageActivity::class.java,
                    bundle
                )
            }
            Constants.COURSE_CATEGORY -> {
                //课程分类
                bundle.putInt("cate_id", bean.item_id)
                StartActivityUtil.start(
                    activity,
                    ClassRankActivity::class.java,
                    bundle
                )
            }
            Constants.ARTICLE_DETAIL -> {
                //资讯详情
                bundle.putString("id", bean.item_id.toString())
                StartActivityUtil.start(
                    activity,
                    InformationDetailActivity::class.java,
                    bundle
                )
            }
            Constants.LINK -> {
                //内部链接
                bundle.putString("title", bean.title)
                bundle.putString("link", bean.link)
                StartActivityUtil.start(
                    activity,
                    LinkActivity::class.java,
                    bundle
                )
            }
            Constants.QUESTION_BANK -> {
                //题库
                PrefUtil.setCerId(activity, bean.id)
                PrefUtil.setSubjectId(activity, bean.subject_id)
                bundle.putInt("type", 2)
                StartActivityUtil.start(
                    activity,
                    MainActivity::class.java,
                    bundle
                )
                EventBus.getDefault().post(PaySuccessBean())
            }
            Constants.MINI_PROGRAM -> {
                //小程序
                if (bean.path == null) {
                    ToastUtil.showShortToast(activity, "获取小程序信息失败")
                    return
                }
                // The routine id read from preferences becomes the mini program user name in the
                // launch request.
                openMiniProgram(PrefUtil.getRoutineId(activity), bean.path, activity)
            }
            Constants.FUNCTION_PAGE -> {
                //功能页
                jumpFunctionPage(bean.link_type, activity)
            }
        }
    }

    /**
     * 功能页跳转
     */
    private fun jumpFunctionPage(string: String, activity: FragmentActivity) {
        // Strings that match no constant below do nothing.
        val bundle = Bundle()
        when (string) {
            Constants.HOME_PAGE -> {
                bundle.putInt("type", 0)
                StartActivityUtil.start(
                    activity,
                    MainActivity::class.java,
                    bundle
                )
            }
            Constants.COURSE_LIST -> {
                StartActivityUtil.start(activity, CateCourseActivity::class.java)
            }
            Constants.PACKAGE_LIST -> {
                StartActivityUtil.start(
                    activity,
                    PackageListActivity::class.java
                )
            }
            Constants.LIVE_LIST -> {
                StartActivityUtil.start(activity, LiveListActivity::class.java)
            }
            Constants.INFORMATION_LIST -> {
                bundle.putInt("type", 3)
                StartActivityUtil.start(
                    activity,
                    MainActivity::class.java,
                    bundle
                )
            }
            Constants.TEACHER_LIST -> {
                StartActivityUtil.start(
                    activity,
                    TeacherListActivity::class.java
                )
            }
            Constants.VIP_PAGE -> {
                //VIP中心
                val token = PrefUtil.getToken(activity.applicationContext)
                // Without a stored token the user gets LoginActivity instead of the VIP screen.
                if (token.isEmpty()) {
                    StartActivityUtil.start(activity, LoginActivity::class.java)
                    return
                } else {
                    StartActivityUtil.start(activity, VipActivity::class.java)
                }
            }
            Constants.ABOUT_US -> {
                //关于我们
                StartActivityUtil.start(activity, AboutUsActivity::class.java)
            }
            Constants.MINE_PAGE -> {
                //我的
                bundle.putInt("type", 4)
                StartActivityUtil.start(
                    activity,
                    MainActivity::class.java,
                    bundle
                )
            }
            Constants.QUESTION_HOME -> {
                //题库
                bundle.putInt("type", 2)
                StartActivityUtil.start(
                    activity,
                    MainActivity::class.java,
                    bundle
                )
            }
            Constants.SCORE -> {
                //成绩排行
                if (PrefUtil.getToken(activity).isEmpty()) {
                    Utils.goLoginActivity(activity)
                    return
                }
                bundle.putString("title", "成绩排行")
                // The query carries source_type=Android, the stored token and a random double
                // under "aa", so each visit builds a different URL string.
                val link =
                    "https://score-service.example/wechat/score" + "?source_type=Android" + "&token=" + PrefUtil.getToken(
                        activity
                    ) + "&aa=" + Math.random()
                bundle.putString("link", link)
                StartActivityUtil.start(
                    activity,
                    LinkActivity::class.java,
                    bundle
                )
            }
        }
    }


    /**
     * 小程序跳转
     */
    fun openMiniProgram(routineId: String, miniPath: String, context: Context) {
        // Both routineId and miniPath must be non-empty; otherwise only a toast appears.
        if (!TextUtils.isEmpty(routineId) && miniPath.isNotEmpty()) {
            // A new IWXAPI is created on each call, registered with the app id returned by
            // Utils.getWechatAppId.
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, Utils.getWechatAppId(context))
            val req = WXLaunchMiniProgram.Req().apply {
                userName = routineId
                path = miniPath
                miniprogramType = 2
            }
            api.sendReq(req)
        } else {
            ToastUtil.showShortToast(context, "获取小程序失败，请稍后重试")
        }
    }
}
