package com.example.zcfs.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bumptech.glide.Glide
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.AudioPlayType
import com.example.zcfs.model.entity.BottomDirectoryItemBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.model.entity.FrontBackBean
import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.entity.RefreshDataBean
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.AddStudyPresenter
import com.example.zcfs.presenter.ClassDetailPresenter
import com.example.zcfs.presenter.CourseDirectoryPresenter
import com.example.zcfs.presenter.InfoCollectionPresenter
import com.example.zcfs.presenter.ParentInfoCollectionPresenter
import com.example.zcfs.presenter.ResourcesDetailPresenter
import com.example.zcfs.presenter.UserFollowPresenter
import com.example.zcfs.ui.contract.AddStudyContract
import com.example.zcfs.ui.contract.ClassDetailContract
import com.example.zcfs.ui.contract.CourseDirectoryContract
import com.example.zcfs.ui.contract.InfoCollectionContract
import com.example.zcfs.ui.contract.ParentInfoCollectionContract
import com.example.zcfs.ui.contract.ResourcesDetailContract
import com.example.zcfs.ui.contract.UserFollowContract
import com.example.zcfs.ui.fragment.CourseCommentsFragment
import com.example.zcfs.ui.fragment.CourseDetailFragment
import com.example.zcfs.ui.fragment.DirectoryBottomFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.ui.fragment.RecommendFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.ui.fragment.TeacherListFragment
import com.example.zcfs.ui.service.AudioFloatService
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnSeekCompleteListener

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.activity_audio_course.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 音频播放详情页
 */
class AudioCourseActivity : BaseActivity(), ClassDetailContract.View, TeacherListFragment.OnTeacherClickListener,
    InfoCollectionContract.View, UserFollowContract.View, PublishCommentFragment.DismissListener, PLOnErrorListener,
    PLOnSeekCompleteListener, CourseDirectoryContract.View, ParentInfoCollectionContract.View,
    ResourcesDetailContract.View, AddStudyContract.View {

    private var presenter: ClassDetailPresenter? = null
    private var resourcesPresenter: ResourcesDetailPresenter? = null
    /**
     * Set by success(ClassDetailBean) and null until the detail request returns, which is why the
     * click handlers check it before building share links, orders or follow requests.
     */
    var detailBean: ClassDetailBean? = null
    var dialogFragment: PublishCommentFragment? = null
    /**
     * Course key from the intent, sent to the detail, form and study presenters and used as a
     * SharedPreferences key for skipped optional forms; for resource courses success replaces it
     * with the detail's numeric id as a string.
     */
    var id = ""
    /**
     * initView overwrites this with the intent value, defaulting to 0; values other than 1 and 2
     * match no branch in initCourseUi, checkBeforePlay or addStudyRecord.
     */
    var openType = 1
    var parentId: String? = ""
    /**
     * Read from the intent with default 0; every check compares it with 1 or 0 and guards null
     * first, because the field is a nullable Int.
     */
    var isResources: Int? = 0
    private var directoryBean: DirectoryDataBean? = null
    /**
     * With is_have_lib == 1, parentPosition indexes directoryBean.data and childPosition indexes
     * that group's goods_list; otherwise only childPosition is used, as an index into data.
     */
    private var childPosition = 0
    private var parentPosition = 0
    private var collectBean: InformationCollectionBean? = null
    private var infoPresenter: InfoCollectionPresenter? = null
    private var followPresenter: UserFollowPresenter? = null
    private var parentInfoPresenter: ParentInfoCollectionPresenter? = null
    private var parentCollectBean: InformationCollectionBean? = null
    /**
     * 1 when the user opened the form from the dialog that blocks playback, 0 when opened from the
     * form row; onActivityResult starts audio only for 1.
     */
    private var collectIsUser = 0
    /**
     * Written by generateTime as a side effect, holding the whole seconds of the last time it
     * formatted.
     */
    private var seconds = 0
    private var shareDialog: ShareFragment? = null
    /**
     * Duration in milliseconds from the most recent info event of audio_player.
     */
    var mDuration = 0L
    var mLastSeekBarRunnable: Runnable? = null
    /**
     * Created during construction on the main thread, so its delayed posts run on the UI thread;
     * used for the keyboard close and for the resume seek.
     */
    private val handler = Handler()
    val seekHandler = object : Handler() {}

    /**
     * When 1, goConfirmOrderActivity orders parentId instead of id and then sets it back to 0.
     */
    var isTryFinish = 0
    private var studyPresenter: AddStudyPresenter? = null

    override fun initView() {
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // These extras select every later branch: open_type picks the control layout, is_resources
        // picks which detail presenter runs, and parent_id and directory_id key the directory and
        // resource requests.
        id = intent.getStringExtra("id")
        openType = intent.getIntExtra("open_type", 0)
        parentId = intent.getStringExtra("parent_id")
        isResources = intent.getIntExtra("is_resources", 0)
        directoryId = intent.getIntExtra("directory_id", 0)
        rl_normal.visibility = View.GONE
        tv_people_num_copy.visibility = View.VISIBLE
        // The parent form is only fetched in openType 2, and checkBeforePlay in that mode refuses
        // to play until parentSuccess has stored it.
        if (openType == 2) {
            parentInfoPresenter = ParentInfoCollectionPresenter()
            parentInfoPresenter!!.init(this)
            parentInfoPresenter!!.load(parentId!!)
        }
        // Each themed view parses the theme color string; Color.parseColor throws
        // IllegalArgumentException if the string is not a valid color.
        iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_teacher_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        info_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
        (ll_buy.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))
        infoPresenter = InfoCollectionPresenter()
        infoPresenter!!.init(this)
        infoPresenter!!.load(id)
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        // The follow toggle needs login and a loaded detail; the progress dialog shown here is
        // dismissed in followSuccess or followError.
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
            // 1是组织树课程，0是其他
            if (isResources != null && isResources == 1) {
                // Resource courses are followed by directoryId and parentId, other courses by the
                // detail's id and the goods key.
                followPresenter!!.load("goods_lib_details", directoryId!!, parentId!!)
            } else {
                followPresenter!!.load("goods", detailBean!!.id!!, id)
            }
        }
        rl_vip_free.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            StartActivityUtil.start(this, VipActivity::class.java)
        }
        // Opens the child form from the row with doneType 0, so the result reloads the child form,
        // and collectIsUser 0, so returning does not start audio.
        rl_information_collect.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // Relies on success(InformationCollectionBean) having stored collectBean; the form
            // opens only when its info list has entries.
            if (collectBean!!.info != null && !collectBean!!.info!!.isEmpty()) {
                collectIsUser = 0
                doneType = 0
                goInformationCollectActivity(collectBean!!.collection_id!!, id)
                return@setOnClickListener
            }
            ToastUtil.showShortToast(context, "获取信息收集失败")
        }
        tv_comment.setOnClickListener(InitViewClickListener(this))
        tv_share.setOnClickListener {
            share()
        }
        ll_share_top.setOnClickListener {
            share()
        }
        tv_buy_now.setOnClickListener {
            buyNow()
        }
        // Both setups touch only views and listeners, so they can run before any detail data
        // arrives.
        initCourseUi()
        initAudio()
        infoPresenter = InfoCollectionPresenter()
        infoPresenter!!.init(this)
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        // addStudyRecord uses this presenter, and onDestroy calls addStudyRecord, so it has to be
        // created during initView.
        studyPresenter = AddStudyPresenter()
        studyPresenter!!.init(this@AudioCourseActivity)
        // 1是组织树课程，0是其他
        if (isResources != null && isResources == 1) {
            resourcesPresenter = ResourcesDetailPresenter()
            resourcesPresenter!!.init(this)
            loadResources()
        } else {
            presenter = ClassDetailPresenter()
            presenter!!.init(this)
            load()
            infoPresenter!!.load(id)
        }
    }

    /**
     * Builds a share link by appending query parameters to detailBean.wx_qrcode; lib_type is 6 for
     * resource courses and 2 otherwise.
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
        var libType = 2
        if (isResources != null && isResources == 1) {
            libType = 6
        }
        // Example: goods_type 3, openType 2, parentId "p1", isResources 0, directoryId 0, is_alone
        // 1 yields
        // "&goods_type=3&open_type=2&parent_id=p1&is_resources=0&directory_id=0&is_alone=1&lib_type=2".
        val params =
            "&goods_type=${detailBean!!.goods_type}&open_type=$openType&parent_id=$parentId&is_resources=$isResources&directory_id=$directoryId&is_alone=${detailBean!!.is_alone}&lib_type=$libType"
        // share_title, share_desc and share_icon_path are force-unwrapped, so all three must be
        // present in the detail response.
        shareDialog = ShareFragment().newInstance(
            detailBean!!.wx_qrcode + params,
            detailBean!!.share_title!!,
            detailBean!!.share_desc!!,
            detailBean!!.share_icon_path!!
        )
        shareDialog!!.show(supportFragmentManager, "分享")
    }

    /**
     * Checks run in order: login, detail loaded, then is_bind_phone == 1 blocks the purchase with
     * a toast before any order is started.
     */
    fun buyNow() {
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }
        if (detailBean == null) {
            ToastUtil.showShortToast(context, "获取课程信息失败")
            return
        }
        if (detailBean!!.is_bind_phone == 1) {
            ToastUtil.showShortToast(context, "必须绑定手机号才能购买")
            return
        }
        // With an existing order, a dialog is shown and any button type leads to the confirm-order
        // screen; without one, only is_must_buy == 1 opens it, and any other value does nothing.
        if (detailBean!!.is_has_order == 1) {
            val payDialog = PayDialogFragment().instance(2)
            payDialog.show(supportFragmentManager, "支付订单")
            payDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    goConfirmOrderActivity()
                    payDialog.dismiss()
                }
            })
        } else if (detailBean!!.is_must_buy == 1) {
            goConfirmOrderActivity()
        }
    }

    //获取详情
    private fun load() {
        dialog.show()
        // The parent id is sent only in openType 2; other modes send an empty string.
        val p = if (openType == 2) parentId!! else ""
        presenter!!.load(id, p)
    }

    //获取组织树详情
    private fun loadResources() {
        // Resource detail is keyed by parentId and directoryId instead of id; the dialog is
        // dismissed by success or by one of the error callbacks.
        dialog.show()
        resourcesPresenter!!.load(parentId!!, directoryId!!)
    }

    //初始化各个页面
    private fun initSlideTab() {
        // Tab order is detail then comments, so onTabSelect below treats position 1 as the
        // comments tab.
        val titles = arrayOf(getString(R.string.detail), getString(R.string.comments))
        val fragments = ArrayList<Fragment>()
        // Comments for resource courses are keyed by parentId and directoryId; other courses pass
        // id with -1 as the second argument.
        if (isResources != null && isResources == 1) {
            fragments.add(CourseDetailFragment().instance(detailBean!!))
            fragments.add(CourseCommentsFragment().instance(parentId!!, directoryId!!))
        } else {
            fragments.add(CourseDetailFragment().instance(detailBean!!))
            fragments.add(CourseCommentsFragment().instance(id, -1))
        }
        sliding_tab.setViewPager(
            view_pager,
            titles,
            this,
            fragments
        )
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild the comment
        // list.
        view_pager.offscreenPageLimit = 2
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))
        // Colors the comment count label next to the tabs to match the selection: black while
        // comments are selected, grey otherwise.
        sliding_tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 1) {
                    tv_comments_count.setTextColor(getColor(R.color.color_black))
                } else {
                    tv_comments_count.setTextColor(getColor(R.color.color_999))
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    //父类信息收集成功
    override fun parentSuccess(data: InformationCollectionBean) {
        // Only stored; checkBeforePlay and checkCollectMust read it later.
        parentCollectBean = data
    }

    //子类信息收集成功
    override fun success(data: InformationCollectionBean) {
        collectBean = data
        // is_relation 0 means the course has no form, so the row is hidden; null or any other
        // value shows it.
        if (data.is_relation != null && data.is_relation == 0) {
            rl_information_collect.visibility = View.GONE
            return
        }
        rl_information_collect.visibility = View.VISIBLE
        tv_information_title.text = data.collection_title
        // The hint text depends only on whether content has entries: none shows info_tips, one or
        // more shows the filled-in text.
        if (data.content == null || data.content!!.size == 0) {
            tv_collect_text.text = getString(R.string.info_tips)
        } else {
            tv_collect_text.text = "已填写，去修改"
        }
    }

    //详情成功回掉
    override fun success(data: ClassDetailBean) {
        //是组织树
        if (isResources != null && isResources == 1) {
            // Resource courses switch id to the detail's numeric id, which getCoursePosition then
            // matches against goods_list ids and which later requests use.
            id = data.id.toString()
        }
        detailBean = data
        // The rebate block only acts when is_rebate is 1: commission appears only if positive and
        // the course is must-buy, and the share price appears only if share_money is positive.
        if (data.is_rebate != null && data.is_rebate == 1) {
            if (data.commission_money > 0 && data.is_must_buy != null && data.is_must_buy == 1) {
                tv_can_get.visibility = View.VISIBLE
                tv_can_get.text = "可返 ¥${data.commission_money}"
            } else {
                tv_can_get.visibility = View.GONE
            }
            if (data.share_money > 0) {
                tv_share_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.text = data.share_money.toString()
                tv_top_share_text.text = "分享赚"
                ll_share_price.visibility = View.VISIBLE
            }
        }
        // initSlideTab and setPath both read detailBean, so they must run after the assignment
        // above.
        initSlideTab()
        GlideUtil.load(context, data.thumb, iv_img)
        // A new RecommendFragment is added to frame_recommend every time this callback runs.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.frame_recommend, RecommendFragment.newInstance(data))
            .commit()
        toolbarTitle.text = data.goods_name
        subTitle.text = "   "
        setPath()
        tv_text.text = data.goods_name
        tv_title.text = data.goods_name
        tv_des.text = data.summary
        if (data.is_try == 1) {
            iv_course_free.visibility = View.VISIBLE
        } else {
            iv_course_free.visibility = View.GONE
        }
        // Comment count is capped for display: 150 shows "(99+)", 7 shows "(7)", and 0 hides the
        // label.
        if (data.comment_number!! > 99) {
            tv_comments_count.text = "(99+)"
        } else {
            tv_comments_count.text = "(${data.comment_number!!})"
        }
        if (data.comment_number == 0) {
            tv_comments_count.visibility = View.GONE
        } else {
            tv_comments_count.visibility = View.VISIBLE
        }
        // The right margin shrinks as the label grows: under 10 uses 68dp, 10 to 99 uses 64dp,
        // above 99 uses 60dp; the cast requires a LinearLayout parent.
        val params = tv_comments_count.layoutParams as LinearLayout.LayoutParams
        if (data.comment_number!! < 10) {
            params.setMargins(0, 0, Utils.dip2px(context, 68F), 0)
        } else if (10 <= data.comment_number!! && 99 >= data.comment_number!!) {
            params.setMargins(0, 0, Utils.dip2px(context, 64F), 0)
        } else if (data.comment_number!! > 99) {
            params.setMargins(0, 0, Utils.dip2px(context, 60F), 0)
        }
        tv_comments_count.layoutParams = params
        // 不是组织树数据
        if (isResources != null && isResources == 0) {
            tv_people_num.text = data.people_number!!.toString() + "人"
            tv_people_num_copy.text = data.people_number!!.toString() + "人"
            // With 1 teacher, the name and avatar show in iv_teacher_more; with 2 or 3, avatars
            // fill iv_teacher_more and then iv_first and iv_second; with 4 or more,
            // iv_teacher_more shows the more icon and the first three avatars go to iv_first
            // through iv_third.
            when {
                data.teachers.size == 0 -> {
                    rl_teacher.visibility = View.GONE
                }
                else -> {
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
            }
            // The list dialog returns a tap through onTeacherClick, which opens that teacher's
            // detail.
            if (data.teachers.size > 0) {
                rl_teacher.setOnClickListener {
                    val teacherFragment = TeacherListFragment().instance(data.teachers as ArrayList<TeacherBean>)
                    teacherFragment.show(supportFragmentManager, "老师列表")
                    teacherFragment.setOnTeacherClickListener(this)
                }
            }
            if (data.is_show_vip == 0) {
                rl_vip_free.visibility = View.GONE
            } else {
                rl_vip_free.visibility = View.VISIBLE
            }
        }
        // is_follow 0 shows the empty grey icon; null or any other value shows the selected red
        // icon.
        if (data.is_follow != null && data.is_follow == 0) {
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        } else {
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        }
        // For courses that are not free (is_must_buy null or non-zero), the buy bar is hidden only
        // for a logged-out user when the price is 0; non-alone trial courses hide it too, so the
        // comment entry takes its place.
        if (data.is_must_buy == null || data.is_must_buy != 0) {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty() && data.price.toDouble() == 0.toDouble()) {
                ll_buy.visibility = View.GONE
                tv_comment.visibility = View.VISIBLE
            } else {
                ll_buy.visibility = View.VISIBLE
                rl_price_bottom.visibility = View.VISIBLE
                tv_price_bottom.text = data.price.toString()
            }
            if (data.is_alone != null && data.is_alone == 0) {
                if (data.is_try != null && data.is_try == 1) {
                    ll_buy.visibility = View.GONE
                    tv_comment.visibility = View.VISIBLE
                }
            }
        } else {
            // is_must_buy 0 hides both the buy bar and the free label.
            ll_buy.visibility = View.GONE
            tv_free.visibility = View.GONE
            tv_comment.visibility = View.VISIBLE
        }
        // Pairs with dialog.show in load and loadResources.
        dialog.dismiss()
    }

    //关注成功回调
    override fun followSuccess(data: String) {
        // The new state is flipped locally from the old one, not read from the reply: 0 becomes 1,
        // and 1 or null becomes 0.
        dialog.dismiss()
        if (detailBean!!.is_follow != null && detailBean!!.is_follow == 0) {
            detailBean!!.is_follow = 1
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
            ToastUtil.showShortToast(context, "收藏成功")
        } else {
            detailBean!!.is_follow = 0
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
            ToastUtil.showShortToast(context, "取消收藏成功")
        }
    }

    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Network errors and showFailed only close the dialog, with no toast.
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

    //精选老师
    override fun onTeacherClick(position: Int) {
        // position is an index into detailBean.teachers, the same list handed to
        // TeacherListFragment.
        goTeacherDetailActivity(position)
    }

    private fun goTeacherDetailActivity(position: Int) {
        val bundle = Bundle()
        bundle.putInt("id", detailBean!!.teachers[position].id!!)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

    //评论弹窗关闭隐藏键盘
    override fun onDismiss() {
        // Focuses the hidden et_tag field, then closes the keyboard 100ms later through the
        // handler, so the close runs after the dialog has finished dismissing.
        Utils.showSoftInputFromWindow(this, et_tag)
        handler.postDelayed({ Utils.closeInput(this@AudioCourseActivity) }, 100)
    }

    private fun initCourseUi() {
        // The picker returns an index into this array, and the when below maps the label to a
        // float; for example index 4 gives "1.5x" and setPlaySpeed(1.5F).
        val speed =
            arrayOf<String>("1.0x", "0.5x", "0.75x", "1.25x", "1.5x", "2.0x")
        val speedPicker =
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
                if (openType == 1) {
                    tv_speed_two.text = speed[options1]
                } else if (openType == 2) {
                    tv_speed_three.text = speed[options1]
                }
                // Stores the chosen label in a global Constants field, outside this activity.
                Constants.VIDEO_SPEED = speed[options1]
                when {
                    speed[options1] == "0.5x" -> {
                        audio_player.setPlaySpeed(0.5F)
                    }
                    speed[options1] == "1.0x" -> {
                        audio_player.setPlaySpeed(1.0F)
                    }
                    speed[options1] == "1.5x" -> {
                        audio_player.setPlaySpeed(1.5F)
                    }
                    speed[options1] == "2.0x" -> {
                        audio_player.setPlaySpeed(2.0F)
                    }
                    speed[options1] == "0.75x" -> {
                        audio_player.setPlaySpeed(0.75F)
                    }
                    speed[options1] == "1.25x" -> {
                        audio_player.setPlaySpeed(1.25F)
                    }
                }
            })
                .setTitleText("倍速选择")
                .build<String>()
        speedPicker.setPicker(speed.toMutableList())
        ll_speed.visibility = View.VISIBLE
        if (openType == 1) {
            // Speed can only be changed while audio is playing; otherwise a toast is shown.
            rl_speed_two.setOnClickListener {
                if (audio_player.isPlaying) {
                    speedPicker.show()
                } else {
                    ToastUtil.showShortToast(context, "视频播放后方可调整倍速")
                }
            }
        } else if (openType == 2) {
            tv_speed_one.visibility = View.GONE
            iv_speed_one.visibility = View.VISIBLE
            tv_speed_two.text = getString(R.string.continue_play)
            rl_speed_three.visibility = View.VISIBLE
            rl_speed_four.visibility = View.VISIBLE
            // Toggles playMode between 1, matching the continue_play label set above, and 0, the
            // single_play label.
            rl_speed_two.setOnClickListener {
                if (playMode == 1) {
                    tv_speed_two.text = getString(R.string.single_play)
                    playMode = 0
                } else {
                    tv_speed_two.text = getString(R.string.continue_play)
                    playMode = 1
                }
            }
            rl_speed_three.setOnClickListener {
                if (audio_player.isPlaying) {
                    speedPicker.show()
                } else {
                    ToastUtil.showShortToast(context, "视频播放后方可调整倍速")
                }
            }
            // Previous and next do nothing until success(DirectoryDataBean) has stored the
            // directory.
            rl_speed_one.setOnClickListener {
                if (directoryBean == null) return@setOnClickListener
                getCourseJumpPosition(0)
            }
            rl_speed_four.setOnClickListener {
                if (directoryBean == null) return@setOnClickListener
                getCourseJumpPosition(1)
            }
            // Requests the directory for parentId with the arguments "asc", 1 and 1000; the result
            // arrives in success(DirectoryDataBean).
            val listPresenter = CourseDirectoryPresenter()
            listPresenter.init(this)
            listPresenter.load(
                parentId!!,
                "asc", 1, 1000
            )
            ll_directory.visibility = View.VISIBLE
            ll_directory.setOnClickListener {
                if (directoryBean == null) {
                    ToastUtil.showShortToast(context, "目录加载失败,请稍后再试~")
                    return@setOnClickListener
                }
                // Hands the sheet the loaded directory plus parentId and id; directory item events
                // on the bus are handled by onMessageEvent(BottomDirectoryItemBean).
                DirectoryBottomFragment().instance(
                    parentId!!,
                    id,
                    directoryBean!!
                )
                    .show(supportFragmentManager, "目录")
            }
        }
    }

    /**
     * Opens the detail screen for one directory item: lib_type 5 or 6 passes the numeric id, other
     * types pass goods_sn, and either path leaves this screen through exactly one onBackPressed.
     */
    private fun nextCoursePlay(pPosition: Int, cPosition: Int) {
        //有组织树课
        if (directoryBean!!.is_have_lib == 1) {
            if (directoryBean!!.data[pPosition].goods_list!![cPosition].lib_type == 5 || directoryBean!!.data[pPosition].goods_list!![cPosition].lib_type == 6) {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[pPosition].goods_list!![cPosition].id,
                    parentId,
                    directoryBean!!.data[pPosition].goods_list!![cPosition].lib_type
                )
            } else {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[pPosition].goods_list!![cPosition].goods_sn,
                    parentId,
                    directoryBean!!.data[pPosition].goods_list!![cPosition].lib_type
                )
                this@AudioCourseActivity.onBackPressed()
                return
            }
            //没有组织树课
        } else {
            // Without tree data pPosition is ignored and cPosition indexes data directly.
            if (directoryBean!!.data[cPosition].lib_type == 5 || directoryBean!!.data[cPosition].lib_type == 6) {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[cPosition].id,
                    parentId,
                    directoryBean!!.data[cPosition].lib_type
                )
            } else {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[cPosition].goods_sn,
                    parentId,
                    directoryBean!!.data[cPosition].lib_type
                )
                this@AudioCourseActivity.onBackPressed()
                return
            }
        }
        this@AudioCourseActivity.onBackPressed()
    }

    /**
     * type 0 moves to the previous item and 1 to the next; an index change opens that item through
     * nextCoursePlay.
     */
    private fun getCourseJumpPosition(type: Int) {
        // 有组织树数据
        if (directoryBean!!.is_have_lib == 1) {
            when (type) {
                0 -> {
                    // Crossing a group boundary hands the search to checkDirectoryPrevious or
                    // checkDirectoryNext, then restores parentPosition, so a failed search that
                    // only shows a toast leaves the position unchanged.
                    if (childPosition - 1 < 0) {
                        val startParentPosition = parentPosition
                        checkDirectoryPrevious()
                        parentPosition = startParentPosition
                    } else {
                        childPosition -= 1
                        nextCoursePlay(parentPosition, childPosition)
                    }
                }
                1 -> {
                    if (childPosition + 1 > directoryBean!!.data[parentPosition].goods_list!!.size - 1) {
                        val startParentPosition = parentPosition
                        checkDirectoryNext()
                        parentPosition = startParentPosition
                    } else {
                        childPosition += 1
                        nextCoursePlay(parentPosition, childPosition)
                    }
                }
            }
            //没有组织树数据
        } else {
            // A flat list stops at either end with a toast instead of wrapping.
            when (type) {
                0 -> {
                    if (childPosition == 0) {
                        ToastUtil.showShortToast(context, "已经到顶了~")
                        return
                    }
                    childPosition -= 1
                }
                1 -> {
                    if (childPosition == directoryBean!!.data.size - 1) {
                        ToastUtil.showShortToast(context, "已经到底了~")
                        return
                    }
                    childPosition += 1
                }
            }
            nextCoursePlay(parentPosition, childPosition)
        }
    }

    /**
     * Walks back over empty groups, one recursive call per empty group, and plays the last item of
     * the first non-empty one; example: at group 2 with group 1 empty and group 0 holding 3 items,
     * it plays (0, 2).
     */
    private fun checkDirectoryPrevious() {
        if (parentPosition == 0) {
            ToastUtil.showShortToast(context, "已经到顶了~")
            return
        }
        if (directoryBean!!.data[parentPosition - 1].goods_list!!.size > 0) {
            parentPosition -= 1
            nextCoursePlay(
                parentPosition,
                directoryBean!!.data[parentPosition].goods_list!!.size - 1
            )
        } else {
            parentPosition -= 1
            checkDirectoryPrevious()
        }
    }

    /**
     * Mirrors checkDirectoryPrevious going forward, playing item 0 of the next non-empty group or
     * showing a toast at the last group.
     */
    private fun checkDirectoryNext() {
        if (parentPosition == directoryBean!!.data.size - 1) {
            ToastUtil.showShortToast(context, "已经到底了~")
            return
        }
        if (directoryBean!!.data[parentPosition + 1].goods_list!!.size > 0) {
            parentPosition += 1
            nextCoursePlay(parentPosition, 0)
        } else {
            parentPosition += 1
            checkDirectoryNext()
        }
    }

    /**
     * Stays 1 until the resume-to-last-position seek in audioStart has run.
     */
    private var firstClick = 1
    /**
     * Finds the current item in the directory by matching resource ids or goods_sn against id; the
     * last match wins, and no match leaves the positions as they were, 0 and 0 at first.
     */
    private fun getCoursePosition() {
        if (directoryBean == null) return
        //有组织树数据
        if (directoryBean!!.is_have_lib == 1) {
            for (i in directoryBean!!.data.indices) {
                for (j in directoryBean!!.data[i].goods_list!!.indices) {
                    if (isResources != null && isResources == 1) {
                        if (directoryBean!!.data[i].goods_list!![j].id.toString() == id) {
                            parentPosition = i
                            childPosition = j
                        }
                    } else {
                        if (directoryBean!!.data[i].goods_list!![j].goods_sn == id) {
                            parentPosition = i
                            childPosition = j
                        }
                    }
                }
            }
            // Disables and greys the previous button on the first item and the next button on the
            // last; example: a flat list of 5 with a match at index 4 disables only next.
            if (parentPosition == 0 && childPosition == 0) {
                iv_speed_one.setTextColor(getColor(R.color.color_cc))
                rl_speed_one.isEnabled = false
            }
            if (parentPosition == directoryBean!!.data.size - 1 && childPosition == directoryBean!!.data[directoryBean!!.data.size - 1].goods_list!!.size - 1) {
                iv_speed_four.setTextColor(getColor(R.color.color_cc))
                rl_speed_four.isEnabled = false
            }
            //没有组织树数据
        } else {
            for (i in directoryBean!!.data.indices) {
                if (isResources != null && isResources == 1) {
                    if (directoryBean!!.data[i].id.toString() == id) {
                        childPosition = i
                    }
                } else {
                    if (directoryBean!!.data[i].goods_sn == id) {
                        childPosition = i
                    }
                }
            }
            if (childPosition == 0) {
                iv_speed_one.setTextColor(getColor(R.color.color_cc))
                rl_speed_one.isEnabled = false
            }
            if (childPosition == directoryBean!!.data.size - 1) {
                iv_speed_four.setTextColor(getColor(R.color.color_cc))
                rl_speed_four.isEnabled = false
            }
        }
    }

    override fun success(data: DirectoryDataBean) {
        // The directory must be stored before getCoursePosition reads it.
        directoryBean = data
        getCoursePosition()
    }

    private fun setPath() {
        // Needs detailBean, so it is called only from the detail success callback.
        audio_player.setVideoPath(detailBean!!.annex_path)
    }

    /**
     * 0 is paused and 1 is playing; audioStart and audioPause set it, and iv_play chooses start or
     * pause from it.
     */
    private var playState = 0
    private var playMode = 1
    /**
     * Nullable and read from the intent; force-unwrapped when sent to the follow and resource
     * presenters.
     */
    var directoryId: Int? = 0

    // 初始化音频
    private fun initAudio() {
        iv_audio_gif.setImageResource(R.mipmap.icon_audio_play)
        // A max of 1000 makes progress a per-mille value; example: 45000ms of 180000ms gives
        // 45000*1000/180000 = 250.
        seek_bar.max = 1000
        // Refreshes both time labels on every info event; the duration > 0 check avoids dividing
        // by zero before the duration is known.
        audio_player.setOnInfoListener { _, _ ->
            val position = audio_player.currentPosition
            val duration = audio_player.duration
            mDuration = duration
            val endTimeText = generateTime(duration)
            val currentTimeText = generateTime(position)
            tv_time.text = currentTimeText
            tv_end_time.text = endTimeText
            if (duration > 0) {
                seek_bar.progress = (position * 1000L / duration).toInt()
            }
        }
        audio_player.setOnErrorListener(this)
        audio_player.setOnSeekCompleteListener(this)
        audio_player.setOnCompletionListener(InitAudioCompletionListener(this))
        // Starting goes through checkBeforePlay's gates, while pausing is always allowed.
        iv_play.setOnClickListener {
            if (playState == 0) {
                checkBeforePlay()
            } else {
                audioPause()
            }
        }
        seek_bar.setOnSeekBarChangeListener(InitAudioSeekBarListener(this))
    }

    /**
     * Formats milliseconds as a clock; 3725000ms is 3725s, giving "01:02:05", while 65000ms gives
     * "01:05" because the hour part is dropped when it is zero.
     */
    fun generateTime(position: Long): String {
        // Writes the field seconds, which the local val on the next lines shadows.
        seconds = (position / 1000).toInt()
        val totalSeconds = seconds
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return if (hours > 0) String.format(
            Locale.US,
            "%02d:%02d:%02d",
            hours,
            minutes,
            seconds
        ) else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * Needs detailBean loaded, since the resume check reads current_time.
     */
    private fun audioStart() {
        playState = 1
        tv_text.start()
        audio_player.start()
        iv_play.setImageResource(R.mipmap.player_stop)
        Glide.with(context).load(R.mipmap.icon_audio_play).into(iv_audio_gif)
        // On the first start with a saved position, a seek to current_time (seconds, times 1000
        // for milliseconds) is posted 1500ms later; firstClick is cleared in that runnable, so the
        // audioStart called by onSeekComplete after the seek does not post another one.
        if (firstClick == 1) {
            if (detailBean!!.current_time!! > 0) {
                val addStudyRunnable = Runnable {
                    audio_player.seekTo(detailBean!!.current_time!! * 1000L)
                    firstClick = 0
                    ToastUtil.showShortToast(context, "已跳转到上次播放时间")
                }
                handler.postDelayed(addStudyRunnable, 1500L)
            }
        }
    }

    /**
     * Public, so code outside this class can also pause playback.
     */
    fun audioPause() {
        playState = 0
        tv_text.stop()
        audio_player.pause()
        iv_audio_gif.setImageResource(R.mipmap.icon_audio_play)
        iv_play.setImageResource(R.mipmap.play_player)
    }

    /**
     * Returning true reports the error as handled by this listener; it is only logged.
     */
    override fun onError(i: Int): Boolean {
        Log.d("player_tag", "当前onError回调的i为${i}")
        return true
    }

    /**
     * Any completed seek, including the resume seek, resumes playback and refreshes the play
     * button.
     */
    override fun onSeekComplete() {
        audioStart()
    }

    /**
     * Gates in order: login; a resource course with is_try 1 plays at once with no form checks;
     * then the per-mode rules below.
     */
    private fun checkBeforePlay() {
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }
        // app详情试看
        if (isResources != null && isResources == 1) {
            if (detailBean!!.is_try != null && detailBean!!.is_try == 1) {
                audioStart()
                return
            }
        }
        // In openType 1, courses that are not must-buy need the child form loaded and past
        // checkCollectMust; must-buy courses play only as a trial.
        if (openType == 1) {
            if (detailBean!!.is_must_buy == null || detailBean!!.is_must_buy != 1) {
                if (collectBean == null) {
                    ToastUtil.showShortToast(context, "获取信息收集表单失败")
                    return
                }
                //判断是否有未填写的信息收集
                if (checkCollectMust(collectBean!!)) {
                    return
                }
                audioStart()
            } else { // 需购买的课程仅可试看
                if (detailBean!!.is_try != null && detailBean!!.is_try == 1) {
                    audioStart()
                } else {
                    ToastUtil.showShortToast(context, "该课程需要购买后才能观看")
                }
            }
        } else if (openType == 2) {
            if (parentCollectBean == null) {
                ToastUtil.showShortToast(context, "获取信息收集表单失败")
                return
            }
            if (parentCollectBean!!.is_relation != null && parentCollectBean!!.is_relation == 0) {
                if (isResources != null && isResources == 0) {
                    if (collectBean == null) {
                        ToastUtil.showShortToast(context, "获取信息收集表单失败")
                        return
                    }
                    //判断是否有未填写的信息收集
                    if (checkCollectMust(collectBean!!)) {
                        return
                    }
                }
            } else {
                //判断是否有未填写的信息收集
                if (checkCollectMust(parentCollectBean!!)) {
                    return
                }
            }
            audioStart()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears the float flag and posts AudioPlayType before super.onCreate, then registers for
        // bus events once the activity exists.
        Constants.SHOW_FLOAT = 0
        EventBus.getDefault().post(AudioPlayType(0, 1))
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        // Returning to the screen clears the float flag that onPause set.
        Constants.SHOW_FLOAT = 0
        super.onResume()
    }

    override fun onDestroy() {
        // Starts the floating player service only if audio is still playing.
        if (audio_player.isPlaying) {
            startService(Intent(this@AudioCourseActivity, AudioFloatService::class.java))
        }
        // Submitted before stopPlayback so currentPosition still reflects where the user stopped.
        addStudyRecord(0)
        audio_player.stopPlayback()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        // Copies the playing course, its position in milliseconds, and the mode fields into
        // Constants for later use outside this screen; detailBean itself is mutated, not a copy.
        if (audio_player.isPlaying) {
            Constants.SHOW_FLOAT = 1
            Constants.AUDIO_BEAN = detailBean
            Constants.AUDIO_BEAN!!.playSecond = audio_player.currentPosition
            // Throws if isResources is null.
            Constants.AUDIO_BEAN!!.isResource = isResources ?: throw NullPointerException()
            Constants.AUDIO_BEAN!!.openType = this.openType
            Constants.AUDIO_BEAN!!.parentId = this.parentId
        }
        super.onPause()
    }

    private fun goInformationCollectActivity(collectId: Int, goodSn: String) {
        val bundle = Bundle()
        bundle.putInt("collect_id", collectId)
        bundle.putString("good_sn", goodSn)
        // Request code 520 is the one onActivityResult matches to reload forms.
        StartActivityUtil.start(this, InformationCollectionActivity::class.java, bundle, 520)
    }

    //检查信息收集，需要弹窗拦截播放时返回true
    private fun checkCollectMust(bean: InformationCollectionBean): Boolean {
        // A related, required form with no content shows the must-fill dialog; its confirm opens
        // whichever form bean is, and cancel goes to CollectMustCancelListener.
        if (bean.is_relation != null && bean.is_relation == 1 && bean.is_required != null && bean.is_required == 1) {
            if (bean.content == null || bean.content!!.size == 0) {
                val fragment = MyDialogFragment().instance(Constants.MUST_INFORMATION_COLLECT)
                fragment.show(supportFragmentManager, "信息收集必填")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        collectIsUser = 1
                        if (bean == collectBean) {
                            doneType = 0
                            goInformationCollectActivity(collectBean!!.collection_id!!, id)
                        }
                        if (bean == parentCollectBean) {
                            doneType = 1
                            goInformationCollectActivity(parentCollectBean!!.collection_id!!, parentId!!)
                        }
                    }
                })
                fragment.setOnCancelClickListener(CollectMustCancelListener())
                return true
            }
            //已填写
            return false
        }
        //选填时候判读是否弹窗
        if (bean.is_relation != null && bean.is_relation == 1 && bean.is_required != null && bean.is_required == 0) {
            if (bean.content == null || bean.content!!.size == 0) {
                val sp = PreferenceManager.getDefaultSharedPreferences(context)
                // 是否点过跳过
                if (bean == parentCollectBean) {
                    if (sp.getInt(parentId, 0) == 1) {
                        return false
                    }
                } else {
                    if (sp.getInt(id, 0) == 1) {
                        return false
                    }
                }
                val fragment = MyDialogFragment().instance(Constants.SKIP_INFORMATION_COLLECT)
                fragment.show(supportFragmentManager, "信息收集")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        collectIsUser = 1
                        if (bean == collectBean) {
                            doneType = 0
                            goInformationCollectActivity(collectBean!!.collection_id!!, id)
                        }
                        if (bean == parentCollectBean) {
                            doneType = 1
                            goInformationCollectActivity(parentCollectBean!!.collection_id!!, parentId!!)
                        }
                    }
                })
                // Skipping stores the flag, so the dialog is not shown again for that key, and
                // starts playback right away.
                fragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                    override fun cancelClick() {
                        if (bean == parentCollectBean) {
                            sp.edit().putInt(parentId, 1).apply()
                        } else {
                            sp.edit().putInt(id, 1).apply()
                        }
                        audioStart()
                    }
                })
                return true
            }
            //已填写
            return false
        }
        // Unrelated forms, or null relation or required flags, never block playback.
        return false
    }

    /**
     * 0 means the child form was opened and 1 the parent form; onActivityResult reloads the
     * matching one.
     */
    private var doneType = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK change nothing, including no form reload or playback.
        if (resultCode != RESULT_OK) {
            return
        }
        // 信息收集返回
        if (requestCode == 520) {
            if (doneType == 0) {
                infoPresenter!!.load(id)
            } else if (doneType == 1) {
                parentInfoPresenter!!.load(parentId!!)
            }
            if (collectIsUser == 1) {
                audioStart()
            }
        }
        //确认订单成功
        if (requestCode == 404) {
            val bean = ClassDetailBean()
            if (isResources != null && isResources == 1) {
                EventBus.getDefault().post(RefreshDataBean())
            } else {
                bean.goods_type = detailBean!!.goods_type
                bean.goods_sn = id
                Utils.goCourseDetailActivity(this, bean)
            }
            this.onBackPressed()
        }
    }

    /**
     * Both haveSecond branches run the same steps: lib_type 5 or 6 opens by id, others by
     * goods_sn, and this screen is left through one onBackPressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BottomDirectoryItemBean) {
        if (event.haveSecond == 1) {
            if (event.bean.lib_type == 5 || event.bean.lib_type == 6) {
                Utils.goCourseDetailActivity(
                    this,
                    event.bean.id,
                    parentId,
                    event.bean.lib_type
                )
            } else {
                Utils.goCourseDetailActivity(
                    this,
                    event.bean.goods_sn,
                    parentId,
                    event.bean.lib_type
                )
                this@AudioCourseActivity.onBackPressed()
                return
            }
        } else {
            if (event.bean.lib_type == 5 || event.bean.lib_type == 6) {
                Utils.goCourseDetailActivity(
                    this,
                    event.bean.id,
                    parentId,
                    event.bean.lib_type
                )
            } else {
                Utils.goCourseDetailActivity(
                    this,
                    event.bean.goods_sn,
                    parentId,
                    event.bean.lib_type
                )
                this@AudioCourseActivity.onBackPressed()
                return
            }
        }
        this@AudioCourseActivity.onBackPressed()
    }

    /** 跳转到确认订单页 */
    private fun goConfirmOrderActivity() {
        val bundle = Bundle()
        // Resource courses and finished trials order the parent item; other courses order this one
        // by id; 404 is the request code matched in onActivityResult.
        if (isResources != null && isResources == 1 || this.isTryFinish == 1) {
            bundle.putString("good_sn", parentId)
        } else {
            bundle.putString("good_sn", id)
        }
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
        isTryFinish = 0
    }

    /** 提交学习记录 */
    fun addStudyRecord(type: Int) {
        if (audio_player == null) return
        var second: Int? = 0
        second = if (type == 1) {
            detailBean!!.duration
        } else {
            (audio_player.currentPosition / 1000).toInt()
        }
        if (second == 0) return
        if (second == null) return
        if (this.openType == 1) {
            // time is the gain over the saved current_time when positive; example: current_time
            // 120 and second 300 gives time 180, while second 100 keeps time 100.
            var time = second
            if (detailBean!!.current_time!! > 0) {
                if (second - detailBean!!.current_time!! > 0) {
                    time = second - detailBean!!.current_time!!
                } else {
                    time = second
                }
            }
            // openType 1 sends id with an empty parent id; openType 2 sends an empty id with
            // parentId for resource courses, or both id and parentId otherwise.
            studyPresenter!!.load(
                id, "", detailBean!!.annex_id!!, detailBean!!.is_try!!,
                time, second, -1
            )
        } else if (this.openType == 2) {
            var time = second
            if (detailBean!!.current_time!! > 0) {
                if (second - detailBean!!.current_time!! > 0) {
                    time = second - detailBean!!.current_time!!
                } else {
                    time = second
                }
            }
            if (isResources != null && isResources == 1) {
                studyPresenter!!.load(
                    "", parentId!!,
                    detailBean!!.annex_id!!, detailBean!!.is_try!!, time, second, -1
                )
            } else {
                studyPresenter!!.load(
                    id,
                    parentId!!,
                    detailBean!!.annex_id!!,
                    detailBean!!.is_try!!,
                    time,
                    second,
                    -1
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FrontBackBean) {
        Constants.SHOW_FLOAT = 0
    }

    /**
     * Layout resource whose views are reached through the synthetic activity_audio_course imports.
     */
    override fun getLayoutId() = R.layout.activity_audio_course

    /**
     * Empty, so String results delivered to this callback are ignored.
     */
    override fun success(data: String) {
    }
}
