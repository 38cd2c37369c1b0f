/*
 * Shows a course detail screen for the goods serial passed in the "id" extra. initView wires the
 * click handlers and starts two independent loads. InfoCollectionPresenter answers into
 * success(InformationCollectionBean), and ClassDetailPresenter answers into
 * success(ClassDetailBean), which fills the views and builds the tabs. detailBean and collectBean
 * hold the loaded data that the later handlers read, and the shared loading dialog is shown before
 * each request and dismissed by every success and error callback. Returns from the confirm-order
 * and info-collection screens arrive in onActivityResult, and RefreshDataBean events arrive over
 * EventBus between onCreate and onDestroy.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.entity.JumpDirectoryBean
import com.example.zcfs.model.entity.RefreshDataBean
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.ClassDetailPresenter
import com.example.zcfs.presenter.InfoCollectionPresenter
import com.example.zcfs.presenter.UserFollowPresenter
import com.example.zcfs.ui.contract.ClassDetailContract
import com.example.zcfs.ui.contract.InfoCollectionContract
import com.example.zcfs.ui.contract.UserFollowContract
import com.example.zcfs.ui.fragment.CourseCommentsFragment
import com.example.zcfs.ui.fragment.CourseDetailFragment
import com.example.zcfs.ui.fragment.CourseDirectoryFragment
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.ui.fragment.RecommendFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.ui.fragment.TeacherListFragment
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.flyco.tablayout.listener.OnTabSelectListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_class_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程/内容详情页
 */
class ClassDetailActivity : BaseActivity(), ClassDetailContract.View,
    TeacherListFragment.OnTeacherClickListener, InfoCollectionContract.View,
    UserFollowContract.View, PublishCommentFragment.DismissListener {

    /**
     * Set once in initView. It is the key for every load and is passed on to the child fragments
     * and to started activities.
     */
    private var goodsSn = ""//ID
    private var jumpType: Int = 0
    private var presenter: ClassDetailPresenter? = null
    /**
     * Stays null until success(ClassDetailBean) runs, and most handlers check it before acting.
     * followSuccess changes its is_follow in place so that later toggles know the current state.
     */
    internal var detailBean: ClassDetailBean? = null
    private var infoPresenter: InfoCollectionPresenter? = null
    /**
     * Filled by success(InformationCollectionBean) and read by the info-collection click handler
     * and goInformationCollectActivity.
     */
    private var collectBean: InformationCollectionBean? = null
    private var shareDialog: ShareFragment? = null
    /**
     * Created with the activity and used only to delay the keyboard close in onDismiss.
     */
    private val handler: Handler = Handler()
    /**
     * A new instance is created on each tap of the comment button.
     */
    private var dialogFragment: PublishCommentFragment? = null
    private var followPresenter: UserFollowPresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_class_detail

    /**
     * Order matters here: presenters are created and listeners set before load() runs last, so
     * results never arrive before the views are wired.
     */
    override fun initView() {
        // The "id" extra is required; !! throws if it is absent. goodsSn is also passed on as the
        // goods serial ("good_sn").
        goodsSn = intent.getStringExtra("id")!!
        setToolBarTitle(intent.getStringExtra("title"))

        // init passes this activity as the View that receives the presenter's success and error
        // callbacks.
        presenter = ClassDetailPresenter().apply { init(this@ClassDetailActivity) }
        // Tints the price and tag labels with the theme colour string; Color.parseColor throws if
        // that string is not a valid colour.
        iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_teacher_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        info_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        infoPresenter = InfoCollectionPresenter().apply { init(this@ClassDetailActivity) }
        // This request runs alongside the detail load, and either may finish first.
        infoPresenter?.load(goodsSn)
        followPresenter = UserFollowPresenter().apply { init(this@ClassDetailActivity) }

        // Toggles the favourite. It needs a login token and loaded details, and it shows the
        // dialog that followSuccess or followError dismisses.
        ll_collection.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                ToastUtil.showShortToast(context, "课程信息获取失败")
                return@setOnClickListener
            }
            dialog.show()
            // Sends the type "goods", the detail's numeric id and the goods serial; whether to add
            // or remove is left to the server, and followSuccess flips the local state.
            followPresenter!!.load("goods", detailBean!!.id!!, goodsSn)
        }

        rl_vip_free.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            StartActivityUtil.start(this, VipActivity::class.java)
        }

        // Checks only for login; the info list is read from collectBean, so the info-collection
        // load must already have answered.
        rl_information_collect.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (collectBean!!.info == null || collectBean!!.info.isEmpty()) {
                ToastUtil.showShortToast(context, "获取信息收集失败")
            } else {
                goInformationCollectActivity()
            }
        }

        // The -1 second argument is the same value given to CourseCommentsFragment in
        // initSlideTab. When the dialog is dismissed it calls onDismiss here.
        tv_comment.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            dialogFragment = PublishCommentFragment().instance(goodsSn, -1)
            dialogFragment?.setDismissListener(this)
            dialogFragment?.show(supportFragmentManager, "写评论")
        }

        // Both share buttons go through share(), which does its own login and loaded-details
        // checks.
        tv_share.setOnClickListener {
            share()
        }

        ll_share_top.setOnClickListener {
            share()
        }

        // Checks run in this order: login, loaded details, phone binding, an existing order, then
        // is_must_buy. The first check that matches ends the tap.
        tv_buy_now.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                ToastUtil.showShortToast(context, "获取课程信息失败")
                return@setOnClickListener
            }
            detailBean?.let {
                if (it.is_bind_phone == 1) {
                    ToastUtil.showShortToast(context, "必须绑定手机号才能购买")
                    return@setOnClickListener
                }
                // An order that already exists takes priority over is_must_buy. The dialog's
                // button leads to the same confirm-order screen and then closes the dialog.
                if (it.is_has_order == 1) {
                    //已有订单时弹出支付订单框
                    val payDialogFragment = PayDialogFragment().instance(2)
                    payDialogFragment.show(supportFragmentManager, "支付订单")
                    payDialogFragment.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                        override fun onButtonClick(type: Int) {
                            goConfirmOrderActivity()
                            payDialogFragment.dismiss()
                        }
                    })
                    return@setOnClickListener
                }

                // With is_must_buy 1 the tap opens the confirm-order screen, with 0 it posts
                // JumpDirectoryBean(-1) on the default EventBus, and any other value does nothing.
                if (it.is_must_buy == 1) {
                    goConfirmOrderActivity()
                }
                if (it.is_must_buy == 0) {
                    val bean = JumpDirectoryBean(-1)
                    EventBus.getDefault().post(bean)
                }
            }
        }

        // Opens the trial item. For lib_type 5 or 6 it passes try_data.id, otherwise
        // try_data.goods_sn, and this course's goodsSn goes along in both cases.
        tv_free.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) {
                ToastUtil.showShortToast(context, "获取课程信息失败")
                return@setOnClickListener
            }
            detailBean?.let {
                if (it.try_data.lib_type == 5 || it.try_data.lib_type == 6) {
                    Utils.goCourseDetailActivity(
                        this,
                        it.try_data.id,
                        goodsSn,
                        it.try_data.lib_type
                    )
                } else {
                    Utils.goCourseDetailActivity(
                        this,
                        it.try_data.goods_sn,
                        goodsSn,
                        it.try_data.lib_type
                    )
                }
            }
        }
        load()
    }

    /**
     * Builds the share link by appending a query suffix to wx_qrcode. For example, goods_type 1
     * and is_alone 0 give
     * "&goods_type=1&open_type=1&parent_id=0&is_resources=0&directory_id=0&is_alone=0&lib_type=5",
     * and lib_type is always 5 here.
     */
    private fun share() {
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }
        if (detailBean == null) {
            ToastUtil.showShortToast(context, "获取课程信息失败")
            return
        }
        val sb: StringBuilder = StringBuilder()
        sb.append("&goods_type=${detailBean!!.goods_type}")
            .append("&open_type=1")
            .append("&parent_id=0")
            .append("&is_resources=0")
            .append("&directory_id=0")
            .append("&is_alone=${detailBean!!.is_alone}")
            .append("&lib_type=5")
        shareDialog = ShareFragment().newInstance(
            detailBean!!.wx_qrcode + sb.toString(),
            detailBean!!.share_title,
            detailBean!!.share_desc,
            detailBean!!.share_icon_path
        )
        shareDialog?.show(supportFragmentManager, "分享")
    }

    /**
     * The dialog shown here is dismissed by success(ClassDetailBean), error, networkError or
     * showFailed. The second argument is always empty.
     */
    private fun load() {
        dialog.show()
        presenter?.load(goodsSn, "")
    }

    /**
     * Called from success(ClassDetailBean), so detailBean is non-null here. It builds three tabs
     * in order: details, directory and comments.
     */
    private fun initSlideTab() {
        val titles =
            arrayOf(getString(R.string.detail), getString(R.string.directory), getString(R.string.comments))
        val mFragments = ArrayList<Fragment>()
        mFragments.add(CourseDetailFragment().instance(detailBean!!))
        mFragments.add(CourseDirectoryFragment().instance(goodsSn))
        mFragments.add(CourseCommentsFragment().instance(goodsSn, -1))
        sliding_tab.setViewPager(view_pager, titles, this, mFragments)
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate the
        // neighbouring fragments.
        view_pager.offscreenPageLimit = 2
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))

        // Tab index 2 is the comments tab. Its count label is black while that tab is selected and
        // grey on the others.
        sliding_tab.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                if (position == 2){
                    tv_comments_count.setTextColor(getColor(R.color.color_black))
                }else{
                    tv_comments_count.setTextColor(getColor(R.color.color_999))
                }
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    /**
     * Also runs again after any OK result other than 404 comes back in onActivityResult, so the
     * "filled in" text refreshes after editing.
     */
    override fun success(data: InformationCollectionBean) {
        collectBean = data
        // A non-zero is_relation shows the block. The text depends on whether content has entries:
        // none shows the info_tips prompt, otherwise the already-filled text.
        if (data.is_relation != 0) {
            rl_information_collect.visibility = View.VISIBLE
            tv_information_title.text = data.collection_title
            if (data.content == null || data.content.size == 0) {
                tv_collect_text.text = getString(R.string.info_tips)
            } else {
                tv_collect_text.text = "已填写，去修改"
            }
        } else {
            rl_information_collect.visibility = View.GONE
        }
    }

    /**
     * Fills the whole screen from the loaded details and dismisses the loading dialog at the end.
     * If is_rebate is not 1, the rebate and share-earning views keep their layout state.
     */
    override fun success(data: ClassDetailBean) {
        detailBean = data

        if (detailBean!!.is_rebate == 1) {
            // The commission badge needs both a positive commission_money and is_must_buy of 1.
            // For example, 5 with is_must_buy 1 shows "可返 ¥5".
            if (detailBean!!.commission_money > 0 && detailBean!!.is_must_buy == 1) {
                tv_can_get.visibility = View.VISIBLE
                tv_can_get.text = "可返 ¥" + detailBean!!.commission_money
            } else {
                tv_can_get.visibility = View.GONE
            }
            if (detailBean!!.share_money > 0) {
                iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.text = detailBean!!.share_money.toString()
                tv_top_share_text.text = "分享赚"
                ll_share_price.visibility = View.VISIBLE
            }
        }

        initSlideTab()
        GlideUtil.load(context, data.thumb, iv_banner)
        //RecommendFragment Recommend
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_recommend, RecommendFragment.newInstance(data))
            .commit()
        getToolbarTitle().text = data.goods_name
        getSubTitle().text = "   "
        tv_title.text = data.goods_name
        tv_des.text = data.summary
        //免费
        if (data.price.toDouble() == 0.0) {
            tv_unit.visibility = View.GONE
            tv_price.text = "免费"
        } else {
            tv_unit.visibility = View.VISIBLE
            // Drops a zero fraction from the price. "99.00" splits into "99" and "00", and "00"
            // parses to 0, so "99" is shown; "99.50" and "99" are shown as they are. toInt throws
            // if the fraction is not numeric.
            val s = data.price.split(".")
            tv_price.text =
                if (s.size > 1 && s[1].toInt() == 0) s[0] else data.price
        }
        tv_people_num.text = data.people_number!!.toString() + "人"

        // Caps the shown count: 150 gives "(99+)" and 12 gives "(12)".
        if (data.comment_number!! > 99) {
            tv_comments_count.text = "(99+)"
        } else {
            tv_comments_count.text = "(" + data.comment_number!!.toString() + ")"
        }

        if (data.comment_number != 0) {
            tv_comments_count.visibility = View.VISIBLE
        } else {
            tv_comments_count.visibility = View.GONE
        }

        // The right margin shrinks as the label widens: under 10 uses 42dp, 10 to 99 uses 38dp,
        // and 100 or more ("99+") uses 34dp.
        val layoutParams = tv_comments_count.layoutParams as LinearLayout.LayoutParams
        if (data.comment_number!! < 10) {
            layoutParams.setMargins(
                0,
                0,
                Utils.dip2px(context, 42f),
                0
            )
        } else if (data.comment_number!! < 100) {
            layoutParams.setMargins(
                0,
                0,
                Utils.dip2px(context, 38f),
                0
            )
        } else {
            layoutParams.setMargins(
                0,
                0,
                Utils.dip2px(context, 34f),
                0
            )
        }
        tv_comments_count.layoutParams = layoutParams

        // One teacher shows the name plus one avatar. Two or three show that many avatars with the
        // name INVISIBLE, so it keeps its space. Four or more put the "more" icon in
        // iv_teacher_more and the first three avatars in the other slots.
        if (data.teachers.size == 0) {
            rl_teacher.visibility = View.GONE
        } else {
            rl_teacher.visibility = View.VISIBLE
            when (data.teachers.size) {
                1 -> {
                    tv_teacher_name.visibility = View.VISIBLE
                    tv_teacher_name.text = data.teachers[0].teacher_name
                    GlideUtil.loadHead(context, data.teachers[0].thumb, iv_teacher_more)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.GONE
                    rl_second.visibility = View.GONE
                    rl_third.visibility = View.GONE
                }
                2 -> {
                    tv_teacher_name.visibility = View.INVISIBLE
                    GlideUtil.loadHead(context, data.teachers[0].thumb, iv_teacher_more)
                    GlideUtil.loadHead(context, data.teachers[1].thumb, iv_first)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.VISIBLE
                    rl_second.visibility = View.GONE
                    rl_third.visibility = View.GONE
                }
                3 -> {
                    tv_teacher_name.visibility = View.INVISIBLE
                    GlideUtil.loadHead(context, data.teachers[0].thumb, iv_teacher_more)
                    GlideUtil.loadHead(context, data.teachers[1].thumb, iv_first)
                    GlideUtil.loadHead(context, data.teachers[2].thumb, iv_second)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.VISIBLE
                    rl_second.visibility = View.VISIBLE
                    rl_third.visibility = View.GONE
                }
                else -> {
                    tv_teacher_name.visibility = View.INVISIBLE
                    iv_teacher_more.setImageResource(R.mipmap.icon_teacher_more)
                    GlideUtil.loadHead(context, data.teachers[0].thumb, iv_first)
                    GlideUtil.loadHead(context, data.teachers[1].thumb, iv_second)
                    GlideUtil.loadHead(context, data.teachers[2].thumb, iv_third)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.VISIBLE
                    rl_second.visibility = View.VISIBLE
                    rl_third.visibility = View.VISIBLE
                }
            }
        }

        // The cast needs teachers to be an ArrayList at runtime. Positions picked in the dialog
        // come back through onTeacherClick and index the same list.
        if (data.teachers.size > 0) {
            rl_teacher.setOnClickListener {
                //老师
                val teacherDialog = TeacherListFragment().instance(data.teachers as ArrayList<TeacherBean>)
                teacherDialog.show(supportFragmentManager, "老师列表")
                teacherDialog.setOnTeacherClickListener(this)
            }
        }

        if (data.is_show_vip != 0) {
            //开通会员后免费
            rl_vip_free.visibility = View.VISIBLE
        } else {
            rl_vip_free.visibility = View.GONE
        }

        if (data.is_follow != 0) {
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        } else {
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        }

        // The trial button's background must be a GradientDrawable for the cast. It is tinted with
        // the second theme colour.
        if (data.is_try != 0) {
            tv_free.visibility = View.VISIBLE
            val bgDrawable1 = tv_free.background as GradientDrawable
            bgDrawable1.setColor(Color.parseColor(Utils.getSecondColor(context)))
        } else {
            tv_free.visibility = View.GONE
        }

        // The buy bar is hidden only when the user is not logged in and the price is zero. In that
        // case the comment button is shown instead.
        if (data.is_must_buy != 0) {
            //是否购买，免费则不是
            val token = PrefUtil.getToken(context)
            if (token.isEmpty() && data.price.toDouble() == 0.0) {
                ll_buy.visibility = View.GONE
                tv_comment.visibility = View.VISIBLE
            } else {
                ll_buy.visibility = View.VISIBLE
                // The background resource is set before the cast, so the GradientDrawable tinted
                // below is the one just chosen.
                if (data.is_try != 0) {
                    ll_buy.setBackgroundResource(R.drawable.cate_theme_bg)
                } else {
                    ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
                }
                val bgDrawable = ll_buy.background as GradientDrawable
                bgDrawable.setColor(Color.parseColor(Utils.getThemeColor(context)))
            }
        } else {
            // When purchase is not required, the bar becomes a "go study" button and the trial
            // button is hidden. The buy tap then takes the EventBus path or does nothing.
            ll_buy.visibility = View.VISIBLE
            tv_free.visibility = View.GONE
            tv_comment.visibility = View.VISIBLE
            ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
            tv_buy_now.text = getString(R.string.go_study)
            val bgDrawable = ll_buy.background as GradientDrawable
            bgDrawable.setColor(Color.parseColor(Utils.getThemeColor(context)))
        }

        // The last-study record is shown only when both study_data and its id are present. Tapping
        // it follows the same lib_type 5/6 rule as the trial button and then hides the record.
        if (data.study_data != null) {
            if (data.study_data.id != null) {
                ll_record.visibility = View.VISIBLE
                tv_record_name.text = data.study_data.title
                //删除
                iv_delete_record.setOnClickListener {
                    ll_record.visibility = View.GONE
                }
                ll_study.setOnClickListener {
                    //跳转详情
                    if (data.study_data.lib_type == 5 || data.study_data.lib_type == 6) {
                        Utils.goCourseDetailActivity(
                            this,
                            data.study_data.id,
                            goodsSn,
                            data.study_data.lib_type
                        )
                    } else {
                        Utils.goCourseDetailActivity(
                            this,
                            data.study_data.goods_sn,
                            goodsSn,
                            data.study_data.lib_type
                        )
                    }
                    ll_record.visibility = View.GONE
                }
            }
        }
        dialog.dismiss()
    }

    /**
     * Flips the local is_follow and icon rather than reloading, relying on the click handler
     * having required detailBean.
     */
    override fun followSuccess(data: String) {
        dialog.dismiss()
        if (detailBean!!.is_follow != 0) {
            detailBean!!.is_follow = 0
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
            ToastUtil.showShortToast(context, "取消收藏成功")
        } else {
            detailBean!!.is_follow = 1
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
            ToastUtil.showShortToast(context, "收藏成功")
        }
    }

    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Like showFailed, this only dismisses the dialog and shows no message. error and followError
     * also show a toast.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    /**
     * position indexes detailBean.teachers, the same list handed to TeacherListFragment.
     */
    override fun onTeacherClick(position: Int) {
        goTeacherDetailActivity(position)
    }

    /**
     * 老师详情
     * @param position Int
     */
    private fun goTeacherDetailActivity(position: Int) {
        val bundle = Bundle()
        // This local shadows the detailBean field and holds a single TeacherBean; its id must be
        // non-null.
        val detailBean = detailBean!!.teachers[position]
        bundle.putInt("id", detailBean.id!!)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

    /**
     * Called when the comment dialog closes. It shows the soft keyboard on et_tag and then closes
     * input 100 ms later on the main-thread handler.
     */
    override fun onDismiss() {
        Utils.showSoftInputFromWindow(this, et_tag)
        handler.postDelayed({
            Utils.closeInput(this)
        }, 100)
    }

    /**
     * 信息收集
     */
    private fun goInformationCollectActivity() {
        val bundle = Bundle()
        bundle.putInt("collect_id", collectBean!!.collection_id!!)
        bundle.putString("good_sn", goodsSn)
        // Request code 520. Any OK result that is not 404 makes onActivityResult reload the
        // info-collection data.
        StartActivityUtil.start(this, InformationCollectionActivity::class.java, bundle, 520)
    }

    /**
     * 确认订单
     */
    internal fun goConfirmOrderActivity() {
        val bundle = Bundle()
        bundle.putString("good_sn", goodsSn)
        // Request code 404 makes onActivityResult open the course content and leave this screen.
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == 404) {
            //确认订单
            val bean = ClassDetailBean()
            bean.goods_type = detailBean!!.goods_type
            bean.goods_sn = goodsSn
            Utils.goCourseDetailActivity(this, bean)
            onBackPressed()
        } else {
            infoPresenter!!.load(goodsSn)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onMessageEvent is only called while
        // the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. It opens the course content the same way as request code 404
     * and closes this screen; it reads detailBean's goods_type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshDataBean) {
        val bean = ClassDetailBean()
        bean.goods_type = detailBean!!.goods_type
        bean.goods_sn = goodsSn
        Utils.goCourseDetailActivity(this, bean)
        onBackPressed()
    }
}
