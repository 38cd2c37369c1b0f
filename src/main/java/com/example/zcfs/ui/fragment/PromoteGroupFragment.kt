/*
 * Hosts three PromoteGroupDetailFragment tabs in a view pager and drives their shared search. A
 * keyboard search action stores the text in Constants.GROUP_KEYWORD and posts a
 * RefreshPromoteGroupBean, and each registered detail fragment answers by reloading page 1.
 * onDestroy clears the keyword so the next visit starts unfiltered.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Color
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.Fragment

import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.RefreshPromoteGroupBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.fragment_promote_group.*

import org.greenrobot.eventbus.EventBus

/**
 * 推广团长
 */
class PromoteGroupFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_promote_group

    override fun loadData() {
    }

    override fun initView() {
        ll_back.setOnClickListener {
            activity?.onBackPressed()
        }
        // Titles and fragments are in the same order, and getType relies on that order.
        val titles = arrayOf(getString(R.string.all), getString(R.string.self_push), getString(R.string.other))
        val fragments = arrayListOf<Fragment>()
        fragments.add(PromoteGroupDetailFragment.newInstance("all"))
        fragments.add(PromoteGroupDetailFragment.newInstance("first"))
        fragments.add(PromoteGroupDetailFragment.newInstance("other"))
        sliding_tab.setFragmentViewPager(view_pager, titles, childFragmentManager, fragments)
        sliding_tab.indicatorColor = Color.parseColor(Utils.getThemeColor(context))
        sliding_tab.textSelectColor = Color.parseColor(Utils.getThemeColor(context))
        // With three pages, a limit of 3 keeps them all alive, so each stays registered for the
        // search event.
        view_pager.offscreenPageLimit = 3

        et_search.setOnEditorActionListener { _, i, _ ->
            return@setOnEditorActionListener when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    Utils.closeInput(activity)
                    // The keyword is set before posting because the detail fragments read it from
                    // Constants when they load.
                    Constants.GROUP_KEYWORD = et_search.text.toString()
                    EventBus.getDefault().postSticky(RefreshPromoteGroupBean(et_search.text.toString(), getType(sliding_tab.currentTab)))
                    // Returning true consumes the search action; other actions return false so
                    // their default handling runs.
                    true
                }
                else -> false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Constants.GROUP_KEYWORD = ""
    }

    /**
     * Follows the tab order: 1 gives "first", 2 gives "other", and any other position falls back
     * to "all".
     */
    private fun getType(position: Int) = when (position) {
        1 -> "first"
        2 -> "other"
        else -> "all"
    }
}
