/*
 * Shows a course's related goods grouped by type. onCreate reads a ClassDetailBean from the
 * arguments that newInstance stored. initView groups related_goods into map by matching
 * goods_type, shows the types in one horizontal list with the first checked, and shows that type's
 * goods in a second list backed by goodsList. Clicking a type moves the check mark and refills
 * goodsList in place. Clicking a goods opens its course detail. When related_goods is null or
 * empty, the whole recommend layout is hidden instead.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.ui.adapter.RecommendTypeAdapter
import com.example.zcfs.ui.adapter.RelateRecommendAdapter
import com.example.zcfs.util.Utils

/**
 * 课程详情推荐
 */
class RecommendFragment : BaseFragment() {
    /**
     * Stays null when no arguments were given, and then initView builds nothing.
     */
    private var detailBean: ClassDetailBean? = null
    /**
     * Keyed by each type's text, so two types sharing a text leave only the later list. For
     * example, types A (goods_type 1) and B (goods_type 2) with goods g1(1), g2(2) and g3(1) give
     * A:[g1, g3] and B:[g2].
     */
    private val map: HashMap<String, List<ClassDetailBean>> = HashMap()
    /**
     * The same list instance is handed to RelateRecommendAdapter, so it is only ever cleared and
     * refilled, never replaced, or the adapter would keep showing stale items.
     */
    private val goodsList = mutableListOf<ClassDetailBean>()
    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            detailBean = it.getParcelable("detailBean")
        }
    }


    override fun initView() {
        detailBean?.let { it ->
            if (it.related_goods == null || it.related_goods.isEmpty()) {
                // Hides the section, and return@let leaves only the let block, skipping all list
                // setup.
                val layout = requireView().findViewById<LinearLayout>(R.id.ll_recommend_layout)
                layout.visibility = View.GONE
                return@let
            }
            // 按类型将商品分组
            for (m in 0 until it.related_types.size) {
                val list = mutableListOf<ClassDetailBean>()
                for (j in 0 until it.related_goods.size) {
                    if (it.related_goods[j].goods_type == it.related_types[m].goods_type) {
                        list.add(it.related_goods[j])
                    }
                }
                // A type with no matching goods still gets an empty list, so the later map lookups
                // with !! find an entry for every type text.
                map[it.related_types[m].text] = list
            }

            // 处理推荐类型
            if (it.related_types.size > 0) {
                // Preselects the first type so that the initial check mark matches the goods
                // loaded into goodsList below.
                it.related_types[0].isCheck = 1
            }
            val rvType = requireView().findViewById<RecyclerView>(R.id.recycler_type)
            rvType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val typeAdapter =
                RecommendTypeAdapter(R.layout.item_recommend_new_type, it.related_types)
            rvType.adapter = typeAdapter

            // 处理商品列表
            if (it.related_types.size > 0) {
                goodsList.addAll(map[it.related_types[0].text]!!)
            }
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter =
                RelateRecommendAdapter(
                    R.layout.item_relate_recommend, goodsList
                )
            val recyclerView1 = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView1.adapter = adapter
            // The loop leaves exactly the clicked type with isCheck 1 and all others 0, then
            // redraws the type list.
            typeAdapter.setOnItemClickListener { _, _, position ->
                for (j in 0 until it.related_types.size) {
                    if (j == position) {
                        it.related_types[j].isCheck = 1
                    } else {
                        it.related_types[j].isCheck = 0
                    }
                }
                typeAdapter.notifyDataSetChanged()
                goodsList.clear()
                // Refills goodsList with the clicked type's goods.
                goodsList.addAll(map[it.related_types[position].text]!!)
                adapter.notifyDataSetChanged()
            }

            // The position indexes goodsList, which holds only the currently selected type's
            // goods.
            adapter.setOnItemClickListener { _, _, position ->
                Utils.goCourseDetailActivity(activity, goodsList[position])
            }
        }
    }

    override fun loadData() {}

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment RecommendFragment.
         */
        @JvmStatic
        fun newInstance(detailBean: ClassDetailBean): RecommendFragment {
            val fragment = RecommendFragment()
            val args = Bundle()
            // The key must match the "detailBean" key read in onCreate.
            args.putParcelable("detailBean", detailBean)
            fragment.arguments = args
            return fragment
        }
    }
}
