/*
 * Displays a finished exam's result from the ExamResultBean passed in the "bean" extra. It fills
 * counts, total score, elapsed time and an answer-card list, and colors parts of the screen with
 * the theme color. The earned score is drawn as one image per character. "View analysis" sends id
 * and exam_id through LookParsePresenter, and on success the screen returns RESULT_OK and goes
 * back.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Parcelable
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.ExamResultBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.presenter.LookParsePresenter
import com.example.zcfs.ui.adapter.ExamResultAdapter
import com.example.zcfs.ui.contract.LookParseContract
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_exam_result.*

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * 考试结果
 */
class ExamResultActivity : BaseActivity(), LookParseContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_exam_result
    }

    override fun initView() {
        setToolBarTitle(intent.getStringExtra("chapter_name"))
        // Throws if the "bean" extra is missing or is not an ExamResultBean.
        val bean = intent.getParcelableExtra<Parcelable>("bean")!! as ExamResultBean
        val examId = intent.getIntExtra("exam_id", 1)
        val id = intent.getIntExtra("id", 1)
        rl_bg.setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        // Puts "1a" after "#" as an alpha prefix; e.g. "#3366FF" becomes "#1a3366FF", a faint tint
        // of the theme color.
        Utils.setViewColor(rl_toolbar_type, Utils.getThemeColor(context).replace("#", "#1a"))
        Utils.setViewColor(tv_look_parse, Utils.getThemeColor(context))
        tv_type1.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        tv_score1.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        val totalQuestionNum = getString(R.string.total_question_num, bean.total_question_number)
        tv_total_question_num.text = totalQuestionNum
        tv_right_count.text = getString(R.string.answer_right, bean.right_question_number)
        tv_fault_count.text = getString(R.string.answer_fault, bean.error_question_number)
        // Converting through toString keeps the printed decimal, and stripping zeros drops a
        // useless fraction; e.g. 100.0 shows as "100" and 85.50 as "85.5".
        tv_total_score.text = getString(
            R.string.total_score,
            BigDecimal(bean.total_score.toString()).stripTrailingZeros().toPlainString()
        )
        // 总用时
        val format = SimpleDateFormat("HH:mm:ss")
        // UTC keeps the local zone offset out of the seconds count, so it formats as a duration;
        // e.g. 3725 s gives "01:02:05". HH wraps after 24 hours.
        format.timeZone = TimeZone.getTimeZone("GMT+00:00")
        val time = if (bean.use_time != null) {
            // use_time is in seconds and SimpleDateFormat takes milliseconds.
            format.format(bean.use_time!! * 1000)
        } else {
            "00:00:00"
        }
        tv_total_time.text = getString(R.string.total_time, time)
        // 拼接得分
        ll_score.removeAllViews()
        // Each character becomes one image: "." uses a narrow 10×30 dp point icon, and each digit
        // a white-tinted 15×30 dp digit icon; e.g. "92.5" yields four images.
        val score = BigDecimal(bean.right_score.toString()).stripTrailingZeros().toPlainString()
        for (i in score.indices) {
            val char = score[i]
            val imageView = AppCompatImageView(context)
            if (char.toString() == ".") {
                imageView.setImageResource(R.mipmap.icon_num_point)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    Utils.dip2px(context, 10f),
                    Utils.dip2px(context, 30f),
                )
            } else {
                imageView.layoutParams = ViewGroup.LayoutParams(
                    Utils.dip2px(context, 15f),
                    Utils.dip2px(context, 30f),
                )
                imageView.setImageResource(Utils.getNumPic(char.toString().toInt()))
                imageView.setColorFilter(getColor(R.color.color_white))
            }
            ll_score.addView(imageView)
        }
        // 答题卡
        recycler_view.layoutManager = LinearLayoutManager(context)
        val adapter = ExamResultAdapter(R.layout.item_exam_result, bean.main_list)
        recycler_view.adapter = adapter
        // 查看解析
        val presenter = LookParsePresenter()
        presenter.init(this)
        // The local presenter stays alive through this listener's capture.
        tv_look_parse.setOnClickListener {
            dialog.show()
            presenter.load(id, examId)
        }
    }

    /**
     * The question data is not used; RESULT_OK alone tells the calling screen that analysis
     * loaded.
     */
    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        setResult(RESULT_OK)
        onBackPressed()
    }

    /**
     * Only closes the dialog; no message is shown, unlike error.
     */
    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }
}
