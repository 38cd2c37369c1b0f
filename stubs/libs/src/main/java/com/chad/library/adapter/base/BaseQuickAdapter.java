// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): a RecyclerView.Adapter that
// inflates the item layout, binds rows through convert(helper, item), keeps the caller's list object as its
// data, reports item and child clicks, shows an empty view while the data is empty, and asks for the next
// page (load more) when its footer row is bound; a failed page shows a footer that asks again when tapped.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This stub has no header or footer views (the library's addHeaderView and addFooterView), so row
 * positions equal data indexes. Its load-more row is built in code with fixed texts, where the
 * library uses a replaceable LoadMoreView (setLoadMoreView). Its loadMoreEnd takes no argument,
 * while the library also has loadMoreEnd(boolean gone) to hide the end row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x555, LOADING_VIEW = 0x222;
    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_END = 2, LOAD_FAIL = 3;

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadStatus = LOAD_DEFAULT;
    private boolean mLoading;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Shows this list object (it becomes getData()); starts load more over again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLoadStatus = LOAD_DEFAULT;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        if (mData.size() == newData.size()) notifyDataSetChanged();
    }

    /** The view shown instead of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.height));
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /** Adds a footer row; binding it asks the listener for the next page (posted to recyclerView). */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mLoadStatus = LOAD_DEFAULT;
        mLoading = false;
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        notifyDataSetChanged();
    }

    /** The requested page has arrived: the footer may ask again. */
    public void loadMoreComplete() {
        finishLoadMore(LOAD_DEFAULT);
    }

    /** There are no more pages: the footer says so and asks no more until setNewData. */
    public void loadMoreEnd() {
        finishLoadMore(LOAD_END);
    }

    /** The requested page failed: the footer says so and asks again when tapped. */
    public void loadMoreFail() {
        finishLoadMore(LOAD_FAIL);
    }

    /** Whether a requested page has not come back yet. */
    public boolean isLoading() {
        return mLoading;
    }

    /** The footer's page request is over, with this status. */
    private void finishLoadMore(int status) {
        if (loadMoreCount() == 0) return;
        mLoading = false;
        mLoadStatus = status;
        notifyItemChanged(mData.size());
    }

    private int loadMoreCount() {
        return mLoadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : mData.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) return EMPTY_VIEW;
        return position >= mData.size() ? LOADING_VIEW : getDefItemViewType(position);
    }

    int getDefItemViewType(int position) {
        return 0;
    }

    int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            if (mEmptyLayout.getParent() instanceof ViewGroup) ((ViewGroup) mEmptyLayout.getParent()).removeView(mEmptyLayout);
            view = mEmptyLayout;
        } else if (viewType == LOADING_VIEW) {
            view = createLoadMoreView(mContext);
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != EMPTY_VIEW && viewType != LOADING_VIEW) {
            view.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(this, v, position);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) return;
        if (type == LOADING_VIEW) {
            if (mLoadStatus == LOAD_DEFAULT) {
                mLoadStatus = LOAD_LOADING;
                if (!mLoading) {
                    mLoading = true;
                    if (mRecyclerView != null) mRecyclerView.post(mLoadMoreListener::onLoadMoreRequested);
                    else mLoadMoreListener.onLoadMoreRequested();
                }
            }
            ViewGroup footer = (ViewGroup) holder.itemView;
            footer.getChildAt(0).setVisibility(mLoadStatus == LOAD_LOADING ? View.VISIBLE : View.GONE);
            ((TextView) footer.getChildAt(1)).setText(mLoadStatus == LOAD_END ? "没有更多数据"
                    : mLoadStatus == LOAD_FAIL ? "加载失败，点击重试" : "正在加载…");
            footer.setOnClickListener(mLoadStatus != LOAD_FAIL ? null : v -> {
                mLoadStatus = LOAD_DEFAULT;
                notifyItemChanged(mData.size());
            });
            return;
        }
        convert(holder, mData.get(position));
    }

    private static View createLoadMoreView(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * dp)));
        ProgressBar progress = new ProgressBar(context);
        progress.setLayoutParams(new LinearLayout.LayoutParams((int) (20 * dp), (int) (20 * dp)));
        footer.addView(progress);
        TextView text = new TextView(context);
        text.setPadding((int) (8 * dp), 0, 0, 0);
        text.setTextColor(0xff999999);
        footer.addView(text);
        return footer;
    }

    /** Empty and footer rows span the whole width of a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mRecyclerView == null) mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == EMPTY_VIEW || type == LOADING_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
