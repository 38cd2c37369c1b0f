/*
 * Binds one ClassDetailBean into a list row: title, type label, expiry, an optional day label and
 * a rounded thumbnail, then a progress section whose layout depends on goods_type. goods_type 3
 * and 4 start with the progress and detail blocks hidden, and only type 3 with course_mode 2 shows
 * them again with live counts. Type 5 fills the detail block from the nested lib, and every other
 * type shows a plain percent line. The progress bar width is the full width multiplied by a
 * fraction, taken from counts or from percent, and the theme color tints the bar and the go
 * button.
 */
package com.example.zcfs.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.ClassDetailBean
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil
import com.example.zcfs.widget.FontIconView

class StudyRecordAdapter(layoutResId: Int, data: List<ClassDetailBean>?) :
    BaseQuickAdapter<ClassDetailBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassDetailBean) {

        helper.setText(R.id.tv_title, item.goods_name)
            .setText(com.example.zcfs.R.id.tv_type, item.goods_type_text)
            .setText(R.id.tv_time, item.expire_time)

        // For every goods_type except 5, the type label is rewritten without any occurrence of
        // that character; the course_mode check below can still replace it again.
        if (item.goods_type != 5) {
            helper.setText(com.example.zcfs.R.id.tv_type, item.goods_type_text.replace("课",""))
        }


        val tvDay: TextView = helper.getView(com.example.zcfs.R.id.tv_day)
        // A zero showText hides the day label; any other value is turned into text by
        // Utils.getDayText.
        if (item.showText != 0) {
            tvDay.visibility = View.VISIBLE
            tvDay.text = Utils.getDayText(item.showText)
        } else {
            tvDay.visibility = View.GONE
        }

        // course_mode 2 overrides both earlier tv_type texts with a formatted string that includes
        // course_people.
        if (item.course_mode==2){
            helper.setText(com.example.zcfs.R.id.tv_type,mContext.getString(com.example.zcfs.R.string.live_course_type2, item.course_people))
        }

        val image: AppCompatImageView = helper.getView(com.example.zcfs.R.id.iv_icon)
        GlideUtil.loadRound(mContext, item.thumb, image, 2)

        val rlTime: RelativeLayout = helper.getView(com.example.zcfs.R.id.rl_time)

        val llPercent: LinearLayout = helper.getView(com.example.zcfs.R.id.ll_percent)
        val llGoodsDetail: LinearLayout = helper.getView(com.example.zcfs.R.id.ll_goods_detail)
        val llSeriesNum: LinearLayout = helper.getView(com.example.zcfs.R.id.ll_series_num)

        val tvPercent: TextView = helper.getView(com.example.zcfs.R.id.tv_percent)
        val tvPercentProgress: TextView = helper.getView(com.example.zcfs.R.id.tv_percent_progress)
        val tvType: FontIconView = helper.getView(com.example.zcfs.R.id.iv_type)

        // The cast requires the progress view's background to be a GradientDrawable, and the theme
        // color string must be parseable by Color.parseColor.
        val gradientDrawable = tvPercentProgress.background as GradientDrawable
        gradientDrawable.setColor(Color.parseColor(Utils.getThemeColor(mContext)))
        // full width of the progress bar; the filled part scales with the learned fraction
        val mAllWidth = Utils.dip2px(mContext, 220F)

        // Types 3 and 4 hide the percent and detail blocks; only the nested type-3, course_mode-2
        // case turns them back on.
        if (item.goods_type == 4 || item.goods_type == 3) {
            llPercent.visibility = View.GONE
            llGoodsDetail.visibility = View.GONE
            rlTime.visibility = View.VISIBLE
            // A status other than 1 or -1 leaves tv_image_text_open with whatever text it already
            // had.
            if (item.status == 1) {
                helper.setText(com.example.zcfs.R.id.tv_image_text_open, "已学")
            } else if (item.status == -1) {
                helper.setText(com.example.zcfs.R.id.tv_image_text_open, "未学")
            }
            if (item.goods_type == 3) {
                if (item.course_mode==2) {
                    llGoodsDetail.visibility = View.VISIBLE
                    llPercent.visibility = View.VISIBLE
                    llSeriesNum.visibility = View.VISIBLE

                    // In this case progress is shown as counts and a bar, so the plain percent
                    // line stays hidden.
                    tvPercent.visibility = View.GONE
                    helper.setText(com.example.zcfs.R.id.tv_goods_name, item.title)
                        .setText(com.example.zcfs.R.id.tv_done_num, item.study_count.toString())
                        .setText(com.example.zcfs.R.id.tv_total_num, "/" + item.live_count)
                        .setText(com.example.zcfs.R.id.iv_type, mContext.getString(com.example.zcfs.R.string.icon_live))

                    // Only an exact 1.0 shows the learned label; any other percent clears it.
                    if (item.percent == 1.0) {
                        helper.setText(com.example.zcfs.R.id.tv_goods_percent, "(已学)")
                    } else {
                        helper.setText(com.example.zcfs.R.id.tv_goods_percent, "")
                    }

                    // The expiry row is shown only when expire_time is non-empty, and the same
                    // rule is repeated in the other branches.
                    if (item.expire_time.isEmpty()) {
                        rlTime.visibility = View.GONE
                    } else {
                        rlTime.visibility = View.VISIBLE
                    }
                    val background: RelativeLayout = helper.getView(com.example.zcfs.R.id.rl_go)
                    val drawableGo = background.background as GradientDrawable
                    drawableGo.setColor(Color.parseColor(Utils.getThemeColor(mContext)))

                    // The fraction is study_count divided by live_count: 3 of 4 gives 0.75, so if
                    // dip2px returns 660 the bar is 495 px wide.
                    val mWidth =
                        mAllWidth * (item.study_count!!.toDouble() / item.live_count!!.toDouble())
                    val params =
                        tvPercentProgress.layoutParams as LinearLayout.LayoutParams
                    params.width = mWidth.toInt()
                    tvPercentProgress.layoutParams = params
                    // Registers rl_go as a child view, so its clicks go to the adapter's
                    // item-child click listener and not the row click.
                    helper.addOnClickListener(com.example.zcfs.R.id.rl_go)

                }


            }
        }  else if (item.goods_type == 5) {
            llGoodsDetail.visibility = View.VISIBLE
            llPercent.visibility = View.VISIBLE
            llSeriesNum.visibility = View.VISIBLE

            tvPercent.visibility = View.GONE
            // If lib or its name is null, the detail block is hidden, but the counts and bar below
            // are still set.
            item.lib?.let { lib ->
                lib.name?.let { name ->
                    var item_name = name
                    // Names longer than 15 characters are cut to their first 15 and end in "...",
                    // so a 20-character name shows 15 plus the ellipsis.
                    if (name.length > 15) {
                        item_name = name.substring(0, 15) + "..."
                    }
                    helper.setText(com.example.zcfs.R.id.tv_goods_name, item_name)
                    // Types 1/5, 2/6, 3 and 4 pick an icon string; any other lib_type leaves the
                    // icon's previous text.
                    when (lib.lib_type) {
                        1, 5 ->
                            tvType.text = mContext.getString(com.example.zcfs.R.string.icon_video)
                        2, 6 ->
                            tvType.text = mContext.getString(com.example.zcfs.R.string.icon_audio)
                        3 ->
                            tvType.text = mContext.getString(com.example.zcfs.R.string.icon_live)
                        4 ->
                            tvType.text = mContext.getString(com.example.zcfs.R.string.icon_image_text)
                    }
                    // A percent of exactly 1.0 uses fixed labels, and types 3 and 4 get no number.
                    // Otherwise the percent is multiplied by 100 and truncated, so 0.456 shows 45.
                    // Trial items (is_try 1) also hide the whole progress block.
                    val text =
                        if (lib.percent == 1.0) {

                            when (lib.lib_type) {
                                3, 4 -> {
                                    "(已学)"
                                }
                                else -> {
                                    if (lib.is_try != null && lib.is_try == 1) {
                                        llPercent.visibility = View.GONE
                                        "(试学100%)"
                                    } else {
                                        "(已学100%)"
                                    }

                                }
                            }

                        } else {
                            if (lib.is_try != null && lib.is_try == 1) {
                                llPercent.visibility = View.GONE
                                "(试学" + (lib.percent!! * 100).toInt() + "%)"
                            } else {
                                "(已学" + (lib.percent!! * 100).toInt() + "%)"
                            }

                        }
                    helper.setText(com.example.zcfs.R.id.tv_goods_percent, text)

                }
                    ?: run {
                        llGoodsDetail.visibility = View.GONE
                    }


            } ?: run {
                llGoodsDetail.visibility = View.GONE
            }

            // The counts come from the item's learningNum and coursesNum, not from lib.
            helper.setText(com.example.zcfs.R.id.tv_done_num, item.learningNum.toString())
                .setText(com.example.zcfs.R.id.tv_total_num, "/" + item.coursesNum.toString())
            if (item.expire_time.isEmpty()) {
                rlTime.visibility = View.GONE
            } else {
                rlTime.visibility = View.VISIBLE
            }
            val background: RelativeLayout = helper.getView(com.example.zcfs.R.id.rl_go)
            val drawableGo = background.background as GradientDrawable
            drawableGo.setColor(Color.parseColor(Utils.getThemeColor(mContext)))

            // With learningNum 2 and coursesNum 8 the bar gets a quarter of mAllWidth.
            val mWidth = mAllWidth * (item.learningNum!!.toDouble() / item.coursesNum!!.toDouble())
            val params = tvPercentProgress.layoutParams as LinearLayout.LayoutParams
            params.width = mWidth.toInt()
            tvPercentProgress.layoutParams = params
            helper.addOnClickListener(com.example.zcfs.R.id.rl_go)
        } else {
            // For all other goods types, progress is a single percent text, with no detail or
            // series-count block.
            llGoodsDetail.visibility = View.GONE

            llPercent.visibility = View.VISIBLE
            llSeriesNum.visibility = View.GONE
            tvPercent.visibility = View.VISIBLE
            helper.setText(
                com.example.zcfs.R.id.tv_percent, if (item.percent == 1.0) {
                    // An exact 1.0 gives a fixed 100% label. Any other value is scaled by 100 and
                    // truncated, with is_try 1 picking the trial prefix.
                    if (item.is_try != null && item.is_try == 1) "试学100%" else "已学100%"
                } else {
                    if (item.is_try != null && item.is_try == 1)
                        "试学" + (item.percent!! * 100).toInt() + "%" else "已学" + (item.percent!! * 100).toInt() + "%"
                }
            )
            if (item.expire_time.isEmpty()) {
                rlTime.visibility = View.GONE
            } else {
                rlTime.visibility = View.VISIBLE
            }
            // Here percent is used directly as the fraction: 0.5 fills half of mAllWidth.
            val mWidth = mAllWidth * item.percent!!

            val params = tvPercentProgress.layoutParams as LinearLayout.LayoutParams
            params.width = mWidth.toInt()
            tvPercentProgress.layoutParams = params
        }
    }
}
