package com.example.zcfs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.ui.activity.SplashActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire runs it only when asked with -Dtest=AppStart).
 * Starts the stand-in server, launches the app from SplashActivity under Robolectric and lets it go on as on a
 * phone: the guide on first launch, then the main screen and its five tabs. For each screen reached it writes a
 * PNG screenshot to app/target/screens and prints the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {
    private val dir = File("target/screens").apply { mkdirs() }
    private var shot = 0

    private fun show(name: String, view: View) {
        settle(1500)
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path})\n" + texts(view).filter { it.isNotBlank() }.joinToString(" | "))
    }

    /** Shows the screen, and each dialog on it, which the user then answers with its OK button (tv_ok). */
    private fun show(activity: Activity) {
        show(activity.javaClass.simpleName, activity.window.decorView)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.mapNotNull { it.dialog?.takeIf { d -> d.isShowing } }
            ?.forEach {
                show(activity.javaClass.simpleName + "-dialog", it.window!!.decorView)
                it.findViewById<View?>(R.id.tv_ok)?.performClick()
            }
    }

    @Test fun start() {
        println("Stand-in server at ${server.baseUrl()}")
        var screen: Activity = open<SplashActivity>()
        show(screen)
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        screen = next(screen)
        show(screen)
        screen.findViewById<ViewPager?>(R.id.view_pager)?.let { pager ->   // the guide: page to its end and go on
            waitUntil { (pager.adapter?.count ?: 0) > 0 }
            pager.currentItem = pager.adapter!!.count - 1
            show(screen)
            screen.findViewById<View>(R.id.tv_go).performClick()
            screen = next(screen)
            show(screen)
        }
        val tabs = tabs(screen)
        for (i in 1 until tabs.childCount) {
            tabs.getChildAt(i).performClick()
            show(screen)
        }
    }
}
