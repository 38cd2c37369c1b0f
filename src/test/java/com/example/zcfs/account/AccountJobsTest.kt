package com.example.zcfs.account

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.ChoiceAccountActivity
import com.example.zcfs.ui.activity.LoginActivity
import com.example.zcfs.ui.activity.LoginCodeActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.SettingActivity
import com.example.zcfs.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Account jobs J50–J54 from the Mine tab: phone + SMS login (country code, agreement, captcha),
 * WeChat login binding a phone, merging accounts on the server's 10015, changing the phone, logging out.
 */
class AccountJobsTest : AppTest() {

    /**
     * Text of the newest toast, or null when none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * Opens the main screen on its fifth tab and waits for the settings row to show, so the tab's
     * views are ready.
     */
    private fun mine(): MainActivity = open<MainActivity>().also { main ->
        tabs(main).getChildAt(4).performClick()
        waitUntil { main.findViewById<View?>(R.id.rl_setting)?.isShown == true }
    }

    private fun loginScreen(main: MainActivity): LoginActivity {
        main.findViewById<View>(R.id.tv_login).performClick()
        return next(main) as LoginActivity
    }

    /** Phone typed, agreement ticked when asked, login → captcha → the code screen, whose SMS the server has sent. */
    private fun codeScreen(login: LoginActivity, phone: String, tick: Boolean = true): LoginCodeActivity {
        login.findViewById<EditText>(R.id.et_phone).setText(phone)
        if (tick) login.findViewById<View>(R.id.rl_tick).performClick()
        login.findViewById<View>(R.id.bt_login).performClick()
        waitUntil { started(login) == LoginCodeActivity::class.java.name }
        // Waits for the server to hold a code for the phone and for the code screen's dialog to
        // close, so the code can be typed.
        return (next(login) as LoginCodeActivity).also { waitUntil { server.store.lastSmsCode(phone) != null && !it.dialog.isShowing } }
    }

    /**
     * The code box's second child is its text field. The code comes from the server's store, as
     * the SMS would bring it.
     */
    private fun typeCode(code: LoginCodeActivity, phone: String) =
        (code.findViewById<ViewGroup>(R.id.ver_code).getChildAt(1) as EditText).setText(server.store.lastSmsCode(phone))

    /**
     * Only peeks, so the intent stays for a later next() to open.
     */
    private fun started(a: Activity) = shadowOf(a).peekNextStartedActivity()?.component?.className

    /** WeChat login of a new WeChat account: the login screen turns into the phone binding form. */
    private fun wechat(login: LoginActivity) {
        // The agreement is ticked here, so callers pass tick = false to codeScreen and it is not
        // clicked again.
        login.findViewById<View>(R.id.rl_tick).performClick()
        login.findViewById<View>(R.id.tv_wechat).performClick()
        next(login)
        waitUntil { login.getString(R.string.safe_check) == login.findViewById<TextView>(R.id.tv_text1).text.toString() }
    }

    @Test fun j50_phoneAndSmsCodeLoginKeepsTokenAndMineShowsUser() {
        val main = mine()
        val login = loginScreen(main)
        waitUntil { login.findViewById<View>(R.id.ll_country_code).hasOnClickListeners() }
        login.findViewById<View>(R.id.ll_country_code).performClick()
        // The pick intent is peeked before next() takes it, because receiveResult needs it to
        // route the picker's result back to the login screen.
        val pickIntent = shadowOf(login).peekNextStartedActivity()
        val pick = next(login)
        // The second row of the list is expected to be +852.
        pick.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        shadowOf(login).receiveResult(pickIntent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        assertEquals("+852", login.findViewById<TextView>(R.id.tv_country_code).text.toString())

        val code = codeScreen(login, "51234567")
        assertEquals("获取验证码成功", toast())
        typeCode(code, "51234567")
        waitUntil { toast() == "登录成功" }
        assertEquals(MainActivity::class.java.name, started(code))
        val user = server.store.userByToken(PrefUtil.getToken(app))!!
        assertEquals("51234567", user["mobile"].asString)
        assertEquals("+852", user["area_code"].asString)
        // The expected name is 学员 followed by the phone's last four digits.
        assertEquals("学员4567", PrefUtil.getUserName(app))
        waitUntil { "学员4567" in texts(main) }
    }

    @Test fun j51_wechatLoginWithoutPhoneBindsOne() {
        val main = mine()
        val login = loginScreen(main)
        wechat(login)
        val code = codeScreen(login, "13900139000", tick = false)
        typeCode(code, "13900139000")
        waitUntil { toast() == "登录成功" }
        assertEquals(MainActivity::class.java.name, started(code))
        val user = server.store.userByToken(PrefUtil.getToken(app))!!
        assertEquals("13900139000", user["mobile"].asString)
        assertTrue(user["openid"].asString.startsWith("wx_wx-code-"))
        // The Mine tab is expected to cut the nickname to seven characters and add three dots.
        waitUntil { user["nickname"].asString.take(7) + "..." in texts(main) }
    }

    @Test fun j52_bindingAPhoneInUseMergesTheAccounts() {
        val login = loginScreen(mine())
        wechat(login)
        // 13800138001 already belongs to a seeded account, so binding it brings up the 绑定账户 dialog
        // instead of logging in.
        val code = codeScreen(login, "13800138001", tick = false)
        typeCode(code, "13800138001")
        waitUntil { code.supportFragmentManager.findFragmentByTag("绑定账户")?.view != null }
        (code.supportFragmentManager.findFragmentByTag("绑定账户") as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        val choice = next(code) as ChoiceAccountActivity
        // Picking the phone account keeps it. The store must then hold the WeChat openid on that
        // account and on no other.
        choice.findViewById<View>(R.id.tv_phone).performClick()
        waitUntil { toast() == "合并账户成功，请重新登录" }
        assertEquals(LoginActivity::class.java.name, started(choice))
        val kept = server.store.user("13800138001")
        assertEquals("学员小红", kept["nickname"].asString)
        assertTrue(kept["openid"].asString.startsWith("wx_wx-code-"))
        assertEquals(1, server.store.t("users").count { it["openid"].asString == kept["openid"].asString })
    }

    /** Settings opened from the Mine tab of the seeded user 13800138000 (storage permission granted beforehand). */
    private fun settings(): Pair<MainActivity, ActivityController<SettingActivity>> {
        login()
        val main = mine()
        waitUntil { "学员小明" in texts(main) }
        shadowOf(app as Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        main.findViewById<View>(R.id.rl_setting).performClick()
        // Built through a controller rather than next(), so j53 can later deliver a new intent to
        // the same settings screen.
        return main to Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { settle() }
    }

    @Test fun j53_changeTheBoundPhone() {
        val settings = settings().second
        val phone = settings.get().findViewById<TextView>(R.id.tv_phone)
        // The bound phone shows masked: the first three and last four digits are kept.
        assertEquals("138****8000", phone.text.toString())
        settings.get().findViewById<View>(R.id.rl_phone).performClick()
        val login = next(settings.get()) as LoginActivity
        // On the change-phone path the agreement row is hidden, so codeScreen is called without
        // ticking.
        assertFalse(login.findViewById<View>(R.id.rl_tick).isShown)
        val code = codeScreen(login, "13900139000", tick = false)
        typeCode(code, "13900139000")
        waitUntil { toast() == "更换手机号成功" }
        // The code screen starts settings again; handing that intent to the open settings screen
        // makes it show the new number.
        settings.newIntent(shadowOf(code).nextStartedActivity)
        assertEquals("139****9000", phone.text.toString())
        assertEquals("13900139000", server.store.userById(1)["mobile"].asString)
    }

    @Test fun j54_logOutClearsTokenAndGatedActionsAskForLogin() {
        val (main, controller) = settings()
        val settings = controller.get()
        settings.findViewById<View>(R.id.tv_log_out).performClick()
        // Lets the 退出登录 confirmation dialog appear before it is looked up.
        settle()
        (settings.supportFragmentManager.findFragmentByTag("退出登录") as DialogFragment).requireView().findViewById<View>(R.id.tv_confirm).performClick()
        // An empty token is how the logged-out state reads.
        assertEquals("", PrefUtil.getToken(app))
        waitUntil { "游客" in texts(main) }
        // With no token, the settings row is gated and starts the login screen instead.
        main.findViewById<View>(R.id.rl_setting).performClick()
        assertEquals(LoginActivity::class.java.name, started(main))
    }

    @Test fun loginMistakesShowToastAndSendNothing() {
        val login = loginScreen(mine())
        val phone = login.findViewById<EditText>(R.id.et_phone)
        val button = login.findViewById<View>(R.id.bt_login)
        // The checks run in order: empty phone, then a ten-digit phone, then the unticked
        // agreement. Each one stops with a toast.
        button.performClick()
        assertEquals("手机号码不能为空", toast())
        phone.setText("1380013800")
        button.performClick()
        assertEquals("手机号码格式不正确", toast())
        phone.setText("13800138000")
        button.performClick()
        assertEquals("请认真阅读并同意用户协议和隐私政策", toast())
        settle()
        // After settling, no screen has been started and the server has recorded no SMS code.
        assertNull(started(login))
        assertTrue(server.store.smsCodes.isEmpty())
    }
}
