package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment

/**
 * Cancel handler with no action of its own.
 */
class CollectMustCancelListener : MyDialogFragment.OnCancelClickListener {

    override fun cancelClick() {}

}
