/*
 * Shows one e-book's details and lets the user add it to their books, start reading it in a mini
 * program, or share it. initView reads the book id, wires three presenters to this view, shows the
 * loading dialog and requests the details. success then fills the header, stores the fields that
 * the click handlers need and builds the introduction and directory tabs. The follow button flips
 * a local followState on each followSuccess. EventBus events posted while the activity is
 * registered can open the reader at a chosen index or trigger the share request.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.BookShareBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.OpenMiniProgramBean
import com.example.zcfs.presenter.BookDetailPresenter
import com.example.zcfs.presenter.BookSharePresenter
import com.example.zcfs.presenter.UserFollowPresenter
import com.example.zcfs.ui.contract.BookDetailContract
import com.example.zcfs.ui.contract.BookShareContract
import com.example.zcfs.ui.contract.UserFollowContract
import com.example.zcfs.ui.fragment.BookDirectoryFragment
import com.example.zcfs.ui.fragment.BookIntroduceFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.util.LinkToJump
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.flyco.tablayout.SlidingTabLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EBookDetailActivity : BaseActivity(), BookDetailContract.View, UserFollowContract.View,
    BookShareContract.View {
    private var followPresenter: UserFollowPresenter? = null
    private var sharePresenter: BookSharePresenter? = null
    private var detailBean: ClassDetailBean? = null
    /**
     * This is the book id from the "id" extra, and it is reused for loading, following, sharing
     * and the directory tab.
     */
    private var goodSn = ""
    /**
     * This stays empty until success fills it, so a read tap before the details arrive builds its
     * path from "" alone.
     */
    private var miniPath = ""
    /**
     * A value of 1 means the book is added. success sets it from the server, and each
     * followSuccess flips it between 0 and 1.
     */
    private var followState = 0
    /**
     * This stays 0 until success stores the book's id, and the follow request sends it.
     */
    private var followNeedId = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets both onMessageEvent methods receive events, and onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun initView() {
        // The !! throws if the activity was started without an "id" extra.
        goodSn = intent.getStringExtra("id")!!
        findViewById<AppCompatImageView>(R.id.iv_book_bg)
            .setColorFilter(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<TextView>(R.id.tv_counts)
            .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        Utils.setViewColor(
            findViewById<TextView>(R.id.tv_start_read),
            Utils.getThemeColor(context)
        )
        val presenter = BookDetailPresenter()
        presenter.init(this)
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        sharePresenter = BookSharePresenter()
        sharePresenter?.init(this)
        // success, error and networkError dismiss this dialog.
        dialog.show()
        presenter.load(goodSn)
        findViewById<LinearLayout>(R.id.ll_add).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // If this runs before success, followNeedId is still 0.
            followPresenter!!.load("ebook", followNeedId, goodSn)
        }
        findViewById<TextView>(R.id.tv_start_read).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            val routineId = PrefUtil.getRoutineId(context)
            // The index is fixed at 0 here, while the OpenMiniProgramBean handler appends the
            // event's orderBy instead.
            val path = "$miniPath" + "&index=" + "0"
            LinkToJump.openMiniProgram(routineId, path, context)
        }
        findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // Sharing does nothing until the details have loaded.
            val bean = detailBean ?: return@setOnClickListener
            // The share link is the book's h5_link with these query parameters and the book id
            // appended.
            val path = "&goods_type=10&open_type=1&goods_sn=" + goodSn
            val shareFragment = ShareFragment().newInstance(
                bean.h5_link + path,
                bean.goods_name,
                bean.thumb,
                10
            )
            shareFragment.show(supportFragmentManager, "分享")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_e_book_detail
    }

    private fun initSlideTab(content: String) {
        val mTitles = arrayOf(getString(R.string.introduce), getString(R.string.directory))
        val fragmentList: ArrayList<Fragment> = ArrayList()
        fragmentList.add(
            BookIntroduceFragment.newInstance(
                content
            )
        )
        fragmentList.add(
            BookDirectoryFragment.newInstance(
                goodSn
            )
        )
        findViewById<SlidingTabLayout>(R.id.sliding_tab)
            .setViewPager(
                findViewById<ViewPager>(R.id.view_pager), mTitles, this,
                fragmentList
            )
        // A limit of 2 keeps both tab pages alive while the user switches between them.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<SlidingTabLayout>(R.id.sliding_tab)
            .setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        findViewById<SlidingTabLayout>(R.id.sliding_tab)
            .setTextSelectColor(getColor(R.color.color_black))
    }

    private fun addUi() {
        // The 1.1 weight, against 1 in notAddUi, makes the button slightly wider while the book is
        // added, and both keep an 8dp start margin.
        val layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f
        )
        layoutParams.marginStart = Utils.dip2px(
            context, 8f
        )
        findViewById<LinearLayout>(R.id.ll_add)
            .layoutParams = layoutParams
    }

    private fun notAddUi() {
        val layoutParams = LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.MATCH_PARENT, 1f
        )
        layoutParams.marginStart = Utils.dip2px(
            context, 8f
        )
        findViewById<LinearLayout>(R.id.ll_add)
            .layoutParams = layoutParams
    }

    override fun success(data: ClassDetailBean) {
        dialog.dismiss()
        detailBean = data
        setToolBarTitle(data.goods_name)
        miniPath = data.routine_read_page
        followNeedId = data.id
        GlideUtil.load(context, data.thumb, findViewById(R.id.iv_img))
        findViewById<TextView>(R.id.tv_title).text = data.goods_name
        findViewById<TextView>(R.id.tv_author).text = data.author
        findViewById<TextView>(R.id.tv_counts).text = data.read_count.toString() + "次阅读"
        // followState starts from the server value, and followSuccess later toggles it on its own
        // without re-reading the server.
        followState = data.is_follow
        if (data.is_follow != null && data.is_follow == 1) {
            findViewById<AppCompatImageView>(R.id.iv_follow)
                .setImageResource(R.mipmap.icon_book_tick)
            findViewById<TextView>(R.id.tv_follow).text = "已加入"
            addUi()
        } else {
            findViewById<AppCompatImageView>(R.id.iv_follow)
                .setImageResource(R.mipmap.icon_book_add)
            findViewById<TextView>(R.id.tv_follow).text = getString(R.string.add_book)
            notAddUi()
        }
        // The introduction tab gets the book's content, and the directory tab gets goodSn.
        initSlideTab(data.content)
    }

    override fun followSuccess(data: String) {
        dialog.dismiss()
        var content = data
        // The state that was current before the request picks the new state, so 0 becomes added
        // and 1 becomes removed.
        if (followState == 0) {
            findViewById<AppCompatImageView>(R.id.iv_follow)
                .setImageResource(R.mipmap.icon_book_tick)
            findViewById<TextView>(R.id.tv_follow).text = "已加入"
            followState = 1
            // The toast shows the server message unless a book title is stored, in which case it
            // shows a title-based text. The !! throws if that preference is null.
            if (PrefUtil.getBookTitle(context)!!.isNotEmpty()) {
                content = "加入" + PrefUtil.getBookTitle(context) + "成功"
            }
            addUi()
        } else {
            findViewById<AppCompatImageView>(R.id.iv_follow)
                .setImageResource(R.mipmap.icon_book_add)
            findViewById<TextView>(R.id.tv_follow).text = getString(R.string.add_book)
            followState = 0
            if (PrefUtil.getBookTitle(context)!!.isNotEmpty()) {
                content = "移除" + PrefUtil.getBookTitle(context) + "成功"
            }
            notAddUi()
        }
        ToastUtil.showShortToast(context, content)
    }

    override fun shareSuccess(data: String) {
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun shareError(msg: String) {
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenMiniProgramBean) {
        val routineId = PrefUtil.getRoutineId(context)
        // The orderBy value from the event becomes the index, so the reader opens at that position
        // instead of 0.
        val path = "$miniPath" + "&index=" + event.orderBy
        LinkToJump.openMiniProgram(routineId, path, context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookShareBean) {
        // The result of this request arrives in shareSuccess or shareError.
        sharePresenter?.load(goodSn)
    }
}
