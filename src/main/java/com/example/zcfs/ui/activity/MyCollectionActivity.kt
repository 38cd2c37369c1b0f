/*
 * Shows the user's collected courses in a list loaded through MyCollectionPresenter, filtered by
 * the chosen collection type, with pull-to-refresh and an edit mode for deleting several items at
 * once. initView wires the adapter, listeners and both presenters, then starts the first load. The
 * presenter answers through success(List), networkError or error, and each of these closes the
 * progress dialog and stops the refresh spinner. Selection lives in each bean's isSelect flag and
 * is mirrored into checkList by getCheckCount. A confirmed delete sends checkList as JSON to
 * DeleteFollowPresenter, and its success(String) clears the selection state and reloads.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.presenter.DeleteFollowPresenter
import com.example.zcfs.presenter.MyCollectionPresenter
import com.example.zcfs.ui.adapter.MyCollectionAdapter
import com.example.zcfs.ui.contract.DeleteFollowContract
import com.example.zcfs.ui.contract.MyCollectionContract
import com.example.zcfs.ui.fragment.CollectionScreenFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingView
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_my_collection.*

//我的收藏
class MyCollectionActivity : BaseActivity(), MyCollectionContract.View,
        SwipeRefreshLayout.OnRefreshListener, CollectionScreenFragment.OnItemClickListener,
        MyCollectionAdapter.OnCheckChangeListener, BaseQuickAdapter.OnItemChildClickListener,
        DeleteFollowContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_collection
    }

    // The adapter holds this same list instance, so it is only changed in place with clear and
    // addAll; reassigning it would leave the adapter drawing stale rows.
    private val list: MutableList<ClassDetailBean> = mutableListOf<ClassDetailBean>()
    private var presenter: MyCollectionPresenter? = null
    private var loadView: LoadingView? = null
    private var adapter: MyCollectionAdapter? = null
    // Type index sent to the presenter on every load; values 0 to 6 get a label in onItemClick.
    private var collectType = 0
    // 0 means normal browsing and 1 means edit mode; the value is passed to the adapter through
    // setEditState.
    private var isEdit = 0
    private var deletePresenter: DeleteFollowPresenter? = null
    // Ids of the items to delete, either rebuilt from the isSelect flags or set to a single id by
    // a row's own delete control.
    private val checkList: MutableList<Int> = mutableListOf<Int>()

    override fun initView() {
        toolbarTitle.text = getString(R.string.my_collect)
        deletePresenter = DeleteFollowPresenter()
        deletePresenter!!.init(this)
        recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = MyCollectionAdapter(R.layout.item_my_collection, list)
        adapter!!.setOnCheckChangeListener(this)

        recycler_view.adapter = adapter
        adapter!!.setOnItemChildClickListener(this)


        //颜色设置
        tv_state.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        //无数据
        loadView = LoadingView(context)
        // The empty view is only configured here; success(List) attaches it when a load returns
        // nothing.
        loadView!!.noData(R.mipmap.icon_no_collection, R.string.no_collection, R.string.no_collection_tips, R.string.go_other)
        loadView!!.setListener(object : LoadingView.OnErrorClickListener {
            override fun onErrorClick() {
                Utils.goHomeFragment(this@MyCollectionActivity, 0)
            }

        })
        refresh_layout.setOnRefreshListener(this)
        tv_type.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes the current type to the filter dialog, and the user's choice comes back
                // through onItemClick.
                CollectionScreenFragment().instance(collectType).apply {
                    setOnItemClickListener(this@MyCollectionActivity)
                    show(supportFragmentManager, "收藏分类")
                }
            }
        })
        tv_state.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isEdit == 0) {
                    tv_state.text = getString(R.string.cancel)
                    tv_state.setTextColor(getColor(R.color.color_black))
                    isEdit = 1
                    //显示底部按钮
                    ll_bottom.visibility = View.VISIBLE
                    //禁止刷新
                    refresh_layout.isEnabled = false
                } else {
                    tv_state.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                    tv_state.text = getString(R.string.editor)
                    isEdit = 0
                    ll_bottom.visibility = View.GONE
                    tv_delete.text = getString(R.string.delete)
                    tv_delete.setTextColor(getColor(R.color.color_999))
                    //可以刷新
                    refresh_layout.isEnabled = true
                    //重置选择状态
                    for (item in list) {
                        item.isSelect = 0
                    }
                    // Cleared together with the flags so the delete button and the next delete
                    // cannot act on items chosen earlier.
                    checkList.clear()
                }

                // Every row changes when the edit state flips, so a full redraw is needed instead
                // of a per-item update.
                adapter!!.setEditState(isEdit)
                adapter!!.notifyDataSetChanged()
            }
        })

        //全选
        tv_all_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                for (item in list) {
                    item.isSelect = 1
                }
                adapter!!.notifyDataSetChanged()
                // Rebuilds checkList from the flags just set, so with 5 rows the button reads
                // "删除(5)".
                getCheckCount()
            }
        })

        //确认 删除
        tv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With nothing selected the button does nothing and no confirmation dialog opens.
                if (checkList.size == 0) return

                deleteFollowDialog()

            }
        })

        presenter = MyCollectionPresenter()
        presenter!!.init(this)
        load()
    }

    private fun load() {
        // This dialog is closed again by success(List), networkError or error.
        dialog.show()
        presenter!!.load(collectType)
    }

    override fun onRefresh() {
        load()
    }

    // Result of a delete: the selection is reset and the list is reloaded without showing the
    // dialog again, because the delete confirmation already showed it. Edit mode stays on.
    override fun success(data: String) {
        ToastUtil.showShortToast(context, data)
        checkList.clear()
        tv_delete.text = getString(R.string.delete)
        tv_delete.setTextColor(getColor(R.color.color_999))
        presenter!!.load(collectType)
    }

    // An empty result clears the rows and shows the empty view; otherwise the rows are replaced
    // with the new data.
    override fun success(data: List<ClassDetailBean>) {
        if (data.isEmpty()) {
            list.clear()
            adapter!!.notifyDataSetChanged()
            adapter!!.emptyView = loadView
            dialog.dismiss()
            refresh_layout.isRefreshing = false
            return
        }
        list.clear()
        list.addAll(data)
        adapter!!.notifyDataSetChanged()
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    // The current rows stay as they are; only the progress indicators stop.
    override fun networkError() {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
    }

    override fun error(msg: String) {
        dialog.dismiss()
        refresh_layout.isRefreshing = false
        ToastUtil.showShortToast(context, msg)
    }


    // A tap on the row content toggles its selection in edit mode and opens the course detail
    // otherwise. Any other registered child view deletes just that row.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view!!.id) {
            R.id.content -> {
                if (isEdit == 1) {
                    //编辑状态
                    if (list[position].isSelect == 0) {
                        list[position].isSelect = 1
                    } else {
                        list[position].isSelect = 0
                    }
                    adapter!!.notifyItemChanged(position)
                    getCheckCount()
                } else {
                    //跳转课程详情
                    Utils.goCourseDetailActivity(this@MyCollectionActivity, list[position])
                }
            }
            else -> {
                //删除 弹出删除dialog
                checkList.clear()
                // Replaces any multi-selection with this one id, so confirming deletes only this
                // row.
                checkList.add(list[position].id)
                deleteFollowDialog()
            }
        }
    }


    // A type with no label here keeps the old text but still changes collectType and reloads.
    override fun onItemClick(type: Int) {
        when (type) {
            0 -> {
                tv_type.text = getString(R.string.all_collection)
            }
            1 -> {
                tv_type.text = getString(R.string.video)
            }
            2 -> {
                tv_type.text = getString(R.string.audio)
            }
            3 -> {
                tv_type.text = getString(R.string.live_in)
            }
            4 -> {
                tv_type.text = getString(R.string.image_text)
            }
            5 -> {
                tv_type.text = getString(R.string.series_lessons)

            }
            6 -> {
                tv_type.text = getString(R.string.package_course)

            }
        }

        collectType = type
        load()
    }

    // Rebuilds the id list from scratch, and a null isSelect counts as not selected. For example,
    // if rows 2 and 4 are flagged, checkList becomes their two ids and the button turns red with
    // "删除(2)".
    private fun getCheckCount() {
        checkList.clear()
        for (i in list.indices) {
            if (list[i].isSelect != null && list[i].isSelect == 1) {
                checkList.add(list[i].id)
            }
        }
        if (checkList.size == 0) {
            tv_delete.text = getString(R.string.delete)
            tv_delete.setTextColor(getColor(R.color.color_999))
        } else {
            tv_delete.text = "删除(${checkList.size})"
            tv_delete.setTextColor(getColor(R.color.color_red))
        }
    }

    // Called by the adapter when a row's check box changes; position indexes into list.
    override fun onCheckChange(position: Int, isCheck: Boolean) {
        if (isCheck) {
            list[position].isSelect = 1
        } else {
            list[position].isSelect = 0
        }
        getCheckCount()
    }

    // The confirm click shows the progress dialog and sends the ids as a JSON array, for example
    // [12,34]. The listener runs only later, when the user confirms.
    private fun deleteFollowDialog() {
        MyDialogFragment().instance(Constants.DELETE_FOLLOW_MULTIPLE)
                .apply {
                    show(supportFragmentManager, "删除收藏")
                    setClickListener(object : MyDialogFragment.OnClickListener {
                        override fun click() {
                            this@MyCollectionActivity.dialog.show()
                            deletePresenter!!.load(Gson().toJson(checkList))
                        }
                    })
                }

    }


    //重写返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first event of a held back key is handled. In edit mode it leaves edit mode the
        // same way the cancel button does, otherwise it leaves the screen, and either way the
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            if (isEdit == 1) {
                tv_state.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                tv_state.text = getString(R.string.editor)
                isEdit = 0
                ll_bottom.visibility = View.GONE
                tv_delete.text = getString(R.string.delete)
                tv_delete.setTextColor(getColor(R.color.color_999))
                //可以刷新
                refresh_layout.isEnabled = true
                //重置选择状态
                for (item in list) {
                    item.isSelect = 0
                }
                checkList.clear()

                adapter!!.setEditState(isEdit)
                adapter!!.notifyDataSetChanged()
            } else {
                onBackPressed()
            }
            return true
        }
        // All other keys get the default handling.
        return super.onKeyDown(keyCode, event)
    }

}
