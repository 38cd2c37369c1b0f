package com.example.zcfs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.zcfs.okhttp.OkHttp
import com.example.zcfs.util.PrefUtil
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Base of the app's tests: a fresh stand-in server per test, the app pointed at it, and helpers to drive screens. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val app: Context get() = RuntimeEnvironment.getApplication()

    @Before fun startServer() {
        // App statics outlive a test in Robolectric's sandbox: screens of earlier tests stay on the default bus.
        EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }
        server = StubServer.start(0)
        System.setProperty("zcfs.api.server", server.baseUrl())
    }

    /** Lets the test's requests end (their answers would otherwise reach the next test's screens), then stops. */
    @After fun stopServer() {
        val calls = (OkHttp::class.java.getDeclaredField("CLIENT").apply { isAccessible = true }.get(null) as OkHttpClient).dispatcher
        val end = System.currentTimeMillis() + 3000
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) settle(50)
        settle(50)
        server.stop()
    }

    /** Runs the main looper until [done] holds: the server's answers come back on OkHttp's threads. */
    fun waitUntil(timeoutMs: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Lets pending requests finish and their answers reach the screen. */
    fun settle(ms: Long = 600) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    /** Logs in as a seeded user, as the login screen leaves it. */
    fun login(phone: String = "13800138000") = PrefUtil.setToken(app, "token-$phone")

    inline fun <reified A : Activity> open(intent: Intent = Intent(app, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent).setup().get().also { settle() }

    /** The activity the given one started last, opened as Android would open it. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("no activity started")
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    /** Texts of the visible TextViews under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The row of tabs of the main screen's bottom bar (under the fragments' container). */
    fun tabs(main: Activity) = main.findViewById<ViewGroup>(R.id.navigation).getChildAt(1) as ViewGroup

    /** The view showing [text] under [root], or null. */
    fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Taps [text] as a user would: the nearest parent that takes clicks gets it. */
    fun tap(root: View, text: String) {
        var v: View = find(root, text) ?: error("\"$text\" not shown in ${texts(root)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle(100)
    }

    fun tap(a: Activity, text: String) = tap(a.window.decorView, text)
}
