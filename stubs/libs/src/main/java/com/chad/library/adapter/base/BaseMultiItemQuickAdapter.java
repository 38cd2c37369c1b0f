// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): an adapter whose rows take the
// layout registered (addItemType) for their MultiItemEntity.getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /** An unregistered type has no layout: inflating it fails, as it must not happen. */
    @Override
    int getLayoutId(int viewType) {
        return layouts.get(viewType, -404);
    }
}
