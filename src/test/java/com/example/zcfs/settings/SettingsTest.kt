/*
 * Walks the settings screens on Robolectric as a user would and checks what each one leaves
 * behind: texts, toasts, files on disk, and bytes equal to what the test server serves. settings()
 * is the shared start, reaching SettingActivity from the last of MainActivity's five tabs. From
 * there, tap() follows a row to the screen it opens, dialog() finds a dialog fragment by its tag,
 * and answer() replies to the permission request a screen started last. Content that arrives after
 * a click is awaited with waitUntil before it is read.
 */
package com.example.zcfs.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.AboutUsActivity
import com.example.zcfs.ui.activity.AppVersionActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.SettingActivity
import com.example.zcfs.ui.activity.SupportActivity
import com.example.zcfs.ui.activity.UserAgreementActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Settings (cache, about us, the official account, agreements, support) and the app update check. */
class SettingsTest : AppTest() {

    /** Settings as the user reaches them: logged in, Main's Mine tab, the settings row. */
    private fun settings(): SettingActivity {
        login()
        val main = open<MainActivity>()
        val tabs = tabs(main)
        // Index 4 is the fifth tab, so the count must reach five first; before that, getChildAt(4)
        // gives null.
        waitUntil { tabs.childCount == 5 }
        tabs.getChildAt(4).performClick()
        // The full number appears only once the tab has loaded the logged-in user; the settings
        // screen later shows the same number masked.
        waitUntil { "13800138000" in texts(main) }
        main.findViewById<View>(R.id.rl_setting).performClick()
        return next(main) as SettingActivity
    }

    /** Taps the row and returns the screen it opened. */
    private fun Activity.tap(id: Int): Activity { findViewById<View>(id).performClick(); return next(this) }

    /** The view of the dialog fragment shown under [tag]. */
    private fun dialog(a: FragmentActivity, tag: String): View {
        // A fragment shown by a click can be found before it has a view, so this waits for the
        // view itself, and requireView below cannot throw.
        waitUntil { a.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return a.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Answers the permission question [a] asked last (the system's dialog): storage granted, or dismissed. */
    private fun answer(a: Activity, granted: Boolean) {
        // The request is replayed as an activity result. The permission is granted on the
        // application first, so later permission checks agree with the reply. A dismissal sends no
        // data intent, so neither a name nor a result comes back.
        val ask = shadowOf(a).nextStartedActivityForResult
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, Intent().takeIf { granted }
            ?.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            ?.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        settle()
    }

    @Test fun j55_settingsCacheAboutUsOfficialAccountAgreementsSupport() {
        // The 300,000 bytes give the size row a nonzero value before cleaning, and the file's
        // deletion is checked after the tap.
        File(app.cacheDir, "old").writeBytes(ByteArray(300_000))
        val s = settings()
        assertEquals("138****8000", s.findViewById<TextView>(R.id.tv_phone).text.toString())
        val cache = s.findViewById<TextView>(R.id.tv_cache_size)
        assertNotEquals("0.00MB", cache.text.toString())
        s.findViewById<View>(R.id.rl_clean_cache).performClick()
        val sheet = dialog(s, "清除缓存")
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.ll_order_pay).visibility)  // no payment block under the choice
        sheet.findViewById<View>(R.id.tv_clean).performClick()
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
        // The same TextView now reads 0.00MB, so the row is refreshed in place without reopening
        // the screen.
        assertEquals("0.00MB", cache.text.toString())
        assertFalse(File(app.cacheDir, "old").exists())

        val about = s.tap(R.id.rl_about_us) as AboutUsActivity
        val web = shadowOf(about.findViewById<WebView>(R.id.web_view))
        // The page reaches the WebView after the activity opens, so the test waits for the first
        // loadData call before checking the markup it was given.
        waitUntil { web.lastLoadData != null }
        assertTrue(web.lastLoadData.data.contains("<h3 style=\"color:rgb(30,136,229)\">在线学习平台</h3>"))
        assertFalse(web.lastLoadData.data.contains("#333333"))

        s.findViewById<View>(R.id.rl_focus_wechat).performClick()
        dialog(s, "关注微信").findViewById<View>(R.id.tv_save).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("图片已保存在") == true }
        // single() fails unless exactly one file was saved in that folder, and its bytes must
        // match the image the server serves.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "zcfsWechatCode").listFiles()!!
        assertArrayEquals(URL(server.baseUrl() + "/static/green.png").readBytes(), saved.single().readBytes())

        // Both rows open the same activity class; only the toolbar title tells them apart.
        for ((row, title) in listOf(R.id.rl_agreement to "用户协议", R.id.rl_secret to "隐私政策"))
            assertEquals(title, (s.tap(row) as UserAgreementActivity).findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(s.tap(R.id.ll_support) is SupportActivity)
    }

    @Test fun j56_updateCheckShowsTheServersVersionAndDownloadsIt() {
        val s = settings()
        assertEquals("最新版V3.6", s.findViewById<TextView>(R.id.tv_version).text.toString())
        val check = s.tap(R.id.rl_version) as AppVersionActivity
        answer(check, granted = false)                           // the storage question on opening, dismissed
        assertTrue(texts(check).containsAll(listOf("V3.5", "V3.6")))
        check.findViewById<View>(R.id.rl_have_new).performClick()
        val update = dialog(check, "版本更新")
        assertTrue(texts(update).containsAll(listOf("发现新版本V3.6", "1. 新增题库模考功能\n2. 优化视频播放体验\n3. 修复已知问题")))
        // Robolectric's package manager reports by default that installs cannot be requested; this
        // turns that on before update is tapped.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        update.findViewById<View>(R.id.tv_update).performClick()
        answer(check, granted = true)                            // asked again by the dialog: the user grants it
        val apk = File(check.externalCacheDir, "zcfs-3.6.apk")
        // length() is 0 for a file not yet created, so the && keeps readBytes from throwing until
        // the file exists, and the full byte comparison waits out a download still in progress.
        waitUntil { apk.length() > 0 && apk.readBytes().contentEquals(URL(server.baseUrl() + "/download/zcfs-3.6.apk").readBytes()) }
    }
}
