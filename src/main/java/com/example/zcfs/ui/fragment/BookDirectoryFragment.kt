/*
 * Shows a book's table of contents for one goods serial and turns a tap on an entry into an
 * EventBus event. newInstance puts the serial into arguments, onCreate reads it back, and initView
 * wires the RecyclerView and adapter and asks BookDirectoryPresenter to load the entries. The
 * presenter reports back through the contract methods success, error and networkError, and success
 * refills the list that the adapter and the click handler both read.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.model.entity.OpenMiniProgramBean
import com.example.zcfs.presenter.BookDirectoryPresenter
import com.example.zcfs.ui.adapter.BookDirectoryAdapter
import com.example.zcfs.ui.contract.BookDirectoryContract
import com.example.zcfs.util.ToastUtil

import org.greenrobot.eventbus.EventBus

class BookDirectoryFragment : BaseFragment(),BookDirectoryContract.View{
  private var goodSn: String? = null
  private var adapter: BookDirectoryAdapter? = null
  /**
   * This backing list is shared by the adapter and the click handler, so a tapped index maps
   * straight to its CourseDirectoryBean.
   */
  private val list = ArrayList<CourseDirectoryBean>()
  companion object {
    @JvmStatic
    fun newInstance(goodSn: String): BookDirectoryFragment {
      val fragment = BookDirectoryFragment()
      val bundle = Bundle()
      bundle.putString("goods_sn",goodSn)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      goodSn = it.getString("goods_sn")
    }
  }
  override fun getLayoutId(): Int { return R.layout.fragment_book_directory }

  override fun initView() {
    // The presenter is bound to this view before load runs, so its callbacks have a target. goodSn
    // must have come from the newInstance arguments.
    val bookDirectoryPresenter  = BookDirectoryPresenter()
    bookDirectoryPresenter.init(this@BookDirectoryFragment)
    requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)
    adapter = BookDirectoryAdapter(R.layout.item_book_directory, list)
    requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
      // The event carries the entry's orderby shifted down by one, so an orderby of 3 posts 2.
      adapter!!.setOnItemClickListener { _, _, i ->
          EventBus.getDefault()
              .post(OpenMiniProgramBean(list[i].orderby.toInt()-1))
      }
    bookDirectoryPresenter.load(goodSn!!)
  }

  override fun loadData() { }

  override fun success(data: List<CourseDirectoryBean>) {
    // Clearing and then refilling keeps the same list object that the adapter and click handler
    // hold, and setNewData then refreshes the adapter with it.
    list.clear()
    list.addAll(data)
    adapter!!.setNewData(list)
  }

  /**
   * Presenter errors appear as a short toast, while networkError shows nothing.
   */
  override fun error(msg: String) {
    ToastUtil.showShortToast(context,msg)
  }

  override fun networkError() {}
}
