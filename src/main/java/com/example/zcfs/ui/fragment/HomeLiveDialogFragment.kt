/*
 * Shows a bottom sheet of live items passed in through the fragment arguments. instance packs the
 * list into a Bundle on a new fragment, onCreate copies it into list, and onCreateView shows the
 * count and binds list to HomeLiveAdapter. Tapping a row opens course detail and then closes the
 * sheet.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.zcfs.R
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.ui.adapter.HomeLiveAdapter
import com.example.zcfs.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.fragment_home_live_dialog.view.*

class HomeLiveDialogFragment : BottomSheetDialogFragment() {

    private val list = mutableListOf<ClassDetailBean>()

    // Returns a new fragment that carries the list; the instance this is called on is neither
    // configured nor returned.
    fun instance(list: ArrayList<ClassDetailBean>): HomeLiveDialogFragment {
        val homeLiveDialogFragment = HomeLiveDialogFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("list", list)
        homeLiveDialogFragment.arguments = bundle
        return homeLiveDialogFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Needs the "list" argument set by instance, and the !! calls throw without it. Arguments
        // survive recreation, so the list is rebuilt after a restore.
        list.addAll(arguments!!.getParcelableArrayList<ClassDetailBean>("list")!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.fragment_home_live_dialog, container, false)

        view.tv_count.text = "(${list.size})"

        view.recycler_view.layoutManager = LinearLayoutManager(context)
        val adapter = HomeLiveAdapter(R.layout.item_home_live, list)
        view.recycler_view.adapter = adapter

        // When the row has a seriesCourse with a goods_sn, this opens a new bean with goods_type 5
        // and that goods_sn. With no seriesCourse or a null goods_sn it opens the row's own item,
        // and the sheet is dismissed after either case.
        adapter.setOnItemClickListener { _, _, i ->
            if (list[i].seriesCourse != null) {
                if (list[i].seriesCourse!!.goods_sn != null) {
                    val bean = ClassDetailBean()
                    bean.goods_type = 5
                    bean.goods_sn = list[i].seriesCourse!!.goods_sn
                    Utils.goCourseDetailActivity(activity, bean)
                } else {
                    Utils.goCourseDetailActivity(activity, list[i])
                }
            } else {
                Utils.goCourseDetailActivity(activity, list[i])
            }
            dismiss()
        }

        view.tv_close.setOnClickListener {
            dismiss()
        }

        return view
    }
}
