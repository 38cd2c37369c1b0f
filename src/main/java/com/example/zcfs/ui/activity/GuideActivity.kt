/*
 * Shows guide pages fetched from shop data in a ViewPager with dot indicators, then sends the user
 * to MainActivity. initView sets up the page listener and the button, shows the loading dialog and
 * asks the presenter to load. The presenter then calls success, error or networkError. success
 * fills list, attaches the adapter and builds one dot per entry in pointList. The page listener
 * reads both lists to show the button and move the highlighted dot.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.example.zcfs.R
import com.example.zcfs.base.ImmersionBaseActivity
import com.example.zcfs.model.entity.BannerBean
import com.example.zcfs.model.entity.ShopDataBean
import com.example.zcfs.presenter.ShopDataPresenter
import com.example.zcfs.ui.contract.ShopDataContract
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_guide.*
import kotlinx.android.synthetic.main.item_guide_page.view.*

class GuideActivity : ImmersionBaseActivity(), ShopDataContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }


    // Guide entries being shown, filled only in success; the adapter's page count and the
    // last-page check both read it.
    private val list = mutableListOf<BannerBean>()

    // One dot view per guide entry, built in success, so a dot's index equals its page index.
    private val pointList = mutableListOf<View>()

    override fun initView() {
        // The presenter is given this view before load is called, so the result callbacks can
        // reach this activity.
        val presenter = ShopDataPresenter()
        presenter.init(this)

        tv_go.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(i: Int) {
                // The start button appears only on the last page; with 3 pages it shows for i == 2
                // and hides for 0 and 1.
                if (i == list.size - 1) {
                    tv_go.visibility = View.VISIBLE
                } else {
                    tv_go.visibility = View.GONE
                }

                // Only the dot matching the selected page gets the themed round background; every
                // other dot is reset to gray.
                for (index in 0 until pointList.size) {
                    if (i == index) {
                        pointList[index].setBackgroundResource(R.drawable.round_blue_bg)
                        Utils.setViewColor(
                                pointList[index],
                                Utils.getThemeColor(context)
                        )
                    } else {
                        pointList[index].setBackgroundResource(R.drawable.circle_gray)
                    }
                }
            }

        })

        tv_go.setOnClickListener {
            goMainActivity()
        }

        // The dialog stays up until a callback arrives; success, error and networkError each
        // dismiss it.
        dialog.show()
        presenter.load()
    }

    override fun success(data: ShopDataBean) {
        dialog.dismiss()
        // A missing or empty guide list skips the pager and goes straight on to the main screen.
        if (data.guide == null || data.guide.isEmpty()) {
            goMainActivity()

            return
        }

        list.clear()
        list.addAll(data.guide)

        // The adapter is set only after list is filled, because getCount reads list.size.
        view_pager.adapter = VpAdapter()

        // With a single page no page change happens, so the start button is shown here instead of
        // in onPageSelected.
        if (list.size == 1) {
            tv_go.visibility = View.VISIBLE
        }

        for (index in 0 until list.size) {
            val view = View(this)

            // The first dot starts highlighted to match page 0, which the pager shows first.
            if (index == 0) {
                view.setBackgroundResource(R.drawable.round_blue_bg)
                Utils.setViewColor(
                        view,
                        Utils.getThemeColor(context)
                )
            } else {
                view.setBackgroundResource(R.drawable.circle_gray)
            }

            // Dots are 20 by 20 pixels, and every dot after the first has a 20-pixel left margin;
            // three dots therefore span 100 pixels.
            val lp = LinearLayout.LayoutParams(
                    20,
                    20
            )

            if (index > 0) {
                lp.leftMargin = 20
            }

            view.layoutParams = lp

            pointList.add(view)
            ll_point.addView(view)
        }

        // The listener removes itself on the first layout pass and takes the left-edge distance
        // between the first two dots; with the sizes above that is 20 + 20 = 40.
        ll_point.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                ll_point.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (ll_point.childCount > 1) {
                    mPointWidth = ll_point.getChildAt(1).left - ll_point.getChildAt(0).left
                }
            }
        })
    }

    // Distance between two adjacent indicator dots
    private var mPointWidth = 0

    // Only the dialog is closed here, so the user stays on this screen with no pages loaded.
    override fun networkError() {
        dialog.dismiss()
    }

    // A load error is shown as a toast, and then the guide is skipped.
    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)

        goMainActivity()
    }

    // Records in preferences that the first open is over, starts MainActivity, then closes this
    // screen through onBackPressed.
    private fun goMainActivity() {
        PrefUtil.setFirstOpen(context, false)
        StartActivityUtil.start(this, MainActivity::class.java)
        onBackPressed()
    }

    // Each page is the inflated view itself, so isViewFromObject only compares the view with the
    // object that instantiateItem returned.
    private inner class VpAdapter : PagerAdapter() {
        override fun isViewFromObject(v: View, obj: Any): Boolean {
            return v == obj
        }

        override fun getCount(): Int {
            return list.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The view is inflated without a parent and then added to the container by hand; Glide
            // loads the entry's thumb into its image.
            val view = LayoutInflater.from(this@GuideActivity).inflate(R.layout.item_guide_page, null)

            Glide.with(context).load(list[position].thumb).into(view.iv_guide)
            container.addView(view)


            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
