package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment

/**
 * Cancel handler with no action of its own.
 * 对话框取消回调监听器，实现自 MyDialogFragment.OnCancelClickListener，不做任何处理
 */
class CollectMustCancelListener : MyDialogFragment.OnCancelClickListener {

    /**
     * Left empty, so cancelling the dialog triggers no further action.
     */
    override fun cancelClick() {}

}
