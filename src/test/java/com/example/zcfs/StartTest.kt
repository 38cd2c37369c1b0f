package com.example.zcfs

import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.ui.activity.GuideActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.SplashActivity
import com.example.zcfs.ui.fragment.HomeCourseFragment
import com.example.zcfs.ui.fragment.HomeFragment
import com.example.zcfs.ui.fragment.InformationFragment
import com.example.zcfs.ui.fragment.MineFragment
import com.example.zcfs.ui.fragment.QuestionBankFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The start job: the first launch goes from the splash to the guide and from its last page to the
 * main screen, a later launch from the splash straight to the main screen; the five tabs open and
 * the home tab shows the stand-in server's courses.
 */
class StartTest : AppTest() {

    /** The splash moves on after two seconds, from its timer thread. */
    private fun afterSplash(): String {
        val splash = open<SplashActivity>()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test fun splashGuideMainAndTabs() {
        assertEquals(GuideActivity::class.java.name, afterSplash())
        val guide = open<GuideActivity>()
        val pager = guide.findViewById<ViewPager>(R.id.view_pager)
        waitUntil { (pager.adapter?.count ?: 0) > 0 }
        pager.currentItem = pager.adapter!!.count - 1
        guide.findViewById<TextView>(R.id.tv_go).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)

        assertEquals(MainActivity::class.java.name, afterSplash())
        val main = open<MainActivity>()
        // A course of the server's seed (goods V1002) in the home page's course module.
        waitUntil { "会计分录精讲" in texts(main) }

        // The navigation bar holds the fragments' container, then the row of tabs (icon over title).
        val tabs = tabs(main)
        val titles = listOf(R.string.menu_main, R.string.menu_class, R.string.menu_question_bank, R.string.menu_information, R.string.menu_mine)
        val fragments = listOf(HomeFragment::class, HomeCourseFragment::class, QuestionBankFragment::class, InformationFragment::class, MineFragment::class)
        assertEquals(5, tabs.childCount)
        for (i in 4 downTo 0) {
            val tab = tabs.getChildAt(i) as ViewGroup
            assertEquals(main.getString(titles[i]), (tab.getChildAt(1) as TextView).text.toString())
            tab.performClick()
            waitUntil {
                main.supportFragmentManager.fragments.any { fragments[i].isInstance(it) && it.isVisible && it.isResumed && it.view != null }
            }
        }
    }
}
