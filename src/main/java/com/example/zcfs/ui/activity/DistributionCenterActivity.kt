/*
 * Runs a three-tab distribution center: a three-column grid of bottom items picks which of three
 * fragments is shown in one container. initView builds the items, adds all three fragments once
 * and shows the earnings one. After that, each tap on an item calls changeFragment with the item's
 * position turned into a string. It then re-marks the checked item and redraws the grid.
 */
package com.example.zcfs.ui.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.ImmersionBaseActivity
import com.example.zcfs.model.entity.PromoteBottomBean
import com.example.zcfs.ui.adapter.PromoteBottomAdapter
import com.example.zcfs.ui.fragment.MyEarnFragment
import com.example.zcfs.ui.fragment.PromoteGroupFragment
import com.example.zcfs.ui.fragment.PromoteOrderFragment

class DistributionCenterActivity : ImmersionBaseActivity(), BaseQuickAdapter.OnItemClickListener{
    private var bottomAdapter : PromoteBottomAdapter? = null
    private val list: MutableList<PromoteBottomBean> = ArrayList()
    private val earnFragment = MyEarnFragment()
    private val orderFragment = PromoteOrderFragment()
    private val groupFragment = PromoteGroupFragment()
    /**
     * Each tag is the decimal position of its bottom item, so onItemClick turns a position
     * straight into a tag. The order of the list.add calls in initView must therefore match these
     * values.
     */
    private val EARN_TAG = "0"
    private val ORDER_TAG = "1"
    private val GROUP_TAG = "2"
    override fun getLayoutId(): Int {
        return R.layout.activity_distribution_center
    }

    override fun initView() {
        // Only the first item starts checked (1), which matches the changeFragment(EARN_TAG) call at
        // the end of initView.
        list.add(
            PromoteBottomBean(getString(R.string.icon_my_earn),getString(R.string.my_earning),1)
        )
        list.add(
            PromoteBottomBean(getString(R.string.icon_promote_order),getString(R.string.promote_order),0)
        )
        list.add(
            PromoteBottomBean(getString(R.string.icon_promote_group),getString(R.string.promote_group),0)
        )
        // Three columns put the three items in one row.
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = GridLayoutManager(context,3)
        bottomAdapter = PromoteBottomAdapter(R.layout.item_promote_bottom, list)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = bottomAdapter
        bottomAdapter?.setOnItemClickListener(this)
        // All three fragments go into the same container just once, and later switches only show
        // or hide them, so each keeps its state.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frame_layout,earnFragment,EARN_TAG)
        transaction.add(R.id.frame_layout,orderFragment,ORDER_TAG)
        transaction.add(R.id.frame_layout,groupFragment,GROUP_TAG)
        transaction.commit()
        // This second transaction is committed after the one that adds the fragments, so its show
        // and hide calls act on fragments that are already added.
        changeFragment(EARN_TAG)
    }
    @SuppressLint("CommitTransaction")
    private fun changeFragment(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // A tag that matches no branch commits an empty transaction, and whatever fragment was
        // showing stays.
        when (tag) {
            EARN_TAG -> {
                transaction.show(earnFragment)
                transaction.hide(orderFragment)
                transaction.hide(groupFragment)
            }
            ORDER_TAG -> {
                transaction.show(orderFragment)
                transaction.hide(earnFragment)
                transaction.hide(groupFragment)
            }
            GROUP_TAG -> {
                transaction.show(groupFragment)
                transaction.hide(orderFragment)
                transaction.hide(earnFragment)
            }
        }
        transaction.commit()
    }

    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1: View?, position: Int) {
        // For example, a tap on position 2 gives "2", which matches GROUP_TAG and shows
        // groupFragment.
        changeFragment(position.toString())
        // Afterwards exactly the tapped item holds 1 and every other item holds 0.
        for (i in 0 until list.size){
            if(i == position){
                list[i].setIsCheck(1)
            }else{
                list[i].setIsCheck(0)
            }
        }
        bottomAdapter?.notifyDataSetChanged()
    }
}
