/*
 * Shows one question set picked by the id and chapter_id extras, and offers a button whose label
 * and target depend on mode. It loads the data through QuestionDetailPresenter while a dialog is
 * shown. On success it sets the toolbar title and adds a QuestionFragment holding the result.
 */
package com.example.zcfs.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.presenter.QuestionDetailPresenter
import com.example.zcfs.ui.contract.QuestionDetailContract
import com.example.zcfs.ui.fragment.QuestionFragment
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.Utils

class QuestionDetailActivity: BaseActivity(),QuestionDetailContract.View {

    private var mode = 1
    private var bean = QuestionBean()
    private var name = ""

    override fun getLayoutId(): Int {
         return R.layout.activity_question_detail
    }

    override fun initView() {

        val id = intent.getIntExtra("id",0)
        val chapter = intent.getIntExtra("chapter_id",0)
        val subjectId = intent.getIntExtra("subject_id",0)
        // The !! means the activity throws at start if the caller leaves out the name extra.
        name = intent.getStringExtra("name")!!
        mode = intent.getIntExtra("mode",1)
        // Mode 1, the default, keeps the button label from the layout. Modes 2 and 3 only change
        // the label here.
        if (mode == 2){
            findViewById<TextView>(R.id.tv_go).text = "进入模拟考试"
        }else if (mode == 3){
            findViewById<TextView>(R.id.tv_go).text = "进入历年真题"
        }

        Utils.setViewColor(findViewById(R.id.tv_go),Utils.getThemeColor(context))

        val presenter = QuestionDetailPresenter()
        presenter.init(this)

        findViewById<TextView>(R.id.tv_go).setOnClickListener {
            val bundle = Bundle()
            // Mode 1 opens MainActivity with type 2. Any other mode opens ExamListActivity with
            // the mode and subject_id.
            if (mode == 1){
                bundle.putInt("type",2)
                StartActivityUtil.start(this,MainActivity::class.java,bundle)
            }else{
                bundle.putInt("mode",mode)
                bundle.putInt("subject_id",subjectId)
                StartActivityUtil.start(this,ExamListActivity::class.java,bundle)
            }
        }

        dialog.show()
        presenter.load(id,chapter)
    }

    override fun success(data: QuestionBean) {
        dialog.dismiss()
        // When the loaded bean has an empty show_title, the name from the caller becomes the
        // title.
        if (data.show_title.isEmpty()){
            setToolBarTitle(name)
        }else{
            setToolBarTitle(data.show_title)
        }

        bean = data
        // The fragment is added, not replaced, so each success call puts one more fragment into
        // frame_question.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.frame_question,QuestionFragment()
                .instance(6,0,0,data,0,0))
            .commit()
    }

    override fun networkError() {
        dialog.dismiss()
    }

    /**
     * Unlike the list screens, the error message is dropped, and only the dialog is closed.
     */
    override fun error(msg: String) {
        dialog.dismiss()
    }
}
