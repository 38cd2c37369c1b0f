package com.example.zcfs.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.AudioPlayType
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.ui.fragment.BottomFragment
import com.example.zcfs.ui.fragment.FocusWechatFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.DataCleanManager
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import org.greenrobot.eventbus.EventBus

//设置页面
class SettingActivity : BaseActivity() {

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (Constants.PHONE_NUM.length == 11) {
            findViewById<TextView>(R.id.tv_phone).text =
                Constants.PHONE_NUM.substring(
                    0,
                    3
                ) + "****" + Constants.PHONE_NUM.substring(7, 11)
        }
    }

    override fun initView() {
        val permissionlist: MutableList<String> = ArrayList()
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            permissionlist.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (permissionlist.size != 0) {
            ActivityCompat.requestPermissions(
                this,
                permissionlist.toTypedArray(),
                101
            )
        }
        setToolBarTitle(getString(R.string.setting))
        val phone = intent.getStringExtra("phone")
        if (phone != null && phone.length == 11) {
            findViewById<TextView>(R.id.tv_phone).text = phone.substring(
                0,
                3
            ) + "****" + phone.substring(7, 11)
        } else {
            findViewById<TextView>(R.id.tv_phone).text = phone
        }

        //初始化清理缓存视图
        try {
            findViewById<TextView>(R.id.tv_cache_size).text =
                DataCleanManager.getTotalCacheSize(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.tv_cache_size).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_log_out).setTextColor(Color.parseColor(Utils.getThemeColor(context)))


        //清理缓存
        findViewById<RelativeLayout>(R.id.rl_clean_cache).setOnClickListener {

            val bottomFragment = BottomFragment().instance(Constants.CLEAN_CACAHE)
            bottomFragment.setClickListener(object : BottomFragment.OnClickListener {
                override fun onClick() {

                    DataCleanManager.clearAllCache(context)
                    ToastUtil.showShortToast(context, "清除缓存成功")
                    findViewById<TextView>(R.id.tv_cache_size).text = "0.00MB"
                }
            })
            bottomFragment.show(supportFragmentManager, "清除缓存")
        }
        //退出登录
        findViewById<TextView>(R.id.tv_log_out).setOnClickListener {
            val myDialogFragment = MyDialogFragment().instance(Constants.LOG_OUT)
            myDialogFragment.show(supportFragmentManager, "退出登录")
            myDialogFragment.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    PrefUtil.setToken(context, "")
                    PrefUtil.setUserHead(context, "")
                    PrefUtil.setUserName(context, "")

                    Constants.SHOW_FLOAT = 0
                    EventBus.getDefault().post(AudioPlayType(0, 1))
                    findViewById<TextView>(R.id.tv_log_out).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
                    EventBus.getDefault().post(LoginStateBean(0))
                    onBackPressed()
                }
            })
        }
        //在线客服
        findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            Utils.goSupportActivity(context = this)
        }
        //关于我们
        findViewById<RelativeLayout>(R.id.rl_about_us).setOnClickListener {
            StartActivityUtil.start(this, AboutUsActivity::class.java)
        }
        //换绑手机号
        findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type", 2)
            StartActivityUtil.start(this, LoginActivity::class.java, bundle)
        }
        if (Constants.SHOPDATABEAN.android_version_code > 9) {
            findViewById<TextView>(R.id.tv_version).text =
                "最新版V" + Constants.SHOPDATABEAN.android_version_name
            findViewById<TextView>(R.id.tv_version).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        }
        //应用版本
        findViewById<RelativeLayout>(R.id.rl_version).setOnClickListener {
            StartActivityUtil.start(this, AppVersionActivity::class.java)
        }
        //关注微信
        findViewById<RelativeLayout>(R.id.rl_focus_wechat).setOnClickListener {
            FocusWechatFragment().show(supportFragmentManager, "关注微信")
        }
        //用户协议
        val bundle = Bundle()
        findViewById<RelativeLayout>(R.id.rl_agreement).setOnClickListener {
            bundle.putInt("type", 0)
            StartActivityUtil.start(this, UserAgreementActivity::class.java, bundle)
        }
        //隐私政策
        findViewById<RelativeLayout>(R.id.rl_secret).setOnClickListener {
            bundle.putInt("type", 1)
            StartActivityUtil.start(this, UserAgreementActivity::class.java, bundle)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShortToast(context, getString(R.string.need_permission))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting
}
