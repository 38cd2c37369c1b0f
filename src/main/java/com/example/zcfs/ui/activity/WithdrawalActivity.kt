/*
 * Lists the withdrawal methods passed in the "list" intent extra and opens WithdrawalTypeActivity
 * for the one the user taps. The tapped row is marked checked before launching, and this list
 * stays open behind it.
 */
package com.example.zcfs.ui.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.WithdrawalTypeBean
import com.example.zcfs.ui.adapter.WithdrawalTypeAdapter
import com.example.zcfs.util.StartActivityUtil
import kotlinx.android.synthetic.main.activity_withdrawal.*

/**
 * 提现方式列表
 */

class WithdrawalActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener {
    private val list: MutableList<WithdrawalTypeBean> = mutableListOf()
    private var adapter: WithdrawalTypeAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal
    }

    override fun initView() {
        setToolBarTitle(getString(R.string.select_withdrawal_type))
        // The caller must supply a parcelable ArrayList under "list"; this screen does not load
        // the methods itself.
        list.addAll(intent.getParcelableArrayListExtra("list"))

        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = WithdrawalTypeAdapter(R.layout.item_withdrawal_type, list)
        recycler_view.adapter = adapter
        adapter?.onItemClickListener = this
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        goTypeActivity(position)
    }

    /**
     *  offline 方式传 type 2，其余传 type 1
     */
    private fun goTypeActivity(position: Int) {
        // Marks only the tapped method as checked and redraws, so the check moves on the next tap.
        for (index in list.indices)
            if (index === position)
                list[index].isCheck = 1
            else
                list[index].isCheck = 0
        adapter?.notifyDataSetChanged()

        val bundle = Bundle()
        // Only the exact type string "offline" maps to 2; any other value, including empty, maps
        // to 1.
        if (list[position].type == "offline") {
            bundle.putInt("type", 2)
        } else {
            bundle.putInt("type", 1)
        }
        StartActivityUtil.start(this, WithdrawalTypeActivity::class.java, bundle)
    }
}
