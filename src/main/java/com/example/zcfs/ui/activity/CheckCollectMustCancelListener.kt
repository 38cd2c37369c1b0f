/*
 * Implements the dialog cancel callback as a no-op, so cancelling changes nothing.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment

/**
 * 取消按钮不做处理
 */
internal class CheckCollectMustCancelListener : MyDialogFragment.OnCancelClickListener {
    override fun cancelClick() {
    }
}
