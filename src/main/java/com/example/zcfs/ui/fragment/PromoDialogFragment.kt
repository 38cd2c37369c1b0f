/*
 * Shows a bottom-sheet dialog where the user types a promo code and confirms it. initView applies
 * the theme color to the confirm button and the background image. A text watcher switches the
 * underline color and the button's opacity depending on whether the field has text. A non-empty
 * code goes to the registered OnPromoClickListener, and the caller can then call setError to show
 * a message with a red underline. Both setError and the listeners depend on dialogView, which
 * exists only after onCreateView.
 */
package com.example.zcfs.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.fragment_integral_dialog.view.*

class PromoDialogFragment : DialogFragment() {

    private var listener: OnPromoClickListener? = null
    // Stays null until onCreateView, so calling setError earlier throws.
    private var dialogView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.fragment_integral_dialog, container, false)

        initView()

        return dialogView
    }

    private fun initView() {
        // The cast requires bt_confirm's background to be a GradientDrawable.
        val gd = dialogView!!.bt_confirm.background as GradientDrawable
        gd.setColor(Color.parseColor(Utils.getThemeColor(context)))

        dialogView!!.iv_promo_bg.imageTintList = ColorStateList.valueOf(
            Color.parseColor(
                Utils.getThemeColor(
                    context
                )))

        dialogView!!.et_promo_code.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Alpha 1.0 or 0.4 only changes how the button looks and leaves it clickable, so
                // the empty check in the click handler still applies.
                if (s!!.isNotEmpty()) {
                    dialogView!!.tv_line.setBackgroundColor(
                        Color.parseColor(
                            Utils.getThemeColor(
                                context
                            )
                        )
                    )
                    dialogView!!.bt_confirm.alpha = 1.0f
                } else {
                    // An empty field resets the underline to gray, which also replaces a red error
                    // line.
                    dialogView!!.tv_line.setBackgroundColor(context!!.getColor(R.color.color_line_gray))
                    dialogView!!.bt_confirm.alpha = 0.4f
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        dialogView!!.bt_confirm.setOnClickListener {
            // Only an empty string is rejected, so a code made only of spaces still reaches the
            // listener.
            if (TextUtils.isEmpty(dialogView!!.et_promo_code.text.toString())) {
                ToastUtil.showShortToast(context, "优惠码不能为空")
                return@setOnClickListener
            }

            // Throws if setOnPromoClickListener was not called.
            listener!!.onPromoClick(dialogView!!.et_promo_code.text.toString())
        }

        dialogView!!.iv_close.setOnClickListener {
            dismiss()
        }
    }

    // The underline goes red until the next text change recolors it, but the error text stays
    // until setError is called again.
    fun setError(error: String) {
        dialogView!!.tv_line.setBackgroundColor(context!!.getColor(R.color.color_red))
        dialogView!!.tv_error.text = error
    }

    fun setOnPromoClickListener(listener: OnPromoClickListener) {
        this.listener = listener
    }

    interface OnPromoClickListener {
        fun onPromoClick(code: String)
    }
}
