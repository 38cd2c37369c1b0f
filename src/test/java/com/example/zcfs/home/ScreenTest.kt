package com.example.zcfs.home

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.example.zcfs.AppTest
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.fragment.HomeFragment
import com.example.zcfs.util.PrefUtil
import org.robolectric.Shadows.shadowOf

/** Helpers of the home and news job tests: the main screen, its home fragment, the screen started next. */
abstract class ScreenTest : AppTest() {

    /** The main screen after the first launch, its home tab loaded from the server. */
    fun home(): MainActivity {
        PrefUtil.setFirstNotice(app, false)
        return open<MainActivity>().also { m -> waitUntil { "精品课程" in texts(m) } }
    }

    fun homeFragment(m: MainActivity) = m.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    fun dialogView(f: Fragment) = (f as DialogFragment).dialog!!.window!!.decorView

    /** The activity started last, as "ClassName key=value ..." (extras sorted by key), or "nothing". */
    fun started(a: Activity): String {
        val i = shadowOf(a).nextStartedActivity ?: return "nothing"
        val extras = i.extras?.let { b -> b.keySet().sorted().joinToString("") { " $it=${b.get(it)}" } } ?: ""
        return i.component!!.className.substringAfterLast('.') + extras
    }
}
