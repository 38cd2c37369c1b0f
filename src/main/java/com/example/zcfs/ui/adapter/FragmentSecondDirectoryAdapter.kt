/*
 * Binds one lesson row with a font icon for the media kind taken from lib_type, a status label in
 * tv_percent and a title colour that marks the lesson now playing. The status text is layered: the
 * try-view label first, then study progress, then for lib_type 3 a live-status label with its own
 * colour that overrides both. The playing check compares the string from setPlayGoodSn with
 * goods_sn for most types, but with the numeric id for lib_type 5 and 6.
 */
package com.example.zcfs.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import com.baijiayun.live.ui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.model.entity.CourseDirectoryBean
import com.example.zcfs.util.Constants
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.FontIconView

class FragmentSecondDirectoryAdapter(layoutResId: Int, data: List<CourseDirectoryBean>?) :
    BaseQuickAdapter<CourseDirectoryBean, BaseViewHolder>(layoutResId, data) {
    private var playGoodSn = ""

    override fun convert(helper: BaseViewHolder, item: CourseDirectoryBean) {
        helper.setText(R.id.tv_title,item.title)
        val tvType = helper.getView<FontIconView>(R.id.tv_type)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvPercent = helper.getView<TextView>(R.id.tv_percent)
        // Keep the layout's own text colour so every bind starts from it.
        if (tvPercent.tag == null) tvPercent.tag = tvPercent.textColors
        (tvPercent.tag as? ColorStateList)?.let { tvPercent.setTextColor(it) }
        //设置状态
        if(item.is_try!=null&&item.is_try==1){
            tvPercent.text="试看"
        }
        // For lib_type 4 only the bare "已学" prefix shows, without study_text. Other types append
        // the progress text.
        if(item.study_text.isNotEmpty()){
            if(item.lib_type==null||item.lib_type!=4){
                tvPercent.text="已学"+item.study_text
            }else{
                tvPercent.text="已学"
            }
            tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_cc))
        }
        //状态处理

        if(item.lib_type!=null&&item.lib_type==3){
            when(item.live_status){
                Constants.LIVING->{
                    tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.living))
                    helper.setText(R.id.tv_percent,"直播中")
                }
                Constants.WAIT_LIVE->{
                    tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.wait_live))
                    helper.setText(R.id.tv_percent,"待开播")
                }
                Constants.LIVE_END->{
                    tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_999))
                    helper.setText(R.id.tv_percent,"已结束")
                }
                Constants.LIVE_PLAYBACK->{
                    tvPercent.setTextColor(mContext.getColor(com.example.zcfs.R.color.live_playback))
                    helper.setText(R.id.tv_percent,"看回放")
                }
            }
        }

        // Together the nested checks send lib_type 5 and 6 to an id match and all other values,
        // including null, to a goods_sn match. For example, playGoodSn "42" with lib_type 6 and id
        // 42 takes the theme colour.
        if(item.lib_type==null||item.lib_type!=5){
            if(item.lib_type==null||item.lib_type!=6){
                //title设置是否播放
                if(playGoodSn==item.goods_sn){
                    // Each branch uses the same order: playing wins over studied, and studied wins
                    // over the default black.
                    tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
                }else if(item.study_text.isNotEmpty()){
                    tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_cc))
                }else{
                    tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_black))
                }
            }else{
                if(playGoodSn==item.id.toString()){
                    tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
                }else if(item.study_text.isNotEmpty()){
                    tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_cc))
                }else{
                    tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_black))
                }
            }
        }else{
            if(playGoodSn==item.id.toString()){
                tvTitle.setTextColor(Color.parseColor(Utils.getThemeColor(mContext)))
            }else if(item.study_text.isNotEmpty()){
                tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_cc))
            }else{
                tvTitle.setTextColor(mContext.getColor(com.example.zcfs.R.color.color_black))
            }
        }

        //类型处理
        when(item.lib_type){
            1,5->{
                tvType.text = mContext.getString(com.example.zcfs.R.string.icon_video)
            }
            2,6->{
                tvType.text = mContext.getString(com.example.zcfs.R.string.icon_audio)
            }
            3->{
                tvType.text = mContext.getString(com.example.zcfs.R.string.icon_live)
            }
            4->{
                tvType.text = mContext.getString(com.example.zcfs.R.string.icon_image_text)
            }
        }
    }

    /**
     * The value is read only inside convert, so rows already shown keep their old highlight until
     * they rebind.
     */
    fun setPlayGoodSn(playGoodSn:String){
        this.playGoodSn=playGoodSn
    }
}
