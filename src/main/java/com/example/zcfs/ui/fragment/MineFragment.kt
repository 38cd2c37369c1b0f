/*
 * Builds the user-center screen: the profile, VIP state, points, sign-in button, a horizontal
 * strip of study records and a promotion entry, or a guest layout when no token is stored.
 * `initView` wires the click listeners and creates both presenters. `loadData`, `onRefresh` and
 * login events then ask `UserCenterPresenter` to load. Its `success(UserDataBean)` fills the views
 * and caches `userData`, `phone` and `isSign`, which later clicks read. A sign-in click goes
 * through `SignPresenter`, whose `success(String)` marks the button as signed and adds the
 * returned number to the cached point total. EventBus registration runs from `onCreate` to
 * `onDestroy`, so events can arrive before a view exists.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.LoginStateBean
import com.example.zcfs.model.entity.UnreadNumBean
import com.example.zcfs.model.entity.UserDataBean
import com.example.zcfs.presenter.SignPresenter
import com.example.zcfs.presenter.UserCenterPresenter
import com.example.zcfs.ui.activity.ClassScheduleActivity
import com.example.zcfs.ui.activity.DistributionCenterActivity
import com.example.zcfs.ui.activity.JoinPromoteActivity
import com.example.zcfs.ui.activity.LoginActivity
import com.example.zcfs.ui.activity.MyCollectionActivity
import com.example.zcfs.ui.activity.MyIntegralActivity
import com.example.zcfs.ui.activity.MyOrderActivity
import com.example.zcfs.ui.activity.MyQuestionActivity
import com.example.zcfs.ui.activity.SettingActivity
import com.example.zcfs.ui.activity.ShopMessageActivity
import com.example.zcfs.ui.activity.StudyRecordActivity
import com.example.zcfs.ui.activity.VipActivity
import com.example.zcfs.ui.adapter.MineRecordAdapter
import com.example.zcfs.ui.contract.SignContract
import com.example.zcfs.ui.contract.UserCenterContract
import com.example.zcfs.util.LinkToJump
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView
import com.example.zcfs.widget.MyRefreshLayout
import com.example.zcfs.widget.goodview.GoodView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The two `success` overloads tell the presenters apart by argument type: `UserDataBean` comes
 * from the user-center load and `String` from signing in. Each path that shows `dialog` relies on
 * one of the callbacks below to dismiss it.
 */
class MineFragment : BaseFragment(), UserCenterContract.View, SwipeRefreshLayout.OnRefreshListener, SignContract.View,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays null until `initView` creates it. `loadData`, `onRefresh` and the login event call it
     * with `!!`, so they need `initView` to have run first.
     */
    private var presenter: UserCenterPresenter? = null

    private var signPresenter: SignPresenter? = null

    /**
     * Copied from `is_sign` on each profile load and set to 1 after a successful sign-in. In the
     * sign click, any nonzero value sends the user to `LoginActivity` instead of calling
     * `signPresenter`.
     */
    private var isSign: Int = 0

    /**
     * Created in `initView` over `list`, so the same list instance backs the recycler.
     */
    private var adapter: MineRecordAdapter? = null

    /**
     * Shared with `adapter`. `success` refills it in place with `clear`/`addAll` and then
     * notifies, and `onItemClick` indexes it by the clicked position.
     */
    private val list = mutableListOf<ClassDetailBean>()

    @Subscribe
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here, before any view exists, is why both subscriber methods return early
        // when `view` is null.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `onCreate`, so events stop arriving only once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun loadData() {
        // Loading starts only with a stored token. The dialog shown here is dismissed by
        // `success`, `networkError`, `error` or `showFailed`.
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            dialog!!.show()
            presenter!!.load()
        }

        // The stored book title is used when non-empty; otherwise the label falls back to the
        // `study_book` string resource.
        if (PrefUtil.getBookTitle(context).isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_e_book).text = PrefUtil.getBookTitle(context)
        } else {
            requireView().findViewById<TextView>(R.id.tv_e_book).text = context.getString(R.string.study_book)
        }
    }


    override fun initView() {
        requireView().findViewById<TextView>(R.id.tv_top_title).text = getString(R.string.user_center)
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
        // The guest layout is applied before the presenters exist. A later profile load overwrites
        // these fields.
        if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
            noLoginUi()
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_record).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter = MineRecordAdapter(R.layout.item_mine_study_record, list)
        requireView().findViewById<RecyclerView>(R.id.recycler_record).adapter = adapter
        adapter!!.setOnItemClickListener(this)

        presenter = UserCenterPresenter()
        presenter!!.init(this)

        signPresenter = SignPresenter()
        signPresenter!!.init(this)

        // The top bar appears only once the scroll passes 150 px. For example, scrollY 151 shows
        // it, while 150 or less hides it again.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)
            .setOnScrollChangeListener { _, _, scrollY, _, _ ->

                if (scrollY > 150) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_top).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_top).visibility = View.GONE
                }
            }

        //签到
        requireView().findViewById<LinearLayout>(R.id.ll_sign).setOnClickListener {
            // Without a token, or when `isSign` is nonzero, the click opens the login screen. Only
            // a logged-in user with `isSign` 0 reaches the sign request.
            if (TextUtils.isEmpty(PrefUtil.getToken(context)) || isSign != 0) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
            } else {
                dialog!!.show()
                signPresenter!!.load()
            }
        }

        //开通VIP
        requireView().findViewById<TextView>(R.id.tv_look_more).setOnClickListener {
            if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
            } else {
                StartActivityUtil.start(activity, VipActivity::class.java)
            }
        }

        //消息
        requireView().findViewById<RelativeLayout>(R.id.rl_message).setOnClickListener {
            if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
            } else {
                StartActivityUtil.start(activity, ShopMessageActivity::class.java)
            }
        }

        //设置
        requireView().findViewById<RelativeLayout>(R.id.rl_setting).setOnClickListener {
            if (TextUtils.isEmpty(PrefUtil.getToken(context))) {
                StartActivityUtil.start(activity, LoginActivity::class.java)
            } else {
                // `phone` holds the mobile number from the last profile load. It is still "" if no
                // load has succeeded yet.
                val bundle = Bundle()
                bundle.putString("phone", phone)
                StartActivityUtil.start(activity, SettingActivity::class.java, bundle)
            }
        }

        //课程收藏
        requireView().findViewById<LinearLayout>(R.id.rl_collection).setOnClickListener {
            // This and the entries below check the token with `isEmpty()` and route to login
            // through `Utils.goLoginActivity`, not `StartActivityUtil`. They return early so the
            // target screen is never opened without a token.
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyCollectionActivity::class.java)
        }

        //售后
        requireView().findViewById<LinearLayout>(R.id.ll_support).setOnClickListener {
            // The after-sales entry is the only one here that opens without any token check.
            Utils.goSupportActivity(activity)
        }

        //学习记录
        requireView().findViewById<RelativeLayout>(R.id.rl_study_record).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, StudyRecordActivity::class.java)
        }

        //课程订单
        requireView().findViewById<RelativeLayout>(R.id.rl_order).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyOrderActivity::class.java)
        }

        //我的积分
        requireView().findViewById<RelativeLayout>(R.id.rl_integral).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyIntegralActivity::class.java)
        }

        //课表
        requireView().findViewById<LinearLayout>(R.id.rl_class_schedule).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, ClassScheduleActivity::class.java)
        }

        //题库
        requireView().findViewById<LinearLayout>(R.id.rl_question_bank).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            StartActivityUtil.start(activity, MyQuestionActivity::class.java)
        }

        //电子书
        requireView().findViewById<LinearLayout>(R.id.rl_e_book).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            // The e-book entry opens a mini program instead of an activity, using the routine id
            // stored in prefs and a fixed page path.
            LinkToJump.openMiniProgram(
                PrefUtil.getRoutineId(context),
                "/pages/ebook/my/index",
                context
            )
        }

        //分销中心
        requireView().findViewById<RelativeLayout>(R.id.rl_promote).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(activity)
                return@setOnClickListener
            }
            // When `userData` is null, `null == 0` is false, so the click goes to
            // `DistributionCenterActivity`. `JoinPromoteActivity` opens only when a loaded profile
            // has `is_rebate` 0.
            if (userData?.is_rebate == 0) {
                StartActivityUtil.start(activity, JoinPromoteActivity::class.java)
            } else {
                StartActivityUtil.start(activity, DistributionCenterActivity::class.java)
            }
        }

        //登录
        Utils.setViewColor(requireView().findViewById<TextView>(R.id.tv_login), Utils.getThemeColor(context))
        // The login button gets the theme color above; it is shown only in the guest layout and
        // hidden by `success`.
        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener {
            StartActivityUtil.start(activity, LoginActivity::class.java)
        }

    }

    private var phone: String = ""


    /**
     * Without a token no presenter callback would stop the spinner, so it is stopped here
     * directly.
     */
    override fun onRefresh() {
        if (!TextUtils.isEmpty(PrefUtil.getToken(context))) {
            dialog!!.show()
            presenter!!.load()
        } else {
            requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        }
    }

    /**
     * Puts the guest values back into the fields that `success` fills: default avatar, guest name,
     * "not logged in" phone text, blank points and sign time. It also shows the login button and
     * hides the sign button, VIP badge, records, promotion entry and message dot.
     */
    private fun noLoginUi() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_head).setImageResource(R.mipmap.icon_head_default)
        requireView().findViewById<TextView>(R.id.tv_name).text = "游客"
        requireView().findViewById<TextView>(R.id.tv_phone).text = "未登录"
        requireView().findViewById<TextView>(R.id.tv_login).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_sign).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_time).text = ""
        requireView().findViewById<TextView>(R.id.tv_integer_count).text =  ""
        requireView().findViewById<AppCompatImageView>(R.id.iv_vip).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_look_more).text = getString(R.string.go_open_vip)
        requireView().findViewById<TextView>(R.id.tv_look_more).isEnabled = true
        requireView().findViewById<RecyclerView>(R.id.recycler_record).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_promote).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_message_point).visibility = View.GONE
    }

    /**
     * The last loaded profile. It is read by the promotion click and by the point arithmetic after
     * signing in.
     */
    private var userData: UserDataBean? = null

    /**
     * Runs after `UserCenterPresenter` loads. It stops the dialog and spinner first, then updates
     * each block of the header from `data`.
     */
    override fun success(data: UserDataBean) {
        dialog!!.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        userData = data
        GlideUtil.loadHead(context, data.avatar, requireView().findViewById(R.id.iv_head))
        // Names longer than 7 characters are cut to 7 plus "...". For example, "abcdefghi" (9
        // characters) shows as "abcdefg...", while a name of exactly 7 characters is shown
        // unchanged.
        requireView().findViewById<TextView>(R.id.tv_name).text = if (data.nickname.length > 7) {
            data.nickname.substring(0, 7) + "..."
        } else {
            data.nickname
        }

        phone = data.mobile

        // An empty mobile hides the phone line, rather than showing blank text.
        if (TextUtils.isEmpty(data.mobile)) {
            requireView().findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_phone).text = data.mobile
        }

        // A point count of 0 shows as empty text instead of "0".
        if (data.point != 0) {
            requireView().findViewById<TextView>(R.id.tv_integer_count).text = data.point!!.toString()
        } else {
            requireView().findViewById<TextView>(R.id.tv_integer_count).text =  ""
        }

        // For a VIP, the badge uses the light icon, the time line reads the expiry date plus "到期",
        // and the button text switches to `look_more`.
        if (data.is_vip == 1) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_vip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.iv_vip).setImageResource(R.mipmap.icon_vip_light)
            requireView().findViewById<TextView>(R.id.tv_time).text = data.expire_time + "到期"
            requireView().findViewById<TextView>(R.id.tv_look_more).text = context.getString(R.string.look_more)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.iv_vip).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.GONE
        }

        // This block runs after the VIP block, so an expired flag overrides it. It shows the badge
        // with the uncolored icon and appends "已过期" to the expiry date.
        if (data.is_expired == 1) {
            requireView().findViewById<AppCompatImageView>(R.id.iv_vip).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_time).text = data.expire_time + "已过期"
            requireView().findViewById<AppCompatImageView>(R.id.iv_vip).setImageResource(R.mipmap.icon_vip_no_color)
        }

        // With `is_show_vip` 0, a VIP keeps the VIP row but with an empty, disabled button, and a
        // non-VIP loses the row. Any other value shows the row with the button enabled.
        if (data.is_show_vip == 0) {
            if (data.is_vip == 1) {
                requireView().findViewById<RelativeLayout>(R.id.rl_vip).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_look_more).text = ""
                requireView().findViewById<TextView>(R.id.tv_look_more).isEnabled = false
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_vip).visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_look_more).isEnabled = true
            requireView().findViewById<RelativeLayout>(R.id.rl_vip).visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tv_login).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_sign).visibility = View.VISIBLE
        // The sign button is enabled in black only when `is_sign` is 0; otherwise it is disabled
        // and greyed with the `signed` text.
        isSign = data.is_sign
        if (isSign == 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_sign).isEnabled = true
            requireView().findViewById<TextView>(R.id.tv_sign_state).text = getString(R.string.sign)
            requireView().findViewById<TextView>(R.id.tv_sign_state).setTextColor(context.getColor(R.color.color_black))
            requireView().findViewById<FontIconView>(R.id.iv_sign_state).setTextColor(context.getColor(R.color.color_black))
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_sign).isEnabled = false
            requireView().findViewById<TextView>(R.id.tv_sign_state).text = getString(R.string.signed)
            requireView().findViewById<TextView>(R.id.tv_sign_state).setTextColor(context.getColor(R.color.color_999))
            requireView().findViewById<FontIconView>(R.id.iv_sign_state).setTextColor(context.getColor(R.color.color_999))
        }

        // A null or empty record list only hides the recycler. `list` keeps its previous items in
        // that case.
        if (data.list.data == null || data.list.data.size == 0) {
            requireView().findViewById<RecyclerView>(R.id.recycler_record).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_record).visibility = View.VISIBLE

            list.clear()
            list.addAll(data.list.data)
            adapter!!.notifyDataSetChanged()
        }

        // `rebate_on` is compared as the string "1". `is_rebate` 1 labels the entry as the
        // promotion center; any other value labels it as joining.
        if (data.rebate_on == "1") {
            requireView().findViewById<RelativeLayout>(R.id.rl_promote).visibility = View.VISIBLE
            if (data.is_rebate == 1) {
                requireView().findViewById<TextView>(R.id.tv_distribution).text  = context.getString(R.string.promote_center)
                requireView().findViewById<FontIconView>(R.id.iv_distribution).text  = context.getString(R.string.icon_distribution)
            } else {
                requireView().findViewById<TextView>(R.id.tv_distribution).text  = context.getString(R.string.join_promote)
                requireView().findViewById<FontIconView>(R.id.iv_distribution).text  = context.getString(R.string.icon_join_promote)
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_promote).visibility = View.GONE
        }

        // `has_new` 1 shows the unread-message dot; any other value hides it.
        if (data.has_new == 1) {
            requireView().findViewById<TextView>(R.id.tv_message_point).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tv_message_point).visibility = View.GONE
        }
    }

    /**
     * Only dismisses the dialog and spinner, without showing any message.
     */
    override fun networkError() {
        dialog!!.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * Same cleanup as `networkError`, plus a short toast showing the server message.
     */
    override fun error(msg: String) {
        dialog!!.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Same cleanup as `networkError`; the message is not shown.
     */
    override fun showFailed(msg: String) {
        dialog!!.dismiss()
        requireView().findViewById<MyRefreshLayout>(R.id.refresh_layout).isRefreshing = false
    }

    /**
     * `data` is the text of the sign-in reward. `toInt()` throws `NumberFormatException` if it is
     * not a plain integer. The button is greyed here without waiting for a reload, and a floating
     * `GoodView` shows the reward above it.
     */
    override fun success(data: String) {
        dialog!!.dismiss()
        requireView().findViewById<LinearLayout>(R.id.ll_sign).isEnabled = false
        requireView().findViewById<TextView>(R.id.tv_sign_state).text = getString(R.string.signed)
        requireView().findViewById<TextView>(R.id.tv_sign_state).setTextColor(context.getColor(R.color.color_999))
        requireView().findViewById<FontIconView>(R.id.iv_sign_state).setTextColor(context.getColor(R.color.color_999))
        val goodView = GoodView(context)
        goodView.setText(data)
        goodView.show(requireView().findViewById(R.id.ll_sign))
        // Setting this to 1 sends later sign clicks to the login branch.
        isSign = 1

        // Only a positive reward updates the total, computed from the cached point count. For
        // example, a cached 120 with data "5" shows 125. `userData` itself is not changed.
        if (data.toInt() > 0) {
            requireView().findViewById<TextView>(R.id.tv_integer_count).text = (userData!!.point!! + data.toInt()).toString()
        }
    }


    /**
     * Delivered on the main thread. State 0 switches to the guest layout; any other state shows
     * the dialog and reloads the profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginStateBean) {
        // Without a view there is nothing to update; initView and loadData rebuild the state.
        if (view == null) return
        if (event.state == 0) {
            noLoginUi()
        } else {
            dialog!!.show()
            presenter!!.load()
        }
    }

    /**
     * An unread-count event reloads the profile without showing the dialog. The safe call skips
     * the reload if `initView` has not created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UnreadNumBean) {
        if (view == null) return
        presenter?.load()
    }

    /**
     * `position` indexes `list`, which is the same list the adapter renders.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Utils.goCourseDetailActivity(activity, list[position])
    }


}
