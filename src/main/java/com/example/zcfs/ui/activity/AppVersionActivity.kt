/*
 * Shows the update screen. It first asks for external-storage write permission if it is not
 * already held, then labels the current version. When the shop data's android version code exceeds
 * 9, it hides the "newest" row and shows a row that opens AppUpdateFragment. A permission result
 * with code 101 shows a toast on denial, and other codes go to the superclass.
 */
package com.example.zcfs.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.ui.fragment.AppUpdateFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.ToastUtil
import kotlinx.android.synthetic.main.activity_app_version.*

class AppVersionActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_app_version

    override fun initView() {
        val permissions = ArrayList<String>()
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // Permission is requested only when the list is non-empty, so an already granted
        // permission causes no prompt.
        if (permissions.size != 0) {
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 101)
        }

        toolbarTitle.text = "检查更新"
        tv_version.text = "V3.5"
        // A code of 10 or more shows the update row, and 9 or less keeps the newest row visible.
        if (Constants.SHOPDATABEAN.android_version_code.toInt() > 9) {
            //显示新版本并且可更新
            ll_newest.visibility = View.GONE
            rl_have_new.visibility = View.VISIBLE
            tv_new_version.text = "V" + Constants.SHOPDATABEAN.android_version_name
            rl_have_new.setOnClickListener {
                val dialogFragment = AppUpdateFragment()
                //点击更新版本
                dialogFragment.show(supportFragmentManager, "版本更新")
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            101 -> {
                // Only the first result is checked because at most one permission is requested. An
                // empty result array shows nothing.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShortToast(context, getString(R.string.need_permission))
                }
            }
            //其他权限的检测
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
