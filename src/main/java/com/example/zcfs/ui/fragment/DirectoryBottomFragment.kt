/*
 * Shows a course series' directory in a bottom sheet and lets the user pick a lesson to play. The
 * first directory data comes from the arguments that instance() builds. onCreate reads them, and
 * onCreateView picks a chaptered adapter when is_have_lib is 1 or a flat one otherwise; both
 * adapters share the list field. Tapping the sort row flips between asc and desc and asks
 * CourseDirectoryPresenter for the directory again. success() refills list and pushes it into the
 * adapter for the returned is_have_lib. A chosen lesson passes checkCourse, is posted on EventBus
 * as a BottomDirectoryItemBean, and then the sheet closes.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.model.entity.BottomDirectoryItemBean
import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.model.entity.DirectoryDataBean
import com.example.zcfs.presenter.CourseDirectoryPresenter
import com.example.zcfs.ui.adapter.FragmentDirectoryAdapter
import com.example.zcfs.ui.adapter.FragmentSecondDirectoryAdapter
import com.example.zcfs.ui.contract.CourseDirectoryContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.fragment_directory_bottom.view.*

import org.greenrobot.eventbus.EventBus

class DirectoryBottomFragment : BottomSheetDialogFragment(), CourseDirectoryContract.View,
    BaseQuickAdapter.OnItemClickListener, FragmentDirectoryAdapter.OnCourseClickListener {
    /**
     * Series identifier sent to the presenter on every reload; playGoodSn is handed to whichever
     * adapter gets built.
     */
    private var goodSn: String = ""
    private var playGoodSn: String = ""
    /**
     * Order sent to the presenter; it starts at asc and the sort row toggles it before each
     * reload.
     */
    private var sort: String = "asc"
    private var fragmentView: View? = null
    private var presenter: CourseDirectoryPresenter? = null
    private var loadDialog: LoadingDialog? = null
    /**
     * Copied from is_have_lib. A value of 1 selects the chaptered adapter and the two-level click
     * path, and any other value selects the flat one. It is also posted with the chosen lesson.
     */
    private var haveSecond: Int = 0
    private var adapter: FragmentDirectoryAdapter? = null
    private var secondAdapter: FragmentSecondDirectoryAdapter? = null
    /**
     * Backing list for both adapters; click positions index into it, so it has to be refilled in
     * step with the adapter data.
     */
    private val list: MutableList<CourseDirectoryBean> = arrayListOf()
    private var bean: DirectoryDataBean? = null

    /**
     * Builds a new fragment whose arguments carry the three keys onCreate reads; the receiver
     * instance's own state plays no part.
     */
    fun instance(goodsSn: String, playGoodSn: String, data: DirectoryDataBean): DirectoryBottomFragment {
        val frag = DirectoryBottomFragment()
        val args = Bundle()
        args.putString("goods_sn", goodsSn)
        args.putString("play_good_sn", playGoodSn)
        args.putParcelable("bean", data)
        frag.arguments = args
        return frag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        // Both strings and the bean are expected in the arguments as instance() puts them; without
        // them the !! calls here or at bean!! below throw.
        goodSn = arguments!!.getString("goods_sn")!!
        playGoodSn = arguments!!.getString("play_good_sn")!!
        bean = arguments!!.getParcelable("bean")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.fragment_directory_bottom, container, false)
        presenter = CourseDirectoryPresenter()
        presenter!!.init(this)
        // Shown while a sort reload is in flight, and dismissed again by success, networkError or
        // error.
        loadDialog = LoadingDialog.Builder(activity)
            .setMessage("加载中...")
            .setCancelable(true)
            .setCancelOutside(false)
            .create()
        haveSecond = bean!!.is_have_lib
        // The first data comes from the argument bean, so no request is made until the user
        // changes the sort.
        list.addAll(bean!!.data)
        fragmentView!!.recycler_view.layoutManager = LinearLayoutManager(context)
        // haveSecond == 1: directory has chapters with nested lessons
        if (haveSecond == 1) {
            adapter = FragmentDirectoryAdapter(R.layout.item_fragment_directory, list)
            adapter!!.setPlayGoodSn(playGoodSn)
            adapter!!.setOnCourseClickListener(this)
            fragmentView!!.recycler_view.adapter = adapter
        } else {
            secondAdapter =
                FragmentSecondDirectoryAdapter(R.layout.item_fragment_second_directory, list)
            secondAdapter!!.setPlayGoodSn(playGoodSn)
            fragmentView!!.recycler_view.adapter = secondAdapter
            secondAdapter!!.setOnItemClickListener(this)
        }

        fragmentView!!.ll_sort.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Example: the first tap turns asc into desc, sets the desc label and icon, then
                // reloads.
                if (sort == "asc") {
                    sort = "desc"
                    fragmentView!!.tv_sort.text = context!!.getString(R.string.desc)
                    fragmentView!!.iv_sort.setImageResource(R.mipmap.icon_desc)
                } else {
                    sort = "asc"
                    fragmentView!!.tv_sort.text = context!!.getString(R.string.asc)
                    fragmentView!!.iv_sort.setImageResource(R.mipmap.icon_asc)
                }
                loadDialog!!.show()
                // Page 1 with size 1000 asks for the whole directory in one request.
                presenter!!.load(goodSn, sort, 1, 1000)
            }
        })

        // Closes the sheet and then also backs out of the hosting activity.
        fragmentView!!.ll_series.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
                activity!!.onBackPressed()
            }
        })

        fragmentView!!.tv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        return fragmentView
    }

    override fun success(data: DirectoryDataBean) {
        loadDialog!!.dismiss()
        haveSecond = data.is_have_lib
        // The same list object is cleared and refilled before it goes to the adapter, so click
        // positions keep matching the rows.
        list.clear()
        list.addAll(data.data)
        if (haveSecond == 1) {
            adapter!!.setNewData(list)
        } else {
            secondAdapter!!.setNewData(list)
        }
    }

    override fun networkError() {
        loadDialog!!.dismiss()
    }

    override fun error(msg: String) {
        loadDialog!!.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Flat mode only: position indexes list directly.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        checkCourse(list[position])
    }

    /**
     * Chaptered mode: parentsPosition picks the chapter in list, and childPosition picks the
     * lesson in that chapter's goods_list.
     */
    override fun onCourseClick(parentsPosition: Int, childPosition: Int) {
        checkCourse(list[parentsPosition].goods_list[childPosition])
    }

    // Trial lessons always play; other lessons play unless they are hidden until the series is bought
    private fun checkCourse(bean: CourseDirectoryBean) {
        // Example: is_try 0 with is_show 0 shows the toast, while is_try 0 with is_show 2 plays.
        if (bean.is_try != 1) {
            if (bean.is_show != 0) {
                goCourse(bean)
            } else {
                ToastUtil.showShortToast(context, "需要先购买系列课才能观看该课程~")
            }
        } else {
            goCourse(bean)
        }
    }

    /**
     * The receiver gets haveSecond together with the bean, so it knows which directory layout the
     * lesson came from.
     */
    private fun goCourse(bean: CourseDirectoryBean) {
        EventBus.getDefault().post(
            BottomDirectoryItemBean(
                haveSecond,
                bean
            )
        )
        dismiss()
    }
}
