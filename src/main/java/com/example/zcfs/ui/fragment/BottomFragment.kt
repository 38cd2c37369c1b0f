/*
 * Shows a bottom sheet in one of two modes picked by an int type: a cache-clearing confirmation or
 * an order payment picker. Callers build it with instance(type), register a listener with
 * setClickListener before the user confirms, and read getPayType inside the callback to learn the
 * chosen method. onCreate reads the type from the arguments, and onCreateView uses it to decide
 * which views are shown and wired.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.zcfs.R
import com.example.zcfs.util.Constants
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomFragment : BottomSheetDialogFragment() {
    /**
     * Compared against Constants.CLEAN_CACAHE and Constants.ORDER_PAY; any other value returns the
     * inflated layout with no listeners attached.
     */
    private var type: Int = 0
    private var listener: OnClickListener? = null
    // 1 = WeChat pay, 2 = Alipay
    private var payType = 1

    /**
     * A member function, so it is called on an existing BottomFragment; it returns a fresh
     * instance whose arguments carry the type under the key "type".
     */
    fun instance(type: Int): BottomFragment {
        val bottomFragment = BottomFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        bottomFragment.arguments = bundle
        return bottomFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Arguments are required, so a BottomFragment not built through instance throws here when
        // created.
        val bundle = arguments ?: throw NullPointerException()
        type = bundle.getInt("type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_bottom, container, false)
        if (type == Constants.CLEAN_CACAHE) {
            root.findViewById<TextView>(R.id.tv_clean).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener must be registered before the tap; if it is missing, this
                    // throws and dismiss is never reached.
                    listener ?: throw java.lang.NullPointerException()
                    listener!!.onClick()
                    dismiss()
                }
            })
            root.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        } else if (type == Constants.ORDER_PAY) {
            root.findViewById<LinearLayout>(R.id.ll_clean).apply {
                visibility = View.GONE
            }
            root.findViewById<LinearLayout>(R.id.ll_order_pay).apply {
                visibility = View.VISIBLE
            }
            root.findViewById<TextView>(R.id.tv_confirm).apply {
                // Assumes the button background is a GradientDrawable and tints it with the theme
                // color.
                val gradientDrawable = background as GradientDrawable
                gradientDrawable.setColor(Color.parseColor(Utils.getThemeColor(this@BottomFragment.context)))
            }

            // When the row is hidden because this returns 0, it can never be tapped, so payType
            // keeps its default of 1.
            if (PrefUtil.getOpenAlipay(context) == 0) {
                root.findViewById<RelativeLayout>(R.id.rl_alipay).visibility = View.GONE
            }

            root.findViewById<FontIconView>(R.id.iv_wechat_circle).apply {
                setTextColor(Color.parseColor(Utils.getThemeColor(this@BottomFragment.context)))
            }

            // The two payment rows behave like radio buttons: the tapped row gets a full circle in
            // the theme color, the other gets a small gray circle, and payType is set to 1 or 2.
            root.findViewById<RelativeLayout>(R.id.rl_wechat_pay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    root.findViewById<FontIconView>(R.id.iv_wechat_circle).apply {
                        setText(getString(R.string.icon_full_circle))
                        setTextColor(Color.parseColor(Utils.getThemeColor(this@BottomFragment.context)))
                    }
                    root.findViewById<FontIconView>(R.id.iv_alipat_circle).apply {
                        setText(getString(R.string.icon_circle_small))
                        setTextColor(this@BottomFragment.context!!.getColor(R.color.color_cc))
                    }
                    payType = 1
                }
            })

            root.findViewById<RelativeLayout>(R.id.rl_alipay).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    root.findViewById<FontIconView>(R.id.iv_alipat_circle).apply {
                        setText(getString(R.string.icon_full_circle))
                        setTextColor(Color.parseColor(Utils.getThemeColor(this@BottomFragment.context)))
                    }
                    root.findViewById<FontIconView>(R.id.iv_wechat_circle).apply {
                        setText(getString(R.string.icon_circle_small))
                        setTextColor(this@BottomFragment.context!!.getColor(R.color.color_cc))
                    }
                    payType = 2
                }
            })

            // The callback carries no data, so the listener must call getPayType to find out which
            // row was selected.
            root.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    listener ?: throw java.lang.NullPointerException()
                    listener!!.onClick()
                    dismiss()
                }
            })
            root.findViewById<FontIconView>(R.id.iv_back).setOnClickListener { dismiss() }
        }
        return root
    }

    fun setClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onClick()
    }

    /**
     * Returns 1 unless the second row was the last one tapped; in the cache-clearing mode it is
     * always 1.
     */
    fun getPayType(): Int {
        return payType;
    }
}
