/*
 * Shows one article's detail and lets the reader move to other articles without leaving the
 * screen. The article id comes from the intent and goes to the presenter. A successful load calls
 * success, which fills in the title, the HTML body in the WebView, an optional abstract, the
 * previous and next links, the recommended list and the tag chips. The previous, next and
 * recommended handlers replace articleId and call load again, and they all read bean, so they
 * depend on success having run at least once. Every presenter callback dismisses the dialog and
 * stops the refresh spinner.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.InformationDetailBean
import com.example.zcfs.model.entity.InformationListBean
import com.example.zcfs.presenter.InformationDetailPresenter
import com.example.zcfs.ui.adapter.InformationListAdapter
import com.example.zcfs.ui.contract.InformationDetailContract
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.util.HtmlColorUtil
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.android.synthetic.main.activity_information_detail.*

class InformationDetailActivity :
    BaseActivity(),
    InformationDetailContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    TagFlowLayout.OnTagClickListener,
    BaseQuickAdapter.OnItemClickListener {
    // Id of the article currently requested; it is overwritten before each navigation reload, and
    // pull-to-refresh reuses it.
    private var articleId: String = ""
    private val list = mutableListOf<InformationListBean>()
    private var adapter: InformationListAdapter? = null
    private var tagAdapter: TagAdapter<String>? = null
    private val tagList = mutableListOf<String>()
    // Holds the last successfully loaded article. It stays null until the first success, yet the
    // click handlers dereference it with !!.
    private var bean: InformationDetailBean? = null
    private var presenter: InformationDetailPresenter? = null

    override fun getLayoutId(): Int = R.layout.activity_information_detail

    override fun initView() {
        toolbarTitle.text = getString(R.string.information_detail)
        // The launching intent must carry a String extra "id"; if it is absent, the !! throws.
        articleId = intent.getStringExtra("id")!!

        // The presenter is created and initialised here, before load runs at the end of initView,
        // because load dereferences it.
        presenter = InformationDetailPresenter()
        presenter!!.init(this)
        web_view.settings.run {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            //扩大比例的缩放
            useWideViewPort = true
            //自适应屏幕
            loadWithOverviewMode = true
            defaultTextEncodingName = "UTF-8"
        }
        //推荐阅读
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = InformationListAdapter(R.layout.item_information, list)
        recycler_view.adapter = adapter
        adapter!!.onItemClickListener = this

        refresh_layout.setOnRefreshListener(this)
        flow_layout.setOnTagClickListener(this)
        ll_previous.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Previous, next and recommended articles all load into this same screen by
                // replacing articleId and reloading, so bean must already hold a loaded article.
                articleId = bean!!.pro_article.id.toString()
                load()
            }
        })
        ll_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                articleId = bean!!.next_article.id.toString()
                load()
            }
        })
        ll_support.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Utils.goSupportActivity(this@InformationDetailActivity)
            }
        })
        tv_share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sharing needs a stored token; an empty token sends the user to login instead of
                // opening the share sheet.
                val token = PrefUtil.getToken(context)
                if (token.isEmpty()) {
                    Utils.goLoginActivity(this@InformationDetailActivity)
                } else {
                    val shareFragment = ShareFragment().newInstance(
                        bean!!.h5_link, bean!!.title,
                        bean!!.thumb
                    )
                    shareFragment.show(supportFragmentManager, "分享")
                }
            }
        })

        load()
    }

    // Explicit navigation shows the blocking dialog, while onRefresh calls the presenter directly
    // because the swipe indicator already shows progress.
    private fun load() {
        dialog.show()
        presenter!!.load(articleId)
    }

    override fun onRefresh() {
        //下拉加载
        presenter!!.load(articleId)
    }

    override fun success(data: InformationDetailBean) {
        bean = data
        toolbarTitle.text = data.title
        subTitle.text = "   "
        tv_title.text = data.title
        tv_time.text = data.update_time_text
        // For example, views = 120 yields "120浏览".
        tv_views.text = data.views.toString() + "浏览"

        // The raw content first goes through HtmlColorUtil, then is wrapped by Utils.getHtmlData,
        // and is loaded with a UTF-8 MIME type so Chinese text decodes correctly.
        web_view.loadData(Utils.getHtmlData(HtmlColorUtil.changeHtmlColor(data.content)),
            "text/html;charset=UTF-8", null
        )

        if (data.seo_description != null && !data.seo_description.isEmpty()) {
            rl_desc.visibility = View.VISIBLE
            iv_double_marks.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            tv_abstract.text = data.seo_description

            // The abstract's height is only known after layout, so this waits for the next global
            // layout and removes itself, running once per load. It then sets the quote mark's top
            // margin to the height minus 8dp. If the text measures 60px and 8dp converts to 16px,
            // the top margin is 44px and the right margin 16px.
            tv_abstract.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        tv_abstract.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val height = tv_abstract.measuredHeight
                        val layoutParams = iv_double_marks.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.setMargins(0, height - Utils.dip2px(context, 8f), Utils.dip2px(context, 8f), 0)
                        iv_double_marks.layoutParams = layoutParams
                    }
                })
        } else rl_desc.visibility = View.GONE

        // A null title means there is no previous article. The row is hidden so its click handler
        // is not offered.
        if (data.pro_article.title==null) ll_previous.visibility = View.GONE
        else {
            ll_previous.visibility = View.VISIBLE
            tv_previous.text = data.pro_article.title
        }
        if (data.next_article.title==null) ll_next.visibility = View.GONE
        else {
            ll_next.visibility = View.VISIBLE
            tv_next.text = data.next_article.title
        }

        if (data.other_articles.isEmpty()) ll_other.visibility = View.GONE
        else {
            ll_other.visibility = View.VISIBLE
            // The adapter was built on this same list, so it is cleared and refilled in place
            // before setNewData.
            list.clear()
            list.addAll(data.other_articles)
            adapter!!.setNewData(list)
        }

        if (data.tags.isEmpty()) flow_layout.visibility = View.GONE
        else {
            flow_layout.visibility = View.VISIBLE

            //标签
            tagList.clear()
            for (bean in data.tags) {
                tagList.add(bean.title)
            }
            tagAdapter = object : TagAdapter<String>(tagList) {
                // The label comes from tagList[position] rather than the t argument.
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val inflate = LayoutInflater.from(context).inflate(
                        R.layout.item_tag, flow_layout, false
                    )
                    inflate.findViewById<TextView>(R.id.tv_title).text = tagList[position]
                    return inflate
                }
            }
            flow_layout.adapter = tagAdapter
        }

        // Content is replaced in the same screen on navigation, so the view scrolls back to the
        // top.
        scroll_view.smoothScrollTo(0, 0)
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // Unlike error and showFailed, a network error only clears the loading state and shows no
    // message.
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    override fun showFailed(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }

    // The position lines up with bean.other_articles because list was filled from it in the same
    // order.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        articleId = bean!!.other_articles[position].id.toString()
        load()
    }

    // Opens TagListActivity with the tapped tag's id and title and a fixed type of 1.
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        val bundle = Bundle()
        bundle.putInt("id", bean!!.tags[position].id)
        bundle.putString("title", bean!!.tags[position].title)
        bundle.putInt("type", 1)
        StartActivityUtil.start(this, TagListActivity::class.java, bundle)
        return false
    }
}
