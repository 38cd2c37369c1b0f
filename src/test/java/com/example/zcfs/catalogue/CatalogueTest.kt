/*
 * Drives the course catalogue screens in Robolectric: the course tab's category tree, a category's
 * sortable course list, the live list's two class-size tabs, the package list and a teacher's
 * profile. Most tests start from mainOnTab, then tap through the screens with the shared helpers
 * (open, waitUntil, texts, tap, next). They check the intent each started screen received, or the
 * rows a list's BaseQuickAdapter holds. Reading adapter data means order checks see the list's own
 * order, not what has been laid out on screen.
 */
package com.example.zcfs.catalogue

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.ui.activity.ClassRankActivity
import com.example.zcfs.ui.activity.LiveListActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.PackageListActivity
import com.example.zcfs.ui.activity.TeacherDetailActivity
import com.example.zcfs.ui.activity.TeacherListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The course catalogue: categories, a category's courses and their sorting, lives, packages, teachers. */
class CatalogueTest : AppTest() {

    /** The main screen with its tabs built, on the tab of [index]. */
    private fun mainOnTab(index: Int): MainActivity {
        val main = open<MainActivity>()
        val tabs = tabs(main)
        // The tab bar fills in after the screen starts, so clicking earlier could hit a child that
        // does not exist yet. Waiting for all five children avoids that.
        waitUntil { tabs.childCount == 5 }
        tabs.getChildAt(index).performClick()
        return main
    }

    /** The courses a list shows, in its order. */
    @Suppress("UNCHECKED_CAST")
    private fun names(rv: RecyclerView) = ((rv.adapter as BaseQuickAdapter<ClassDetailBean, *>).data).map { it.goods_name }

    /**
     * Picking another first-level category replaces the second-level list. The wait therefore
     * checks both that a new child appears and that a child of the old category is gone before
     * tapping on.
     */
    @Test fun j10_courseTabShowsCategoriesAndOpensOne() {
        val main = mainOnTab(1)
        waitUntil { "进入会计考试" in texts(main) }
        assertTrue(texts(main).containsAll(listOf("会计考试", "职场技能", "初级会计", "中级会计", "初级实务", "经济法基础")))
        tap(main, "职场技能")
        waitUntil { "办公软件" in texts(main) && "初级会计" !in texts(main) }
        tap(main, "进入职场技能")
        // Entering the whole category passes the first-level id (here 2), while tapping one of its
        // children passes that child's own id (here 211).
        assertEquals(2, next(main).intent.getIntExtra("cate_id", 0))
        tap(main, "Excel")
        assertEquals(211, next(main).intent.getIntExtra("cate_id", 0))
    }

    @Test fun j10_enteringBeforeTheCategoriesLoadShowsTheToast() {
        val main = mainOnTab(1)
        // The course tab is shown now and its request sent; its answer waits on the paused main looper.
        main.supportFragmentManager.executePendingTransactions()
        val entry = main.findViewById<View>(R.id.ll_first_cate)
        assertTrue(entry.isShown)
        entry.performClick()
        assertEquals("获取一级分类失败~", ShadowToast.getTextOfLatestToast())
        // No started activity means the click stopped at the toast.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test fun j11_categoryCoursesSortOnTheServer() {
        val main = mainOnTab(1)
        waitUntil { "初级会计" in texts(main) }
        tap(main, "初级会计")
        val rank = next(main) as ClassRankActivity
        val list = rank.findViewById<RecyclerView>(R.id.recycler_view)
        // Eight rows is the full list. Waiting for the count keeps the first sort from racing the
        // initial load.
        waitUntil { names(list).size == 8 }
        val expect = mapOf("人气排序" to "初级会计直播串讲", "价格从低到高" to "会计基础入门（免费）", "价格从高到低" to "会计全科套餐")
        for ((sort, first) in expect) {
            // The sort menu is opened again on each pass, and the wait for the option's text makes
            // sure it is showing before the tap.
            rank.findViewById<View>(R.id.ll_sort).performClick()
            waitUntil { find(rank.window.decorView, sort) != null }
            tap(rank, sort)
            // A list counts as re-sorted by the server once its first row is the course expected
            // for that sort.
            waitUntil { names(list).firstOrNull() == first }
        }
        // mapOf keeps insertion order, so the last sort applied is the final entry, the one by
        // descending price. The prices in adapter order must then already be descending.
        val prices = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as ClassDetailBean).price.toDouble() }
        assertEquals(prices.sortedDescending(), prices)
    }

    @Test fun j12_liveListHasBigAndSmallClasses() {
        val main = mainOnTab(0)
        waitUntil { "直播" in texts(main) }
        tap(main, "直播")
        val lives = next(main) as LiveListActivity
        // Each tab's page: the live courses of its class size.
        val page = { status: Int -> names(lives.supportFragmentManager.fragments.first { it.arguments?.getInt("live_status") == status }.requireView().findViewById(R.id.recycler_view)) }
        waitUntil { page(0).isNotEmpty() && page(2).isNotEmpty() }
        assertEquals(listOf("初级会计直播串讲", "中级会计直播冲刺班", "Excel函数直播（可回放）", "往期直播：税法答疑", "公开课直播：财报速读"), page(0))
        tap(lives, "小班直播")
        // Tapping the second tab must move the pager to index 1.
        assertEquals(1, lives.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals(listOf("小班直播：一对多辅导", "小班直播：中级精品班"), page(2))
    }

    @Test fun j13_packageListShowsThePackages() {
        val main = mainOnTab(0)
        waitUntil { "套餐" in texts(main) }
        tap(main, "套餐")
        val packages = next(main) as PackageListActivity
        waitUntil { texts(packages).containsAll(listOf("会计全科套餐", "办公技能免费套餐")) }
        tap(packages, "会计全科套餐")
        assertEquals("P6001", shadowOf(packages).nextStartedActivity.getStringExtra("id"))
    }

    @Test fun j14_teacherListAndProfileWithCourses() {
        val main = mainOnTab(0)
        waitUntil { "名师" in texts(main) }
        tap(main, "名师")
        val teachers = next(main) as TeacherListActivity
        waitUntil { texts(teachers).containsAll(listOf("王老师", "李老师", "张老师")) }
        tap(teachers, "李老师")
        val teacher = next(teachers) as TeacherDetailActivity
        waitUntil { "高级经济师 · 法学硕士" in texts(teacher) }
        // The course tab of the profile is found by its string resource, so the test follows the
        // label the screen shows.
        tap(teacher, teacher.getString(R.string.teacher_class))
        waitUntil { texts(teacher).containsAll(listOf("会计分录精讲", "中级会计直播冲刺班")) }
        // A course by another teacher must not appear among this teacher's courses.
        assertTrue("Excel数据透视表图文教程" !in texts(teacher))
    }
}
