package com.example.zcfs.ui.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.ClassDetailPresenter
import com.example.zcfs.ui.adapter.ShareCourseAdapter
import com.example.zcfs.ui.contract.ClassDetailContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

class ShareCourseActivity : BaseActivity(), ClassDetailContract.View {

    private var list = mutableListOf<ClassDetailBean>()
    private var adapter: ShareCourseAdapter? = null

    override fun initView() {
        val id = intent.getStringExtra("id")
        val presenter = ClassDetailPresenter()
        presenter.init(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(
                context
            )
        adapter = ShareCourseAdapter(R.layout.item_share_course, list)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val classDetailBean = ClassDetailBean()
                classDetailBean.goods_type = list[position].goods_type
                classDetailBean.goods_sn = list[position].goods_sn
                Utils.goCourseDetailActivity(
                    context = this@ShareCourseActivity,
                    classDetailBean = classDetailBean
                )
            }
        })
        dialog.show()
        presenter.load(id!!, "")
    }

    override fun success(data: ClassDetailBean) {
        dialog.dismiss()
        setToolBarTitle(data.goods_name)
        findViewById<TextView>(R.id.tv_name).text = data.goods_name
        GlideUtil.load(context, data.thumb, findViewById<AppCompatImageView>(R.id.iv_img))
        when (data.goods_type) {
            
            1 -> {
                findViewById<TextView>(R.id.tv_kind).text = "视频课"
            }
            
            2 -> {
                findViewById<TextView>(R.id.tv_kind).text = "音频课"
            }
            
            3 -> {
                findViewById<TextView>(R.id.tv_kind).text = "直播课"
            }
            
            4 -> {
                findViewById<TextView>(R.id.tv_kind).text = "图文课"
            }
            
            5 -> {
                findViewById<TextView>(R.id.tv_kind).text = "系列课"
            }
            
            6 -> {
                findViewById<TextView>(R.id.tv_kind).text = "套餐"
            }
        }
        if (data.related_goods != null) {
            if (data.related_goods.size != 0) {
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_tips).text = "该课程未开通单独售卖，请从以下相关系列课进行选购"
                list.clear()
                list.addAll(data.related_goods)
                adapter?.setNewData(list)
            } else {
                findViewById<TextView>(R.id.tv_tips).text = "非单卖的课程暂不支持购买"
                findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.tv_tips).text = "非单卖的课程暂不支持购买"
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        }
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
        ToastUtil.showShortToast(context, msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_share_course
}
