/*
 * Shows a first-run notice dialog with links to two agreement pages and accept and cancel buttons.
 * Accepting writes false through PrefUtil.setFirstNotice and closes the dialog. Cancelling calls
 * the registered CancelClickListener and then closes it.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.ui.activity.UserAgreementActivity
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil

import kotlinx.android.synthetic.main.fragment_first_notice.view.*

class FirstNoticeFragment : DialogFragment() {
    // Set by the host through setListener, which must happen before the cancel button is tapped,
    // because it is dereferenced with !!.
    private var listener: CancelClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_first_notice, container, false)

        // Both links share one Bundle, and each click overwrites type before starting
        // UserAgreementActivity: 0 for tv_rule and 1 for tv_secret.
        val bundle = Bundle()
        view.tv_rule.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bundle.putInt("type", 0)
                StartActivityUtil.start(activity, UserAgreementActivity::class.java, bundle)
            }
        })

        view.tv_secret.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bundle.putInt("type", 1)
                StartActivityUtil.start(activity, UserAgreementActivity::class.java, bundle)
            }
        })

        view.tv_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PrefUtil.setFirstNotice(context, false)
                dismiss()
            }
        })

        view.tv_cancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The host is notified first and the dialog then closes; unlike tv_ok, this path
                // leaves the first-notice preference unchanged.
                listener!!.onCancelClick()
                dismiss()
            }
        })

        return view
    }

    interface CancelClickListener {
        fun onCancelClick()
    }

    fun setListener(listener: CancelClickListener) {
        this.listener = listener
    }
}
