/*
 * Shows a timetable: a calendar that folds between week and month view, with the sessions of the
 * selected day listed below it. initView wires the calendar and buttons, then asks
 * UserLiveListPresenter for all sessions in a fixed window while a dialog shows. success gives
 * each session a date key and clock times, stores them in liveList, and passes the distinct days
 * to the calendar painter for markers. Each date change and each load ends in getSelectLiveList,
 * which fills the adapter's list with the sessions whose key equals checkData.
 */
package com.example.zcfs.ui.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.model.entity.CourseScheduleBean
import com.example.zcfs.presenter.UserLiveListPresenter
import com.example.zcfs.ui.adapter.UserLiveListAdapter
import com.example.zcfs.ui.contract.UserLiveListContract
import com.example.zcfs.util.TimeUtil
import com.example.zcfs.util.Utils
import com.necer.enumeration.CalendarState
import com.necer.painter.InnerPainter

import java.util.Date

import kotlinx.android.synthetic.main.fragment_class_schedule.*

import org.joda.time.LocalDate

/**
 * @description 课表
 */
class ClassScheduleFragment : BaseFragment(), UserLiveListContract.View {

    private lateinit var adapter: UserLiveListAdapter
    private lateinit var presenter: UserLiveListPresenter

    //今天日期
    private var today = ""

    //日历状态
    private var calendarState: CalendarState = CalendarState.WEEK

    //选中日期
    private var checkData = ""

    //日期数组
    private var dateList: MutableList<String> = arrayListOf()
    private val liveList: MutableList<CourseScheduleBean> = arrayListOf()
    /**
     * The adapter was built on this list, so it must be changed in place, never reassigned.
     */
    private val selectDateList: MutableList<CourseScheduleBean> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_class_schedule
    }

    override fun initView() {
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = UserLiveListAdapter(R.layout.item_user_live, selectDateList)
        recycler_view.adapter = adapter
        // Updates the headers, hides the today button when today is selected, then refreshes the
        // list.
        miui9Calendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, dateChangeBehavior ->
            if (today.isEmpty()) today = localDate.toString()
            checkData = localDate.toString()
            tv_month.text = "${year}年${month}月"
            // A weekday such as 星期一 is shown as 周一.
            tv_data.text = localDate.toString("MM月dd日 EEEE").replace("星期", "周")
            if (checkData == today) {
                rl_today.visibility = View.GONE
            } else {
                rl_today.visibility = View.VISIBLE
            }
            getSelectLiveList()
        }
        // Keeps calendarState in step with the calendar so the toggle below knows which way to
        // switch.
        miui9Calendar.setOnCalendarStateChangedListener {
            if (it == CalendarState.WEEK) {
                iv_state.text = getString(R.string.icon_class_schedule_down)
                calendarState = CalendarState.WEEK
            } else if (it == CalendarState.MONTH) {
                iv_state.text = getString(R.string.icon_class_schedule_up)
                calendarState = CalendarState.MONTH
            }
        }
        rl_state.setOnClickListener {
            if (calendarState == CalendarState.WEEK)
                miui9Calendar.toMonth()
            else if (calendarState == CalendarState.MONTH)
                miui9Calendar.toWeek()
        }
        rl_today.setOnClickListener {
            miui9Calendar.toToday()
        }
        presenter = UserLiveListPresenter()
        presenter.init(this)
        // Reads selectDateList, so position matches the rows on screen; a missing goods_type falls
        // back to 3.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = ClassDetailBean()
            bean.goods_sn = selectDateList[position].goods_sn
            bean.goods_type = selectDateList[position].goods_type ?: 3
            Utils.goCourseDetailActivity(activity, bean)
        }
        ll_support.setOnClickListener {
            Utils.goSupportActivity(activity)
        }

        // Closed again by success, networkError or error.
        dialog.show()
        presenter.load("[\"2020-06-01 00:00:00\",\"2040-06-01 00:00:00\"]")
    }

    override fun loadData() {
    }

    override fun success(data: List<CourseScheduleBean>) {
        dialog.dismiss()
        if (data.isEmpty()) return
        for (i in 0 until data.size) {
            // Timestamps are in seconds and are multiplied by 1000 to get milliseconds, e.g.
            // 1600000000 becomes 1600000000000.
            val date = LocalDate(1000L * data[i].actual_start_time)
            data[i].dateString = date.toString("YYYY-MM-dd")
            dateList.add(data[i].dateString)
            data[i].startTime =
                TimeUtil.getTimeHM(Date(1000L * data[i].actual_start_time))
            data[i].endTime = TimeUtil.getTimeHM(Date(1000L * data[i].actual_end_time))
        }
        liveList.addAll(data)
        dateList = dateList.distinct().toMutableList()
        val calendarPainter = miui9Calendar.calendarPainter as InnerPainter
        calendarPainter.setPointList(dateList)
        // Refreshes the list for the day already selected, because the calendar callback may have
        // fired before any data arrived.
        getSelectLiveList()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
    }

    /**
     * 获取某天的班级
     */
    private fun getSelectLiveList() {
        // For a day with no sessions the list is only hidden, and selectDateList keeps its old
        // rows until a day with sessions is chosen.
        if (dateList.contains(checkData)) {
            recycler_view.visibility = View.VISIBLE
            tv_no_course.visibility = View.GONE
            selectDateList.clear()
            for (i in 0 until liveList.size) {
                if (checkData == liveList[i].dateString) {
                    selectDateList.add(liveList[i])
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            recycler_view.visibility = View.GONE
            tv_no_course.visibility = View.VISIBLE
        }
    }


}
