/*
 * Builds a popup that lists the study room modes and hands the user's pick to itemClickListener.
 * The init block asks studyRoomVM which optional modes are enabled. It adds tutor and discuss rows
 * only when enabled, always adds self study last, and highlights the row matching the current
 * mode. Each click handler rereads the current mode at click time, so tapping the active row only
 * dismisses; every click dismisses.
 */
package com.baijiayun.groupclassui.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.baijiayun.groupclassui.R
import com.baijiayun.groupclassui.global.IRouter
import com.baijiayun.groupclassui.util.Utils
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow

class StudyModeWindow(context: Context, val router: IRouter) : BaseAutoArrangePopupWindow(context) {

    /**
     * Read inside each click handler at tap time, so it can be assigned after construction; while
     * null, a tap only dismisses.
     */
    var itemClickListener: OnItemClickListener? = null

    init {
        val lContent = LinearLayout(context)
        lContent.orientation = LinearLayout.VERTICAL
        // Same value that show() passes to showWithViewOfDirection.
        directionMode = 1

        // Corner radius comes from the same dimension that setRoundCorner uses below, read here as
        // whole pixels and there as a float.
        val backgroundDrawable = DrawableBuilder()
            .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
            .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke_10))
            .strokeWidth(1)
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_brand_container_color
                )
            )
            .build()
        lContent.background = backgroundDrawable
        Utils.setRoundCorner(lContent, context.resources.getDimension(R.dimen.base_common_bg_radius))

        // The tutor row is optional, so the column may hold one, two or three rows.
        if (router.liveRoom.studyRoomVM.enableTutorMode()) {
            val mode = context.getString(R.string.bjysc_study_room_mode_tutor)
            val v = addViews(lContent, mode, R.drawable.bjysc_ic_mode_tutor)
            v.setOnClickListener {
                // Checks the mode when tapped, not when built, so choosing the already active mode
                // skips the listener.
                if (router.liveRoom.studyRoomVM.getStudyRoomMode() != LPConstants.StudyRoomMode.Tutor) {
                    itemClickListener?.onItemClick(LPConstants.StudyRoomMode.Tutor)
                }
                dismiss()
            }
            // The active row gets a tinted icon and text plus a product-colour background.
            if (router.liveRoom.studyRoomVM.getStudyRoomMode() == LPConstants.StudyRoomMode.Tutor) {
                // setImageTintList needs API 21; below that only the background marks the active
                // row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val color = ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_dialog_positive_text_color
                    )
                    v.findViewById<AppCompatImageView>(R.id.ivMode).setImageTintList(ColorStateList.valueOf(color))
                    v.findViewById<TextView>(R.id.tvMode).setTextColor(color)
                }
                v.setBackgroundColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_live_product_color
                    )
                )
            }
        }

        // Same pattern as the tutor row: shown only when enabled, and the listener is skipped if
        // discuss is already active.
        if (router.liveRoom.studyRoomVM.enableDiscussMode()) {
            val mode = context.getString(R.string.bjysc_study_room_mode_discuss)
            val v = addViews(lContent, mode, R.drawable.bjysc_ic_mode_discuss)
            v.setOnClickListener {
                if (router.liveRoom.studyRoomVM.getStudyRoomMode() != LPConstants.StudyRoomMode.Discuss) {
                    itemClickListener?.onItemClick(LPConstants.StudyRoomMode.Discuss)
                }
                dismiss()
            }
            if (router.liveRoom.studyRoomVM.getStudyRoomMode() == LPConstants.StudyRoomMode.Discuss) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val color = ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_dialog_positive_text_color
                    )
                    v.findViewById<AppCompatImageView>(R.id.ivMode).setImageTintList(ColorStateList.valueOf(color))
                    v.findViewById<TextView>(R.id.tvMode).setTextColor(color)
                }
                v.setBackgroundColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_live_product_color
                    )
                )
            }
        }

        val mode = context.getString(R.string.bjysc_study_room_mode_study)
        // Self study is always present and always last, so addDiv is false and the column ends
        // without a trailing divider. With both optional modes on, the column is row, divider,
        // row, divider, row.
        val v = addViews(lContent, mode, R.drawable.bjysc_ic_mode_study, false)
        v.setOnClickListener {
            if (router.liveRoom.studyRoomVM.getStudyRoomMode() != LPConstants.StudyRoomMode.SelfStudy) {
                itemClickListener?.onItemClick(LPConstants.StudyRoomMode.SelfStudy)
            }
            dismiss()
        }
        if (router.liveRoom.studyRoomVM.getStudyRoomMode() == LPConstants.StudyRoomMode.SelfStudy) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val color = ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_dialog_positive_text_color
                )
                v.findViewById<AppCompatImageView>(R.id.ivMode).setImageTintList(ColorStateList.valueOf(color))
                v.findViewById<TextView>(R.id.tvMode).setTextColor(color)
            }
            v.setBackgroundColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context,
                    R.attr.base_theme_live_product_color
                )
            )
        }

        // Runs after all rows are added, so the base popup receives the complete column.
        createView(lContent, false)

    }

    /**
     * Inflates one row, sets its icon and label, and appends it. Unless addDiv is false, it then
     * appends a full-width 1dp divider. It returns the row, not the divider, so callers attach the
     * click handler and highlight to it.
     */
    private fun addViews(container: LinearLayout, text: String, resId: Int, addDiv: Boolean = true): View {
        val view = View.inflate(context, R.layout.bjysc_window_study_mode, null)
        view.findViewById<AppCompatImageView>(R.id.ivMode).setImageResource(resId)
        view.findViewById<TextView>(R.id.tvMode).text = text
        container.addView(view)

        if (addDiv) {
            val divider = TextView(context)
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.base_divider_line))
            container.addView(divider, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(context, 1F)))
        }

        return view
    }

    override fun initViewDataHashMap() {}

    override fun show(anchor: View) {
        showWithViewOfDirection(anchor, 1)
    }

    /**
     * Receives only a mode that differs from the one active when the row was tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(studyRoomMode: LPConstants.StudyRoomMode)
    }
}
