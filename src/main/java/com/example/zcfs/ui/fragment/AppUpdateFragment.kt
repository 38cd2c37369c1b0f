/*
 * Offers a new app version in a dialog and, when the user asks, downloads and installs the APK
 * through UpdateAppManager. The version name, description and download path come from
 * Constants.SHOPDATABEAN, and the theme colour from Utils picks the header image. Pressing update
 * runs a chain: a write-storage permission check, then downloadAPK, which checks the URL and, on
 * Android 8.0 and later, the install-unknown-apps permission, then updateApp, which picks a
 * storage folder and starts the download. Both permission detours come back through
 * onRequestPermissionsResult and onActivityResult, and each of these re-enters downloadAPK.
 */
package com.example.zcfs.ui.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.okhttp.UpdateAppHttpUtil
import com.example.zcfs.util.Constants
import com.example.zcfs.util.HProgressDialogUtils
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.service.DownloadService
import com.vector.update_app.utils.AppUpdateUtils

import java.io.File

class AppUpdateFragment : DialogFragment() {
    /**
     * These request codes tie the permission answer and the return from the settings screen back
     * to the step that asked for them.
     */
    private val TAG = "AppUpdateFragment"
    private val REQUEST_CODE_WRITE_STORAGE = 1002
    private val REQUEST_CODE_UNKNOWN_APP = 2001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_app_update, container, false)
        // The header text is a fixed prefix followed by the version name from the shared shop
        // data.
        rootView.findViewById<TextView>(R.id.tv_version).text = "发现新版本V" + Constants.SHOPDATABEAN.android_version_name
        rootView.findViewById<TextView>(R.id.tv_version).setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        // The theme colour string picks the image. An exact match on either hex value gives the
        // orange or the blue image, and any other value, including the same colour in different
        // letter case, falls through to green.
        if (Utils.getThemeColor(context) == "#FC6B06") {
            rootView.findViewById<AppCompatImageView>(R.id.iv_img).setImageResource(R.mipmap.icon_update_orange)
        } else if (Utils.getThemeColor(context) == "#0088FF") {
            rootView.findViewById<AppCompatImageView>(R.id.iv_img).setImageResource(R.mipmap.icon_update_blue)
        } else {
            rootView.findViewById<AppCompatImageView>(R.id.iv_img).setImageResource(R.mipmap.icon_update_green)
        }

        // A null description is shown as empty text.
        rootView.findViewById<TextView>(R.id.tv_desc).text =
            Constants.SHOPDATABEAN.android_version_desc?:""
        Utils.setViewColor(rootView.findViewById<TextView>(R.id.tv_update),
            Utils.getThemeColor(context))
        rootView.findViewById<FontIconView>(R.id.tv_close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                this@AppUpdateFragment.dismiss()
            }
        })
        rootView.findViewById<TextView>(R.id.tv_update).setOnClickListener {
          // The download starts at once only when WRITE_EXTERNAL_STORAGE is already granted.
          if (ContextCompat.checkSelfPermission(activity!!,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // If the user has refused before, shouldShowRequestPermissionRationale is true and
            // only a toast pointing to the app settings appears. Otherwise the system dialog is
            // requested, and its answer arrives in onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE))
              ToastUtil.showShortToast(activity,"请到设置-应用管理中开启此应用的读写权限")
            else
              // 申请请求权限
              requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                , REQUEST_CODE_WRITE_STORAGE)
          } else {
            downloadAPK()
          }
        }
        return rootView
    }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == REQUEST_CODE_WRITE_STORAGE) {
      // An empty grantResults means the request was cancelled. A cancelled or denied request ends
      // with a toast, and only a grant goes on to downloadAPK.
      if (grantResults.isEmpty() || grantResults[0]!= PackageManager.PERMISSION_GRANTED)
        ToastUtil.showShortToast(activity,"请到设置-应用管理中打开应用的读写权限")
      else
        downloadAPK()
    }
  }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored here. downloadAPK checks canRequestPackageInstalls again, so if
        // the permission is still off the user is sent back to settings.
        if (requestCode == REQUEST_CODE_UNKNOWN_APP) {
            downloadAPK()
        }
    }

    private fun downloadAPK() {
      //Build.VERSION_CODES.O 即8.0系统添加”允许安装未知来源“权限，我们需要引导用户打开
      if (Constants.SHOPDATABEAN.android_download_path != null && Constants.SHOPDATABEAN.android_download_path!!.contains("http")) {
        // Below Android 8.0 there is no per-app install-unknown-apps permission to check, so the
        // download starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          val b = activity!!.packageManager.canRequestPackageInstalls()
          if (b)
            updateApp()
          else {
            ToastUtil.showShortToast(context,"请打开应用可安装未知应用权限")
            // This opens the system screen for allowing unknown-app installs, and the user's
            // return arrives in onActivityResult under REQUEST_CODE_UNKNOWN_APP.
            startActivityForResult(Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES),REQUEST_CODE_UNKNOWN_APP)
          }
        } else{
          updateApp()
        }
      }else{
        ToastUtil.showShortToast(context,"下载地址错误")
      }
    }
    private fun updateApp() {
        val updateAppBean = UpdateAppBean()
        //设置 apk 的下载地址
        updateAppBean.apkFileUrl = Constants.SHOPDATABEAN.android_download_path

        //设置 apk 存储路径
        var path: String
        // The internal cache is used only when external storage is both unmounted and removable.
        // Otherwise the external cache is tried; if that throws, for example when externalCacheDir
        // is null and the !! fails, the path becomes empty and the public Downloads directory is
        // used instead.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED
            )
            && Environment.isExternalStorageRemovable()
        ) {
            path = activity!!.cacheDir.absolutePath
        } else {
            try {
                path = activity!!.externalCacheDir!!.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                //外部存储不可用
                path = ""
            }
            //外部缓存目录不可用时存储到公共下载目录
            if (TextUtils.isEmpty(path)) {
                path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
            }
        }

        updateAppBean.targetPath = path

        //设置网络请求框架
        updateAppBean.httpManager = UpdateAppHttpUtil()

        // The callbacks drive a horizontal progress dialog, which is shown on start, updated as
        // bytes arrive, and cancelled on finish or on error.
        UpdateAppManager.download(activity,updateAppBean, object : DownloadService.DownloadCallback{
        override fun onStart() {
          HProgressDialogUtils.showHorizontalProgressDialog(this@AppUpdateFragment.activity,"下载进度",false)
          Log.d(TAG, "onStart() called")
        }

        override fun onProgress(progress: Float, totalSize: Long) {
          // progress is scaled from a fraction to a whole percent, so 0.456 becomes
          // Math.round(45.6), which is 46.
          HProgressDialogUtils.setProgress(Math.round(100*progress))
          Log.d(TAG, "onProgress() called with: progress = [$progress], totalSize = [$totalSize]")
        }

        override fun setMax(totalSize: Long) { Log.d(TAG, "setMax() called with: totalSize = [$totalSize]") }

        override fun onFinish(file: File): Boolean {
          HProgressDialogUtils.cancel()
          Log.d(TAG, "onFinish() called with: file = [" + file.absolutePath + "]")
          return true
        }

        override fun onError(msg: String) {
          HProgressDialogUtils.cancel()
          Log.e(TAG, "onError() called with: msg = [$msg]")
        }

        override fun onInstallAppAndAppOnForeground(file: File): Boolean {
          Log.d(TAG, "onInstallAppAndAppOnForeground() called with: file = [$file]")
          // Installation is attempted only while the fragment still has an activity, and false is
          // returned once it has been detached.
          return if (this@AppUpdateFragment.activity == null) {
            false
          } else {
            AppUpdateUtils.installApp(this@AppUpdateFragment.activity,file)
            true
          }
        }

      })
    }
}
