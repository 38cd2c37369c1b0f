/*
 * Shows a stored QR code image in a bottom-sheet dialog and lets the user save it to the public
 * Pictures folder. onCreateView loads the image URL from PrefUtil, builds a loading dialog and
 * wires the close and save buttons. Save shows the loader and calls download(), whose AsyncTask
 * fetches the original file through Glide on a background thread, copies it under
 * Pictures/zcfsWechatCode and asks the media scanner to index it. On the main thread,
 * onPostExecute then hides the loader, shows a result toast and closes the dialog. loadDialog is
 * created in onCreateView, so save can only run after the view exists.
 */
package com.example.zcfs.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.example.zcfs.R
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView
import com.example.zcfs.widget.LoadingDialog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class FocusWechatFragment : DialogFragment() {
    private var loadDialog: LoadingDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, for the custom theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_focus_wechat, container, false)
        // With no stored code, Glide is skipped and the image view keeps whatever the layout gives
        // it.
        val qrcode = PrefUtil.getWechatQrcode(context)
        if (qrcode.isNotEmpty()) {
            GlideUtil.load(
                context,
                PrefUtil.getWechatQrcode(context),
                view.findViewById<AppCompatImageView>(R.id.iv_qrcode)
            )
        }
        Utils.setViewColor(view.findViewById<TextView>(R.id.tv_save), Utils.getThemeColor(context))
        // The loader is shared with onPostExecute, which dismisses it; back can cancel it but a
        // touch outside cannot.
        loadDialog = LoadingDialog.Builder(activity).setMessage("图片保存中...").setCancelable(true)
            .setCancelOutside(false).create()
        view.findViewById<FontIconView>(R.id.tv_close).setOnClickListener { dismiss() }
        view.findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // The loader is shown before the task starts, so it stays up for the whole background
            // download.
            loadDialog!!.show()
            download()
        }
        return view
    }


    fun download() {
        object : AsyncTask<Void?, Int?, File?>() {
            override fun doInBackground(vararg params: Void?): File? {
                var file: File? = null
                var saved: File? = null
                try {
                    // downloadOnly with SIZE_ORIGINAL returns the unscaled cached file, and get()
                    // blocks, which is allowed only because doInBackground runs off the main
                    // thread.
                    file = Glide.with(activity!!).load(PrefUtil.getWechatQrcode(context))
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                    val mPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absoluteFile
                    val mFileDir = File(mPath, "zcfsWechatCode")
                    if (!mFileDir.exists()) {
                        mFileDir.mkdirs()
                    }
                    // A millisecond timestamp name gives each save its own file, so repeated saves
                    // do not overwrite each other.
                    val fileName = System.currentTimeMillis().toString() + ".jpg"
                    val saveFile = File(mFileDir, fileName)
                    //保存即下载后的
                    copy(file, saveFile)
                    // copy only prints its errors, so a save counts as successful only when both
                    // lengths match; a partial copy leaves saved null.
                    if (saveFile.length() == file?.length()) {
                        saved = saveFile
                    }
                    // Without this broadcast, gallery apps would not list the new file until a
                    // later media scan.
                    activity!!.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(saveFile.path))
                        )
                    )
                } catch (e: Exception) {
                    // An exception before the length check leaves saved null and produces the
                    // failure toast, while one thrown by the broadcast keeps a completed save.
                    Log.e("", e.message)
                }
                return saved
            }

            override fun onPostExecute(file: File?) {
                loadDialog!!.dismiss()
                if (file == null) {
                    ToastUtil.showShortToast(activity, "图片保存失败")
                } else {
                    ToastUtil.showShortToast(activity, "图片已保存在" + file.absolutePath)
                }
                // The dialog closes whether the save worked or not.
                dismiss()
            }
        }.execute()
    }

    /**
     * Copies in 1 KB chunks. Errors are only printed, so the caller has to check the result
     * itself.
     */
    fun copy(source: File?, target: File) {
        var `in`: FileInputStream? = null
        var out: FileOutputStream? = null
        try {
            `in` = FileInputStream(source)
            out = FileOutputStream(target)
            val buf = ByteArray(1024)
            var len: Int
            // read returns -1 at end of file, which ends the loop; only the len bytes actually
            // read are written.
            while (`in`.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `in`!!.close()
                out!!.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
