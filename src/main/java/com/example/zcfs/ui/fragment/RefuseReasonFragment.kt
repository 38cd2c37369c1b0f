/*
 * Shows a reason text in a dialog with a single button that closes it. newInstance puts the reason
 * into the arguments, onCreate reads it back and sets the dialog style, and onCreateView writes it
 * into tv_reason and wires tv_know to dismiss. Because the text is kept in the arguments, it is
 * still there when the fragment is recreated.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.zcfs.R

/**
 * 拒绝原因
 */
class RefuseReasonFragment : DialogFragment() {
    private var reason: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            reason = it.getString("reason")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val view = inflater.inflate(R.layout.fragment_refuse_reason, container, false)
        val tvReason = view.findViewById<TextView>(R.id.tv_reason)
        // If the fragment was built without the "reason" argument, reason is null and the text
        // view shows nothing.
        tvReason.text = reason

        view.findViewById<TextView>(R.id.tv_know).setOnClickListener {
            dismiss()
        }
        return view
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         * @return A new instance of fragment RefuseReasonFragment.
         */
        @JvmStatic
        fun newInstance(reason: String) =
            RefuseReasonFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the getString call in onCreate.
                    putString("reason", reason)
                }
            }
    }
}
