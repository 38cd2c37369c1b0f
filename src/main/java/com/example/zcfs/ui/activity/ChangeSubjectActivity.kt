/*
 * Lists the subjects of a question bank and stores the chosen one, in two modes set by the
 * "open_type" extra. With open_type 1 it loads the subjects of the "bank_id" extra and, once they
 * arrive, stores the first subject, posts CerClickBean(1), opens the question bank and closes
 * itself. Otherwise it loads the subjects of the bank stored in preferences, marks the stored
 * subject and waits for a tap, which stores the tapped subject, posts the same event and closes.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.CerClickBean
import com.example.zcfs.model.entity.CerListBean
import com.example.zcfs.model.entity.SubjectListBean
import com.example.zcfs.presenter.SubjectListPresenter
import com.example.zcfs.ui.adapter.SubjectListAdapter
import com.example.zcfs.ui.contract.SubjectListContract
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.util.glide.GlideUtil

import kotlinx.android.synthetic.main.activity_change_subject.*

import org.greenrobot.eventbus.EventBus

/**
 * 描述：更换科目
 */
class ChangeSubjectActivity : BaseActivity(), SubjectListContract.View, BaseQuickAdapter.OnItemClickListener {

    /** 1:按题库加载并直接进入题库  非1:更换科目 */
    private var openType = 0
    /**
     * Read only when openType is 1; it is 0 when the extra is missing.
     */
    private var bankId = 0

    private var list = mutableListOf<CerListBean>()

    private var adapter: SubjectListAdapter? = null


    override fun getLayoutId(): Int = R.layout.activity_change_subject

    override fun initView() {
        openType = intent.getIntExtra("open_type", 0)
        bankId = intent.getIntExtra("bank_id", 0)

        tv_exchange.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        iv_exchange.setColorFilter(Color.parseColor(Utils.getThemeColor(context)))

        val layoutManager = LinearLayoutManager(context)
        recycler_view.layoutManager = layoutManager

        adapter = SubjectListAdapter(R.layout.item_subject, list)
        recycler_view.adapter = adapter
        adapter!!.setOnItemClickListener(this)

        val presenter = SubjectListPresenter()
        presenter.init(this)

        dialog.show()
        if(openType == 1){
            // Mode 1 loads the passed bank, while the other mode loads the bank already stored in
            // preferences.
            presenter.load(bankId)
        }else{
            presenter.load(PrefUtil.getCerId(context))
        }

        ll_exchange.setOnClickListener {
            StartActivityUtil.start(this, SelectQuestionBankActivity::class.java)
            // This screen closes right after launching the bank picker, so going back from the
            // picker skips it.
            onBackPressed()
        }
    }

    override fun success(data: SubjectListBean) {
        dialog.dismiss()

        // detail and subjectList are asserted non-null, so a response without them throws here.
        setToolBarTitle(data.detail!!.title)
        GlideUtil.load(context, data.detail!!.icon, iv_subject)
        tv_subject.text = data.detail!!.title

        list.clear()
        list.addAll(data.subjectList!!)
        if(list.size > 0){
            // With no stored subject the first entry is marked; otherwise each entry whose id
            // equals the stored one is marked, and if none matches nothing is marked.
            if(PrefUtil.getSubjectId(context) == null){
                list[0].isSelect = 1
            }else{
                for (i in 0 until list.size) {
                    if(PrefUtil.getSubjectId(context) == list[i].id){
                        list[i].isSelect = 1
                    }
                }
            }
        }
        adapter!!.setNewData(list)

        //题库页进入后，直接进入题库
        if(openType == 1){
            // When the bank has no subjects nothing happens, so the screen stays open.
            if(list.size > 0){
                Utils.changeBankId(bankId, list[0].id!!, context)
                //并定位
                EventBus.getDefault().post(CerClickBean(1))
                Utils.goQuestionBank(this)
                onBackPressed()
            }
        }

    }

    override fun networkError() {
        dialog.dismiss()
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Unlike mode 1, this keeps the stored bank id and only swaps in the tapped subject.
        Utils.changeBankId(PrefUtil.getCerId(context), list[position].id!!, context)
        //并定位
        EventBus.getDefault().post(CerClickBean(1))
        onBackPressed()
    }
}
