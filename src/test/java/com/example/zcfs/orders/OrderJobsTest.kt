/*
 * Walks through three flows: ordering a course series with a coupon and points, the my-orders list
 * sorted by status, and buying VIP cards. Each paid order goes through payPage(), which plays out
 * the H5 pay page and hands RESULT_OK back to the screen that opened it. The tests then claim the
 * payment is complete and check the server's order record, whose order_status stays 1. Order
 * fields are read straight from server.store, so each assertion checks what the app sent as well
 * as what it shows.
 */
package com.example.zcfs.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.ClassDetailActivity
import com.example.zcfs.ui.activity.ConfirmOrderActivity
import com.example.zcfs.ui.activity.H5PayActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.MyOrderActivity
import com.example.zcfs.ui.activity.OrderDetailActivity
import com.example.zcfs.ui.activity.PayStateActivity
import com.example.zcfs.ui.activity.VipActivity
import com.example.zcfs.ui.adapter.MyOrderAdapter
import com.example.zcfs.ui.fragment.MineFragment
import com.example.zcfs.ui.fragment.MyOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs J29–J31: ordering, my orders, VIP; the billing stand-in leaves every paid order pending. */
class OrderJobsTest : AppTest() {

    /**
     * Reads the text of the most recent toast. Earlier toasts are not kept, so every check must
     * come right after the action that raises the toast.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * The cast fails the test if no fragment has the tag, or if the fragment with the tag is not a
     * DialogFragment.
     */
    private fun dialog(a: FragmentActivity, tag: String) = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment

    private fun click(f: DialogFragment, id: Int) = f.requireView().findViewById<View>(id).performClick()

    /** The Mine tab of the main screen, logged in. */
    private fun mine(): MainActivity {
        // Logs in before the activity opens, so the Mine tab is built for a signed-in user.
        login()
        val main = open<MainActivity>()
        tabs(main).getChildAt(4).performClick()
        // Waits until the Mine fragment is resumed and has a view; otherwise the findViewById
        // calls made by callers could return null.
        waitUntil { main.supportFragmentManager.fragments.any { it is MineFragment && it.isResumed && it.view != null } }
        settle()
        return main
    }

    /** The H5 pay page the order opened, left for the payment app and come back to: it answers OK. */
    private fun payPage(from: Activity): String {
        // Takes the pending start off the queue, so a later next(from) will not see the pay page
        // again.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(H5PayActivity::class.java.name, intent.component!!.className)
        val pay = Robolectric.buildActivity(H5PayActivity::class.java, intent).setup()
        val web = shadowOf(pay.get().findViewById<WebView>(R.id.web_view))
        val url = web.lastLoadedUrl
        // The WebView never loads anything here, so onPageFinished is fired by hand with the URL
        // it was given. This happens before the pause/resume round trip, after which the page is
        // expected to finish.
        web.webViewClient.onPageFinished(pay.get().findViewById(R.id.web_view), url)
        pay.pause().resume()
        assertTrue(pay.get().isFinishing)
        // The pay page is built separately rather than started by the origin screen, so its result
        // is delivered to the origin by hand.
        shadowOf(from).receiveResult(intent, Activity.RESULT_OK, null)
        settle()
        return url
    }

    /** The confirm-order page of the series S5001, from its course page's buy button. */
    private fun confirm(): FragmentActivity {
        login()
        val page = open<ClassDetailActivity>(Intent(app, ClassDetailActivity::class.java).putExtra("id", "S5001"))
        // The buy button is pressed only after the course detail has loaded.
        waitUntil { page.detailBean != null }
        page.findViewById<View>(R.id.tv_buy_now).performClick()
        val confirm = next(page) as FragmentActivity
        waitUntil { text(confirm, R.id.tv_title) == "初级会计实务系列课" }
        // 199.00 is the series price before any discount. The coupon test below starts from this
        // amount.
        assertEquals("199.00", text(confirm, R.id.tv_real_amount))
        return confirm
    }

    @Test fun j29_orderWithCouponAndPointsStaysUnpaid() {
        val confirm = confirm()
        confirm.findViewById<View>(R.id.tv_promo_add).performClick()
        settle()
        val promo = dialog(confirm, "优惠券")
        promo.requireView().findViewById<EditText>(R.id.et_promo_code).setText("OLD10")
        click(promo, R.id.bt_confirm)
        // The expired code OLD10 is rejected inside the dialog, and the amount stays at 199.00.
        waitUntil { promo.requireView().findViewById<TextView>(R.id.tv_error).text == "优惠券已过期" }
        promo.requireView().findViewById<EditText>(R.id.et_promo_code).setText("ZCFS20")
        click(promo, R.id.bt_confirm)
        // ZCFS20 takes 20.00 off: 199.00 becomes 179.00.
        waitUntil { text(confirm, R.id.tv_real_amount) == "179.00" }
        confirm.findViewById<View>(R.id.rl_integral).performClick()
        // Points take off another 2.00: 179.00 becomes 177.00. This is the pay_price the order
        // must carry.
        waitUntil { text(confirm, R.id.tv_real_amount) == "177.00" }
        confirm.findViewById<View>(R.id.rl_alipay).performClick()
        confirm.findViewById<View>(R.id.bt_pay).performClick()
        waitUntil { shadowOf(confirm).peekNextStartedActivity() != null }
        // The newest row of the orders table is the order this tap created. Its order_sn must
        // match the one at the end of the pay URL.
        val order = server.store.t("orders").last()
        assertTrue(payPage(confirm).endsWith("/pay/h5?order_sn=" + order["order_sn"].asString))
        // The "确认订单" dialog asks whether payment is complete. tv_bt1 claims it is, and the server
        // answers with the "订单未支付完成" toast.
        click(dialog(confirm, "确认订单"), R.id.tv_bt1)
        waitUntil { toast() == "订单未支付完成" }
        assertEquals(1, order["order_status"].asInt)
        assertEquals("177.00", order["pay_price"].asString)
        assertEquals("ZCFS20", order["coupon_code"].asString)
        assertEquals(2, order["pay_type"].asInt)
    }

    @Test fun j29_emptyCouponCodeIsNotChecked() {
        val confirm = confirm() as ConfirmOrderActivity
        confirm.findViewById<View>(R.id.tv_promo_add).performClick()
        settle()
        // With the code field left empty, the confirm button only raises a toast.
        click(dialog(confirm, "优惠券"), R.id.bt_confirm)
        assertEquals("优惠码不能为空", toast())
        assertTrue(dialog(confirm, "优惠券").isVisible)
        // The dialog field of ConfirmOrderActivity must not be showing; that is the check that no
        // lookup started.
        assertTrue(!confirm.dialog.isShowing)
    }

    /** My orders, from the Mine tab. */
    private fun orders(): MyOrderActivity {
        val main = mine()
        main.findViewById<View>(R.id.rl_order).performClick()
        return next(main) as MyOrderActivity
    }

    private fun tab(orders: MyOrderActivity, i: Int): MyOrderFragment {
        orders.findViewById<ViewPager>(R.id.view_pager).currentItem = i
        settle()
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The
        // fragment only exists once the page has been selected and settled, which is why
        // currentItem is set first.
        return orders.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.view_pager}:$i") as MyOrderFragment
    }

    private fun list(tab: MyOrderFragment) = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Goods names come from the adapter's data rather than the views, so the rows count even when
     * they are not laid out.
     */
    private fun names(tab: MyOrderFragment) = (list(tab).adapter as MyOrderAdapter).data.map { it.goods_name }

    @Test fun j30_myOrdersByStatusPayAgainAndDetail() {
        val orders = orders()
        val all = tab(orders, 0)
        // Tab 0 holds all four orders. Tab 2 holds three, and tab 1 holds the one left, "会计全科套餐",
        // so 3 + 1 = 4.
        waitUntil { names(all).size == 4 }
        assertEquals(listOf("会计全科套餐", "中级会计直播冲刺班", "经济法基础精讲", "月度会员"), names(all))
        val paid = tab(orders, 2)
        waitUntil { names(paid).size == 3 }
        val pending = tab(orders, 1)
        waitUntil { names(pending) == listOf("会计全科套餐") }
        val row = list(pending).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.tv_pay).performClick()
        settle()
        // Paying again asks first, in a dialog tagged "支付订单". It is hosted by the tab fragment's
        // child manager, not by the activity.
        click(pending.childFragmentManager.findFragmentByTag("支付订单") as DialogFragment, R.id.tv_confirm)
        waitUntil { shadowOf(orders).peekNextStartedActivity() != null }
        assertTrue(payPage(orders).endsWith("order_sn=20240101100000004"))
        click(pending.childFragmentManager.findFragmentByTag("确认订单") as DialogFragment, R.id.tv_bt1)
        waitUntil { toast() == "订单未支付完成" }
        // Claiming payment leaves the order at status 1 on the server.
        assertEquals(1, server.store.order("20240101100000004")["order_status"].asInt)
        row.performClick()
        val detail = next(orders) as OrderDetailActivity
        waitUntil { text(detail, R.id.tv_order_state) == "待支付" }
        assertEquals("20240101100000004", text(detail, R.id.tv_order_sn))
    }

    @Test fun j30_cancellingAnOrderAsksFirst() {
        val all = tab(orders(), 0)
        waitUntil { names(all).size == 4 }
        list(all).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_cancel_order).performClick()
        settle()
        val ask = all.childFragmentManager.findFragmentByTag("删除订单") as DialogFragment
        // The prompt for the cancel button shows the delete_order string resource, and nothing
        // changes on the server until it is confirmed.
        assertEquals(app.getString(R.string.delete_order), ask.requireView().findViewById<TextView>(R.id.tv_tips).text.toString())
        assertEquals(1, server.store.order("20240101100000004")["order_status"].asInt)
        click(ask, R.id.tv_confirm)
        waitUntil { names(all).size == 3 }
        // After confirmation the order moves from status 1 to 3 and drops off the all list, which
        // goes from 4 rows to 3.
        assertEquals(3, server.store.order("20240101100000004")["order_status"].asInt)
    }

    @Test fun j31_vipCardsOrderStaysUnpaidFreeCardIsTaken() {
        val main = mine()
        main.findViewById<View>(R.id.tv_look_more).performClick()
        val vip = next(main) as VipActivity
        val cards = vip.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { cards.adapter!!.itemCount == 3 }
        // The three cards include one priced "免费", and one shows a "购买返¥3.0" rebate.
        assertTrue(texts(vip).containsAll(listOf("月度会员", "年度会员", "体验会员", "免费", "购买返¥3.0")))
        /** Buys the card at [i] (shown as [title]) and pays on its confirmation screen, which is returned. */
        fun buy(i: Int, title: String): Activity {
            cards.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            vip.findViewById<View>(R.id.bt_buy).performClick()
            val confirm = next(vip)
            waitUntil { text(confirm, R.id.tv_title) == title }
            confirm.findViewById<View>(R.id.bt_pay).performClick()
            waitUntil { shadowOf(confirm).peekNextStartedActivity() != null }
            return confirm
        }
        // Card 1 is a paid card: it goes through the pay page, and its order keeps status 1 with
        // goods_sn VIP12.
        payPage(buy(1, "年度会员"))
        assertEquals(1, server.store.t("orders").last()["order_status"].asInt)
        assertEquals("VIP12", server.store.t("orders").last()["goods_sn"].asString)

        // Card 2 is the free card. Paying for it opens PayStateActivity straight away, without a
        // pay page, and its order gets status 2.
        val state = next(buy(2, "体验会员")) as PayStateActivity
        assertEquals("支付成功", state.toolbarTitle.text.toString())
        assertEquals(2, server.store.t("orders").last()["order_status"].asInt)
    }
}
