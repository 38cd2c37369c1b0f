/*
 * Shows a scrolling schedule of course sessions for one goods identifier and jumps to the session
 * closest to the current time. initView wires the recycler view, the adapter, a scroll listener
 * and the "today" button, then asks the presenter to load. success fills date fields on each bean,
 * finds the closest start time, marks where month and day headers appear, and swaps the list
 * contents. The scroll listener and the today button both read nearDatePosition, which success
 * sets. Item taps pass the live fields to a listener that must be set before any tap.
 */
package com.example.zcfs.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.presenter.LiveSchedulePresenter
import com.example.zcfs.ui.adapter.CourseScheduleAdapter
import com.example.zcfs.ui.contract.LiveScheduleContract
import com.example.zcfs.util.TimeUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView
import com.example.zcfs.widget.TopSmoothScroller

import java.util.Date
import kotlin.math.abs

import org.joda.time.LocalDate

class CourseListScheduleFragment : BaseFragment(), LiveScheduleContract.View,
    BaseQuickAdapter.OnItemClickListener {

    private lateinit var goodsSn: String
    private val list: MutableList<CourseScheduleBean> = mutableListOf()
    private lateinit var adapter: CourseScheduleAdapter
    /**
     * monthString and dayString hold the last month and date string seen while marking headers.
     * They are kept between success calls.
     */
    private var monthString = ""
    private var dayString = ""
    /**
     * nearDatePosition is the index of the session whose start time is closest to nowDate.
     * dateAbsoluteValue is the smallest distance found so far, in milliseconds.
     */
    private var nearDatePosition = 0
    private var dateAbsoluteValue: Long = 0
    private var nowDate: Long = 0

    private var listener: OnLiveRoomClickListener? = null

    /**
     * Builds a fresh fragment rather than configuring this one. Its arguments carry the "goods_sn"
     * key that onCreate requires.
     */
    fun instance(goodsSn: String): CourseListScheduleFragment {
        val fragment = CourseListScheduleFragment()
        val bundle = Bundle()
        bundle.putString("goods_sn", goodsSn)
        fragment.arguments = bundle
        return fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_course_list_schedule
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without arguments or without "goods_sn", so it must
        // be built through instance.
        goodsSn = arguments!!.getString("goods_sn")!!
    }

    override fun initView() {
        // Prefixes alpha 0x29 to the theme color, so "#FF6600" becomes "#29FF6600", the same hue
        // at about 16% opacity. This assumes the theme color is a six-digit hex string.
        requireView().findViewById<FontIconView>(R.id.iv_near_bg)
            .setTextColor(Color.parseColor("#29" + Utils.getThemeColor(context).replace("#", "")))

        requireView().findViewById<FontIconView>(R.id.iv_near_stroke)
            .setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        requireView().findViewById<TextView>(R.id.tv_near_text)
            .setTextColor(Color.parseColor(Utils.getThemeColor(context)))

        nowDate = System.currentTimeMillis()
        // Starting the minimum at nowDate means the first session within nowDate milliseconds of
        // now becomes the candidate.
        dateAbsoluteValue = nowDate

        // Pixel height given to each item. For example, with a 1920 px screen, a 63 px status bar
        // and density 3 (25 dp = 75, 90 dp = 270): 1920 − (63 + 75) − 270 − 48 = 1464.
        val itemContentHeight: Int = getScreenHeight() - (getStatusBarHeight(
            requireContext()
        ) + Utils.dip2px(
            context, 25f
        )) - Utils.dip2px(
            context, 90f
        ) - 48

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(
                context
            )
        adapter = CourseScheduleAdapter(R.layout.item_day_course, list, itemContentHeight)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener(this)

        val lp =
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager as LinearLayoutManager
        // On every scroll, the date header follows the first visible item. The today button is
        // shown only while that item is not the nearest session.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                requireView().findViewById<TextView>(R.id.tv_data).text =
                    list[lp.findFirstVisibleItemPosition()].dateString
                if (lp.findFirstVisibleItemPosition() != nearDatePosition) {
                    requireView().findViewById<RelativeLayout>(R.id.rl_today).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rl_today).visibility =
                        View.GONE
                }
            }

        // The load starts only after the adapter is attached, because success writes into the list
        // the adapter holds.
        val presenter = LiveSchedulePresenter()
        presenter.init(this)
        presenter.load(goodsSn)

        requireView().findViewById<RelativeLayout>(R.id.rl_today)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Uses TopSmoothScroller to animate back to the nearest session when the
                    // button is tapped.
                    val smoothScroller = TopSmoothScroller(context)
                    smoothScroller.targetPosition = nearDatePosition
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager
                    (layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
                }
            })
    }

    override fun loadData() {
    }

    override fun success(data: List<CourseScheduleBean>) {
        // On an empty result, the no-course view replaces the schedule and the list is left
        // unchanged.
        if (data.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.ll_schedule).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.tv_no_course).visibility =
                View.VISIBLE
            return
        }
        requireView().findViewById<LinearLayout>(R.id.ll_schedule).visibility = View.VISIBLE
        requireView().findViewById<NestedScrollView>(R.id.tv_no_course).visibility = View.GONE
        for (i in data.indices) {
            // actual_start_time is in seconds, so it is multiplied by 1000 to get the epoch
            // milliseconds that LocalDate expects. The date is built in the default time zone.
            val date = LocalDate(data[i].actual_start_time * 1000L)
            data[i].dateString =
                date.toString("MM月dd日 EEEE").replace("星期", "周")
            data[i].month = date.toString("MM")
            data[i].day = date.toString("dd")
            data[i].week = date.toString("EEEE").replace("星期", "周")
            data[i].startTime =
                TimeUtil.getTimeHM(Date(data[i].actual_start_time * 1000L))
            data[i].endTime =
                TimeUtil.getTimeHM(Date(data[i].actual_end_time * 1000L))

            //计算最近日期坐标
            if (dateAbsoluteValue > abs(data[i].actual_start_time * 1000L - nowDate)) {
                dateAbsoluteValue = abs(data[i].actual_start_time * 1000L - nowDate)
                nearDatePosition = i
            }
        }
        requireView().findViewById<TextView>(R.id.tv_data).text = data[0].dateString
        // A flag is set whenever the value differs from the previous item's value. Non-adjacent
        // repeats of the same month or date are therefore flagged again.
        for (i in data.indices) {
            if (data[i].month != monthString) {
                data[i].isShowMonth = 1
                monthString = data[i].month
            }
            if (data[i].dateString != dayString) {
                data[i].isShowDayAndWeek = 1
                dayString = data[i].dateString
            }
        }
        // The same list object the adapter was built with is refilled, so notifyDataSetChanged is
        // enough to redraw.
        list.clear()
        list.addAll(data)
        adapter.notifyDataSetChanged()
        // Jumps to the nearest session without animation.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(nearDatePosition)
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(context, msg)
    }

    override fun networkError() {
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        listener!!.onLiveRoomClick(
            list[position].live_id,
            list[position].live_status,
            list[position].live_join_open
        )
    }

    fun setOnLiveRoomClickListener(listener: OnLiveRoomClickListener) {
        this.listener = listener
    }

    interface OnLiveRoomClickListener {
        fun onLiveRoomClick(
            liveId: Int,
            liveStatus: Int,
            liveJoinOpen: Int
        )
    }

    /**
     * 获取屏幕高度
     */
    private fun getScreenHeight(): Int {
        val dm = resources.displayMetrics
        return dm.heightPixels
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(context: Context): Int {
        // Returns 0 when the platform has no status_bar_height dimension.
        var result = 0
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

}
