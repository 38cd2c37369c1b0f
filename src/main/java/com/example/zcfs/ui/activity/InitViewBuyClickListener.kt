/*
 * Buy click from the series-course dialog: it sets isTryFinish to 1 unconditionally, then calls
 * buyNow.
 */
package com.example.zcfs.ui.activity

import com.example.zcfs.ui.fragment.MyDialogFragment

class InitViewBuyClickListener(private val listener: InitViewClickListener) : MyDialogFragment.OnClickListener {

    override fun click() {
        listener.activity.isTryFinish = 1
        listener.activity.buyNow()
    }

}
