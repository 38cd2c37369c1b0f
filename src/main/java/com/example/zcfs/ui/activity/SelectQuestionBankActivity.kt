package com.example.zcfs.ui.activity

import android.os.Bundle
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.CerClickBean
import com.example.zcfs.ui.fragment.SelectQuestionFragment
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择题库: the bank picker (SelectQuestionFragment with open type 1). Picking a bank stores it
 * and goes on to its subjects (ChangeSubjectActivity with open_type 1 and that bank_id). The
 * layout is the toolbar-and-container one of the class schedule.
 */
class SelectQuestionBankActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_class_schedule

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        setToolBarTitle("选择题库")
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, SelectQuestionFragment().instance(1))
                .commit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CerClickBean) {
        if (event.openType != 1) return
        val bundle = Bundle()
        bundle.putInt("open_type", 1)
        bundle.putInt("bank_id", PrefUtil.getCerId(context) ?: 0)
        StartActivityUtil.start(this, ChangeSubjectActivity::class.java, bundle)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
