/*
 * Shows a bottom-sheet dialog whose text and button actions depend on the "type" argument set
 * through instance. Type 1 asks the user to confirm whether a payment finished, and type 2 reports
 * a pending order. Button taps go to an OnButtonClickListener, which must be registered with
 * setOnButtonClickListener before the user taps. For type 1, outside taps and the back key cannot
 * close the dialog.
 */
package com.example.zcfs.ui.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.util.Utils

class PayDialogFragment : DialogFragment(), DialogInterface.OnKeyListener {

    private var type = 0
    private var listener: OnButtonClickListener? = null

    fun instance(type: Int): PayDialogFragment {
        val dialog = PayDialogFragment()

        val bundle = Bundle()
        bundle.putInt("type", type)
        dialog.arguments = bundle

        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Values other than 1 or 2 keep the layout's default text and attach no click handlers.
        type = arguments!!.getInt("type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pay_dialog, container, false)
        val tv1 = view.findViewById<TextView>(R.id.tv_bt1)
        // The cast requires the tv_bt1 background to be a GradientDrawable. It is filled with the
        // theme color string from Utils.
        val gd1 = tv1.background as GradientDrawable
        gd1.setColor(Color.parseColor(Utils.getThemeColor(context)))

        if (type == 1) {
            // Together with onKey, this leaves the buttons as the only way to act on the dialog.
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener(this)

            view.findViewById<TextView>(R.id.tv_text).text = "请确认支付是否完成"
            view.findViewById<TextView>(R.id.tv_bt1).text = "已完成支付"
            view.findViewById<TextView>(R.id.tv_bt2).text = "支付遇到问题，重新支付"

            view.findViewById<TextView>(R.id.tv_bt1).setOnClickListener {
                listener!!.onButtonClick(1)
            }

            view.findViewById<TextView>(R.id.tv_bt2).setOnClickListener {
                listener!!.onButtonClick(1)
            }
        } else if (type == 2) {
            view.findViewById<TextView>(R.id.tv_text).text = "有待支付的订单"
            view.findViewById<TextView>(R.id.tv_bt1).text = "去支付"
            view.findViewById<TextView>(R.id.tv_bt2).text = "再想想"

            view.findViewById<TextView>(R.id.tv_bt1).setOnClickListener {
                // Throws if no listener was registered.
                listener!!.onButtonClick(1)
            }

            view.findViewById<TextView>(R.id.tv_bt2).setOnClickListener {
                // Closes the dialog without calling the listener.
                dismiss()
            }
        }

        return view
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    interface OnButtonClickListener {
        fun onButtonClick(type: Int)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for the back key, on both press and release, consumes it so the dialog is
        // not cancelled. Any other key returns false and is handled as usual.
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
