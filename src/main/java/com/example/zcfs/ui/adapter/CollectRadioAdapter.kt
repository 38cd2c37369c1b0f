/*
 * Lists OptionsBean labels with one radio button each and keeps the button and item.isCheck in
 * step. The flag is written into the item itself, so the data list holds the choices.
 */
package com.example.zcfs.ui.adapter

import android.view.View
import android.widget.RadioButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zcfs.R
import com.example.zcfs.model.entity.OptionsBean

class CollectRadioAdapter(layoutResId: Int, data: List<OptionsBean>?) :
    BaseQuickAdapter<OptionsBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: OptionsBean) {
        helper.setText(R.id.tv_title, item.label)
        val radioButton: RadioButton = helper.getView(R.id.radio_button)
        radioButton.isChecked = item.isCheck != 0
        // The item's flag, not the button's own state, decides the new value, so tapping a checked
        // option unchecks it, which a plain RadioButton would not do. Other items are not touched,
        // so several can be checked at once.
        radioButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(item.isCheck == 0){
                    radioButton.isChecked = true
                    item.isCheck = 1
                }else{
                    radioButton.isChecked = false
                    item.isCheck = 0
                }
            }
        })
    }
}
