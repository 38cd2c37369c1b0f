/*
 * Shows the payment-success screen and tells the calling activity what to do next through an OK
 * result holding "type". The study button sends 0 and the order button sends 1. Leaving without a
 * tap also sends 0.
 */
package com.example.zcfs.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.util.Utils

class PayStateActivity: BaseActivity() {

    private var type = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_pay_state
    }

    override fun initView() {
        getToolbarTitle().text = "支付成功"
        val drawable = findViewById<TextView>(R.id.tv_study).background as GradientDrawable
        drawable.setColor(Color.parseColor(Utils.getThemeColor(context)))

        // When the caller passes question_open as 100, only the label of the study button changes.
        // Its result stays 0.
        if (intent.getIntExtra("question_open",0) == 100){
            findViewById<TextView>(R.id.tv_study).text = "立即做题"
        }

        // One Intent is shared by both buttons. Each button writes its own type into it before
        // setResult.
        val intent = Intent()

        findViewById<TextView>(R.id.tv_study).setOnClickListener {
            type = 0
            intent.putExtra("type",type)
            setResult(Activity.RESULT_OK,intent)
            onBackPressed()
        }

        findViewById<TextView>(R.id.tv_look_order).setOnClickListener {
            type = 1
            intent.putExtra("type",type)
            setResult(Activity.RESULT_OK,intent)
            onBackPressed()

        }
    }

    /**
     * type stays -1 until a button is tapped. The buttons set their result first and then call
     * this method, so their type is not overwritten with the default 0.
     */
    override fun onBackPressed() {
        if (type == -1){
            val intent = Intent()
            intent.putExtra("type",0)
            setResult(Activity.RESULT_OK,intent)
        }
        super.onBackPressed()
    }
}
