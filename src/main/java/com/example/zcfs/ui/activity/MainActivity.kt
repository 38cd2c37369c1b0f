/*
 * Hosts the app's five-tab bottom navigation and builds it only after a shop-data request has
 * finished. initView starts that request with the loading dialog showing. It may also show a
 * first-notice dialog, hides the navigation bar while the soft keyboard is open, and sends a bind
 * request when a token and father uname are stored. If the response has web_is_closed equal to 1,
 * the tabs are hidden and a closed panel with a support link appears; otherwise the data goes into
 * Constants.SHOPDATABEAN. Errors still build the tabs. EventBus stays registered from onCreate to
 * onDestroy, so a "100" string can dismiss the dialog and sticky share events can open course
 * screens.
 */
package com.example.zcfs.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.ShareOpenAppBean
import com.example.zcfs.model.entity.ShopDataBean
import com.example.zcfs.presenter.BindUnamePresenter
import com.example.zcfs.presenter.ShopDataPresenter
import com.example.zcfs.ui.contract.BindUnameContract
import com.example.zcfs.ui.contract.ShopDataContract
import com.example.zcfs.ui.fragment.FirstNoticeFragment
import com.example.zcfs.ui.fragment.HomeCourseFragment
import com.example.zcfs.ui.fragment.HomeFragment
import com.example.zcfs.ui.fragment.InformationFragment
import com.example.zcfs.ui.fragment.MineFragment
import com.example.zcfs.ui.fragment.QuestionBankFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.SoftKeyBoardListener
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(), ShopDataContract.View, BindUnameContract.View {

    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press always shows the toast.
     */
    private var exitTime = 0L

    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * initUi uses this to post the tab build onto the message queue rather than running it
     * directly inside the presenter callback.
     */
    private val handler = Handler()

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A value of -1 means the intent has no "type"; any other value is a tab index in initUi's
        // order, so 3 selects the information tab.
        val type = intent!!.getIntExtra("type", -1)
        if (type != -1) navigation.selectTab(type)
    }

    override fun initView() {
        val presenter = ShopDataPresenter()
        presenter.init(this)
        // The dialog is dismissed by networkError, by error, by the closed-site branch of success,
        // or by an EventBus "100" string; the normal success branch leaves it open.
        dialog.show()
        presenter.load()

        val isFirstNotice = PrefUtil.getFirstNotice(context)
        if (isFirstNotice) {
            FirstNoticeFragment().apply {
                show(supportFragmentManager, "用户协议")
                setListener(object : FirstNoticeFragment.CancelClickListener {

                    override fun onCancelClick() {
                        finish()
                    }
                })
                // Back presses and outside touches cannot close the notice, and its cancel
                // callback finishes the whole activity.
                isCancelable = false
            }
        }

        // Hides the bottom navigation while the keyboard is up so the bar does not sit above it,
        // and shows it again when the keyboard closes.
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

            override fun keyBoardShow(height: Int) {
                navigation.setNavigationLayoutVisible(false)
            }

            override fun keyBoardHide() {
                navigation.setNavigationLayoutVisible(true)
            }
        })

        val token = PrefUtil.getToken(context)
        // The bind request is sent only when both the token and the stored father uname are
        // non-empty.
        if (token.isNotEmpty()) {
            val fatherUname = PrefUtil.getFatherUname(context)
            if (fatherUname.isNotEmpty()) {
                val bindPresenter = BindUnamePresenter()
                bindPresenter.init(this)
                bindPresenter.load(PrefUtil.getFatherUname(context))
            }
        }
    }

    override fun success(data: ShopDataBean) {
        val web_is_closed = data.web_is_closed
        // Only exactly 1 closes the site; null or any other value takes the normal path.
        if (web_is_closed != null && web_is_closed == 1) {
            dialog.dismiss()
            navigation.visibility = View.GONE
            ll_close.visibility = View.VISIBLE
            ll_support.setOnClickListener {
                Utils.goSupportActivity(this)
            }
        } else {
            Constants.SHOPDATABEAN = data
            initUi()
        }
    }

    /**
     * Failures still build the tabs, so the app stays usable even though this call has not set
     * SHOPDATABEAN.
     */
    override fun networkError() {
        dialog.dismiss()
        initUi()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        initUi()
    }

    private fun initUi() {
        handler.post {
            // The three arrays and the fragment list line up by index, so position i gives tab i
            // its title, icons and fragment.
            val mTabTitles = arrayOf(getString(R.string.menu_main), getString(R.string.menu_class), getString(R.string.menu_question_bank), getString(R.string.menu_information), getString(R.string.menu_mine))
            val mIconUnSelectIds = arrayOf(getString(R.string.icon_home_unselect), getString(R.string.icon_home_live_unselected), getString(R.string.icon_question_bank_unselected), getString(R.string.icon_class_unselect), getString(R.string.icon_my_collect))
            val mIconSelectIds = arrayOf(getString(R.string.icon_home_select), getString(R.string.icon_home_live_select), getString(R.string.icon_question_bank_select), getString(R.string.icon_class_select), getString(R.string.icon_collect_select))
            val fragments = listOf(HomeFragment(), HomeCourseFragment(), QuestionBankFragment(), InformationFragment(), MineFragment())
            navigation.titleItems(mTabTitles)
                    .normalIconItems(mIconUnSelectIds)
                    .selectIconItems(mIconSelectIds)
                    .fragmentList(fragments)
                    .fragmentManager(supportFragmentManager)
                    .smoothScroll(true)
                    .normalTextColor(R.color.color_666)
                    .selectTextColor(R.color.color_black)
                    .tabTextSize(10)
                    .build()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A repeatCount of 0 ignores auto-repeat events from holding back down, so one long press
        // cannot count as a double press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            // For example, a press at t=0 shows the toast, a second press at 1500 ms finishes the
            // activity, and a second press at 2500 ms shows the toast again and resets the timer.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.showShortToast(context, getString(R.string.click_back))
                exitTime = System.currentTimeMillis()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == "100") dialog.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: ShareOpenAppBean) {
        // Removing the sticky event first stops the same share from being delivered again if the
        // activity registers once more, for example after it is recreated.
        EventBus.getDefault().removeStickyEvent(event)
        // An open_type of 1 opens course detail from a bean holding only goods_type and goods_sn;
        // 2 branches on is_alone and is_resources; other values do nothing.
        if (event.goods_sn != null) {
            if (event.open_type == 1) {
                val classDetailBean = ClassDetailBean()
                with(classDetailBean) {
                    goods_type = event.goods_type
                    goods_sn = event.goods_sn
                }
                Utils.goCourseDetailActivity(this, classDetailBean)
            } else if (event.open_type == 2) {
                // When is_alone is 0, the share screen gets goods_sn as "id"; otherwise
                // is_resources 1 opens the directory_id variant and any other value opens the
                // parent_id variant.
                if (event.is_alone == 0) {
                    val dataBundle = Bundle()
                    dataBundle.putString("id", event.goods_sn)
                    StartActivityUtil.start(this, ShareCourseActivity::class.java, dataBundle)
                } else {
                    if (event.is_resources == 1) {
                        Utils.goCourseDetailActivity(this, event.directory_id, event.goods_sn, event.lib_type)
                    } else {
                        Utils.goCourseDetailActivity(this, event.goods_sn, event.parent_id, event.lib_type)
                    }
                }
            }
        }
    }

    override fun success(data: String) {

    }

    override fun bindError(msg: String) {

    }
}
