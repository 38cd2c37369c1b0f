/*
 * Covers the promotion programme as seen from the Mine tab: joining after a refused application,
 * the earnings dashboard with sharing, the promotion orders and team lists, and withdrawing
 * earnings. mine(phone) signs in a given user, and promote() follows the Mine tab's promotion row
 * to whatever screen it opens. Most tests then go through earnings(), which waits for the 128.50
 * balance before going on. Balance and withdrawal checks read server.store directly, always for
 * user 13800138000.
 */
package com.example.zcfs.promote

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.DistributionCenterActivity
import com.example.zcfs.ui.activity.JoinPromoteActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.TakeMoneyActivity
import com.example.zcfs.ui.activity.WithdrawalActivity
import com.example.zcfs.ui.activity.WithdrawalSuccessActivity
import com.example.zcfs.ui.activity.WithdrawalTypeActivity
import com.example.zcfs.ui.fragment.MyEarnFragment
import com.example.zcfs.ui.fragment.PromoteGroupFragment
import com.example.zcfs.ui.fragment.PromoteOrderFragment
import com.example.zcfs.ui.fragment.ShareFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The promotion programme: joining it, the earnings dashboard, orders and team, withdrawing earnings (on a tall screen, so every row of a list is laid out). */
@Config(qualifiers = "h1600dp")
class PromoteJobsTest : AppTest() {

    /** The Mine tab, its promotion row shown, as the given user. */
    private fun mine(phone: String): MainActivity {
        login(phone)
        val main = open<MainActivity>()
        tabs(main).getChildAt(4).performClick()
        // The phone check makes sure the tab is showing the user just logged in, not data left
        // from another session.
        waitUntil { main.findViewById<View>(R.id.rl_promote).isShown && main.findViewById<TextView>(R.id.tv_phone).text.toString() == phone }
        return main
    }

    /** What the Mine tab's promotion row opens. */
    private fun promote(phone: String = "13800138000"): Activity =
        mine(phone).let { it.findViewById<View>(R.id.rl_promote).performClick(); next(it) }

    /**
     * Reads the balance for user 13800138000 only, whatever phone promote() was given.
     */
    private fun balance() = server.store.user("13800138000").get("balance").asDouble

    private fun clickRow(list: RecyclerView, i: Int) {
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, and
        // the !! then fails the test. The settle before the click and the tall screen set in
        // @Config are what get the row laid out.
        settle(100)
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        settle()
    }

    /** The distribution centre's bottom tab [i] (the bar below the fragments). */
    private fun DistributionCenterActivity.tab(i: Int) = clickRow((findViewById<View>(R.id.frame_layout).parent as ViewGroup).getChildAt(1) as RecyclerView, i)

    /** The view of the detail fragment of [type] (all, first, other) under the promotion tab [parent]. */
    private fun detail(parent: Fragment, type: String): View =
        parent.childFragmentManager.fragments.first { it.requireArguments().getString("type") == type }.requireView()

    private fun earnings(): DistributionCenterActivity {
        val center = promote() as DistributionCenterActivity
        // 128.50 is the starting balance of user 13800138000. It is also the figure j60 takes
        // 28.50 from.
        waitUntil { "128.50" in texts(center) }
        return center
    }

    @Test fun j57_aRefusedApplicationShowsItsReasonThenApplyingAgainJoins() {
        val main = mine("13800138001")
        // The recruit popup is tagged "分销弹窗" in a child manager of one of the main screen's
        // fragments. The fragment that holds it is found by looking for the tag.
        val home = main.supportFragmentManager.fragments.first { it.childFragmentManager.findFragmentByTag("分销弹窗") != null }
        val recruit = (home.childFragmentManager.findFragmentByTag("分销弹窗") as DialogFragment).requireView()
        assertTrue(recruit.width > main.window.decorView.width * 0.8)   // the home tab's recruit popup, drawn across the screen
        assertEquals("加入推广", main.findViewById<TextView>(R.id.tv_distribution).text.toString())
        main.findViewById<View>(R.id.rl_promote).performClick()
        val join = next(main) as JoinPromoteActivity
        // For a refused applicant, the join screen opens the "拒绝原因" dialog with the reason by
        // itself.
        waitUntil { join.supportFragmentManager.findFragmentByTag("拒绝原因") != null }
        val reason = (join.supportFragmentManager.findFragmentByTag("拒绝原因") as DialogFragment).requireView()
        assertTrue("推广申请资料不完整，请补充后重新申请" in texts(reason))
        reason.findViewById<View>(R.id.tv_know).performClick()
        settle()
        assertTrue(texts(join).containsAll(listOf("加入推广员", "会计分录精讲", "初级会计实务系列课", "已达成", "重新申请")))
        join.findViewById<View>(R.id.tv_apply).performClick()
        waitUntil { "您已是推广员" in texts(join) }
        // Applying again sets is_rebate to 1 on the server.
        assertEquals(1, server.store.user("13800138001").get("is_rebate").asInt)
        // The Mine tab's label then changes to the promote_center string without a restart.
        waitUntil { main.findViewById<TextView>(R.id.tv_distribution).text == main.getString(R.string.promote_center) }
    }

    @Test fun j58_earningsDashboardAndShareToEarn() {
        val center = earnings()
        assertTrue(texts(center).containsAll(listOf("学员小明", "金牌推广员", "35.00", "每月25号可提现上月收益", "20.99")))
        center.findViewById<View>(R.id.ll_make_money).performClick()
        settle()
        // The share sheet lives in the child manager of MyEarnFragment, tagged "分享".
        val earn = center.supportFragmentManager.fragments.filterIsInstance<MyEarnFragment>().first()
        (earn.childFragmentManager.findFragmentByTag("分享") as ShareFragment).requireView().findViewById<View>(R.id.ll_wechat).performClick()
        // next(center) consumes the activity the WeChat share started, and the toast is checked
        // after that.
        next(center)
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test fun j59_promotionOrdersAndTeamWithTheirDetails() {
        val center = earnings()
        center.tab(1)
        val orders = center.supportFragmentManager.fragments.filterIsInstance<PromoteOrderFragment>().first()
        waitUntil { "学员小红" in texts(detail(orders, "all")) }
        assertTrue(texts(detail(orders, "all")).containsAll(listOf("3", "会计分录精讲", "Excel数据透视表图文教程")))
        // Page 2 of the orders pager is the "other" list. It keeps "Excel数据透视表图文教程" and leaves out
        // "会计分录精讲".
        orders.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        waitUntil { "Excel数据透视表图文教程" in texts(detail(orders, "other")) }
        assertTrue("会计分录精讲" !in texts(detail(orders, "other")))
        center.tab(2)
        val team = center.supportFragmentManager.fragments.filterIsInstance<PromoteGroupFragment>().first()
        waitUntil { texts(detail(team, "all")).containsAll(listOf("学员小红", "学员小刚")) }
        team.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // Page 1, "first", shows the masked phone ending 8001 but not the one ending 8002.
        waitUntil { texts(detail(team, "first")).let { "138****8001" in it && "138****8002" !in it } }
        // The search fires through the IME search action, as the keyboard's search key would, not
        // through a button.
        team.requireView().findViewById<EditText>(R.id.et_search).apply { setText("小刚"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The search narrows the "all" list to the member matching "小刚", whose masked phone ends
        // 8002.
        waitUntil { texts(detail(team, "all")).let { "138****8002" in it && "138****8001" !in it } }
    }

    /** The withdrawal form, reached from the dashboard: go withdraw, then "to WeChat". */
    private fun withdrawalForm(): WithdrawalTypeActivity {
        val center = earnings()
        center.findViewById<View>(R.id.tv_go_take).performClick()
        val take = next(center) as TakeMoneyActivity
        waitUntil { "128.50" in texts(take) }
        take.findViewById<View>(R.id.tv_go_take).performClick()
        // The second tv_go_take starts its next screen later than the click, so the test waits for
        // it before next(take).
        waitUntil { shadowOf(take).peekNextStartedActivity() != null }
        val methods = next(take) as WithdrawalActivity
        // Row 0 of the methods list is the WeChat method; it opens the amount form.
        clickRow(methods.findViewById(R.id.recycler_view), 0)
        val form = next(methods) as WithdrawalTypeActivity
        waitUntil { "提现金额不得少于10.00元" in texts(form) }
        return form
    }

    @Test fun j60_withdrawToWeChatLowersTheBalanceAndShowsInTheDetail() {
        val form = withdrawalForm()
        form.findViewById<EditText>(R.id.et_money).setText("28.50")
        form.findViewById<View>(R.id.tv_apply).performClick()
        waitUntil { shadowOf(form).peekNextStartedActivity() != null }
        // 128.50 − 28.50 = 100.00. The server's balance has already dropped by the time the form
        // opens its next screen.
        assertEquals(100.0, balance(), 0.001)
        val done = next(form) as WithdrawalSuccessActivity
        done.findViewById<View>(R.id.tv_go_home).performClick()
        val take = next(done) as TakeMoneyActivity
        waitUntil { "100.00" in texts(take) && "您有1笔金额正在提现中" in texts(take) }
        // Filter tab 2 of the detail list shows the withdrawal, "提现到微信", and hides commission rows
        // such as "推广佣金-会计分录精讲".
        clickRow(take.findViewById(R.id.recycler_tab), 2)
        waitUntil { "提现到微信" in texts(take) && "推广佣金-会计分录精讲" !in texts(take) }
        assertTrue("28.50" in texts(take))
    }

    @Test fun j60_emptyZeroTooLargeOrNonNumericAmountShowsTheToastAndSendsNothing() {
        val form = withdrawalForm()
        val money = form.findViewById<EditText>(R.id.et_money)
        // Four bad inputs: empty, zero, 200 (more than the 128.50 balance), and "." (not a
        // number). The last one gets the same more-than-balance message as 200.
        for ((amount, toast) in listOf("" to "提现金额不能为空", "0" to "提现金额不能为0", "200" to form.getString(R.string.take_money_more_than_balance),
                "." to form.getString(R.string.take_money_more_than_balance))) {
            money.setText(amount)
            form.findViewById<View>(R.id.tv_apply).performClick()
            settle()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        // None of the four attempts touched the balance. The withdrawals table still holds a
        // single row.
        assertEquals(128.5, balance(), 0.001)
        assertEquals(1, server.store.t("withdrawals").size)
    }
}
