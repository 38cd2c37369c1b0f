/*
 * Shows two tabs of live lessons, each a LiveListFragment created with argument 0 or 2, and
 * colours the tab indicator with the theme colour while selected text stays black.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import androidx.fragment.app.Fragment
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.ui.fragment.LiveListFragment
import com.example.zcfs.util.Utils
import kotlinx.android.synthetic.main.activity_live_list.*

class LiveListActivity : BaseActivity() {
    override fun initView() {
        toolbarTitle.text = "直播"
        val title = arrayOf("大班直播", "小班直播")
        val fragments = ArrayList<Fragment>()
        fragments.add(LiveListFragment().instance(0))
        fragments.add(LiveListFragment().instance(2))
        // Titles and fragments are matched by position, so both arrays must stay the same length.
        sliding_tab.setViewPager(view_pager, title, this, fragments)
        sliding_tab.setIndicatorColor(Color.parseColor(Utils.getThemeColor(context)))
        sliding_tab.setTextSelectColor(getColor(R.color.color_black))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_list
    }
}
