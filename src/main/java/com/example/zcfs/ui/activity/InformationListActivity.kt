/*
 * Builds a tabbed list of information pages, one InformationListFragment per tab, for the category
 * id passed in the intent. When type is 1 it shows a single page at once, with the tab strip
 * hidden. Otherwise it asks InformationListPresenter for the subcategories and builds the tabs in
 * success. The loading dialog shown before the request is dismissed in every callback, whether the
 * request succeeds or fails.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.InforDataBean
import com.example.zcfs.presenter.InformationListPresenter
import com.example.zcfs.ui.contract.InformationListContract
import com.example.zcfs.ui.fragment.InformationListFragment
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_information_list.*

class InformationListActivity : BaseActivity(), InformationListContract.View {

    private var type = 0
    private var cateId = -1

    override fun initView() {
        // -1 is kept when the caller passes no id, and it is still handed to the first fragment.
        cateId = intent.getIntExtra("id", -1)
        toolbarTitle.text = intent.getStringExtra("title")
        val presenter = InformationListPresenter()
        presenter.init(this)
        type = intent.getIntExtra("type", 0)
        if (type == 1) {//只显示“全部”一页，不请求分类
            val title = arrayOf("全部")
            val fragments = ArrayList<Fragment>()
            fragments.add(InformationListFragment().instance(cateId, 0, type))
            sliding_tab.visibility = View.GONE
            sliding_tab.setViewPager(view_pager, title, this, fragments)
        } else {
            dialog.show()
            // Requests page 1 with size 10; the result arrives through success or one of the
            // failure callbacks below.
            presenter.load(1, 10, cateId, type)
        }
    }

    override fun success(data: InforDataBean) {
        val fragments = ArrayList<Fragment>()
        // There is one slot more than the categories, for the leading "全部" tab; with two
        // categories, titles and fragments both have three entries, at positions 0, 1 and 2.
        val title = arrayOfNulls<String>(data.categorys.size + 1)
        title[0] = "全部"
        fragments.add(InformationListFragment().instance(cateId, 0, type))
        if (data.categorys.size == 0) {
            sliding_tab.visibility = View.GONE
        } else {
            sliding_tab.visibility = View.VISIBLE
            for (index in 0 until data.categorys.size) {
                title[index + 1] = data.categorys[index].title
                fragments.add(InformationListFragment().instance(data.categorys[index].id!!, index + 1, type))
            }
        }
        sliding_tab.setViewPager(view_pager, title, this, fragments)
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

    override fun showFailed(msg: String) {
        dialog.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_information_list
    }
}
