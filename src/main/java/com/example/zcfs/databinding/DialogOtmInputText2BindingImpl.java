/*
 * Maps the text-input dialog layout's views into the typed fields of its parent class, with no
 * includes and no observed fields. mapBindings fills a 12-slot array: slot 0 is the root
 * RelativeLayout and slots 1–11 come from the id table. The dirty state therefore reduces to a
 * single bit that only means a first or forced pass is due, and executeBindings just clears it.
 */
package com.example.zcfs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogOtmInputText2BindingImpl extends DialogOtmInputText2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no nested layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id's slot decides which constructor argument it becomes. For example, iv_emoticons
        // maps to 8, so bindings[8] is passed as ivEmoticons.
        sViewsWithIds.put(com.example.zcfs.R.id.ll_button_edit, 1);
        sViewsWithIds.put(com.example.zcfs.R.id.tv_useful_expression, 2);
        sViewsWithIds.put(com.example.zcfs.R.id.iv_pop_input, 3);
        sViewsWithIds.put(com.example.zcfs.R.id.edtInput, 4);
        sViewsWithIds.put(com.example.zcfs.R.id.rl_flower_parent, 5);
        sViewsWithIds.put(com.example.zcfs.R.id.iv_send_flower, 6);
        sViewsWithIds.put(com.example.zcfs.R.id.tv_flower_num, 7);
        sViewsWithIds.put(com.example.zcfs.R.id.iv_emoticons, 8);
        sViewsWithIds.put(com.example.zcfs.R.id.send_message_btn, 9);
        sViewsWithIds.put(com.example.zcfs.R.id.layout_expression, 10);
        sViewsWithIds.put(com.example.zcfs.R.id.rv_useful_expression, 11);
    }

    public DialogOtmInputText2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogOtmInputText2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.example.zcfs.live.view.ClearEditText) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.example.zcfs.live.view.ExpressionLayout2) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root carries a binding tag to clear; every other view was found by its id.
        this.parentRl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it only makes hasPendingBindings report true
                // until the next pass runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value anywhere.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass has no view updates to make. It only resets the flag, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
