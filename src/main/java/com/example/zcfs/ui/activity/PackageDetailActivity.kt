/*
 * Shows the detail screen of a course package: the "id" extra drives a ClassDetailPresenter
 * request, and success() fills the header, price, comment count, VIP row, collection icon and a
 * three-tab pager from the returned ClassDetailBean. The collect, VIP, comment, share and buy
 * handlers first check the stored login token and send logged-out users to login. Collecting goes
 * through UserFollowPresenter, whose followSuccess() flips the local is_follow flag. Buying opens
 * ConfirmOrderActivity with request code 404, and an OK result from it opens the course detail and
 * closes this screen. The shared loading dialog is shown before each request and dismissed in the
 * matching callbacks.
 */
package com.example.zcfs.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.ClassDetailPresenter
import com.example.zcfs.presenter.UserFollowPresenter
import com.example.zcfs.ui.contract.ClassDetailContract
import com.example.zcfs.ui.contract.UserFollowContract
import com.example.zcfs.ui.fragment.CourseCommentsFragment
import com.example.zcfs.ui.fragment.CourseDetailFragment
import com.example.zcfs.ui.fragment.PackageCourseFragment
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.ui.fragment.TeacherListFragment
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_package_detail.*

class PackageDetailActivity : BaseActivity(), ClassDetailContract.View, TeacherListFragment.OnTeacherClickListener, UserFollowContract.View, PublishCommentFragment.DismissListener {
    // Created in initView(); load() dereferences it with !!, so initView() must run before any
    // load.
    private var presenter: ClassDetailPresenter? = null
    private var followPresenter: UserFollowPresenter? = null
    // Taken from the "id" extra and used as the key for the detail request, the tab fragments, the
    // comment dialog and the order's "good_sn".
    private var courseId: String = ""
    private var dialogFragment: PublishCommentFragment?=null
    // Null until success() runs; the collect, share and buy handlers check for null, but
    // followSuccess(), goTeacherDetailActivity() and onActivityResult() use !! and assume it is
    // loaded.
    private var detailBean: ClassDetailBean? = null
    private var shareDialog: ShareFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_package_detail
    }

    override fun initView() {
        // The !! throws if the launching intent has no "id" extra.
        courseId = intent.getStringExtra("id")!!
        setToolBarTitle(intent.getStringExtra("title"))
        presenter = ClassDetailPresenter()
        presenter!!.init(this)
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_teacher_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        info_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        // The casts that follow assume both ll_buy's new background and bt_live_start's layout
        // background are GradientDrawable; any other drawable type throws ClassCastException.
        ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
        (ll_buy.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))
        (bt_live_start.background as GradientDrawable).setColor(Color.parseColor(Utils.getSecondColor(context)))
        bt_live_start.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        followPresenter = UserFollowPresenter()
        followPresenter!!.init(this)
        //编辑信息
        rl_information_collect.visibility = View.GONE
        // Needs detailBean for its id; the dialog shown here is dismissed in followSuccess() or
        // followError().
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
        tv_comment.setOnClickListener{
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // The dialog reports its dismissal back through onDismiss() via the listener set next.
            dialogFragment = PublishCommentFragment()
                .instance(courseId, -1)
            dialogFragment!!.setDismissListener(this)
            dialogFragment!!.show(supportFragmentManager, "写评论")
        }
        tv_share.setOnClickListener {
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) return@setOnClickListener
            // The fragment starts with "&" and is appended directly to wx_qrcode; e.g. goods_type
            // 3 and is_alone 0 give wx_qrcode +
            // "&goods_type=3&open_type=1&parent_id=1&is_resources=0&directory_id=0&is_alone=0&lib_type=6".
            val params =
                StringBuilder().append("&goods_type=").append(detailBean!!.goods_type)
                    .append("&open_type=1")
                    .append("&parent_id=1&is_resources=0&directory_id=0")
                    .append("&is_alone=").append(detailBean!!.is_alone).append("&lib_type=6")
                    .toString()
            shareDialog = ShareFragment().newInstance(
                detailBean!!.wx_qrcode + params, detailBean!!.share_title, detailBean!!.share_desc,
                detailBean!!.share_icon_path
            )
            shareDialog!!.show(supportFragmentManager, "分享")

        }
        ll_buy.setOnClickListener{
            val token = PrefUtil.getToken(context)
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            if (detailBean == null) return@setOnClickListener

                // Only is_must_buy equal to 1 opens the order screen; null or any other value
                // makes the click do nothing.
                if (detailBean?.is_must_buy != null && detailBean?.is_must_buy == 1) {
                    goConfirmOrderActivity()
                }
        }
        load()
    }

    // The loading dialog opened here is closed by success() or by one of the error callbacks.
    private fun load() {
        dialog.show()
        presenter!!.load(courseId,"")
    }

    // Needs detailBean, so it is called from success(). The tab order is detail, course list,
    // comments, and the listener below relies on comments being index 2.
    private fun initSlideTab() {
        val titles = arrayOf(getString(R.string.detail), getString(R.string.menu_class), getString(R.string.comments))
        val fragments = ArrayList<Fragment>()
        fragments.add(CourseDetailFragment().instance(detailBean!!))
        fragments.add(PackageCourseFragment().instance(courseId))
        fragments.add(CourseCommentsFragment().instance(courseId,-1))
        sliding_tab.setViewPager(view_pager, titles, this, fragments)
        // A limit of 2 keeps all three fragments alive while the user switches tabs.
        view_pager.setOffscreenPageLimit(2)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))
        sliding_tab.setOnTabSelectListener(object :OnTabSelectListener{
            // The count label sits beside the comments tab title and takes the selected text
            // colour only while tab 2 is active; otherwise it is grey.
            override fun onTabSelect(position: Int) {
                if(position==2){
                    tv_comments_count.setTextColor(getColor(R.color.color_black))
                }else{
                    tv_comments_count.setTextColor(getColor(R.color.color_999))
                }
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    @SuppressLint("WrongConstant")
    override fun success(data: ClassDetailBean) {
        detailBean = data
        // load() runs only from initView(), so the tabs are built once per activity.
        initSlideTab()
        GlideUtil.load(context, data.thumb, iv_img)
        toolbarTitle.text = data.goods_name
        subTitle.text = "   "
        tv_title.text = data.goods_name
        tv_des.text = data.summary
        // is_has_order 1 opens a pay dialog whose button leads to the same order flow as the buy
        // button.
        if (data.is_has_order != null && data.is_has_order == 1) {
            val lessonDialog = PayDialogFragment().instance(
                2
            )
            lessonDialog.show(supportFragmentManager, "支付订单")
            lessonDialog.setOnButtonClickListener(object : PayDialogFragment.OnButtonClickListener {
                override fun onButtonClick(type: Int) {
                    goConfirmOrderActivity()
                    lessonDialog.dismiss()
                }
            })
        }
        if (data.price.toDouble() == 0.0) {
            tv_unit.visibility = View.GONE
            tv_price.text = "免费"
        } else {
            tv_unit.visibility = View.VISIBLE
            tv_price.text = data.price
        }
        tv_normal_price.text = data.price_del_text
        tv_normal_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_normal_price.paint.isAntiAlias = true
        tv_people_num.text = data.people_number.toString() + "人"
        // For example, 150 shows "(99+)" and 12 shows "(12)"; a null or 0 count is hidden by the
        // next block.
        if ((data.comment_number ?: 0) > 99) {
            tv_comments_count.text = "(99+)"
        } else {
            tv_comments_count.text = "(" + data.comment_number.toString() + ")"
        }
        if (data.comment_number != null && data.comment_number != 0) {
            tv_comments_count.visibility=View.VISIBLE
        }else{
            tv_comments_count.visibility=View.GONE
        }
        // The right margin shrinks as the label widens: under 10 gives 42dp, 10–99 gives 38dp,
        // over 99 gives 34dp. A null count falls into the first branch, so the later !! are
        // reached only with a value.
        val editor = tv_comments_count.layoutParams as LinearLayout.LayoutParams
        if((data.comment_number ?: 0)<10){
            editor.setMargins(0,0, Utils.dip2px(context,42f),0)
        }else if(10 <= (data.comment_number!!) && 99 >= (data.comment_number!!)){
            editor.setMargins(0,0, Utils.dip2px(context,38f),0)
        }else if(data.comment_number!!>99){
            editor.setMargins(0,0, Utils.dip2px(context,34f),0)
        }
        tv_comments_count.layoutParams=editor
        // A null flag counts as shown; only an explicit 0 hides the VIP row.
        if (data.is_show_vip == null || data.is_show_vip != 0) {
            rl_vip_free.visibility = View.VISIBLE
        } else {
            rl_vip_free.visibility = View.GONE
        }
        // A null flag is drawn as already collected.
        if (data.is_follow == null || data.is_follow != 0) { //0 未关注 1 已关注
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        } else {
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        }
        // A logged-out user on a free package that must be bought gets no buy bar, only the
        // comment entry. The early return still dismisses the dialog first.
        if (data.is_must_buy == null || data.is_must_buy != 0) {
            //1 必须购买才能学习
            if (PrefUtil.getToken(context).isEmpty() && data.price.toDouble() == 0.0) {
                ll_buy.visibility = View.GONE
                tv_comment.visibility=View.VISIBLE
                dialog.dismiss()
                return
            }
            ll_buy.visibility = View.VISIBLE
            tv_free.visibility = View.GONE
            rl_price_bottom.visibility=View.VISIBLE
            tv_price_bottom.text=data.price.toString()
        } else {
            ll_buy.visibility = View.GONE
            tv_free.visibility = View.GONE
            tv_comment.visibility=View.VISIBLE
        }
        dialog.dismiss()
    }

    override fun followSuccess(data: String) {
        dialog.dismiss()
        // The local flag is toggled instead of reloading the detail. Because null is treated as
        // collected, a null flag becomes 0 here, matching what success() drew.
        if (detailBean!!.is_follow == null || detailBean!!.is_follow != 0) {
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

    private fun goTeacherDetailActivity(position: Int) {
        val args = Bundle()
        // position indexes detailBean.teachers; the teacher id is unwrapped with !!.
        args.putInt("id", detailBean!!.teachers[position].id!!)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, args)
    }

    // Opens the soft keyboard on et_tag, then closes input 100 ms later through the handler.
    override fun onDismiss() {
        Utils.showSoftInputFromWindow(this,et_tag)
        handler.postDelayed({
            Utils.closeInput(this)
        }, 100)
    }
    // Created at construction on the thread that builds the activity, which is earlier than any
    // onDismiss() callback can run.
    private val handler = Handler()

    private fun goConfirmOrderActivity() {
        val args = Bundle()
        args.putString("good_sn", courseId)
        // Request code 404 is the one matched in onActivityResult().
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, args, 404)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed order leaves this screen unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            404 -> {
                // A minimal bean with only goods_type and goods_sn is enough for
                // Utils.goCourseDetailActivity. onBackPressed() then removes this screen from the
                // back stack.
                val courseBean = ClassDetailBean()
                courseBean.goods_type = detailBean!!.goods_type
                courseBean.goods_sn=courseId
                Utils.goCourseDetailActivity(this, courseBean)
                onBackPressed()
            }
        }
    }
}
