/*
 * Shows the detail page of an image-and-text course and tracks how long it is read. initView reads
 * the course id, open type and parent id from the intent, wires the buttons and asks
 * ClassDetailPresenter for the details. success(ClassDetailBean) stores them in detailBean, fills
 * the header, tabs, teacher avatars and buy bar, then loads the course's information-collection
 * form. For a series course (open type 2) the parent's form is loaded next, and checkBeforePlay
 * decides whether a form dialog must be answered before the start time is stamped. onDestroy turns
 * the elapsed time into a study record, while form, order and EventBus directory results reload
 * data or replace this page.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.AudioPlayType
import com.example.zcfs.model.entity.BottomDirectoryItemBean
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.model.entity.InformationCollectionBean
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.AddStudyPresenter
import com.example.zcfs.presenter.ClassDetailPresenter
import com.example.zcfs.presenter.CourseDirectoryPresenter
import com.example.zcfs.presenter.InfoCollectionPresenter
import com.example.zcfs.presenter.ParentInfoCollectionPresenter
import com.example.zcfs.presenter.UserFollowPresenter
import com.example.zcfs.ui.contract.AddStudyContract
import com.example.zcfs.ui.contract.ClassDetailContract
import com.example.zcfs.ui.contract.CourseDirectoryContract
import com.example.zcfs.ui.contract.InfoCollectionContract
import com.example.zcfs.ui.contract.ParentInfoCollectionContract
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
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_image_text_course.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ImageTextCourseActivity : BaseActivity(), ClassDetailContract.View, TeacherListFragment.OnTeacherClickListener, InfoCollectionContract.View
        ,UserFollowContract.View,PublishCommentFragment.DismissListener,ParentInfoCollectionContract.View, CourseDirectoryContract.View
    ,AddStudyContract.View{

    // Filled from the "id" extra in initView. It is the goods id for comments, forms, orders and
    // study records, and the preference key that remembers a skipped optional form.
    var courseId = ""
    private var presenter: ClassDetailPresenter? = null
    private var infoPresenter: InfoCollectionPresenter?=null
    private var parentInfoPresenter: ParentInfoCollectionPresenter?=null
    // Null until success(ClassDetailBean) runs. Later handlers dereference it with !!, and buyNow
    // and the collection button check it for null first.
    internal var detailBean: ClassDetailBean? = null
    internal var dialogFragment: PublishCommentFragment? = null
    // When 1, goConfirmOrderActivity orders parentId instead of courseId. Each order launch resets
    // it to 0.
    internal var isTryFinish = 0//是否是试听里转的
    // Records which form the user was sent to: 0 for the course's own form, 1 for the parent's.
    // onActivityResult uses it for request 520 to reload the matching form.
    private var doneType = 0
    private var shareDialog:ShareFragment?= null
    private var followPresenter: UserFollowPresenter?= null
    private var directoryBean: DirectoryDataBean? = null
    private var collectIsUser=0
    private var collectBean: InformationCollectionBean?=null
    private var parentCollectBean: InformationCollectionBean?=null
    private var handler=Handler()
    private var studyPresenter: AddStudyPresenter?=null
    // Read with default 0 when the extra is missing. In that case neither branch of
    // checkBeforePlay or addStudyRecord runs, so no start time is stamped and no record is sent.
    private var openType=1//类型 1普通 2系列课
    // Sent as the second load argument and used as a preference key, but only when openType is 2.
    private var parentId: String ?=""//系列课id
    // Zero means reading has not started yet. addStudyRecord sends nothing while it stays 0.
    private var startLongTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_image_text_course
    }
    override fun initView() {
        // FLAG_SECURE makes Android block screenshots and screen recording of this window.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        //获取点击item进来的id
        courseId = intent.getStringExtra("id")!!
        //判断 是否是系列课进来的
        openType = intent.getIntExtra("open_type",0)
        parentId = intent.getStringExtra("parent_id")
        setToolBarTitle(intent.getStringExtra("title"))
        // The parent form presenter exists only for series courses. Every later use of it sits on
        // a path reached only when openType is 2 or when parentCollectBean has loaded.
        if (openType==2){
            parentInfoPresenter=ParentInfoCollectionPresenter().apply {
                init(this@ImageTextCourseActivity)
            }
        }
        presenter = ClassDetailPresenter().apply {
            init(this@ImageTextCourseActivity)
        }
        iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_price.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_teacher_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        info_tag.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        // The rounded resource is set first so that the GradientDrawable cast and the setColor
        // tint below act on that shape. The cast throws if the background is some other drawable
        // type.
        ll_buy.setBackgroundResource(R.drawable.rounded_line_bg_20dp)
        (ll_buy.background as GradientDrawable).setColor(Color.parseColor(Utils.getThemeColor(context)))

        (bt_live_start.background as GradientDrawable).setColor(Color.parseColor(Utils.getSecondColor(context)))
        bt_live_start.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        infoPresenter=InfoCollectionPresenter().apply { init(this@ImageTextCourseActivity) }
        followPresenter=UserFollowPresenter().apply { init(this@ImageTextCourseActivity) }
        studyPresenter= AddStudyPresenter().apply { init(this@ImageTextCourseActivity) }
        // The collection toggle needs a login token and loaded details. It shows the spinner, and
        // followSuccess then flips the local is_follow state and the icon.
        ll_collection.setOnClickListener{
            if (PrefUtil.getToken(context).isEmpty()){
                Utils.goLoginActivity(this@ImageTextCourseActivity)
                return@setOnClickListener
            }
            if (detailBean==null) {
                ToastUtil.showShortToast(context,"课程信息获取失败")
                return@setOnClickListener
            }
            dialog.show()
            followPresenter!!.load("goods",detailBean!!.id,courseId)
        }
        rl_vip_free.setOnClickListener {
            if (PrefUtil.getToken(context).isEmpty()){
                Utils.goLoginActivity(this@ImageTextCourseActivity)
                return@setOnClickListener
            }
            StartActivityUtil.start(this, VipActivity::class.java)
        }
        // Requires collectBean to be loaded already. It opens the course's own form with doneType
        // 0, so a successful return reloads the course form.
        rl_information_collect.setOnClickListener {
            if (PrefUtil.getToken(context).isEmpty()){
                Utils.goLoginActivity(this@ImageTextCourseActivity)
                return@setOnClickListener
            }
            if (collectBean!!.info==null || collectBean!!.info!!.isEmpty()){
                ToastUtil.showShortToast(context,"获取信息收集失败")
                return@setOnClickListener
            }
            collectIsUser=0
            doneType=0
            goInformationCollectActivity(collectBean?.collection_id!!,courseId)
        }

        tv_comment.setOnClickListener(ImageTextCourseClickListener(this))

        tv_share.setOnClickListener {
            share()
        }
        ll_share_top.setOnClickListener {
            share()
        }
        tv_buy_now.setOnClickListener {
            buyNow()
        }

        //在UI里要先判断是讲堂过来的还是 系列课过来的
        initCourseUi()

        // initCourseUi runs before load, so for a series course the directory request starts
        // alongside the detail request.
        load()
    }

    private fun share(){
        if (PrefUtil.getToken(context).isEmpty()){
            Utils.goLoginActivity(this@ImageTextCourseActivity)
            return
        }
        // Builds the query appended to the QR link. For example, goods_type 1, openType 2,
        // parentId "p9" and is_alone 0 give
        // "&goods_type=1&open_type=2&parent_id=p9&is_resources=0&directory_id=0&is_alone=0&lib_type=4".
        val params = "&goods_type=${detailBean!!.goods_type}&open_type=$openType&parent_id=$parentId&is_resources=0" +
                "&directory_id=0&is_alone=${detailBean!!.is_alone}&lib_type=4"
        shareDialog=ShareFragment().newInstance(detailBean!!.wx_qrcode+params,detailBean!!.share_title,detailBean!!.share_desc,detailBean!!.share_icon_path)
        shareDialog!!.show(supportFragmentManager, "分享")
    }

    //立即购买
    internal fun buyNow() {
        // The checks run in order: login, loaded details, phone binding, then existing order
        // versus must-buy. When is_must_buy is 0 and there is no existing order, nothing happens.
        if (PrefUtil.getToken(context).isEmpty()){
            Utils.goLoginActivity(this@ImageTextCourseActivity)
            return
        }
        if (detailBean==null) {
            ToastUtil.showShortToast(context,"获取课程信息失败")
            return
        }
        if(detailBean!!.is_bind_phone==1){//网校被设为绑定手机后才能支付
            ToastUtil.showShortToast(context,"必须绑定手机号才能购买")
            return
        }
        if (detailBean!!.is_has_order==1) {//是否已有订单
            val payDialog= PayDialogFragment().instance(2)//都继续支付
            payDialog.show(supportFragmentManager,"支付订单")
            // Whatever type the dialog reports, the click opens the confirm-order page and closes
            // the dialog.
            payDialog.setOnButtonClickListener(object :PayDialogFragment.OnButtonClickListener{
                override fun onButtonClick(type: Int) {
                    goConfirmOrderActivity()
                    payDialog.dismiss()
                }
            })
        }else{
            if (detailBean!!.is_must_buy==1) {
                goConfirmOrderActivity()
            }
        }
    }

    private fun load(){
        dialog.show()
        var id = ""
        // Standalone courses send an empty parent id. Series courses send parentId with the course
        // id.
        if (openType==2){
            id = parentId!!
        }
        presenter!!.load(courseId,id)
    }
    private fun initSlideTab() {

        val mTitles = arrayOf(getString(R.string.detail), getString(R.string.comments))
        val mFragments = ArrayList<Fragment>()
        mFragments.add(CourseDetailFragment().instance(detailBean!!))
        mFragments.add(CourseCommentsFragment().instance(courseId, -1))
        // Two tabs are shown, detail and comments. offscreenPageLimit 2 keeps both fragments alive
        // while the user switches between them.
        sliding_tab.setViewPager(view_pager, mTitles, this, mFragments)
        view_pager.offscreenPageLimit = 2
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))
        sliding_tab.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                // Position 1 is the comments tab. The count label turns black while that tab is
                // selected and grey otherwise.
                if (position == 1) {
                    //标签页上设置评论数量的字体颜色
                    tv_comments_count.setTextColor(getColor(R.color.color_black))
                } else {
                    tv_comments_count.setTextColor(getColor(R.color.color_999))
                }
            }
            override fun onTabReselect(position: Int) {
            }
        })
    }
    override fun success(data: ClassDetailBean) {
        detailBean=data
        if(data.is_rebate==1) {
            // The rebate line appears only when commission_money is positive and the course must
            // be bought. Share earnings show only when share_money is positive.
            if (data.commission_money > 0 && data.is_must_buy==1) {
                tv_can_get.visibility = View.VISIBLE
                tv_can_get.text = "可返 ¥" + data.commission_money
            } else {
                tv_can_get.visibility = View.GONE
            }
            if (data.share_money > 0) {
                iv_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_unit.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_share_money.text = data!!.share_money.toString()
                tv_top_share_text.text = "分享赚"
                ll_share_price.visibility = View.VISIBLE
            }
        }
        // Starts the form load only after detailBean is set, because checkBeforePlay, which runs
        // after the form arrives, dereferences detailBean.
        infoPresenter!!.load(courseId)
        initSlideTab()//详情 评论
        GlideUtil.load(context,data.thumb, iv_img)
        // A new RecommendFragment is added each time detail data arrives.
        supportFragmentManager.beginTransaction().add(R.id.frame_recommend, RecommendFragment.newInstance(data)).commit()
        toolbarTitle.text = data.goods_name
        subTitle.text = "   "
        tv_title.text = data.goods_name
        tv_des.text = data.summary
        //headView 处理  价格 人数  老师信息 收藏人数 是否已经收藏
        if (data.price.toDouble()==0.0) {
            tv_unit.visibility = View.GONE
            tv_price.visibility = View.VISIBLE
            tv_price.text = "免费"
            if (data.is_must_buy==0) {
                tv_price.visibility = View.GONE
            }
        } else {
            tv_unit.visibility = View.VISIBLE
            var priceStr=data.price
            // Strips a zero fraction. "12.00" splits into "12" and "00"; "00".toInt() is 0, so
            // "12" is shown. "12.50" stays as it is, and "12" has no dot and is shown unchanged.
            val dot=data.price.split(".")
            if (dot.size>1){
                if (dot[1].toInt()==0){
                    priceStr = dot[0]
                }
            }
            tv_price.text = priceStr
            // When the course does not need buying, the price and unit are hidden even though they
            // were set.
            if (data.is_must_buy==0) {
                tv_unit.visibility = View.GONE
                tv_price.visibility = View.GONE
            }
        }
        tv_people_num.text = data.people_number.toString()+"人"

        // The reading layout is always used here: the normal header is hidden and the read-time
        // line is shown.
        rl_normal.visibility = View.GONE
        rl_live_remind.visibility = View.VISIBLE
        bt_live_start.visibility = View.GONE
        tv_live_time.text = "预计阅读时长： " + data.read_time+"分钟"
        tv_live_people.text = data.people_number.toString()+"人"
        // A count of 150 shows "(99+)" and a count of 42 shows "(42)". The label is hidden when
        // the count is 0.
        if (data.comment_number!!>99) {
            tv_comments_count.text = "(99+)"
        } else {
            tv_comments_count.text = "(${data.comment_number})"
        }

        //评论是否显示
        tv_comments_count.visibility = if (data.comment_number!=0) View.VISIBLE else View.GONE
        val params = tv_comments_count.layoutParams as LinearLayout.LayoutParams
        // The right margin shrinks as the label widens. A count of 7 gets 68dp, 42 gets 64dp, and
        // 150 gets 60dp.
        when {
            data.comment_number!! < 10 -> params.setMargins(0,0,Utils.dip2px(context,68f),0)
            data.comment_number!!
                in 10..99
            -> params.setMargins(0,0,Utils.dip2px(context,64f),0)
            data.comment_number!!>99 -> params.setMargins(0,0,Utils.dip2px(context,60f),0)
        }
        tv_comments_count.layoutParams = params
        //处理头像集合
        if (data.teachers.size==0) {
            rl_teacher.visibility = View.GONE
        } else {
            rl_teacher.visibility = View.VISIBLE
            //老师人数
            //处理 1 2 3 个以及以上的头像展示
            when (data.teachers.size) {
                1 -> {
                    tv_teacher_name.visibility = View.VISIBLE
                    tv_teacher_name.text = data.teachers[0].teacher_name
                    GlideUtil.loadHead(context,data.teachers[0].thumb, iv_teacher_more)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.GONE
                    rl_second.visibility = View.GONE
                    rl_third.visibility = View.GONE
                }
                2 -> {
                    tv_teacher_name.visibility = View.INVISIBLE
                    GlideUtil.loadHead(context,data.teachers[0].thumb, iv_teacher_more)
                    GlideUtil.loadHead(context,data.teachers[1].thumb, iv_first)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.VISIBLE
                    rl_second.visibility = View.GONE
                    rl_third.visibility = View.GONE
                }
                3 -> {
                    tv_teacher_name.visibility = View.INVISIBLE
                    GlideUtil.loadHead(context,data.teachers[0].thumb, iv_teacher_more)
                    GlideUtil.loadHead(context,data.teachers[1].thumb, iv_first)
                    GlideUtil.loadHead(context,data.teachers[2].thumb, iv_second)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.VISIBLE
                    rl_second.visibility = View.VISIBLE
                    rl_third.visibility = View.GONE
                }
                else -> {
                    tv_teacher_name.visibility = View.INVISIBLE
                    iv_teacher_more.setImageResource(R.mipmap.icon_teacher_more)
                    GlideUtil.loadHead(context,data.teachers[0].thumb, iv_first)
                    GlideUtil.loadHead(context,data.teachers[1].thumb, iv_second)
                    GlideUtil.loadHead(context,data.teachers[2].thumb, iv_third)
                    rl_teacher_more.visibility = View.VISIBLE
                    rl_first.visibility = View.VISIBLE
                    rl_second.visibility = View.VISIBLE
                    rl_third.visibility = View.VISIBLE
                }
            }
        }
        if (data.teachers.size>0)
            // The listener is attached only when teachers exist. The teacher list is cast to
            // ArrayList for the dialog.
            rl_teacher.setOnClickListener {
                //进入老师列表
                val dialog=TeacherListFragment().instance(data.teachers as  ArrayList<TeacherBean>)
                dialog.show(supportFragmentManager,"老师列表")
                dialog.setOnTeacherClickListener(this@ImageTextCourseActivity)
            }
        if (data.is_show_vip!=0){
            rl_vip_free.visibility=View.VISIBLE
        }else{
            rl_vip_free.visibility=View.GONE
        }

        //数据设置
        if (data.is_follow!=0){
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
        }else{
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
        }

        //设置图片显示
        if (data.is_try!=1) {
            iv_course_free.visibility = View.GONE
        } else {
            iv_course_free.visibility = View.VISIBLE
        }

        // A must-buy value of 0 hides the buy bar and shows the comment entry. A logged-out user
        // on a free course sees no buy bar. Otherwise the bottom price is shown. A linked course
        // (is_alone 0) that allows a trial then hides the buy bar again, whatever was decided
        // above.
        if (data.is_must_buy==0){
            ll_buy.visibility = View.GONE
            tv_free.visibility = View.GONE
            tv_comment.visibility = View.VISIBLE
        } else {
            if (PrefUtil.getToken(context).isEmpty()&& data.price.toDouble()==0.0) {
                ll_buy.visibility = View.GONE
                tv_comment.visibility = View.VISIBLE
            } else {
                ll_buy.visibility = View.VISIBLE
                tv_free.visibility = View.GONE
                rl_price_bottom.visibility = View.VISIBLE
                tv_price_bottom.text = data.price
            }
            if (data.is_alone==0&& data.is_try==1) {
                //是关联课程并且支持试听
                ll_buy.visibility = View.GONE
                tv_comment.visibility = View.VISIBLE
            }
        }
        dialog.dismiss()
    }

    override fun success(data: String) {

    }

    override fun followSuccess(data: String) {
        dialog.dismiss()
        // Flips the state from the locally held is_follow value, not from the response string.
        if (detailBean!!.is_follow!=0){
            detailBean!!.is_follow=0
            tv_collection.text = getString(R.string.icon_collection)
            tv_collection.setTextColor(getColor(R.color.color_cc))
            ToastUtil.showShortToast(context,"取消收藏成功")
        }else{
            detailBean!!.is_follow=1
            tv_collection.text = getString(R.string.icon_collection_select)
            tv_collection.setTextColor(getColor(R.color.color_red))
            ToastUtil.showShortToast(context,"收藏成功")
        }
    }
    override fun followError(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,msg)
    }
    // These error callbacks from the presenters close the spinner. Only error and followError also
    // show the message.
    override fun networkError() {
        dialog.dismiss()
    }
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context,msg)
    }
    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    override fun onTeacherClick(position: Int) {
        goTeacherDetailActivity(position)
    }

    /**
     * 进入老师详情Activity
     */
    private fun goTeacherDetailActivity(position: Int) {
        val bundle = Bundle()
        bundle.putInt("id", detailBean!!.teachers[position].id!!)
        StartActivityUtil.start(this, TeacherDetailActivity::class.java, bundle)
    }

    // Shows the soft keyboard on et_tag, then closes the input 100 ms later through the handler.
    override fun onDismiss() {
        Utils.showSoftInputFromWindow(this, et_tag)
        handler.postDelayed({ Utils.closeInput(this) }, 100)
    }

    private fun goInformationCollectActivity(collectId: Int,goodSn:String) {
        val bundle = Bundle()
        bundle.putInt("collect_id", collectId)
        bundle.putString("good_sn",goodSn)
        // Request code 520 is matched in onActivityResult to reload the form that was just edited.
        StartActivityUtil.start(this, InformationCollectionActivity::class.java,bundle,520)
    }
    private fun goConfirmOrderActivity() {
        val bundle = Bundle()
        if (isTryFinish==1){
            bundle.putString("good_sn", parentId)
        }else{
            bundle.putString("good_sn", courseId)
        }
        // Request code 404 is matched in onActivityResult, which reopens the course and closes
        // this page.
        StartActivityUtil.start(this, ConfirmOrderActivity::class.java, bundle, 404)
        isTryFinish = 0
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode!= Activity.RESULT_OK){
            return
        }
        if (requestCode==520){
            // Reloading the form re-enters success(InformationCollectionBean) or parentSuccess, so
            // checkBeforePlay runs again with the filled content.
            when(doneType){
                0->infoPresenter!!.load(courseId)
                1->parentInfoPresenter!!.load(parentId!!)
            }
        }
        if (requestCode==404){
            // Builds a bean holding only goods_type and goods_sn, reopens the course page with it,
            // then closes this page.
            val bean=ClassDetailBean()
            bean.goods_type=detailBean!!.goods_type
            bean.goods_sn=courseId
            Utils.goCourseDetailActivity(this,bean)
            onBackPressed()
        }
    }

    override fun parentSuccess(data: InformationCollectionBean) {
        parentCollectBean=data
        checkBeforePlay()//进行信息收集列表 展示控制
    }

    override fun success(data: InformationCollectionBean) {
        collectBean=data
        // The form row appears only when a form is linked. Its label says whether content has
        // already been filled.
        if (data.is_relation!=0){
            rl_information_collect.visibility = View.VISIBLE
            tv_information_title.text = data.collection_title
            if (data.content==null||data.content!!.isEmpty()){
                tv_collect_text.text = getString(R.string.info_tips)
            }else{
                tv_collect_text.text = "已填写，去修改"
            }
        }else{
            rl_information_collect.visibility = View.GONE
        }
        // A series course chains the parent form load, and the check happens in parentSuccess.
        // Other courses check straight away.
        if (openType==2){//进行判断 获取父级信息收集详情
            parentInfoPresenter!!.load(parentId!!)
        }else{
            checkBeforePlay()//进行信息收集列表 展示控制
        }
    }

    //课程目录数据
    override fun success(data: DirectoryDataBean) {
        directoryBean=data
    }

    private fun initCourseUi(){
        if (openType==2){
            //获取目录数据
            CourseDirectoryPresenter().apply {
                init(this@ImageTextCourseActivity)
                load(parentId!!,"asc",1,1000)
            }
            //显示目录
            ll_directory.visibility = View.VISIBLE
            ll_directory.setOnClickListener {
                if (directoryBean==null) {
                    ToastUtil.showShortToast(context,"目录加载失败,请稍后再试~")
                    return@setOnClickListener
                }
                DirectoryBottomFragment().instance(parentId!!,courseId,directoryBean!!).show(supportFragmentManager,"目录")
            }
        }
    }

    private fun checkBeforePlay(){
        // The start time is stamped only at the end of a path that no dialog or toast has stopped.
        // A blocking dialog defers stamping until it is answered.
        if (PrefUtil.getToken(context).isEmpty()){
            Utils.goLoginActivity(this@ImageTextCourseActivity)
            return
        }
        if (openType==1){
            //首先储存只是收取本身的 关联里不做输入
            if (detailBean!!.is_must_buy==1) {//需要购买只判断不做录入
                if (detailBean!!.is_try!=1){//不可以观看
                    ToastUtil.showShortToast(context,"该课程需要购买后才能观看")
                    return
                }
                getSystemCurrentTime()
                return
            }
            if (collectBean==null) {
                ToastUtil.showShortToast(context,"获取信息收集表单失败")
                return
            }
            if (checkCollectMust(collectBean!!)) return
            getSystemCurrentTime()
        } else if (openType==2){
            if (parentCollectBean==null) {
                ToastUtil.showShortToast(context,"获取信息收集表单失败")
                return
            }
            // For a series course, a linked parent form takes precedence over the course's own
            // form. The own form is checked only when the parent has none linked.
            if (parentCollectBean!!.is_relation!=0){
                if (checkCollectMust(parentCollectBean!!)) return
            }else{
                if (collectBean==null) {
                    ToastUtil.showShortToast(context,"获取信息收集表单失败")
                    return
                }
                if (checkCollectMust(collectBean!!)) return
            }
            getSystemCurrentTime()
        }
    }
    /**
     * 检查 信息列表是否必填
     * return true 弹框阻断
     * return false 不阻断
     */
    private fun checkCollectMust(bean: InformationCollectionBean):Boolean{
        // A linked, required and empty form opens a blocking dialog. Confirming opens the matching
        // form, and cancelling leaves the page. Returning true tells checkBeforePlay not to stamp
        // the time.
        if (bean.is_relation==1 &&bean.is_required==1 &&(bean.content==null||bean.content!!.isEmpty())){
            //弹框 必填 取消返回页
            val dialog= MyDialogFragment().instance(Constants.MUST_INFORMATION_COLLECT)
            dialog.show(supportFragmentManager,"信息收集必填")
            dialog.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    collectIsUser = 1
                    // Equality decides whether the dialog belongs to the course form or the parent
                    // form, which sets doneType and the goods id sent to the form page.
                    if (bean==collectBean) {
                        doneType = 0
                        goInformationCollectActivity(collectBean?.collection_id!!,courseId)
                    }
                    if (bean==parentCollectBean) {
                        doneType = 1
                        goInformationCollectActivity(parentCollectBean?.collection_id!!,parentId!!)
                    }
                }
            })
            dialog.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                override fun cancelClick() {
                    onBackPressed()
                }
            })
            return true
        }
        //判断 是否已跳过选填的信息收集
        if (bean.is_relation==1 &&bean.is_required==0 &&(bean.content==null||bean.content!!.isEmpty())){
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            if (bean==parentCollectBean) {
                if (sp.getInt(parentId, 0)==1){//已跳过 不再弹出
                    return false
                }
            }else{
                if (sp.getInt(courseId, 0)==1){//已跳过 不再弹出
                    return false
                }
            }
            //弹框 选填 取消记录不再弹出 点击进入信息收集
            val dialogBack= MyDialogFragment().instance(Constants.SKIP_INFORMATION_COLLECT)
            dialogBack.show(supportFragmentManager,"信息收集")
            dialogBack.setClickListener(object : MyDialogFragment.OnClickListener {
                override fun click() {
                    collectIsUser = 1
                    if (bean==collectBean) {
                        doneType = 0
                        goInformationCollectActivity(collectBean?.collection_id!!,courseId)
                    }
                    if (bean==parentCollectBean) {
                        doneType = 1
                        goInformationCollectActivity(parentCollectBean?.collection_id!!,parentId!!)
                    }
                }
            })
            dialogBack.setOnCancelClickListener(object : MyDialogFragment.OnCancelClickListener {
                override fun cancelClick() {
                    //记录跳过信息收集 并存在本地
                    if (bean==parentCollectBean) {
                        sp.edit().putInt(parentId, 1).apply()
                    }else{
                        sp.edit().putInt(courseId, 1).apply()
                    }
                    getSystemCurrentTime()
                }
            })
            return true
        }
        return false
    }
    /**
     * 目录的点击事件监听，用于关闭本页面加载新的课程页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BottomDirectoryItemBean) {
        // Library types 5 and 6 open by the item id; other types open by goods_sn. Both haveSecond
        // branches take the same route. This page then closes.
        when {
            event.haveSecond==1 -> when (event.bean.lib_type) {
                5, 6 -> Utils.goCourseDetailActivity(this, event.bean.id,parentId,event.bean.lib_type)
                else -> Utils.goCourseDetailActivity(this, event.bean.goods_sn,parentId,event.bean.lib_type)
            }
            else -> when (event.bean.lib_type) {
                5, 6 -> {
                    Utils.goCourseDetailActivity(this, event.bean.id,parentId,event.bean.lib_type)
                }
                else -> {
                    Utils.goCourseDetailActivity(this, event.bean.goods_sn,parentId,event.bean.lib_type)
                }
            }
        }
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These steps run before super.onCreate and before this activity registers with EventBus,
        // so this activity does not receive its own AudioPlayType(0, 1) event.
        Constants.SHOW_FLOAT=0
        EventBus.getDefault().post(AudioPlayType(0, 1))
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // The record is sent before super.onDestroy and before unregistering, while detailBean and
        // the presenter are still held.
        addStudyRecord()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * 记录开始学习的时间
     */
    private fun getSystemCurrentTime(){
        // Stamps the start time that addStudyRecord measures elapsed reading against.
        startLongTime = System.currentTimeMillis()
    }
    /**
     * 记录学习记录
     */
    private fun addStudyRecord(){
        // Nothing is sent without details, for a must-buy course with no trial, or when reading
        // never started.
        if (detailBean==null){
            return
        }
        if (detailBean!!.is_must_buy==1&& detailBean!!.is_try==0){
            return
        }
        if (startLongTime==0L){
            return
        }
        val endSystemCurrentTime = System.currentTimeMillis()

        // Elapsed whole seconds, minus current_time when that is positive. For example, 125,400 ms
        // elapsed gives 125 seconds; with current_time 20 the result is 105.
        val openTime=if (detailBean!!.current_time!!>0){
            ((endSystemCurrentTime-startLongTime)/1000).toInt()-detailBean!!.current_time!!
        }else{
            ((endSystemCurrentTime-startLongTime)/1000).toInt()
        }
        // Both time arguments carry the same openTime. A series course also sends parentId.
        if (openType==1) {
            studyPresenter!!.load(courseId,"",-1,detailBean!!.is_try,openTime,openTime,-1)
        }
        else if (openType==2){
            studyPresenter!!.load(courseId,parentId!!,-1,detailBean!!.is_try,openTime,openTime,-1)
        }
    }
}
