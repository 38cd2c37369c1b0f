/*
 * Shows a paged list of comments for one goods item and lets the user like or unlike each row.
 * initView builds the adapter and sends the first page request through CommentsListPresenter.
 * success then replaces the list on page 1 or appends to it, and onLoadMoreRequested moves page
 * forward until it reaches totalPage. page and loadingMore are shared so that a failed load-more
 * can step page back, and clickPosition records which row a like request belongs to so
 * likewSuccess can update that row. An EventBus string event restarts loading from page 1; the
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.CommentsBean
import com.example.zcfs.presenter.CommentLikePresenter
import com.example.zcfs.presenter.CommentsListPresenter
import com.example.zcfs.ui.adapter.CourseCommentsAdapter
import com.example.zcfs.ui.contract.CommentLikeContract
import com.example.zcfs.ui.contract.CommentsListContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.widget.LoadingView
import com.example.zcfs.util.Constants
import kotlinx.android.synthetic.main.fragment_course_comments.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CourseCommentsFragment:
    BaseFragment(),
    CommentsListContract.View,
    BaseQuickAdapter.RequestLoadMoreListener,
    BaseQuickAdapter.OnItemChildClickListener,
    CommentLikeContract.View {

    private var presenter: CommentsListPresenter? = null
    private var adapter: CourseCommentsAdapter? = null
    private var loadView: LoadingView? = null
    private var likePresenter: CommentLikePresenter? = null
    /**
     * goodSn and detailId come from the arguments in onCreate and are passed unchanged to every
     * list request.
     */
    private var goodSn = ""
    private var detailId = -1
    private var page = 1
    private var limit = 10
    /**
     * Set from the total passed to success and compared with page in onLoadMoreRequested, so it
     * acts as a page count.
     */
    private var totalPage = 1
    private var list= mutableListOf<CommentsBean>()
    /**
     * The like response carries no position, so onItemChildClick stores the row index here for
     * likewSuccess to use.
     */
    private var clickPosition = 0
    /**
     * True only while a page after the first is pending; it tells the failure handlers whether
     * page must be rolled back.
     */
    private var loadingMore = false

    /**
     * Called on an existing instance and returns a new fragment; the bundle keys must match the
     * ones onCreate reads.
     */
    fun instance(goodsSn: String, libDetailsId: Int): CourseCommentsFragment {
        val fragment = CourseCommentsFragment()
        val bundle = Bundle()
        bundle.putString("goods_sn", goodsSn)
        bundle.putInt("id", libDetailsId)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws if the fragment was built without a "goods_sn" argument.
        goodSn = arguments!!.getString("goods_sn")!!
        detailId = arguments!!.getInt("id")
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

   override fun getLayoutId(): Int = R.layout.fragment_course_comments

    override fun initView() {
        presenter = CommentsListPresenter()
        presenter!!.init(this)
        loadView = LoadingView(context)
        loadView!!.noData(
            R.mipmap.icon_no_comment,
            R.string.no_comment,
            R.string.no_comment_tips,
            -1
        )
        view!!.recycler_view.layoutManager = LinearLayoutManager(context)
        adapter = CourseCommentsAdapter(R.layout.item_comments, list)
        view!!.recycler_view.adapter = adapter
        adapter!!.setOnLoadMoreListener(this, view!!.recycler_view)
        adapter!!.onItemChildClickListener = this
        likePresenter = CommentLikePresenter()
        likePresenter!!.init(this)
        // The first page is requested here, with page still 1, because loadData is empty.
        presenter!!.load(goodSn, detailId, page, limit)
    }

    override fun loadData() {
    }

    override fun success(data: List<CommentsBean>, total: Int) {
        loadingMore = false
        // An empty result on any page clears every row and shows the no-comment view, and
        // totalPage keeps its old value.
        if (data.isEmpty()) {
            list.clear()
            adapter!!.notifyDataSetChanged()
            adapter!!.emptyView = loadView
            return
        }
        totalPage = total
        // Page 1 replaces the rows rather than appending to them, so a refresh event that resets
        // page does not duplicate comments.
        if (page == 1) {
            list.clear()
            list.addAll(data)
            adapter!!.setNewData(list)
            adapter!!.loadMoreComplete()
            // With a single page the footer is closed at once, so scrolling does not request more.
            if (totalPage == 1) {
                adapter!!.loadMoreEnd()
            }
        } else {
            adapter!!.addData(data)
            adapter!!.loadMoreComplete()
        }
    }

    override fun likewSuccess(data: String) {
        dialog.dismiss()
        // This uses the same test as onItemChildClick: 0 becomes 1 with likes plus one, and any
        // other value, including null, becomes 0 with likes minus one. The double-bang on likes
        // throws if the count is null.
        if (list[clickPosition].is_like != null && list[clickPosition].is_like == 0) {
            list[clickPosition].is_like = 1
            list[clickPosition].likes = list[clickPosition].likes!! + 1
            ToastUtil.showShortToast(context, "点赞成功")
        } else {
            list[clickPosition].is_like = 0
            list[clickPosition].likes = list[clickPosition].likes!! - 1
            ToastUtil.showShortToast(context, "取消点赞成功")
        }
        adapter!!.notifyItemChanged(clickPosition)
    }

    override fun networkError() {
        dialog.dismiss()
        loadMoreFailed()
    }

    /**
     * page was already incremented in onLoadMoreRequested, so a failed request for page 3 sets
     * page back to 2 and the next scroll asks for page 3 again. Failures on page 1 and failed like
     * requests leave page unchanged.
     */
    private fun loadMoreFailed() {
        if (loadingMore) {
            loadingMore = false
            --page
            adapter!!.loadMoreFail()
        }
    }


    override fun error(msg: String) {
        dialog.dismiss()
        loadMoreFailed()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onLoadMoreRequested() {
        // With totalPage 3, two scrolls request pages 2 and 3, and the next scroll only ends the
        // footer.
        if (page < totalPage) {
            ++page
            loadingMore = true
            presenter!!.load(goodSn, detailId, page, limit)
        } else {
            adapter!!.loadMoreEnd()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        clickPosition = position
        when (view!!.id) {
            R.id.ll_like -> {
                dialog.show()
                // An is_like of 0 sends "addLike"; null or any other value sends "delLike".
                if (list[position].is_like != null && list[position].is_like == 0) {
                    likePresenter!!.load("addLike", list[position].id!!)
                } else {
                    likePresenter!!.load("delLike", list[position].id!!)
                }
            }
        }
    }

    // 收到该事件时从第一页重新加载评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: String) {
        if (event == Constants.NOTICE_COMMENTS_REFRESH) {
            // loadingMore is not set here, so a failed refresh does not change page.
            page = 1
            presenter!!.load(goodSn, detailId, page, limit)
        }
    }

}
