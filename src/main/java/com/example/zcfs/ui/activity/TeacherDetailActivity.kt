/*
 * Shows one teacher's profile, identified by the "id" intent extra, and loads it through
 * TeacherDetailPresenter while the progress dialog is visible. When the data arrives, success
 * fills in the header views, stores the bean for sharing and builds a two-tab pager with an
 * introduction fragment and a class-list fragment, both colored with the theme color. The share
 * button requires a login token and does nothing until the teacher data has loaded.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.presenter.TeacherDetailPresenter
import com.example.zcfs.ui.contract.TeacherDetailContract
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.ui.fragment.TeacherClassFragment
import com.example.zcfs.ui.fragment.TeacherIntroduceFragment
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import kotlinx.android.synthetic.main.activity_teacher_detail.*

/**
 * @Description: 老师详情
 *
 */

class TeacherDetailActivity : BaseActivity(), TeacherDetailContract.View {


    override fun getLayoutId(): Int {
        return R.layout.activity_teacher_detail
    }

    override fun initView() {
        // Defaults to 0 when the extra is missing. The same id is passed to the presenter and to
        // the class-list tab.
        teacherId = intent.getIntExtra("id", 0)
        setToolBarTitle(R.string.teacher_detail)

        val presenter = TeacherDetailPresenter()
        presenter.init(this)
        dialog.show()
        presenter.load(teacherId)
        tv_share.setOnClickListener {
            val token = PrefUtil.getToken(context)
            // Users without a stored token are sent to the login screen instead of the share
            // sheet.
            if (token.isEmpty()) {
                Utils.goLoginActivity(this)
                return@setOnClickListener
            }
            // Stays null until success runs, so taps made before the teacher loads are ignored.
            val loaded = bean ?: return@setOnClickListener
            ShareFragment().newInstance(
                loaded.h5_link,
                loaded.teacher_name,
                loaded.thumb
            ).show(
                supportFragmentManager,
                "分享"
            )
        }
    }

    private var teacherId = 0
    private var titles: Array<String>? = null
    private val fragments = ArrayList<Fragment>()

    private var bean: TeacherBean? = null
    override fun success(data: TeacherBean) {
        bean = data
        GlideUtil.loadHead(context, data.thumb, iv_head)

        tv_des.text = data.info

        tv_name.text = data.teacher_name

        // The titles are in the same order as the fragments added below: introduction first, then
        // classes.
        titles = arrayOf(getString(R.string.teacher_introduce), getString(R.string.teacher_class))

        fragments.add(TeacherIntroduceFragment().instance(data.content))

        fragments.add(TeacherClassFragment().instance(teacherId))

        sliding_tab.setViewPager(view_pager, titles, this, fragments)
        // The theme color string from Utils is parsed for both the indicator and the selected-tab
        // text, so both match the app theme.
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
        dialog.dismiss()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }
}
