/*
 * Hosts the promoted-order screen, with three PromoteOrderDetailFragment tabs for the types "all",
 * "first" and "other" plus a search box. A search first stores the text in Constants.ORDER_KEYWORD
 * and then posts a RefreshPromoteOrderBean on EventBus. The detail tabs reload on that event and
 * read the keyword from the constant. The order matters because a main-thread subscriber posted to
 * from the main thread runs its load straight away. onDestroy clears the keyword so the next visit
 * starts unfiltered.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Color
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.RefreshPromoteOrderBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.fragment_promote_order.*

import org.greenrobot.eventbus.EventBus

class PromoteOrderFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_promote_order

    override fun initView() {
        ll_back.setOnClickListener {
            activity?.onBackPressed()
        }
        // Titles and fragments must keep the same order, and getType maps tab positions using that
        // order too.
        val tabtitle = arrayOf(getString(R.string.all), getString(R.string.self_push), getString(R.string.other))
        val fragments = ArrayList<androidx.fragment.app.Fragment>()
        fragments.add(PromoteOrderDetailFragment.newInstance("all"))
        fragments.add(PromoteOrderDetailFragment.newInstance("first"))
        fragments.add(PromoteOrderDetailFragment.newInstance("other"))
        sliding_tab.setFragmentViewPager(view_pager, tabtitle, childFragmentManager, fragments)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(Color.parseColor(Utils.getThemeColor(context)))
        // A limit of 3 keeps all three tabs alive, so each stays registered on EventBus and
        // reloads on a search.
        view_pager.offscreenPageLimit = 3
        et_search.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.closeInput(activity)
                    // Set before posting, so the subscribers' load() calls already see the new
                    // keyword.
                    Constants.ORDER_KEYWORD = et_search.text.toString()
                    EventBus.getDefault().postSticky(
                        RefreshPromoteOrderBean(
                            et_search.text.toString(),
                            getType(sliding_tab.currentTab)
                        )
                    )
                    // Returning true consumes the search action; any other action returns false
                    // and falls through to default handling.
                    return@OnEditorActionListener true
                }
                false
            })
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared keyword so detail lists opened later are not filtered by an old
        // search.
        Constants.ORDER_KEYWORD = ""
    }

    /**
     * Unknown positions fall back to "all", matching tab 0.
     */
    private fun getType(position: Int): String {
        return when (position) {
            1 -> {
                "first"
            }
            2 -> {
                "other"
            }
            else -> {
                "all"
            }
        }
    }
}
