/*
 * Shows each CerListBean as a titled section holding a two-column grid of its bank entries, drawn
 * by CerDetailAdapter. Tapping a grid cell passes that entry's id and subject_id to
 * Utils.changeBankId, then calls the registered OnBankClickListener, then posts a CerClickBean
 * carrying openType on EventBus. The last section gets a minimum height equal to the constructor's
 * height.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CerClickBean
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.util.Utils
import org.greenrobot.eventbus.EventBus

class CerListAdapter(layoutResId: Int, data: List<CerListBean>?,private val height: Int,private val openType:Int) :
    BaseQuickAdapter<CerListBean, BaseViewHolder>(layoutResId, data) {

    private var listener: OnBankClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CerListBean) {
        // Holders are never reused, so the minimum height given to the last section cannot carry
        // over to another row.
        helper.setIsRecyclable(false)
        helper.setText(R.id.tv_name, item.title)
        // Stretch the last item so it is at least the given height
        if(helper.layoutPosition == getData().size - 1){
            val bg: LinearLayout = helper.getView(com.example.zcfs.R.id.ll_bg)
            // Before the first layout bg.height is 0, so with height 600 the first bind always
            // sets minimumHeight to 600. WRAP_CONTENT still lets taller content grow past it.
            if(bg.height < height){
                val layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                bg.minimumHeight = height
                bg.layoutParams = layoutParams
            }
        }
        val recyclerView: RecyclerView = helper.getView(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(mContext,2)
        // The grid works on a copy of item.bank, and the click handler indexes that same copy, so
        // a position maps to the entry the cell shows.
        val list: MutableList<CerListBean> = ArrayList()
        list.addAll(item.bank)
        val adapter = CerDetailAdapter(com.example.zcfs.R.layout.item_cer,list)
        recyclerView.adapter = adapter

        adapter.setOnItemClickListener(object :OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                Utils.changeBankId(list[position].id,list[position].subject_id,mContext)
                // This needs setOnBankClickListener to have been called before any cell is tapped.
                // The bank change runs first and the event is posted last.
                listener!!.onBankClick()
                EventBus.getDefault().post(CerClickBean(openType))
            }
        })
    }
    interface OnBankClickListener{
        fun onBankClick()
    }
    fun setOnBankClickListener(listener:OnBankClickListener){
        this.listener = listener
    }
}
