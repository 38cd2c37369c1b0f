/*
 * Sends a share payload from a web page to a screen inside the app. h5OpenApp logs the payload
 * under the tag "shareBean". Then, only when goods_sn is set, it uses open_type, is_alone and
 * is_resources to pick one target: a course detail built from goods type and number,
 * ShareCourseActivity with the number under "id", or a three-value Utils.goCourseDetailActivity
 * overload.
 */
package com.example.zcfs.util

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.ShareOpenAppBean
import com.example.zcfs.ui.activity.ShareCourseActivity

/**
 * h5跳转到APP内部
 */
object H5OpenApp {

    fun h5OpenApp(activity: Activity, event: ShareOpenAppBean) {
        Log.d("shareBean", event.toString())
        // A null goods_sn ends the call with no navigation; open_type values other than 1 and 2
        // are ignored as well.
        if (event.goods_sn != null) {
            if (event.open_type == 1) {
                //打开课程详情
                val goodsBean = ClassDetailBean()
                goodsBean.goods_type = event.goods_type
                goodsBean.goods_sn = event.goods_sn
                Utils.goCourseDetailActivity(activity, goodsBean)
            } else if (event.open_type == 2) {
                //打开教程详情
                if (event.is_alone == 0) {
                    //正常教程详情
                    val bundle = Bundle()
                    bundle.putString("id", event.goods_sn)
                    StartActivityUtil.start(
                        activity,
                        ShareCourseActivity::class.java,
                        bundle
                    )
                } else {
                    //单独的教程详情（独立课程） is_resources==0 | 只有教程列表 is_resources==1
                    if (event.is_resources == 1) {
                        // For is_resources 1, directory_id comes first and goods_sn second; the
                        // other branch puts goods_sn first and parent_id second, so keep these
                        // positions when changing either call.
                        Utils.goCourseDetailActivity(
                            activity,
                            event.directory_id,
                            event.goods_sn,
                            event.lib_type
                        )
                    } else {
                        Utils.goCourseDetailActivity(
                            activity,
                            event.goods_sn,
                            event.parent_id,
                            event.lib_type
                        )
                    }
                }
            }
        }
    }
}
