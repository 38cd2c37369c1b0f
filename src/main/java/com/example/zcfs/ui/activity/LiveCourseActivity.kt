/*
 * Shows a live course's detail page and sends the user from it into a live room, a playback room,
 * signup, payment, favoriting, reminders, comments or sharing. initView sets up the presenters
 * with this activity as their view, then load() asks for the course detail.
 * success(ClassDetailBean) stores detailBean and builds the tabs, teacher strip, signup or price
 * bar and live status; most later actions read detailBean with !!, so they assume that callback
 * has already run. Entering a room runs checkBeforePlay, then any information-collection prompts,
 * then getLivePath, then success(LivePathBean), which launches the room and starts the study timer
 * that onResume reports. openType 2 also loads a parent directory and a parent collection form,
 * and directory picks arrive over EventBus.
 */
package com.example.zcfs.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.baijiayun.groupclassui.InteractiveClassUI
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.videoplayer.ui.playback.PBRoomUI
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.live.rtc.LiveOneToMultiNativeActivity
import com.example.zcfs.model.entity.AudioPlayType
import com.example.zcfs.model.entity.BottomDirectoryItemBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.entity.LivePathBean
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.AddStudyPresenter
import com.example.zcfs.presenter.ClassDetailPresenter
import com.example.zcfs.presenter.CourseDirectoryPresenter
import com.example.zcfs.presenter.InfoCollectionPresenter
import com.example.zcfs.presenter.LiveFreeApplyPresenter
import com.example.zcfs.presenter.LivePathPresenter
import com.example.zcfs.presenter.LiveRemindPresenter
import com.example.zcfs.presenter.ParentInfoCollectionPresenter
import com.example.zcfs.presenter.UserFollowPresenter
import com.example.zcfs.ui.contract.AddStudyContract
import com.example.zcfs.ui.contract.ClassDetailContract
import com.example.zcfs.ui.contract.CourseDirectoryContract
import com.example.zcfs.ui.contract.InfoCollectionContract
import com.example.zcfs.ui.contract.LiveFreeApplyContract
import com.example.zcfs.ui.contract.LivePathContract
import com.example.zcfs.ui.contract.LiveRemindContract
import com.example.zcfs.ui.contract.ParentInfoCollectionContract
import com.example.zcfs.ui.contract.UserFollowContract
import com.example.zcfs.ui.fragment.CourseCommentsFragment
import com.example.zcfs.ui.fragment.CourseDetailFragment
import com.example.zcfs.ui.fragment.CourseListScheduleFragment
import com.example.zcfs.ui.fragment.DirectoryBottomFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.ui.fragment.RecommendFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.ui.fragment.TeacherListFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_live_course.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * Acts as the view for every presenter it creates and as the listener for the teacher list,
 * comment dialog and class schedule fragments, so all network results come back through the
 * overridden callbacks below.
 */
class LiveCourseActivity : BaseActivity(), ClassDetailContract.View, TeacherListFragment.OnTeacherClickListener,
    InfoCollectionContract.View, UserFollowContract.View, PublishCommentFragment.DismissListener,
    LiveRemindContract.View, LivePathContract.View, ParentInfoCollectionContract.View, CourseDirectoryContract.View,
    AddStudyContract.View, LiveFreeApplyContract.View, CourseListScheduleFragment.OnLiveRoomClickListener {
    /**
     * Set only by success(ClassDetailBean). Play, share, follow and study-record code all
     * dereference it with !!, so they depend on the detail request having succeeded first.
     */
    internal var detailBean: ClassDetailBean? = null
    /**
     * The course key read from the "id" extra. It is sent as the goods id to the detail,
     * collection, comment, order and study-record calls.
     */
    internal var courseId = ""

    override fun getLayoutId(): Int = R.layout.activity_live_course

    private var presenter: ClassDetailPresenter? = null
    private var infoPresenter: InfoCollectionPresenter? = null
    private var parentInfoPresenter: ParentInfoCollectionPresenter? = null
    private var collectBean: InformationCollectionBean? = null
    private var parentCollectBean: InformationCollectionBean? = null
    private var shareDialog: ShareFragment? = null
    private var studyPresenter: AddStudyPresenter? = null
    /**
     * Set to 1 when a room is launched. onResume uses it to report the elapsed watch time once and
     * then clears it.
     */
    private var isRecord: Int = 0
    /**
     * Wall-clock millis at room launch. onResume subtracts it from the current time to get the
     * seconds spent in the room.
     */
    private var startLongTime: Long = 0
    /**
     * 1 when the collection form was opened on the way to playing. onActivityResult then continues
     * into getLivePath; when it is 0, a finished form only refreshes the collection state.
     */
    private var collectIsUser: Int = 0
    private val handler = Handler()
    /**
     * Says which form the collection screen was opened for: 0 is the course's own form and 1 is
     * the parent's. onActivityResult uses it to reload the matching presenter.
     */
    private var doneType: Int = 0
    private var pathPresenter: LivePathPresenter? = null
    private var openType = 1   //2：带父目录打开
    /**
     * Only read when openType is 2. That path uses parentId!!, so the parent_id extra must be
     * present then.
     */
    private var parentId: String? = ""
    /**
     * Directory of the parent course. It stays null until CourseDirectoryPresenter returns, and
     * the directory button refuses to open while it is null.
     */
    private var directoryBean: DirectoryDataBean? = null
    private var dialogFragment: PublishCommentFragment? = null
    internal var applyPresenter: LiveFreeApplyPresenter? = null
    /**
     * Live room id, status and join flag from the course detail when course_mode is 2.
     * rl_live_button copies them back into detailBean, because a schedule click may have
     * overwritten those fields with another lesson's values.
     */
    private var selfLiveId: Int = 0
    private var selfLiveStatus: Int = 0
    private var selfLiveJoinOpen: Int = 0
    private var followPresenter: UserFollowPresenter? = null

    /**
     * Called by BaseActivity. It registers every click handler before load() runs, so each handler
     * must cope with detailBean, collectBean or directoryBean still being null.
     */
    override fun initView() {
        // FLAG_SECURE stops screenshots and screen recording of this window and of the rooms
        // opened from it.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Camera and microphone are asked for up front, for the interactive rooms. Only the
        // missing ones are requested, under request code 101, which onRequestPermissionsResult
        // handles.
        val permissionList = ArrayList<String>()
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA)
        }
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.RECORD_AUDIO)
        }

        if (permissionList.size != 0) {
            ActivityCompat.requestPermissions(this, permissionList.toTypedArray(), 101)
        }

        // open_type defaults to 0 when absent. With 0, neither branch of checkBeforePlay or
        // addStudyRecord runs, so playback and study records need 1 or 2.
        courseId = intent.getStringExtra("id")
        openType = intent.getIntExtra("open_type", 0)
        parentId = intent.getStringExtra("parent_id")
        setToolBarTitle(intent.getStringExtra("title"))

        // Only a course opened with a parent loads the parent's collection form. checkBeforePlay
        // for openType 2 needs that form, and toasts if it has not arrived.
        if (openType == 2) {
            parentInfoPresenter = ParentInfoCollectionPresenter()
            parentInfoPresenter!!.init(this)
            parentInfoPresenter!!.load(parentId!!)
        }

        presenter = ClassDetailPresenter()
        presenter!!.init(this)

        studyPresenter = AddStudyPresenter()
        studyPresenter!!.init(this)

        // Price, tag and money texts take the theme color string from Utils, parsed with
        // Color.parseColor.
        iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_teacher_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        info_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        // The rounded background is set first so that its GradientDrawable can be recolored to the
        // theme color in place.
        ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
        (ll_buy.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))

        bt_live_start.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        // Prefixes "33" as the alpha byte onto the second color's hex. For example, #FF6600
        // becomes #33FF6600, a light tint behind the remind button.
        Utils.setViewColor(bt_live_start, "#33" + Utils.getSecondColor(context).replace("#", ""))
        //老师
        tv_teacher_text.text = "直播讲师"
        //信息收集
        infoPresenter = InfoCollectionPresenter()
        infoPresenter!!.init(this)
        infoPresenter!!.load(courseId)

        // Kept local because only the remind button's handler uses it. The closure holds the
        // instance.
        val liveRemindPresenter = LiveRemindPresenter()
        liveRemindPresenter.init(this)

        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        //报名
        applyPresenter = LiveFreeApplyPresenter()
        applyPresenter!!.init(this)

        // Favorite toggle. It needs a login and a loaded detail; followSuccess then flips
        // is_follow and the icon, and the loading dialog is dismissed in followSuccess or
        // followError.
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
            followPresenter!!.load("goods", detailBean!!.id, courseId)
        }
        rl_vip_free.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }

            StartActivityUtil.start(this, VipActivity::class.java)
        }
        // Opens the course's own collection form outside the play flow. doneType 0 reloads the
        // course form on return, and collectIsUser 0 keeps the return from starting playback.
        rl_information_collect.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }

            if (collectBean!!.info == null || collectBean!!.info.isEmpty()) {
                ToastUtil.showShortToast(context, "获取信息收集失败")
            } else {
                collectIsUser = 0
                doneType = 0
                goInformationCollectActivity(collectBean!!.collection_id, courseId)
            }
        }
        //发表评论
        tv_comment.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }

            // -1 is passed through to the comment fragment unchanged. onDismiss runs when this
            // dialog closes.
            dialogFragment = PublishCommentFragment().instance(courseId, -1)
            dialogFragment!!.setDismissListener(this)
            dialogFragment!!.show(supportFragmentManager, "写评论")
        }
        //分享
        tv_share.setOnClickListener {
            share()
        }
        ll_share_top.setOnClickListener {
            share()
        }
        //提醒我
        bt_live_start.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            dialog.show()
            liveRemindPresenter.load(courseId)
        }
        //支付
        ll_buy.setOnClickListener(LiveCourseClickListener(this))
        //播放
        pathPresenter = LivePathPresenter()
        pathPresenter!!.init(this)
        //初始化课程相关的控件
        initCourseUi()
        //初始化
        load()
    }

    /**
     * Builds the share link by appending query parameters to wx_qrcode. It needs the detail
     * loaded, because every field is read with !!.
     */
    private fun share() {
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }

        // Example: goods_type 3, openType 2, parentId "p1" and is_alone 0 give
        // "&goods_type=3&open_type=2&parent_id=p1&is_resources=0&directory_id=0&is_alone=0&lib_type=3".
        // With openType 1, parent_id becomes whatever parentId holds, which may be the text
        // "null".
        val params = "&goods_type=${detailBean!!.goods_type}" +
                "&open_type=$openType&parent_id=$parentId" +
                "&is_resources=0&directory_id=0&is_alone=${detailBean!!.is_alone}&lib_type=3"
        shareDialog = ShareFragment().newInstance(
            detailBean!!.wx_qrcode + params, detailBean!!.share_title,
            detailBean!!.share_desc, detailBean!!.share_icon_path
        )
        shareDialog!!.show(supportFragmentManager, "分享")
    }

    /**
     * Shows the loading dialog; success(ClassDetailBean), error, networkError or showFailed
     * dismiss it. The parent id is sent only for openType 2, and an empty string otherwise.
     */
    private fun load() {
        dialog.show()
        presenter!!.load(courseId, if (openType == 2) parentId!! else "")
    }

    /**
     * An applied course with course_mode 2 gets three tabs (detail, schedule, comments); every
     * other course gets two. The comment counter's highlight index follows that layout.
     */
    private fun initSlideTab() {
        if (detailBean!!.course_mode == 2 && detailBean!!.is_apply == 1) {
            val titles = arrayOf(
                getString(R.string.detail),
                getString(R.string.class_schedule),
                getString(R.string.comments)
            )
            val fragmentList = ArrayList<Fragment>()

            fragmentList.add(CourseDetailFragment().instance(detailBean!!))
            val scheduleFragment = CourseListScheduleFragment().instance(courseId)
            // Schedule rows call onLiveRoomClick, which puts the picked lesson's live id and
            // status into detailBean before checkBeforePlay.
            scheduleFragment.setOnLiveRoomClickListener(this)
            fragmentList.add(scheduleFragment)
            fragmentList.add(CourseCommentsFragment().instance(courseId, -1))

            sliding_tab.setViewPager(view_pager, titles, this, fragmentList)
            // A limit of 2 keeps every tab alive in both layouts, since at most three pages exist.
            view_pager.offscreenPageLimit = 2
            sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
            sliding_tab.setTextSelectColor(getColor(R.color.color_black))

            // The comment count sits beside the tab strip, so it turns black only while the
            // comments tab (index 2 here) is selected.
            sliding_tab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    if (position == 2) {
                        tv_comments_count.setTextColor(getColor(R.color.color_black))
                    } else {
                        tv_comments_count.setTextColor(getColor(R.color.color_999))
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
        } else {
            val titles = arrayOf(getString(R.string.detail), getString(R.string.comments))
            val fragmentList = ArrayList<Fragment>()

            fragmentList.add(CourseDetailFragment().instance(detailBean!!))
            fragmentList.add(CourseCommentsFragment().instance(courseId, -1))

            sliding_tab.setViewPager(view_pager, titles, this, fragmentList)
            view_pager.offscreenPageLimit = 2
            sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
            sliding_tab.setTextSelectColor(getColor(R.color.color_black))

            sliding_tab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // In the two-tab layout the comments tab is at index 1.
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
    }

    override fun success(data: String) {

    }

    /**
     * A successful free signup reopens this course's detail screen through jumpSelf, so the page
     * rebuilds with the applied state.
     */
    override fun applySuccess(data: String) {
        dialog.dismiss()
        //刷新
        ToastUtil.showShortToast(context, data)
        jumpSelf()
    }

    override fun applyError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * live_cloud 1 starts the app's own room activities and passes the token in a Bundle; any
     * other value enters through the SDK UI entry points. In both cases a playback course uses
     * access_token and room_id, and a live course uses student_code and only enters when
     * live_join_open is 1.
     */
    override fun success(data: LivePathBean) {
        dialog.dismiss()
        if (data.live_cloud == 1) {
            val bundle = Bundle()
            //非回放
            if (detailBean!!.live_status != Constants.LIVE_PLAYBACK) {
                //允许进入直播间
                if (detailBean!!.live_join_open == 1) {
                    bundle.putString("token", data.student_code)
                    if (detailBean!!.course_mode == 2) {
                        // course_mode 2 selects the one-to-many room and every other mode selects
                        // the plain live room. The same split picks InteractiveClassUI or
                        // LiveSDKWithUI below.
                        StartActivityUtil.start(this, LiveOneToMultiNativeActivity::class.java, bundle)
                    } else {
                        StartActivityUtil.start(this, LiveActivity::class.java, bundle)
                    }
                    // Starts the study timer only when a room was actually launched. If the live
                    // room is closed, nothing is recorded.
                    getSystemCurrentTime()
                }
            } else {
                bundle.putString("token", data.access_token)
                bundle.putString("id", data.room_id)
                StartActivityUtil.start(this, LivePlayBackActivity::class.java, bundle)
                getSystemCurrentTime()
            }
        } else {
            //非回放
            if (detailBean!!.live_status != Constants.LIVE_PLAYBACK) {
                //允许进入直播间
                if (detailBean!!.live_join_open == 1) {
                    if (detailBean!!.course_mode == 2) {
                        InteractiveClassUI.enterRoom(
                            this, data.student_code,
                            PrefUtil.getUserName(context),
                            object : InteractiveClassUI.InteractiveClassEnterRoomListener {

                                override fun onError(msg: String) {
                                    ToastUtil.showShortToast(context, msg)
                                }
                            }
                        )
                    } else {
                        LiveSDKWithUI.enterRoom(
                            this, data.student_code, PrefUtil.getUserName(context),
                            object : LiveSDKWithUI.LiveSDKEnterRoomListener {
                                override fun onError(msg: String) {
                                    ToastUtil.showShortToast(context, msg)
                                }
                            }
                        )
                    }
                    getSystemCurrentTime()
                }
            } else {
                // Enters playback with the room id and access token. The "-1" and null are passed
                // as they stand, and failures show as a toast.
                PBRoomUI.enterPBRoom(
                    this, data.room_id, data.access_token, "-1", null,
                    object : PBRoomUI.OnEnterPBRoomFailedListener {
                        override fun onEnterPBRoomFailed(msg: String) {
                            ToastUtil.showShortToast(context, msg)
                        }
                    }
                )
                getSystemCurrentTime()
            }
        }
    }

    /**
     * The button stays disabled afterward, so a second remind request cannot be sent from this
     * screen.
     */
    override fun remindSuccess(data: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, data)
        //提醒成功
        bt_live_start.text = getString(R.string.live_remind_done)
        bt_live_start.isEnabled = false
        bt_live_start.alpha = 0.6f
    }

    /**
     * Only stored. checkBeforePlay and checkCollectMust read it for openType 2.
     */
    override fun parentSuccess(data: InformationCollectionBean) {
        parentCollectBean = data
    }

    /**
     * The collection row appears only for a form with is_relation set. Non-empty content means the
     * user has already filled it, so the row offers to edit.
     */
    override fun success(data: InformationCollectionBean) {
        collectBean = data
        //是否强关联 0：否，1：是
        if (data.is_relation != 0) {
            rl_information_collect.visibility = View.VISIBLE
            tv_information_title.text = data.collection_title

            if (data.content != null && data.content.isNotEmpty()) {
                tv_collect_text.text = "已填写，去修改"
            } else {
                tv_collect_text.text = getString(R.string.info_tips)
            }
        } else {
            rl_information_collect.visibility = View.GONE
        }
    }

    /**
     * Builds the whole page from the detail. detailBean is assigned first because initSlideTab and
     * the click handlers read it.
     */
    override fun success(data: ClassDetailBean) {
        detailBean = data
        // Commission and share-earnings labels only apply to rebate courses; the commission label
        // also needs a must-buy course with a positive amount.
        if (data.is_rebate == 1) {
            //分销
            if (data.commission_money > 0 && data.is_must_buy == 1) {
                tv_can_get.visibility = View.VISIBLE
                tv_can_get.text = "可返 ¥${data.commission_money}"
            } else {
                tv_can_get.visibility = View.GONE
            }
            //分享赚钱
            if (data.share_money > 0) {
                iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

                tv_share_money.text = "${data.share_money}"
                tv_top_share_text.text = "分享赚"
                ll_share_price.visibility = View.VISIBLE
            }
        }

        //展示滑动tab 评论、详情、日程
        initSlideTab()
        GlideUtil.load(context, data.thumb, iv_img)

        // The recommendation list is a fragment built from the same detail bean.
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_recommend, RecommendFragment.newInstance(data)).commit()
        toolbarTitle.text = data.goods_name
        subTitle.text = "   "
        tv_title.text = data.goods_name
        tv_des.text = data.summary

        // Live courses always use the live header: time, head count and remind button.
        rl_normal.visibility = View.GONE
        rl_live_remind.visibility = View.VISIBLE
        tv_live_time.text = data.live_time_text
        tv_live_time_text.text = data.live_time_text
        tv_live_people.text = data.people_number.toString() + "人"

        // The remind button is only useful before the session starts. The course_mode 2 branch
        // below can show it again for applied users.
        if (data.live_status != Constants.WAIT_LIVE) {
            //1直播中 2待开播 3已结束 4回放
            bt_live_start.visibility = View.GONE
        } else {
            bt_live_start.visibility = View.VISIBLE
            //是否提醒 0：否，1：是
            if (data.is_remind == 1) {
                //提醒成功
                bt_live_start.text = getString(R.string.live_remind_done)
                bt_live_start.isEnabled = false
                bt_live_start.alpha = 0.8f
            }
        }

        // Example: 150 comments shows "(99+)", 42 shows "(42)", and 0 hides the label.
        if (data.comment_number > 99) {
            tv_comments_count.text = "(99+)"
        } else {
            tv_comments_count.text = "(${data.comment_number})"
        }
        if (data.comment_number != 0) {
            tv_comments_count.visibility = View.VISIBLE
        } else {
            tv_comments_count.visibility = View.GONE
        }
        // The right margin shrinks as the digit count grows, so the label stays beside its tab.
        // Example: an applied course_mode 2 course with 42 comments gets 38dp; a two-tab course
        // with 150 comments gets 60dp.
        val params = tv_comments_count.layoutParams as LinearLayout.LayoutParams
        if (data.course_mode == 2 && data.is_apply == 1) {
            if (data.comment_number < 10) {
                params.setMargins(0, 0, Utils.dip2px(context, 42f), 0)
            } else if (data.comment_number < 100) {
                params.setMargins(0, 0, Utils.dip2px(context, 38f), 0)
            } else {
                params.setMargins(0, 0, Utils.dip2px(context, 34f), 0)
            }
        } else {
            if (data.comment_number < 10) {
                params.setMargins(0, 0, Utils.dip2px(context, 68f), 0)
            } else if (data.comment_number in 10..99) {
                params.setMargins(0, 0, Utils.dip2px(context, 64f), 0)
            } else if (data.comment_number > 99) {
                params.setMargins(0, 0, Utils.dip2px(context, 60f), 0)
            }
        }
        tv_comments_count.layoutParams = params

        //老师列表
        if (data.teachers.size == 0) {
            rl_teacher.visibility = View.GONE
        } else {
            rl_teacher.visibility = View.VISIBLE

            // One teacher shows a name and an avatar. Two or three show avatars only. Four or more
            // show a "more" icon and the first three avatars.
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

        if (data.teachers.size > 0) {
            // Marks the first teacher with isLive = 1 before handing the list to the bottom sheet.
            // The cast means teachers must be an ArrayList at runtime.
            rl_teacher.setOnClickListener {
                data.teachers[0].isLive = 1
                val teacherFragment = TeacherListFragment().instance(
                    data.teachers as ArrayList<TeacherBean>
                )
                teacherFragment.show(supportFragmentManager, "老师列表")
                teacherFragment.setOnTeacherClickListener(this)
            }
        }
        //超级会员
        if (data.is_show_vip == 0) {
            rl_vip_free.visibility = View.GONE
        } else {
            rl_vip_free.visibility = View.VISIBLE
        }
        //是否收藏 0：否，1：是
        if (data.is_follow == 0) {
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        } else {
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        }
        //是否可试看 0：否，1：是
        if (data.is_try != 0) {
            tv_free.visibility = View.VISIBLE
            (tv_free.background as GradientDrawable).setColor(Color.parseColor(Utils.getSecondColor(context)))
        } else {
            tv_free.visibility = View.GONE
        }
        //课程
        when (data.course_mode) {
            2 -> {
                // is_apply 1 hides buying and shows the comment bar, the live-room button, the
                // signup count and the remind button.
                if (data.is_apply != 0) {
                    if (data.is_apply == 1) {
                        //已申请
                        ll_buy.visibility = View.GONE
                        tv_free.visibility = View.GONE
                        tv_comment.visibility = View.VISIBLE

                        rl_live_button.visibility = View.VISIBLE
                        tv_apply_count.text = "${data.apply_number}人报名"
                        bt_live_start.visibility = View.VISIBLE
                        //是否提醒 0：否，1：是
                        if (data.is_remind == 1) {
                            //提醒成功
                            bt_live_start.text = getString(R.string.live_remind_done)
                            bt_live_start.isEnabled = false
                            bt_live_start.alpha = 0.8f
                        }
                    }
                } else {
                    //未报名
                    if (data.status == 1) {
                        if (data.is_must_buy != 1) {
                            littleLiveBottomNav()
                            //报名中
                            tv_buy_now.text = "立即报名"
                            ll_buy.isEnabled = true
                        } else {
                            ll_buy.visibility = View.VISIBLE
                            tv_free.visibility = View.GONE
                            rl_price_bottom.visibility = View.VISIBLE
                            tv_price_bottom.text = data.price.toString()
                        }
                    } else if (data.status == 2) {
                        littleLiveBottomNav()
                        //报名未开始
                        tv_buy_now.text = "报名未开始"
                        ll_buy.isEnabled = false
                        ll_buy.alpha = 0.6f
                    } else if (data.status == 3) {
                        littleLiveBottomNav()
                        //报名结束
                        tv_buy_now.text = "报名已截止"
                        ll_buy.isEnabled = false
                        ll_buy.setBackgroundResource(R.drawable.live_join_end_bg)
                    }
                    rl_live_button.visibility = View.GONE
                    // Shows the remaining places, or a full notice when has_number is 0.
                    tv_apply_count.text = (if (data.has_number!=0) "${data.has_number}剩余名额" else {"报名人数已满"})
                    bt_live_start.visibility = View.GONE
                }
                //是否绑定主播
                if (data.live_id == null || data.live_id == 0) {
                    rl_live_button.visibility = View.GONE
                } else {
                    selfLiveId = data.live_id!!
                    selfLiveStatus = data.live_status!!
                    selfLiveJoinOpen = data.live_join_open!!
                }
                //系列课报名
                tv_little_live_type.visibility = View.VISIBLE
                tv_little_live_type.text = getString(R.string.live_course_type2, data.course_people)
                //直播人数
                tv_live_line.visibility = View.GONE
                tv_live_people.visibility = View.GONE
                //报名时间
                val start = LocalDate(data.apply_start_time * 1000L).toString("YYYY/MM/dd")
                val end = LocalDate(data.apply_end_time * 1000L).toString("YYYY/MM/dd")
                tv_live_time.text = "报名时间：$start"+"-$end"
                //课节数量
                ll_little_live.visibility = View.VISIBLE
                tv_course_count.text = "${data.course_number}节课"
            }
            else -> {
                if (data.is_must_buy != 0) {
                    val token = PrefUtil.getToken(context)
                    // A free must-buy course seen without a login shows the comment bar instead of
                    // a price of 0.
                    if (token.isEmpty() && data.price.toDouble() == 0.0) {
                        ll_buy.visibility = View.GONE
                        tv_comment.visibility = View.VISIBLE
                    } else {
                        ll_buy.visibility = View.VISIBLE
                        tv_free.visibility = View.GONE
                        rl_price_bottom.visibility = View.VISIBLE
                        tv_price_bottom.text = data.price.toString()
                    }
                } else {
                    ll_buy.visibility = View.GONE
                    tv_free.visibility = View.GONE
                    tv_comment.visibility = View.VISIBLE
                }
            }
        }
        //1直播中 2待开播 3已结束 4回放
        when (data.live_status) {
            Constants.LIVING -> {
                tv_live_state.setTextColor(getColor(R.color.living))
                tv_live_state.text = "直播中"
            }
            Constants.WAIT_LIVE -> {
                tv_live_state.setTextColor(getColor(R.color.wait_live))
                tv_live_state.text = "待开播"
            }
            Constants.LIVE_END -> {
                tv_live_state.setTextColor(getColor(R.color.live_end))
                tv_live_state.text = "已结束"
                tv_go_live.visibility = View.GONE
                iv_top_tag.visibility = View.GONE
                val rlParams = rl_left.layoutParams as RelativeLayout.LayoutParams
                rlParams.setMargins(Utils.dip2px(context, 45f), 0, 0, 0)
                rl_left.layoutParams = rlParams
            }
            Constants.LIVE_PLAYBACK -> {
                tv_live_state.setTextColor(getColor(R.color.live_playback))
                tv_go_live.text = "立即观看"
                tv_live_state.text = "看回放"
            }
        }

        dialog.dismiss()
    }

    /**
     * Shows the signup bar without a price row, for course_mode 2 courses that have not been
     * applied for.
     */
    private fun littleLiveBottomNav() {
        ll_buy.visibility = View.VISIBLE
        tv_free.visibility = View.GONE
        rl_price_bottom.visibility = View.GONE
    }

    /**
     * The server call toggles, so the local flag is flipped to match and the icon and toast follow
     * the new state.
     */
    override fun followSuccess(data: String) {
        dialog.dismiss()
        //是否收藏 0：否，1：是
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
     * These failure callbacks only close the loading dialog; error also shows the message.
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

    override fun onTeacherClick(position: Int) {
        goTeacherDetailActivity(position)
    }

    /**
     * position indexes detailBean.teachers in the order the list fragment was given.
     */
    private fun goTeacherDetailActivity(position: Int) {
        val bundle = Bundle()
        bundle.putInt("id", detailBean!!.teachers[position].id)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

    /**
     * After the comment dialog closes, focus is sent to et_tag, and the keyboard is closed 100ms
     * later on the main handler.
     */
    override fun onDismiss() {
        Utils.showSoftInputFromWindow(this, et_tag)
        handler.postDelayed({
            Utils.closeInput(this)
        }, 100)
    }

    /**
     * Opens the form with request code 520. onActivityResult reloads the form chosen by doneType.
     */
    private fun goInformationCollectActivity(collectId: Int, goodSn: String?) {
        val bundle = Bundle()
        bundle.putInt("collect_id", collectId)
        bundle.putString("good_sn", goodSn)
        StartActivityUtil.start(this, InformationCollectionActivity::class.java, bundle, 520)
    }

    /**
     * Opens order confirmation with request code 404. A successful result reopens this course
     * through jumpSelf.
     */
    internal fun goConfirmOrderActivity() {
        val bundle = Bundle()
        bundle.putString("good_sn", courseId)
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
    }

    /**
     * Only RESULT_OK is handled. Example: the user fills the parent form from the play prompt
     * (doneType 1, collectIsUser 1); the parent form is reloaded and getLivePath continues
     * playback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 520) {
            if (doneType == 0) {
                infoPresenter!!.load(courseId)
            } else if (doneType == 1) {
                parentInfoPresenter!!.load(parentId!!)
            }
            if (collectIsUser == 1) {
                getLivePath()
            }
        }

        if (requestCode == 404) {
            jumpSelf()
        }
    }

    override fun success(data: DirectoryDataBean) {
        directoryBean = data
    }

    /**
     * For openType 2, loads the parent directory in ascending order (page 1, size 1000) and shows
     * its button. The live-room button is wired for every open type.
     */
    private fun initCourseUi() {
        //父id
        if (openType == 2) {
            //课程目录
            val directoryPresenter = CourseDirectoryPresenter()
            directoryPresenter.init(this)
            directoryPresenter.load(parentId!!, "asc", 1, 1000)
            ll_directory.visibility = View.VISIBLE
            ll_directory.setOnClickListener {
                if (directoryBean == null) {
                    ToastUtil.showShortToast(context, "目录加载失败,请稍后再试~")
                    return@setOnClickListener
                }

                DirectoryBottomFragment().instance(parentId!!, courseId, directoryBean!!)
                    .show(supportFragmentManager, "目录")
            }
        }
        //直播间
        rl_live_button.setOnClickListener {
            // Restores the course's own live room values, so a lesson picked earlier from the
            // schedule does not carry over.
            if (detailBean!!.course_mode == 2) {
                detailBean!!.live_id = selfLiveId
                detailBean!!.live_status = selfLiveStatus
                detailBean!!.live_join_open = selfLiveJoinOpen
            }
            checkBeforePlay()
        }
    }

    /**
     * Gate before a room opens: a login is required, then the collection forms are checked.
     * openType 1 plays only courses that do not need buying; openType 2 checks the parent form
     * when it is strongly linked, and the course's own form otherwise.
     */
    private fun checkBeforePlay() {
        val token = PrefUtil.getToken(context)
        if (token.isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }

        if (openType == 1) {
            if (detailBean!!.is_must_buy != 1) {
                //不需要支付后使用
                if (collectBean == null) {
                    ToastUtil.showShortToast(context, "获取信息收集表单失败")
                    return
                }
                //信息收集必填
                if (checkCollectMust(collectBean!!)) return

                getLivePath()
            } else {
                //收费后使用
                if (detailBean!!.is_try != 1) {
                    ToastUtil.showShortToast(context, "该课程需要购买后才能观看")
                }
            }
        } else if (openType == 2) {
            if (parentCollectBean == null) {
                ToastUtil.showShortToast(context, "获取信息收集表单失败")
                return
            }
            //强关联收集
            // 是否强关联 0：否，1：是
            if (parentCollectBean!!.is_relation == 0) {
                if (collectBean == null) {
                    ToastUtil.showShortToast(context, "获取信息收集表单失败")
                    return
                }
                //信息收集必填
                if (checkCollectMust(collectBean!!)) return
            } else {
                if (checkCollectMust(parentCollectBean!!)) return
            }

            getLivePath()
        }
    }

    /**
     * Returns true when a dialog was shown, and the caller must then stop. A required, empty,
     * linked form forces filling. An optional empty one asks once, and a skip is remembered per
     * course or parent id in the default SharedPreferences.
     */
    private fun checkCollectMust(bean: InformationCollectionBean): Boolean {
        //弹出必填窗口
        //是否强关联 0：否，1：是 ， 是否必填：0 否 1：是
        if (bean.is_relation == 1 && bean.is_required == 1 && (bean.content == null || bean.content.isEmpty())) {
            //去填写
            val dialog = MyDialogFragment().instance(Constants.MUST_INFORMATION_COLLECT)
            dialog.show(supportFragmentManager, "信息收集必填")
            dialog.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    collectIsUser = 1
                    // Compares with ==, which is equals, to decide which form the dialog was
                    // raised for and so what doneType and id go to the form screen.
                    if (bean == collectBean) {
                        doneType = 0
                        goInformationCollectActivity(collectBean!!.collection_id, courseId)
                    }
                    if (bean == parentCollectBean) {
                        doneType = 1
                        goInformationCollectActivity(parentCollectBean!!.collection_id, parentId!!)
                    }
                }
            })
            dialog.setOnCancelClickListener(CollectMustCancelListener())
            return true
        } else if (bean.is_relation == 1 && bean.is_required == 0 && (bean.content == null || bean.content.isEmpty())) {
            //询问
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            if (bean == parentCollectBean) {
                // A stored 1 means the user skipped this optional form before, so the play flow
                // continues without asking again.
                if (sp.getInt(parentId, 0) == 1) return false
            } else {
                if (sp.getInt(courseId, 0) == 1) return false
            }

            val dialog = MyDialogFragment().instance(Constants.SKIP_INFORMATION_COLLECT)
            dialog.show(supportFragmentManager, "信息收集")
            dialog.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    collectIsUser = 1
                    if (bean == collectBean) {
                        doneType = 0
                        goInformationCollectActivity(collectBean!!.collection_id, courseId)
                    }
                    if (bean == parentCollectBean) {
                        doneType = 1
                        goInformationCollectActivity(parentCollectBean!!.collection_id, parentId!!)
                    }
                }
            })
            // Skipping stores the flag and goes straight on to getLivePath, because the caller has
            // already returned.
            dialog.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                override fun cancelClick() {
                    if (bean == parentCollectBean) {
                        sp.edit().putInt(parentId, 1).apply()
                    } else {
                        sp.edit().putInt(courseId, 1).apply()
                    }
                    getLivePath()
                }
            })
            return true
        }
        return false
    }

    /**
     * Waiting sessions with joining closed show a toast. Any other session that is neither
     * joinable nor playback returns silently. Otherwise the path request goes out, using the live
     * id for course_mode 2 and -1 for other modes.
     */
    private fun getLivePath() {
        if (detailBean!!.live_status == Constants.WAIT_LIVE && detailBean!!.live_join_open == 0) {
            ToastUtil.showShortToast(context, "直播还未开始，请耐心等待！")
            return
        }

        if (detailBean!!.live_join_open != 1 && detailBean!!.live_status != Constants.LIVE_PLAYBACK) return

        dialog.show()
        if (detailBean!!.course_mode == 2) {
            pathPresenter!!.load(courseId, detailBean!!.live_id)
        } else {
            pathPresenter!!.load(courseId, -1)
        }
    }

    /**
     * Runs on the main thread for a directory item picked in DirectoryBottomFragment. It opens
     * that item's detail (by id for lib_type 5 or 6, by goods_sn otherwise) and then backs out of
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: BottomDirectoryItemBean) {
        if (bean.haveSecond == 1) {
            if (bean.bean.lib_type == 5 || bean.bean.lib_type == 6) {
                Utils.goCourseDetailActivity(this, bean.bean.id, parentId, bean.bean.lib_type)
            } else {
                Utils.goCourseDetailActivity(this, bean.bean.goods_sn, parentId, bean.bean.lib_type)
                this.onBackPressed()
                return
            }
        } else {
            if (bean.bean.lib_type == 5 || bean.bean.lib_type == 6) {
                Utils.goCourseDetailActivity(this, bean.bean.id, parentId, bean.bean.lib_type)
            } else {
                Utils.goCourseDetailActivity(this, bean.bean.goods_sn, parentId, bean.bean.lib_type)
                this.onBackPressed()
                return
            }
        }
        this.onBackPressed()
    }

    /**
     * SHOW_FLOAT is cleared and the audio event is posted before super.onCreate, so both happen
     * before initView. Registering after super makes onMessageEvent active once the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Constants.SHOW_FLOAT = 0
        EventBus.getDefault().post(AudioPlayType(0, 1))
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters so the bus does not keep delivering events to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returning from a room reports the seconds spent there. Example: a start at 10 000 ms and a
     * resume at 100 500 ms give (90 500 / 1000) = 90 seconds.
     */
    override fun onResume() {
        super.onResume()
        if (isRecord == 1) {
            isRecord = 0
            val playTime = ((System.currentTimeMillis() - startLongTime) / 1000).toInt()
            addStudyRecord(playTime)
        }
    }

    /**
     * Records the launch time and sends an immediate record of 1 second, so a visit is logged even
     * before the user returns.
     */
    private fun getSystemCurrentTime() {
        startLongTime = System.currentTimeMillis()
        isRecord = 1
        addStudyRecord(1)
    }

    /**
     * The same duration goes in both time arguments. openType 2 also sends parentId, and any other
     * openType sends nothing.
     */
    private fun addStudyRecord(studyTime: Int) {
        if (openType == 1) {
            studyPresenter!!.load(
                courseId, "",
                -1, detailBean!!.is_try, studyTime, studyTime,

                detailBean!!.live_id
            )
        } else if (openType == 2) {
            studyPresenter!!.load(
                courseId, parentId!!,
                -1, detailBean!!.is_try, studyTime, studyTime,

                detailBean!!.live_id
            )
        }
    }

    /**
     * Reopens this course's detail with only goods_type and goods_sn set, then backs out, so the
     * page reloads with fresh state.
     */
    private fun jumpSelf() {
        val bean = ClassDetailBean()
        bean.goods_type = detailBean!!.goods_type
        bean.goods_sn = courseId
        Utils.goCourseDetailActivity(this, bean)
        this.onBackPressed()
    }

    /**
     * Puts the schedule row's live values into detailBean, and checkBeforePlay then uses them for
     * the path request.
     */
    override fun onLiveRoomClick(liveId: Int, liveStatus: Int, liveJoinOpen: Int) {
        detailBean!!.live_id = liveId
        detailBean!!.live_status = liveStatus
        detailBean!!.live_join_open = liveJoinOpen
        checkBeforePlay()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                // Only the first result is checked. A denial shows a toast and nothing else
                // changes.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //设备未授权
                    ToastUtil.showShortToast(context, getString(R.string.need_permission))
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
