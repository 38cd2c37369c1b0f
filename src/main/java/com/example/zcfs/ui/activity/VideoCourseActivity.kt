/*
 * Drives the detail page for a recorded (non-live) course, with an in-page video player. initView
 * reads the intent extras, wires the click handlers and creates the presenters. It then loads
 * either the course detail and its information-collection form, or a separately bought resource.
 * The detail callback fills the header, tabs, teachers and purchase bar, and prepares the player.
 * For series courses (openType 2) it also loads the parent form and the directory, and locates the
 * current lesson so previous/next can open a new detail screen and close this one. Playback is
 * gated by checkBeforePlay, and orientation changes move the video view in and out of
 * full_screen_group.
 */
package com.example.zcfs.ui.activity

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.AudioPlayType
import com.example.zcfs.model.entity.BottomDirectoryItemBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.DirectoryDataBean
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
import com.example.zcfs.util.AESUtils
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView
import com.example.zcfs.widget.MediaController
import com.example.zcfs.widget.PlayConfigView
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.pili.pldroid.player.widget.PLVideoTextureView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 非直播课程详情活动页
 *
 */
class VideoCourseActivity : BaseActivity(), ClassDetailContract.View,
    TeacherListFragment.OnTeacherClickListener, InfoCollectionContract.View, UserFollowContract.View,
    PublishCommentFragment.DismissListener, View.OnTouchListener, CourseDirectoryContract.View,
    ParentInfoCollectionContract.View, ResourcesDetailContract.View, AddStudyContract.View {


    /**
     * 详情Bean
     */
    var detailBean: ClassDetailBean ?= null

    /**
     * 当前课程在目录中的位置
     */
    private var childPosition = 0

    /**
     * 当前章节在目录中的位置
     */
    private var parentPosition = 0

    /**
     * 课程ID
     */
    var courseId = ""

    /**
     * 发表评论弹框
     */
    var dialogFragment: PublishCommentFragment? = null

    /**
     * Created with the thread that builds the activity, so its delayed runnables (input closing,
     * loading-view hiding, resume seek) run on the UI thread.
     */
    private val handler = Handler()

    /**
     * 分享弹框
     */
    private var shareDialog: ShareFragment? = null

    /**
     * 开启类型 1、子课程 2、系列课程
     */
    var openType = 1

    /**
     * 父级ID
     */
    var parentId: String? = ""

    /**
     * 单独购买系列课程课程
     */
    var isResources: Int? = 0

    /**
     * 目录ID
     */
    var directoryId: Int? = 0

    /**
     * 单独购买系列课程的presenter
     */
    private var resourcesPresenter: ResourcesDetailPresenter? = null

    /**
     * 是否免费视听完成    0、未完成  1、已完成
     */
    var isTryFinish = 0

    /**
     * 播放模式 0、单集播放 1、连续播放
     */
    var playMode = 0

    /**
     * 课程详情
     */
    private var presenter: ClassDetailPresenter? = null

    /**
     * Only read in onTouch for landscape controller touches; the ?. call skips forwarding while it
     * is null.
     */
    private var mGestureDetector: GestureDetector? = null

    /**
     * 目录
     */
    private var directoryBean: DirectoryDataBean? = null

    /**
     * Receives the plain-string success callback of one of the implemented contracts and takes no
     * action, so nothing on the page changes for it.
     */
    override fun success(data: String) {

    }

    /**
     * Handles the course detail result. For a separately bought resource (isResources == 1),
     * courseId is replaced by the numeric id, because getCoursePosition and the share and follow
     * paths then compare or send that id instead of the goods serial.
     */
    override fun success(data: ClassDetailBean) {
        if (isResources != null && isResources == 1) {
            /*
             * 单独资源课程使用id作为课程标识
             */
            courseId = data.id.toString()
        }
        // Must be stored before initSlideTab and loadVideoPlayer below, since both dereference
        // detailBean with !!.
        this.detailBean = data

        /*
             * 是否开启返利
             */
        if (data.is_rebate != null && data.is_rebate == 1) {

            /*
             * 如果有返利钱并且必须购买的商品才显示返利金额
             */
            if (data.commission_money > 0.00 && data.is_must_buy != null && data.is_must_buy == 1) {
                // The rebate label appears only when rebates are on, commission is above zero and
                // the course must be bought; e.g. commission_money 3.5 gives "可返 ¥3.5".
                findViewById<TextView>(R.id.tv_can_get).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_can_get).text = "可返 ¥" + data.commission_money
            } else {
                findViewById<TextView>(R.id.tv_can_get).visibility = View.GONE
            }

            /*
             * 分享赚钱大于0时显示分享赚钱
             */
            if (data.share_money > 0.00) {
                // Share-earning colours and amount are set only when share_money is positive;
                // otherwise ll_share_price keeps whatever visibility the layout gave it.
                findViewById<FontIconView>(R.id.iv_money).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                findViewById<TextView>(R.id.tv_share_unit).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                findViewById<TextView>(R.id.tv_share_money).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                findViewById<TextView>(R.id.tv_share_money).text = data.share_money.toString()
                findViewById<TextView>(R.id.tv_top_share_text).text = "分享赚"
                findViewById<LinearLayout>(R.id.ll_share_price).visibility = View.VISIBLE
            }
        }

        // Both calls run on every detail callback, so tabs and player options are rebuilt from the
        // freshly stored detailBean.
        initSlideTab()
        loadVideoPlayer()

        // A new RecommendFragment is added into frame_recommend on each callback; nothing here
        // removes an earlier one.
        supportFragmentManager.beginTransaction()
            .add(R.id.frame_recommend, RecommendFragment.newInstance(data))
            .commit()

        // Replaces the provisional title taken from the intent in initView; subTitle is filled
        // with spaces rather than left empty.
        toolbarTitle.text = data.goods_name
        subTitle.text = "   "
        findViewById<TextView>(R.id.tv_title).text = data.goods_name
        findViewById<TextView>(R.id.tv_des).text = data.summary


        // The trial badge shows only for is_try == 1; null or any other value hides it.
        if(data.is_try != null && data.is_try == 1) {
            findViewById<AppCompatImageView>(R.id.iv_course_free).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.iv_course_free).visibility = View.GONE
        }

        // Counts are capped for display: 150 gives "(99+)", 7 gives "(7)".
        if (data.comment_number > 99) {
            findViewById<TextView>(R.id.tv_comments_count).text = "(99+)"
        } else {
            findViewById<TextView>(R.id.tv_comments_count).text = "(${data.comment_number})"
        }

        // The count stays visible unless it is exactly 0.
        if (data.comment_number == null || data.comment_number != 0) {
            findViewById<TextView>(R.id.tv_comments_count).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_comments_count).visibility = View.GONE
        }

        // The cast requires tv_comments_count to sit in a LinearLayout. Its right margin shrinks
        // as the text widens: under 10 gives 68dp, 10–99 gives 64dp, above 99 gives 60dp, all
        // converted with dip2px.
        val tvLayoutParams = findViewById<TextView>(R.id.tv_comments_count).layoutParams as LinearLayout.LayoutParams

        if (data.comment_number < 10) {
            tvLayoutParams.setMargins(0, 0, Utils.dip2px(context, 68f), 0)
        } else if (data.comment_number.toInt() in 10..99) {
            tvLayoutParams.setMargins(0, 0, Utils.dip2px(context, 64f), 0)
        } else if (data.comment_number > 99) {
            tvLayoutParams.setMargins(0, 0, Utils.dip2px(context, 60f), 0)
        }

        findViewById<TextView>(R.id.tv_comments_count).layoutParams = tvLayoutParams

        // People count, teacher row and VIP row apply only to ordinary courses (isResources == 0);
        // resources just hide tv_people_num.
        if (isResources != null && isResources == 0) {
            findViewById<TextView>(R.id.tv_people_num).text = data.people_number.toString() + "人"
            findViewById<TextView>(R.id.tv_people_num_copy).text = data.people_number.toString() + "人"

            /**
             * 讲师头像加载
             */
            if (data.teachers.size == 0) {
                findViewById<RelativeLayout>(R.id.rl_teacher).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.rl_teacher).visibility = View.VISIBLE

                // Avatar slots by count. One teacher shows a name plus an avatar in
                // iv_teacher_more. Two fill iv_teacher_more and iv_first, and three also fill
                // iv_second. Four or more put a "more" icon in iv_teacher_more and the first three
                // avatars in iv_first to iv_third.
                when (data.teachers.size) {
                    1 -> {
                        findViewById<TextView>(R.id.tv_teacher_name).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_teacher_name).text =
                            data.teachers[0].teacher_name
                        GlideUtil.loadHead(
                            context,
                            data.teachers[0].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_teacher_more)
                        )
                        findViewById<RelativeLayout>(R.id.rl_teacher_more).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_first).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_second).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_third).visibility = View.GONE
                    }
                    2 -> {
                        findViewById<TextView>(R.id.tv_teacher_name).visibility = View.INVISIBLE
                        GlideUtil.loadHead(
                            context,
                            data.teachers[0].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_teacher_more)
                        )
                        GlideUtil.loadHead(
                            context,
                            data.teachers[1].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_first)
                        )
                        findViewById<RelativeLayout>(R.id.rl_teacher_more).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_first).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_second).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rl_third).visibility = View.GONE
                    }
                    3 -> {
                        findViewById<TextView>(R.id.tv_teacher_name).visibility = View.INVISIBLE
                        GlideUtil.loadHead(
                            context,
                            data.teachers[0].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_teacher_more)
                        )
                        GlideUtil.loadHead(
                            context,
                            data.teachers[1].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_first)
                        )
                        GlideUtil.loadHead(
                            context,
                            data.teachers[2].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_second)
                        )
                        findViewById<RelativeLayout>(R.id.rl_teacher_more).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_first).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_second).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_third).visibility = View.GONE
                    }
                    else -> {
                        findViewById<TextView>(R.id.tv_teacher_name).visibility = View.INVISIBLE
                        findViewById<AppCompatImageView>(R.id.iv_teacher_more).setImageResource(R.mipmap.icon_teacher_more)
                        GlideUtil.loadHead(
                            context,
                            data.teachers[0].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_first)
                        )
                        GlideUtil.loadHead(
                            context,
                            data.teachers[1].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_second)
                        )
                        GlideUtil.loadHead(
                            context,
                            data.teachers[2].thumb,
                            findViewById<AppCompatImageView>(R.id.iv_third)
                        )
                        findViewById<RelativeLayout>(R.id.rl_teacher_more).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_first).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_second).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rl_third).visibility = View.VISIBLE
                    }
                }
            }

            /**
             * 查看更多老师
             */
            if (data.teachers.size > 0) {
                // Opens the full teacher list; the listener is attached after show, and a pick
                // comes back through onTeacherClick with the list index.
                findViewById<RelativeLayout>(R.id.rl_teacher).setOnClickListener {
                    val teacherFragment =
                        TeacherListFragment().instance(data.teachers as ArrayList<TeacherBean>)
                    teacherFragment.show(supportFragmentManager, "老师列表")
                    teacherFragment.setOnTeacherClickListener(this)
                }
            }

            /**
             * VIP开关
             */
            if (data.is_show_vip == null || data.is_show_vip != 0) {
                // The VIP row is shown unless is_show_vip is exactly 0, so a null flag counts as
                // shown.
                findViewById<RelativeLayout>(R.id.rl_vip_free).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.rl_vip_free).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_people_num).visibility = View.GONE
        }

        // A null or non-zero is_follow is treated as followed (red filled icon); followSuccess
        // flips this same flag locally after each follow request.
        if (data.is_follow == null || data.is_follow != 0) {
            findViewById<FontIconView>(R.id.tv_collection).text =
                getString(R.string.icon_collection_select)
            findViewById<FontIconView>(R.id.tv_collection).setTextColor(getColor(R.color.color_red))
        } else {
            findViewById<FontIconView>(R.id.tv_collection).text = getString(R.string.icon_collection)
            findViewById<FontIconView>(R.id.tv_collection).setTextColor(getColor(R.color.color_cc))
        }

        /**
         * 需要购买：显示底部购买栏（未登录且价格为0时隐藏购买栏、显示评论）
         *          非单独购买且可试看时隐藏购买栏、显示评论
         * 不需要购买：隐藏购买栏和免费标识，显示评论
         */
        if (data.is_must_buy == null || data.is_must_buy != 0) {
            if (PrefUtil.getToken(context).isEmpty() && java.lang.Double.parseDouble(data.price) == 0.00) {
                findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_buy).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_price_bottom).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_price_bottom).text = data.price.toString()
            }

            // Overrides the choice above: a trial course that cannot be bought alone (is_alone 0,
            // is_try 1) always hides the buy bar and shows the comment button.
            if (data.is_alone == 0 && data.is_try == 1) {
                findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
            }
        } else {
            // Courses that need no purchase hide both the buy bar and the free tag, leaving only
            // the comment entry.
            findViewById<LinearLayout>(R.id.ll_buy).visibility = View.GONE
            findViewById<TextView>(R.id.tv_free).visibility = View.GONE
            findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
        }

        // Closes the loading dialog opened by load() or loadResources() only after all views are
        // filled.
        dialog.dismiss()
    }

    /**
     * The directory is requested only for series courses (from initCourseUi); once stored,
     * previous/next and the directory sheet stop ignoring clicks, and the current lesson is
     * located.
     */
    override fun success(data: DirectoryDataBean) {
        directoryBean = data
        getCoursePosition()
    }

    /**
     * Stores the course form for checkBeforePlay and the form row. A null or non-zero is_relation
     * shows the row; empty content shows the prompt text, any filled content shows the "already
     * filled, edit" text.
     */
    override fun success(data: InformationCollectionBean) {
        collectBean = data
        if (collectBean!!.is_relation == null || collectBean!!.is_relation != 0) {
            findViewById<RelativeLayout>(R.id.rl_information_collect).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_information_title).text =
                collectBean!!.collection_title
            if (collectBean!!.content == null || collectBean!!.content.size == 0) {
                findViewById<TextView>(R.id.tv_collect_text).text = getString(R.string.info_tips)
            } else {
                findViewById<TextView>(R.id.tv_collect_text).text = "已填写，去修改"
            }
        } else {
            findViewById<RelativeLayout>(R.id.rl_information_collect).visibility = View.GONE
        }
    }

    /**
     * Failure callbacks only close the loading dialog; of these three, only error also shows the
     * message.
     */
    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * The response body is not used; success is taken as a toggle of the current state, so
     * is_follow 1 becomes 0 with a "removed" toast, and 0 becomes 1 with an "added" toast.
     */
    override fun followSuccess(data: String) {
        dialog.dismiss()
        if (detailBean!!.is_follow == null || detailBean!!.is_follow != 0) {
            detailBean!!.is_follow = 0
            findViewById<FontIconView>(R.id.tv_collection).text = getString(R.string.icon_collection)
            findViewById<FontIconView>(R.id.tv_collection).setTextColor(getColor(R.color.color_cc))
            ToastUtil.showShortToast(context, "取消收藏成功")
        } else {
            detailBean!!.is_follow = 1
            findViewById<FontIconView>(R.id.tv_collection).text =
                getString(R.string.icon_collection_select)
            findViewById<FontIconView>(R.id.tv_collection).setTextColor(getColor(R.color.color_red))
            ToastUtil.showShortToast(context, "收藏成功")
        }
    }

    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_course
    }


    /**
     * position indexes detailBean.teachers, the same list handed to TeacherListFragment.
     */
    override fun onTeacherClick(position: Int) {
        goTeacherDetailActivity(position)
    }

    /**
     * 去讲师详情
     */
    private fun goTeacherDetailActivity(position: Int) {
        // The teacher detail screen receives the teacher's numeric id under the key "id".
        val bundle = Bundle()
        bundle.putInt("id", detailBean!!.teachers[position].id)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

    /**
     * 弹输入框关闭
     */
    override fun onDismiss() {
        // Focuses the hidden et_tag field and requests the keyboard, then 100 ms later closes the
        // input again, so the two calls always run in that order after the comment dialog is
        // dismissed.
        Utils.showSoftInputFromWindow(
            this@VideoCourseActivity,
            findViewById<View>(R.id.et_tag) as EditText
        )
        handler.postDelayed(object : Runnable {
            override fun run() {
                Utils.closeInput(this@VideoCourseActivity)
            }
        }, 100)
    }

    /**
     * 信息收集
     */
    private var collectBean: InformationCollectionBean? = null


    /**
     * Filled by parentSuccess, which can only be requested for series courses; checkCollectMust
     * compares a bean against this field and collectBean to decide which form and id to use.
     */
    private var parentCollectBean: InformationCollectionBean? = null

    /**
     * Loads the course's own form; onActivityResult reloads through it when doneType is 0.
     */
    private var infoPresenter: InfoCollectionPresenter? = null

    /**
     * 收藏
     */
    private var followPresenter: UserFollowPresenter? = null

    /**
     * 学习中心添加课程
     */
    private var studyPresenter: AddStudyPresenter? = null

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recordings. The "id" extra is
     * required (!! throws without it). A missing open_type gives 0, which matches neither 1 nor 2,
     * so the series controls and the playback branches of checkBeforePlay are skipped.
     */
    override fun initView() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        courseId = intent.getStringExtra("id")!!
        openType = intent.getIntExtra("open_type", 0)
        parentId = intent.getStringExtra("parent_id")
        isResources = intent.getIntExtra("is_resources", 0)

        directoryId = intent.getIntExtra("directory_id", 0)

        findViewById<RelativeLayout>(R.id.rl_normal).visibility = View.GONE
        findViewById<TextView>(R.id.tv_people_num_copy).visibility = View.VISIBLE

        // Series courses fetch the parent course's form right away; parentId must be present or
        // the !! throws.
        if (openType == 2) {
            parentInfoPresenter = ParentInfoCollectionPresenter()
            parentInfoPresenter!!.init(this)
            parentInfoPresenter!!.load(parentId!!)
        }

        // Shows the title passed in the intent until the detail callback replaces it with
        // goods_name.
        this.setToolBarTitle(intent.getStringExtra("title"))

        findViewById<FontIconView>(R.id.iv_money).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_unit).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_price).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<FontIconView>(R.id.tv_teacher_tag).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<FontIconView>(R.id.info_tag).setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        // The rounded drawable is set first so the background can be cast to GradientDrawable and
        // tinted with the theme colour; the cast only holds while that resource is a shape
        // drawable.
        findViewById<LinearLayout>(R.id.ll_buy).setBackgroundResource(R.drawable.rounded_line_bg_20dp)
        (findViewById<LinearLayout>(R.id.ll_buy).background as GradientDrawable).setColor(
            Color.parseColor(
                Utils.getThemeColor(context)
            )
        )

        // Following needs a login and loaded details. Ordinary courses follow as "goods" with the
        // detail id and courseId; resources follow as "goods_lib_details" with directoryId and
        // parentId.
        findViewById<LinearLayout>(R.id.ll_collection).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PrefUtil.getToken(context).isEmpty()) {
                    Utils.goLoginActivity(this@VideoCourseActivity)
                } else {
                    if (detailBean == null) {
                        ToastUtil.showShortToast(context, "课程信息获取失败")
                    } else {
                        dialog.show()
                        if (isResources == null || isResources != 1) {
                            followPresenter!!.load("goods", detailBean!!.id, courseId)
                        } else {
                            followPresenter!!.load("goods_lib_details", directoryId!!, parentId!!)
                        }
                    }
                }
            }
        })

        /**
         * VIP权限介绍
         */
        findViewById<RelativeLayout>(R.id.rl_vip_free).setOnClickListener {
            // Guests are sent to login; logged-in users open the VIP page.
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(this)
            } else {
                StartActivityUtil.start(this, VipActivity::class.java)
            }
        }

        /**
         * 信息收集填写
         */
        findViewById<RelativeLayout>(R.id.rl_information_collect).setOnClickListener {
            // Opening the form from the row sets collectIsUser 0 so the return does not start
            // playback, and doneType 0 so the course form is reloaded afterwards.
            if (PrefUtil.getToken(context).isEmpty()) {
                Utils.goLoginActivity(this)
            } else {
                if (collectBean!!.info == null || collectBean!!.info.isEmpty()) {
                    ToastUtil.showShortToast(context, "获取信息收集失败")
                } else {
                    collectIsUser = 0
                    doneType = 0
                    goInformationCollectActivity(collectBean!!.collection_id, courseId)
                }
            }
        }


        // Both share entries run the same share() checks.
        findViewById<TextView>(R.id.tv_comment).setOnClickListener(PublishCommentClickListener(this))


        findViewById<FontIconView>(R.id.tv_share).setOnClickListener {
            share()
        }

        findViewById<LinearLayout>(R.id.ll_share_top).setOnClickListener {
            share()
        }

        /**
         * 购买
         */
        findViewById<TextView>(R.id.tv_buy_now).setOnClickListener {
            buyNow()
        }


        // initCourseUi builds the speed and series controls, and for series also requests the
        // directory; initVideoPlayer attaches controllers and listeners before any video path is
        // set.
        initCourseUi()

        initVideoPlayer()

        // The follow, form and study presenters are created before any load, so callbacks and the
        // onDestroy study record find them ready.
        infoPresenter = InfoCollectionPresenter()
        infoPresenter!!.init(this)

        /**
         * 收藏
         */
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)

        studyPresenter = AddStudyPresenter()
        studyPresenter!!.init(this)

        /*
         * 判断是否单独购买
         */
        if (isResources == null || isResources != 1) {
            presenter = ClassDetailPresenter()
            presenter!!.init(this)
            load()
            infoPresenter!!.load(courseId)
        } else {
            resourcesPresenter = ResourcesDetailPresenter()
            resourcesPresenter!!.init(this)
            loadResources()
        }
    }

    /**
     * Sharing needs a login and loaded details. lib_type is 5 for resources and 1 otherwise,
     * appended with the other routing values to wx_qrcode; e.g. openType 2, parentId "88",
     * isResources 0, directoryId 0 gives
     * "...&open_type=2&parent_id=88&is_resources=0&directory_id=0&is_alone=..&lib_type=1".
     */
    private fun share() {
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(this)
        } else if (detailBean == null) {
            ToastUtil.showShortToast(context, "获取课程信息失败")
        } else {
            val url: String
            val shareType = if (isResources != null && isResources == 1) {
                5
            } else {
                1
            }

            url =
                detailBean!!.wx_qrcode + "&goods_type=" + detailBean!!.goods_type + "&open_type=" + openType + "&parent_id=" + parentId + "&is_resources=" + isResources + "&directory_id=" + directoryId + "&is_alone=" + detailBean!!.is_alone + "&lib_type=" + shareType

            shareDialog =
                ShareFragment().newInstance(url, detailBean!!.share_title, detailBean!!.share_desc, detailBean!!.share_icon_path)
            shareDialog!!.show(supportFragmentManager, "分享")
        }

    }

    /**
     * A bound-phone flag of 1 blocks purchase with a toast. An existing order opens the pay
     * dialog, and any of its buttons goes to order confirmation. Otherwise only a must-buy course
     * (is_must_buy 1) proceeds; any other value does nothing.
     */
    internal fun buyNow() {
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(this)
        } else {
            if (detailBean == null) {
                ToastUtil.showShortToast(context, "获取课程信息失败")
            } else {
                if (detailBean!!.is_bind_phone != null && detailBean!!.is_bind_phone == 1) {
                    ToastUtil.showShortToast(context, "必须绑定手机号才能购买")
                } else if (detailBean!!.is_has_order != null && detailBean!!.is_has_order == 1) {
                    /*
                             *  支付按钮弹框
                             */
                    val payDialog = PayDialogFragment().instance(2)
                    payDialog.show(supportFragmentManager, "支付订单")
                    payDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                        override fun onButtonClick(type: Int) {
                            goConfirmOrderActivity()
                            payDialog.dismiss()
                        }
                    })
                } else {
                    if (detailBean!!.is_must_buy != null && detailBean!!.is_must_buy == 1) {
                        goConfirmOrderActivity()
                    }
                }
            }
        }
    }

    /**
     * The parent id is sent only for series courses (openType 2); other courses send an empty
     * string.
     */
    private fun load() {
        dialog.show()
        val parent = if (openType == 2) {
            parentId!!
        } else {
            ""
        }

        presenter!!.load(courseId, parent)
    }

    /**
     * Resources are looked up by parent id and directory id rather than courseId; both extras must
     * be present for the !! calls.
     */
    private fun loadResources() {
        dialog.show()
        resourcesPresenter!!.load(parentId!!, directoryId!!)
    }

    /**
     * 初始化选项卡
     */
    private fun initSlideTab() {
        // Tab order matters: index 0 is details, index 1 is comments, which the select listener
        // below relies on.
        val tabs = arrayOf<String?>(getString(R.string.detail), getString(R.string.comments))
        val fragment = ArrayList<Fragment>()

        // Both branches build the same details tab; comments are keyed by courseId with -1 for
        // ordinary courses, or by parentId and directoryId for resources.
        if (isResources == null || isResources != 1) {
            fragment.add(CourseDetailFragment().instance(detailBean!!))
            fragment.add(CourseCommentsFragment().instance(courseId, -1))
        } else {
            fragment.add(CourseDetailFragment().instance(detailBean!!))
            fragment.add(CourseCommentsFragment().instance(parentId!!, directoryId!!))
        }


        findViewById<SlidingTabLayout>(R.id.sliding_tab).setViewPager(
            findViewById(R.id.view_pager),
            tabs,
            this,
            fragment as java.util.ArrayList<androidx.fragment.app.Fragment>
        )
        // A limit of 2 keeps both tab pages alive while the other is shown.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<SlidingTabLayout>(R.id.sliding_tab).setTextSelectColor(getColor(R.color.color_black))

        findViewById<SlidingTabLayout>(R.id.sliding_tab).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The comment count is black while the comments tab is selected and grey
                // otherwise.
                if (position == 1) {
                    findViewById<TextView>(R.id.tv_comments_count).setTextColor(getColor(R.color.color_black))
                } else {
                    findViewById<TextView>(R.id.tv_comments_count).setTextColor(getColor(R.color.color_999))
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

    }

    private fun initCourseUi() {
        // The picker returns an index into this array, so its order defines the choices; e.g.
        // index 4 is "1.5x", which sets playback speed 1.5f.
        val shapes = arrayOf("1.0x", "0.5x", "0.75x", "1.25x", "1.5x", "2.0x")
        val pvOptions =
            OptionsPickerBuilder(this, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View) {
                    //返回的分别是三个级别的选中位置
                    if (openType == 1) {
                        findViewById<TextView>(R.id.tv_speed_two).text = shapes[options1]
                    } else if (openType == 2) {
                        findViewById<TextView>(R.id.tv_speed_three).text = shapes[options1]
                    }
                    Constants.VIDEO_SPEED = shapes[options1]
                    when (shapes[options1]) {
                        "0.5x" -> {
                            findViewById<PLVideoTextureView>(R.id.video_texture_view).setPlaySpeed(0.5f)
                        }
                        "1.0x" -> {
                            findViewById<PLVideoTextureView>(R.id.video_texture_view).setPlaySpeed(1.00f)
                        }
                        "1.5x" -> {
                            findViewById<PLVideoTextureView>(R.id.video_texture_view).setPlaySpeed(1.50f)
                        }
                        "2.0x" -> {
                            findViewById<PLVideoTextureView>(R.id.video_texture_view).setPlaySpeed(2.00f)
                        }
                        "0.75x" -> {
                            findViewById<PLVideoTextureView>(R.id.video_texture_view).setPlaySpeed(0.75f)
                        }
                        "1.25x" -> {
                            findViewById<PLVideoTextureView>(R.id.video_texture_view).setPlaySpeed(1.25f)
                        }
                    }
                }
            })
                .setTitleText("倍速选择")
                .build()

        pvOptions.setPicker(shapes.toMutableList())


        // The speed area is shown for every openType; only 1 and 2 get click handlers.
        findViewById<LinearLayout>(R.id.ll_speed).visibility = View.VISIBLE

        if (openType == 1) {
            findViewById<RelativeLayout>(R.id.rl_speed_two).setOnClickListener {
                // The speed picker opens only while the video is playing; otherwise a toast
                // explains why.
                if (findViewById<PLVideoTextureView>(R.id.video_texture_view).isPlaying) {
                    pvOptions.show()
                } else {
                    ToastUtil.showShortToast(context, "视频播放后方可调整倍速")
                }
            }
        } else if (openType == 2) {
            /**
             * 系列课程：上一个、连播、倍速、下一个
             */
            findViewById<TextView>(R.id.tv_speed_one).visibility = View.GONE
            findViewById<FontIconView>(R.id.iv_speed_one).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_speed_two).text = getString(R.string.continue_play)
            findViewById<RelativeLayout>(R.id.rl_speed_three).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_speed_four).visibility = View.VISIBLE

            findViewById<RelativeLayout>(R.id.rl_speed_two).setOnClickListener {
                // Each click flips playMode between 1 and 0 and shows the label for the new mode.
                if (playMode == 1) {
                    findViewById<TextView>(R.id.tv_speed_two).text =
                        getString(R.string.single_play)
                    playMode = 0
                } else {
                    findViewById<TextView>(R.id.tv_speed_two).text =
                        getString(R.string.continue_play)
                    playMode = 1
                }
            }

            findViewById<RelativeLayout>(R.id.rl_speed_three).setOnClickListener {
                if (findViewById<PLVideoTextureView>(R.id.video_texture_view).isPlaying) {
                    pvOptions.show()
                } else {
                    ToastUtil.showShortToast(context, "视频播放后方可调整倍速")
                }
            }

            findViewById<RelativeLayout>(R.id.rl_speed_one).setOnClickListener {
                // Previous and next do nothing until the directory has loaded; getCoursePosition
                // may also have disabled them at either end.
                if (directoryBean == null) return@setOnClickListener
                getCourseJumpPosition(0)
            }


            findViewById<RelativeLayout>(R.id.rl_speed_four).setOnClickListener {
                if (directoryBean == null) return@setOnClickListener
                getCourseJumpPosition(1)
            }

            // A local presenter, separate from the detail presenter field, requests page 1 of the
            // parent's directory in ascending order with up to 1000 items; the result arrives in
            // success(DirectoryDataBean).
            val presenter = CourseDirectoryPresenter()
            presenter.init(this)
            presenter.load(parentId!!, "asc", 1, 1000)

            findViewById<LinearLayout>(R.id.ll_directory).visibility = View.VISIBLE

            /**
             * 目录
             */
            findViewById<LinearLayout>(R.id.ll_directory).setOnClickListener {
                // The bottom directory sheet needs the loaded directory and receives the parent
                // id, current course id and the directory itself.
                if (directoryBean == null) {
                    ToastUtil.showShortToast(context, "目录加载失败,请稍后再试~")
                } else {
                    val directoryFragment = DirectoryBottomFragment().instance(parentId!!, courseId, directoryBean!!)
                    directoryFragment.show(supportFragmentManager, "目录")
                }
            }
        }
    }

    /**
     * 下一个课程
     * @param parentPosition    一级位置
     * @param childPosition     二级位置
     */
    private fun nextCoursePlay(parentPosition: Int, childPosition: Int) {
        // Two-level directories (is_have_lib 1) index chapter then lesson; flat ones use
        // childPosition alone. Lessons with lib_type 5 or 6 open by numeric id, others by
        // goods_sn. The parent id is always passed on.
        if (directoryBean!!.is_have_lib == 1) {
            if (directoryBean!!.data[parentPosition].goods_list[childPosition].lib_type == 5 || directoryBean!!.data[parentPosition].goods_list[childPosition].lib_type == 6) {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[parentPosition].goods_list[childPosition].id,
                    parentId,
                    directoryBean!!.data[parentPosition].goods_list[childPosition].lib_type
                )
            } else {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[parentPosition].goods_list[childPosition].goods_sn,
                    parentId,
                    directoryBean!!.data[parentPosition].goods_list[childPosition].lib_type
                )
            }
        } else {
            if (directoryBean!!.data[childPosition].lib_type == 5 || directoryBean!!.data[childPosition].lib_type == 6) {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[childPosition].id,
                    parentId,
                    directoryBean!!.data[childPosition].lib_type
                )
            } else {
                Utils.goCourseDetailActivity(
                    this,
                    directoryBean!!.data[childPosition].goods_sn,
                    parentId,
                    directoryBean!!.data[childPosition].lib_type
                )
            }
        }

        // Closes this page after launching the next one; while full screen is showing,
        // onBackPressed only rotates to portrait and the page stays.
        onBackPressed()
    }

    /**
     * 切换上一个(0)/下一个(1)课程
     */
    internal fun getCourseJumpPosition(type: Int) {
        // A neighbour with is_show == 0 blocks the move with a toast. childPosition changes before
        // nextCoursePlay runs. In a two-level directory, running past a chapter edge hands over to
        // checkDirectoryPrevious/Next; e.g. a chapter of 3 lessons at index 2 with type 1 fails 3
        // <= 2 and checks later chapters.
        if (directoryBean!!.is_have_lib == 1) {
            if (type == 0) {
                if (childPosition - 1 >= 0) {
                    if (directoryBean!!.data[parentPosition].goods_list[childPosition - 1].is_show != null && directoryBean!!.data[parentPosition].goods_list[childPosition - 1].is_show == 0) {
                        ToastUtil.showShortToast(context, "上一个课程需要购买系列课后才能观看~")
                    } else {
                        childPosition--
                        nextCoursePlay(parentPosition, childPosition)
                    }
                } else {
                    // The chapter search moves parentPosition while it walks; restoring it means a
                    // search that ends in a toast leaves the stored chapter unchanged.
                    val startParentPosition = parentPosition
                    checkDirectoryPrevious()
                    parentPosition = startParentPosition
                }
            } else if (type == 1) {
                if (childPosition + 1 <= directoryBean!!.data[parentPosition].goods_list.size - 1) {
                    if (directoryBean!!.data[parentPosition].goods_list[childPosition + 1].is_show != null && directoryBean!!.data[parentPosition].goods_list[childPosition + 1].is_show == 0) {
                        ToastUtil.showShortToast(context, "下一个课程需要购买系列课后才能观看~")
                    } else {
                        childPosition++
                        nextCoursePlay(parentPosition, childPosition)
                    }
                } else {
                    val startParentPosition = parentPosition
                    checkDirectoryNext()
                    parentPosition = startParentPosition
                }
            }
        } else {
            // Flat directory: index 0 cannot go back and the last index cannot go forward.
            if (type == 0) {
                if (childPosition == 0) {
                    ToastUtil.showShortToast(context, "已经到顶了~")
                } else {
                    if (directoryBean!!.data[childPosition - 1].is_show != null && directoryBean!!.data[childPosition - 1].is_show == 0) {
                        ToastUtil.showShortToast(context, "上一个课程需要购买系列课后才能观看~")
                    } else {
                        childPosition--
                        nextCoursePlay(parentPosition, childPosition)
                    }
                }
            } else if (type == 1) {
                if (childPosition == directoryBean!!.data.size - 1) {
                    ToastUtil.showShortToast(context, "已经到底了~")
                } else {
                    if (directoryBean!!.data[childPosition + 1].is_show != null && directoryBean!!.data[childPosition + 1].is_show == 0) {
                        ToastUtil.showShortToast(context, "下一个课程需要购买系列课后才能观看~")
                    } else {
                        childPosition++
                        nextCoursePlay(parentPosition, childPosition)
                    }
                }
            } else {
                // Any type other than 0 or 1 reopens the current lesson.
                nextCoursePlay(parentPosition, childPosition)
            }
        }
    }

    /**
     * 检查上一章是否还有课程
     */
    private fun checkDirectoryPrevious() {
        // Walks back over empty chapters by recursion until a chapter has lessons, then opens its
        // last lesson. E.g. at chapter 3, with chapter 2 empty and chapter 1 holding 4 lessons, it
        // opens chapter 1 index 3. Reaching chapter 0 this way ends in the "top" toast.
        if (parentPosition == 0) {
            ToastUtil.showShortToast(context, "已经到顶了~")
        } else {
            if (directoryBean!!.data[parentPosition - 1].goods_list.size > 0) {
                if (directoryBean!!.data[parentPosition - 1].goods_list[directoryBean!!.data[parentPosition - 1].goods_list.size - 1].is_show != null && directoryBean!!.data[parentPosition - 1].goods_list[directoryBean!!.data[parentPosition - 1].goods_list.size - 1].is_show == 0) {
                    ToastUtil.showShortToast(context, "上一个课程需要购买系列课后才能观看~")
                } else {
                    parentPosition--
                    nextCoursePlay(
                        parentPosition,
                        directoryBean!!.data[parentPosition].goods_list.size - 1
                    )
                }
            } else {
                parentPosition--
                checkDirectoryPrevious()
            }
        }
    }

    /**
     * 检查下一章是否还有课程
     */
    private fun checkDirectoryNext() {
        // Mirror of the previous search: skips empty chapters forward and opens the first lesson
        // of the next non-empty chapter, or shows the "bottom" toast once the last chapter is
        // reached.
        if (parentPosition == directoryBean!!.data.size - 1) {
            ToastUtil.showShortToast(context, "已经到底了~")
        } else {
            if (directoryBean!!.data[parentPosition + 1].goods_list.size > 0) {
                if (directoryBean!!.data[parentPosition + 1].goods_list[0].is_show != null && directoryBean!!.data[parentPosition + 1].goods_list[0].is_show == 0) {
                    ToastUtil.showShortToast(context, "下一个课程需要购买系列课后才能观看~")
                } else {
                    parentPosition++
                    nextCoursePlay(parentPosition, 0)
                }
            } else {
                parentPosition++
                checkDirectoryNext()
            }
        }
    }

    //定位当前课程在目录中的位置
    private fun getCoursePosition() {
        // Returns quietly without a directory. The scan does not stop early, so the last matching
        // entry wins; with no match, positions keep their earlier values (0 at start).
        directoryBean ?: return
        if (directoryBean!!.is_have_lib != null && directoryBean!!.is_have_lib == 1) {
            for (i in directoryBean!!.data.indices) {
                for (j in directoryBean!!.data[i].goods_list.indices) {
                    // Ordinary courses match on goods_sn, resources on the numeric id, the same id
                    // success(ClassDetailBean) writes into courseId for resources.
                    if (isResources == null || isResources != 1) {
                        if (directoryBean!!.data[i].goods_list[j].goods_sn == courseId) {
                            parentPosition = i
                            childPosition = j
                        }
                    } else {
                        if (directoryBean!!.data[i].goods_list[j].id.toString() == courseId) {
                            parentPosition = i
                            childPosition = j
                        }
                    }
                }
            }

            // At the very first lesson the previous slot is greyed and disabled, so its click
            // listener no longer fires.
            if (parentPosition == 0 && childPosition == 0) {
                findViewById<FontIconView>(R.id.iv_speed_one).setTextColor(getColor(R.color.color_cc))
                findViewById<RelativeLayout>(R.id.rl_speed_one).isEnabled = false
            }

            // At the last lesson of the final chapter the next slot is greyed and disabled.
            if (parentPosition == directoryBean!!.data.size - 1 && childPosition == directoryBean!!.data[directoryBean!!.data.size - 1].goods_list.size - 1) {
                findViewById<FontIconView>(R.id.iv_speed_four).setTextColor(getColor(R.color.color_cc))
                findViewById<RelativeLayout>(R.id.rl_speed_four).isEnabled = false
            }

        } else {
            for (i in directoryBean!!.data.indices) {
                if (isResources == null || isResources != 1) {
                    if (directoryBean!!.data[i].goods_sn == courseId) {
                        childPosition = i
                    }
                } else {
                    if (directoryBean!!.data[i].id.toString() == courseId) {
                        childPosition = i
                    }
                }
            }

            // Flat directory: index 0 disables previous, the last index disables next.
            if (childPosition == 0) {
                findViewById<FontIconView>(R.id.iv_speed_one).setTextColor(getColor(R.color.color_cc))
                findViewById<RelativeLayout>(R.id.rl_speed_one).isEnabled = false
            }

            if (childPosition == directoryBean!!.data.size - 1) {
                findViewById<FontIconView>(R.id.iv_speed_four).setTextColor(getColor(R.color.color_cc))
                findViewById<RelativeLayout>(R.id.rl_speed_four).isEnabled = false
            }
        }
    }

    /**
     * 初始化视频
     */
    private fun initVideoPlayer() {
        // The portrait controller and buffering indicator are attached first; onLandscapeChanged
        // later swaps in landscape_mc, and onPortraitChanged swaps this one back.
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setBufferingIndicator(findViewById(R.id.loading_view))
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setMediaController(findViewById<MediaController>(R.id.media_controller))
        findViewById<PLVideoTextureView>(R.id.video_texture_view).displayAspectRatio = 1

        findViewById<FrameLayout>(R.id.full_screen_group).visibility = View.GONE

        // Touches on the landscape controller and config panel go through onTouch below.
        findViewById<MediaController>(R.id.landscape_mc).setOnTouchListener(this)
        findViewById<PlayConfigView>(R.id.play_config_view).setOnTouchListener(this)
        findViewById<ImageButton>(R.id.full_screen_image).setOnClickListener {
            onFullScreen()
        }
        findViewById<ImageButton>(R.id.back_image_btn).setOnClickListener {
            // Forcing portrait triggers onConfigurationChanged, which moves the video view back
            // into the page.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The "more" button swaps the landscape controller for the config panel; the controller's
        // shown-listener hides the panel again.
        findViewById<ImageButton>(R.id.more_image_btn).setOnClickListener {
            findViewById<MediaController>(R.id.landscape_mc).hide()
            findViewById<PlayConfigView>(R.id.play_config_view).visibility = View.VISIBLE
        }

        // Info, completion, error and seek callbacks come from separate listener objects; only the
        // completion listener receives this activity.
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setOnInfoListener(VideoInfoListener)
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setOnCompletionListener(
            VideoCompletionListener(this)
        )
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setOnErrorListener(VideoErrorListener)
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setOnSeekCompleteListener(VideoSeekCompleteListener)

    }

    /**
     * Rewinds to the start and pauses, then hides the loading view and progress bar after one
     * second.
     */
    internal fun initVideo() {
        findViewById<PLVideoTextureView>(R.id.video_texture_view).seekTo(0)
        findViewById<PLVideoTextureView>(R.id.video_texture_view).pause()
        handler.postDelayed(object : Runnable {
            override fun run() {
                findViewById<LinearLayout>(R.id.loading_view).visibility = View.GONE
                findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
        }, 1000)
    }

    /**
     * 加载视频
     */
    private fun loadVideoPlayer() {
        // A non-empty annex_secret is decrypted through AESUtils and passed to createAVOptions;
        // otherwise options are built from null. The options are set before the path so they apply
        // to that source.
        if (detailBean!!.annex_secret != null && detailBean!!.annex_secret.isNotEmpty()) {
            findViewById<PLVideoTextureView>(R.id.video_texture_view).setAVOptions(
                Utils.createAVOptions(
                    AESUtils.decrypt(
                        "YOUR_AES_KEY",
                        detailBean!!.annex_secret
                    )
                )
            )
        } else {
            findViewById<PLVideoTextureView>(R.id.video_texture_view).setAVOptions(Utils.createAVOptions(null))
        }
        // The stored annex_path is always decrypted before use; playback does not start here, only
        // when checkBeforePlay allows it.
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setVideoPath(
            AESUtils.decryptString(
                "YOUR_AES_KEY",
                detailBean!!.annex_path
            )
        )

        // The same thumbnail fills the banner and the cover shown over the player before playback.
        GlideUtil.load(context, detailBean!!.thumb, findViewById(R.id.banner))
        GlideUtil.load(context, detailBean!!.thumb, findViewById(R.id.cover_image))


        findViewById<AppCompatImageView>(R.id.banner).setOnClickListener {
            checkBeforePlay()
        }
    }

    /**
     * 播放前步骤检查
     *
     */
    private fun checkBeforePlay() {
        // Every play attempt needs a login first.
        if (PrefUtil.getToken(context).isEmpty()) {
            Utils.goLoginActivity(this)
            return
        }

        // A resource with a trial flag plays at once, skipping the purchase and form checks.
        if (isResources != null && isResources == 1 && detailBean!!.is_try != null && detailBean!!.is_try == 1) {
            videoStart()
            return
        }

        // Single course: must-buy courses play only as trials; e.g. is_must_buy 1 with is_try 0
        // only shows the purchase toast. Courses that need no purchase require the course form to
        // have loaded and to pass checkCollectMust.
        if (openType == 1) {
            if (detailBean!!.is_must_buy != null && detailBean!!.is_must_buy == 1) {
                if (detailBean!!.is_try != null && detailBean!!.is_try == 1) {
                    videoStart()
                } else {
                    ToastUtil.showShortToast(context, "该课程需要购买后才能观看")
                }
            } else {
                if (collectBean == null) {
                    ToastUtil.showShortToast(context, "获取信息收集表单失败")
                } else {
                    // A true result means a form dialog is on screen; playback waits for that
                    // dialog or for the form's result.
                    if (checkCollectMust(collectBean!!)) return
                    videoStart()
                }
            }
        } else if (openType == 2) {
            if (parentCollectBean == null) {
                ToastUtil.showShortToast(context, "获取信息收集表单失败")
            } else {
                // Series course: a linked parent form takes priority. Only when the parent has
                // none is the course's own form checked, and only for ordinary courses, since
                // resources never load one.
                if (parentCollectBean!!.is_relation == null || parentCollectBean!!.is_relation != 0) {
                    if (checkCollectMust(parentCollectBean!!)) return
                } else {
                    /*
                     * 父级未关联信息收集时检查本课程的信息收集
                     */
                    if (isResources != null && isResources == 0) {
                        if (collectBean == null) {
                            ToastUtil.showShortToast(context, "获取信息收集表单失败")
                            return
                        }

                        if (checkCollectMust(collectBean!!)) return
                    }
                }

                videoStart()
            }
        }

    }

    private fun videoStart() {
        // Swaps the cover image area for the player container before starting playback.
        findViewById<RelativeLayout>(R.id.rl_img).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_player).visibility = View.VISIBLE
        findViewById<PLVideoTextureView>(R.id.video_texture_view).start()
        // current_time is in seconds; e.g. 95 seeks to 95000 ms, 2 seconds after start.
        if (detailBean!!.current_time > 0) {
            handler.postDelayed({
                findViewById<PLVideoTextureView>(R.id.video_texture_view).seekTo(detailBean!!.current_time * 1000L)
                ToastUtil.showShortToast(context, "已跳转到上次播放时间")
            }, 2000)
        }

        // Hides the cover, its play button and the background text once playback has begun.
        findViewById<AppCompatImageView>(R.id.cover_image).visibility = View.GONE
        findViewById<ImageButton>(R.id.cover_stop_play).visibility = View.GONE
        findViewById<TextView>(R.id.tv_bg).visibility = View.GONE
    }

    /**
     * 设置全屏旋转
     */
    private fun onFullScreen() {
        // Gives the config panel the player, then picks the direction from full_screen_group
        // visibility; moving the view happens in onConfigurationChanged.
        findViewById<PlayConfigView>(R.id.play_config_view).setVideoView(findViewById<PLVideoTextureView>(R.id.video_texture_view))
        requestedOrientation =
            if (findViewById<FrameLayout>(R.id.full_screen_group).visibility != View.VISIBLE)
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE // 转横屏
            else
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT // 转竖屏
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returning false for the landscape controller lets it handle the touch after the detector
        // sees it; returning true for the config panel consumes its touches.
        return when (v!!.id) {
            R.id.landscape_mc -> {
                mGestureDetector?.onTouchEvent(event)
                false
            }
            R.id.play_config_view -> {
                true
            }
            else -> false
        }
    }

    private var mCurVideoView: PLVideoTextureView? = null
    /**
     * The video view's portrait parent, saved by onLandscapeChanged and used by onPortraitChanged
     * to put the view back.
     */
    private var mCurViewHolder: ViewGroup? = null

    /**
     * 1 when the form was opened from a pre-play dialog, so a RESULT_OK return starts playback; 0
     * when opened from the form row.
     */
    private var collectIsUser = 0

    /**
     * Selects which form onActivityResult reloads: 0 the course form, 1 the parent form.
     */
    private var doneType = 0

    /**
     * Restores the page after rotating back. mCurViewHolder is only set in onLandscapeChanged, so
     * this relies on a landscape change having run first.
     */
    private fun onPortraitChanged() {
        findViewById<FrameLayout>(R.id.frame_bg).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_content).systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        findViewById<RelativeLayout>(R.id.rl_toolbar).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE

        findViewById<FrameLayout>(R.id.full_screen_group).visibility = View.GONE
        // Empties full_screen_group first, because a View can have only one parent and addView
        // throws IllegalStateException if the video view is still attached.
        findViewById<FrameLayout>(R.id.full_screen_group).removeAllViews()
        findViewById<PlayConfigView>(R.id.play_config_view).visibility = View.GONE
        mCurViewHolder!!.addView(findViewById<PLVideoTextureView>(R.id.video_texture_view))
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setMediaController(findViewById<MediaController>(R.id.media_controller))
        findViewById<MediaController>(R.id.media_controller).setAnchorView(findViewById<PLVideoTextureView>(R.id.video_texture_view))

        // Rewrites the speed label from Constants.VIDEO_SPEED, choosing the slot used by each
        // layout.
        if (openType == 1) {
            findViewById<TextView>(R.id.tv_speed_two).text = Constants.VIDEO_SPEED
        } else if (openType == 2) {
            findViewById<TextView>(R.id.tv_speed_three).text = Constants.VIDEO_SPEED
        }
    }

    private fun onLandscapeChanged() {
        findViewById<FrameLayout>(R.id.frame_bg).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_content).systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

        // Saves the video view's parent, then removeAllViews clears every child of that parent,
        // not just the video view, before the view is added to the full-screen group.
        mCurViewHolder = findViewById<PLVideoTextureView>(R.id.video_texture_view).parent as ViewGroup
        mCurViewHolder!!.removeAllViews()
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The view fills full_screen_group and is centred there.
        params.gravity = Gravity.CENTER
        findViewById<FrameLayout>(R.id.full_screen_group).addView(findViewById<PLVideoTextureView>(R.id.video_texture_view), params)

        findViewById<FrameLayout>(R.id.full_screen_group).visibility = View.VISIBLE
        // Landscape uses its own controller; toolbar and bottom bar are hidden for the duration.
        findViewById<PLVideoTextureView>(R.id.video_texture_view).setMediaController(findViewById<MediaController>(R.id.landscape_mc))
        findViewById<RelativeLayout>(R.id.rl_toolbar).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.GONE

        // Showing the landscape controller hides the config panel, so the two never stay on screen
        // together.
        findViewById<MediaController>(R.id.landscape_mc).setOnShownListener {
            if (findViewById<PlayConfigView>(R.id.play_config_view).visibility == View.VISIBLE) {
                findViewById<PlayConfigView>(R.id.play_config_view).visibility = View.GONE
            }
        }


    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only portrait is checked; every other orientation goes through the landscape path with
        // FLAG_FULLSCREEN set.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            onPortraitChanged()
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            onLandscapeChanged()
        }

    }

    override fun onBackPressed() {
        // Back in full screen only rotates to portrait; the page closes on a back press only once
        // full screen is gone.
        if (findViewById<FrameLayout>(R.id.full_screen_group).visibility == View.VISIBLE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The float flag is cleared and an AudioPlayType(0, 1) event is posted before
        // super.onCreate, so they happen before BaseActivity's own setup.
        Constants.SHOW_FLOAT = 0
        EventBus.getDefault()
            .post(AudioPlayType(0, 1))
        super.onCreate(savedInstanceState)

        // Registration lets onMessageEvent receive BottomDirectoryItemBean events on the main
        // thread; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        // The screen stays on for as long as this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page pauses the video, and nothing here resumes it.
        findViewById<PLVideoTextureView>(R.id.video_texture_view).pause()
    }

    override fun onDestroy() {
        // The study record is sent before stopPlayback, while currentPosition still holds the
        // watched position.
        addStudyRecord(0)
        findViewById<PLVideoTextureView>(R.id.video_texture_view).stopPlayback()
        // Resets the shared speed label so the next player page starts at 1.0x.
        Constants.VIDEO_SPEED = "1.0x"
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 跳转信息收集活动页
     */
    private fun goInformationCollectActivity(collectId: Int, goodSn: String) {
        // Request code 520 is what onActivityResult matches to reload the form and possibly start
        // playback.
        val bundle = Bundle()
        bundle.putInt("collect_id", collectId)
        bundle.putString("good_sn", goodSn)
        StartActivityUtil.start(
            this@VideoCourseActivity,
            InformationCollectionActivity::class.java,
            bundle,
            520
        )
    }

    /**
     * Returns true when a dialog was shown and playback must wait. A required, linked form with no
     * content shows the mandatory dialog. Its confirm button opens the matching form, and its
     * cancel button does nothing.
     */
    private fun checkCollectMust(bean: InformationCollectionBean): Boolean {
        if (bean.is_relation != null && bean.is_relation == 1 && bean.is_required != null && bean.is_required == 1) {
            if (bean.content == null || bean.content.size == 0) {
                val fragment = MyDialogFragment().instance(Constants.MUST_INFORMATION_COLLECT)
                fragment.show(supportFragmentManager, "信息收集必填")
                fragment.setClickListener(object : MyDialogFragment.OnClickListener {
                    override fun click() {
                        collectIsUser = 1
                        // == compares the bean to each stored form to decide whether the course
                        // form (courseId, doneType 0) or the parent form (parentId, doneType 1) is
                        // opened.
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
                fragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                    override fun cancelClick() {

                    }
                })
                return true
            }
        }

        // An optional, linked, empty form is offered once. A skip is remembered in default
        // SharedPreferences keyed by the parent id or course id. E.g. if key "123" already holds
        // 1, the method returns false and the caller plays.
        if (bean.is_relation != null && bean.is_relation == 1 && bean.is_required != null && bean.is_required == 0) {
            if (bean.content == null || bean.content.size == 0) {
                val sp : SharedPreferences =  PreferenceManager.getDefaultSharedPreferences(context)
                if (bean == parentCollectBean) {
                    if (sp.getInt(parentId, 0) == 1) {
                        return false
                    }
                } else {
                    if (sp.getInt(courseId, 0) == 1) {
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
                            goInformationCollectActivity(collectBean!!.collection_id, courseId)
                        }
                        if (bean == parentCollectBean) {
                            doneType = 1
                            goInformationCollectActivity(parentCollectBean!!.collection_id, parentId!!)
                        }
                    }
                })
                fragment.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener{
                    // Skipping stores the marker for this form and starts playback directly,
                    // because the caller already returned after the true result.
                    override fun cancelClick() {
                        if (bean == parentCollectBean) {
                            sp.edit().putInt(parentId, 1).apply()
                        } else {
                            sp.edit().putInt(courseId, 1).apply()
                        }
                        videoStart()
                    }
                })
                return true
            }
        }

        // Forms that are unlinked or already filled never block playback.
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful returns are handled; cancelling the form or the order screen changes
        // nothing.
        if (resultCode != RESULT_OK) return
        if (requestCode == 520) {
            // Reloads whichever form was just filled so its "filled" state and content refresh.
            if (doneType == 0) {
                infoPresenter!!.load(courseId)
            } else if (doneType == 1) {
                parentInfoPresenter!!.load(parentId!!)
            }

            // Forms opened from a pre-play dialog start playback as soon as they are submitted.
            if (collectIsUser == 1) {
                findViewById<RelativeLayout>(R.id.rl_img).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_player).visibility = View.VISIBLE
                videoStart()
            }
        }

        // After order confirmation (request 404), ordinary courses relaunch their detail page from
        // goods_type and goods_sn; resources post RefreshDataBean instead. Either way this page
        // then closes.
        if (requestCode == 404) {
            val classBean = ClassDetailBean()
            if (isResources == null || isResources != 1) {
                classBean.goods_type = detailBean!!.goods_type
                classBean.goods_sn = courseId
                Utils.goCourseDetailActivity(this, classBean)
            } else {
                EventBus.getDefault().post(RefreshDataBean())
            }

            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BottomDirectoryItemBean) {
        // Either value of haveSecond opens the chosen lesson the same way: by numeric id for
        // lib_type 5 or 6, by goods_sn otherwise, then this page closes.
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
            }
        }
        onBackPressed()
    }

    private fun goConfirmOrderActivity() {
        val bundle = Bundle()
        // Orders ordinary courses by courseId unless isTryFinish is 1; resources, or a finished
        // trial, order by the parent id. Request code 404 routes the return to onActivityResult.
        if ((isResources == null || isResources != 1) && isTryFinish != 1) {
            bundle.putString("good_sn", courseId)
        } else {
            bundle.putString("good_sn", parentId)
        }

        StartActivityUtil.start(
            this@VideoCourseActivity,
            ConfirmOrderActivity::class.java,
            bundle,
            404
        )
        // The trial-finished flag is cleared once the order screen has been launched.
        isTryFinish = 0
    }

    /**
     * 父级信息收集presenter
     */
    private var parentInfoPresenter: ParentInfoCollectionPresenter? = null


    /**
     * Stores the parent form for checkBeforePlay and checkCollectMust; no view changes here.
     */
    override fun parentSuccess(data: InformationCollectionBean) {
        parentCollectBean = data
    }

    internal fun addStudyRecord(type: Int) {
        // The player view must exist before any position can be read.
        findViewById<PLVideoTextureView>(R.id.video_texture_view) ?: return
        // Type 1 reports the full course duration; other types report the player's current
        // position in whole seconds.
        val duration = if (type == 1) {
            detailBean!!.duration
        } else {
            (findViewById<PLVideoTextureView>(R.id.video_texture_view).currentPosition / 1000).toInt()
        }
        // Nothing is sent when the duration is zero, e.g. playback never started.
        if (duration == 0) return
        var time = duration
        // Subtracts the resume point when the new position is past it. E.g. current_time 120 and
        // position 300 give time 180 and duration 300; a position of 100 leaves time at 100.
        if (detailBean!!.current_time > 0 && time- detailBean!!.current_time > 0) {
            time -= detailBean!!.current_time
        }

        // Single courses send only courseId. Series courses send courseId plus parentId, or only
        // parentId for resources. Other openType values send nothing.
        if (openType == 1) {
            studyPresenter!!.load(courseId, "", detailBean!!.annex_id, detailBean!!.is_try, time, duration, -1)
        } else if (openType == 2) {
            if (isResources == null || isResources != 1) {
                studyPresenter!!.load(courseId, parentId!!, detailBean!!.annex_id, detailBean!!.is_try, time, duration, -1)
            } else {
                studyPresenter!!.load("", parentId!!, detailBean!!.annex_id, detailBean!!.is_try, time, duration, -1)
            }
        }
    }
}
