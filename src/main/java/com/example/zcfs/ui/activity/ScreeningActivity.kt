/*
 * Lets the user narrow a chapter's practice questions by category, question kind and question
 * count, then fetches a matching question set and opens PracticeActivity with it. initView reads
 * the chapter from the intent, binds four presenters to this view and calls getNum. The
 * PracticeNumBean success rebuilds all three option lists, and item clicks only change the
 * selection flags and the matching filter field. Each load shows the shared dialog, and the
 * success, error and networkError callbacks dismiss it.
 */
package com.example.zcfs.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseActivity
import com.example.zcfs.model.entity.PaySuccessBean
import com.example.zcfs.model.entity.PracticeNumBean
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.entity.ScreeningTypeBean
import com.example.zcfs.presenter.AddExamPresenter
import com.example.zcfs.presenter.ClearRecordPresenter
import com.example.zcfs.presenter.PracticeNumPresenter
import com.example.zcfs.presenter.PracticeQuestionPresenter
import com.example.zcfs.ui.adapter.ScreeningTypeAdapter
import com.example.zcfs.ui.contract.AddExamContract
import com.example.zcfs.ui.contract.ClearRecordContract
import com.example.zcfs.ui.contract.PracticeNumContract
import com.example.zcfs.ui.contract.PracticeQuestionContract
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.util.Constants
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils

import kotlinx.android.synthetic.main.activity_screening.*

import org.greenrobot.eventbus.EventBus

class ScreeningActivity : BaseActivity(), BaseQuickAdapter.OnItemClickListener ,
        PracticeNumContract.View ,
        AddExamContract.View ,
        PracticeQuestionContract.View ,
        ClearRecordContract.View{
    /**
     * Index of the chosen category in typeList; it is re-marked after every count reload and reset
     * to 0 after clearing.
     */
    private var catePosition: Int = 0
    private var cate: Int = 0
    internal var chapterId: Int = 0

    private var chapterName: String = ""

    private var groupId: Int = 0
    /**
     * Id of the chosen question kind; 0 is the id given to the prepended "全部" entry.
     */
    private var typeId: Int = 0

    /**
     * Read from the intent with a default of 1, sent with the count request and passed on as
     * open_type.
     */
    private var mode = 1

    /**
     * Overwritten by the first limitList entry on every count reload, so 5 only holds until the
     * first response arrives.
     */
    private var limit: Int = 5

    private var subjectId: Int = 0

    private val typeList: MutableList<ScreeningTypeBean> = ArrayList()
    private var typeAdapter: ScreeningTypeAdapter? = null
    private val kindList: MutableList<ScreeningTypeBean> = ArrayList()
    private var kindAdapter: ScreeningTypeAdapter? = null
    private val countList: MutableList<ScreeningTypeBean> = ArrayList()
    private var countAdapter: ScreeningTypeAdapter? = null
    private var numPresenter: PracticeNumPresenter? = null
    private var addPresenter: AddExamPresenter? = null
    private var questionPresenter: PracticeQuestionPresenter? = null
    internal var clearPresenter: ClearRecordPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_screening
    }

    override fun initView() {
        setToolBarTitle(R.string.practice_screening)
        chapterId = intent.getIntExtra("id", 0)
        mode = intent.getIntExtra("mode", 1)
        // The `!!` throws if the starter leaves out "chapter_name".
        chapterName = intent.getStringExtra("chapter_name")!!
        subjectId = intent.getIntExtra("subject_id", 1)
        Utils.setViewColor(tv_mode_practice, Utils.getThemeColor(context))
        iv_fork.setColorFilter(Color.parseColor(Utils.getThemeColor(context)))
        tv_clear.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
        numPresenter = PracticeNumPresenter()
        numPresenter!!.init(this)
        addPresenter = AddExamPresenter()
        addPresenter!!.init(this)
        questionPresenter = PracticeQuestionPresenter()
        questionPresenter!!.init(this)
        clearPresenter = ClearRecordPresenter()
        clearPresenter!!.init(this)
        // The three grids share this activity as click listener; onItemClick tells them apart by
        // comparing adapter references.
        recycler_type.layoutManager = GridLayoutManager(context, 3)
        typeAdapter = ScreeningTypeAdapter(R.layout.item_screen, typeList, 0)
        recycler_type.adapter = typeAdapter
        typeAdapter!!.onItemClickListener = this

        recycler_question.layoutManager = GridLayoutManager(context, 2)
        kindAdapter = ScreeningTypeAdapter(R.layout.item_screen, kindList, 1)
        recycler_question.adapter = kindAdapter
        kindAdapter!!.onItemClickListener = this

        recycler_count.layoutManager = GridLayoutManager(context, 3)
        countAdapter = ScreeningTypeAdapter(R.layout.item_screen, countList, 0)
        recycler_count.adapter = countAdapter
        countAdapter!!.onItemClickListener = this

        tv_mode_practice.setOnClickListener {
            getQuestion()
        }

        // Ask for confirmation before clearing the practice record of this chapter
        ll_clear.setOnClickListener {
            val fragment = MyDialogFragment().instance(Constants.CLEAR_PRACTICE_RECORD)
            fragment.show(supportFragmentManager, "清除记录")
            // Runs only when the dialog is confirmed; the result comes back through clearSuccess.
            fragment.setClickListener {
                dialog.show()
                clearPresenter!!.load(chapterId)
            }
        }

        // First load; the lists stay empty until success(PracticeNumBean) fills them.
        getNum()
    }

    private fun getNum() {
        dialog.show()
        numPresenter!!.load(chapterId, subjectId, mode, cate)
    }

    private fun getQuestion() {
        dialog.show()
        // The page argument is fixed at 1.
        questionPresenter!!.load(chapterId, typeId, cate, 1, limit, subjectId)
    }

    /**
     * Each list is single-select: the clicked row gets isSelect 1, every other row gets 0, and the
     * whole adapter is refreshed.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == typeAdapter) {
            cate = typeList[position].cate!!
            catePosition = position
            var i = 0
            while (i < typeList.size) {
                if (i == position) {
                    typeList[i].isSelect = 1
                } else {
                    typeList[i].isSelect = 0
                }
                i++
            }
            typeAdapter!!.notifyDataSetChanged()
            // A new category reloads the counts, which also resets the kind and count selections
            // to their defaults.
            getNum()
        }
        if (adapter == kindAdapter) {
            val count = kindList[position].question_number
            // Kinds with a count of zero ignore the click, so the selection and typeId stay where
            // they were.
            if (count == 0) return
            typeId = kindList[position].id!!
            var i = 0
            while (i < kindList.size) {
                if (i == position) {
                    kindList[i].isSelect = 1
                } else {
                    kindList[i].isSelect = 0
                }
                i++
            }
            kindAdapter!!.notifyDataSetChanged()
        }
        if (adapter == countAdapter) {
            // Titles are the limitList numbers turned into strings in success, so they parse back
            // to Int.
            limit = countList[position].title!!.toInt()
            var i = 0
            while (i < countList.size) {
                if (i == position) {
                    countList[i].isSelect = 1
                } else {
                    countList[i].isSelect = 0
                }
                i++
            }
            countAdapter!!.notifyDataSetChanged()
        }
    }

    override fun success(data: PracticeNumBean) {
        dialog.dismiss()
        typeList.clear()
        typeList.addAll(data.cateList!!)
        // Re-marks the chosen category so that a reload started by a category click keeps it
        // highlighted.
        typeList[catePosition].isSelect = 1
        typeAdapter!!.setNewData(typeList)

        kindList.clear()
        val allKind = ScreeningTypeBean()
        allKind.title = "全部"
        allKind.id = 0
        // The "全部" entry counts every kind, with a null count taken as 0; for kinds with 3, null
        // and 5 questions it shows 8.
        var sum = 0
        for (i in data.data.indices) {
            sum += data.data[i].question_number ?: 0
        }
        allKind.question_number = sum
        kindList.add(allKind)
        kindList.addAll(data.data!!)
        typeId = 0
        // Selects the first entry with questions. This is "全部" whenever any kind has questions, so
        // typeId stays 0; if every count is zero, nothing is selected.
        for (i in kindList.indices) {
            if ((kindList[i].question_number ?: 0) > 0) {
                kindList[i].isSelect = 1
                typeId = kindList[i].id!!
                break
            }
        }
        kindAdapter!!.setNewData(kindList)

        countList.clear()
        for (i in data.limitList.indices) {
            // For limitList [5, 10, 20] the rows read "5", "10" and "20", and limit becomes 5 with
            // the first row selected.
            countList.add(ScreeningTypeBean(data.limitList[i].toString()))
        }
        countList[0].isSelect = 1
        limit = countList[0].title!!.toInt()
        countAdapter!!.setNewData(countList)
    }

    /**
     * String results that arrive through this overload cause no action here.
     */
    override fun success(data: String) {
    }

    /**
     * Hands the fetched set and the current filters to PracticeActivity; exam_id goes in as
     * group_id and last_page as page.
     */
    override fun success(data: QuestionListBean) {
        dialog.dismiss()
        val mBundle = Bundle()
        mBundle.putInt("group_id", data!!.exam_id!!)
        mBundle.putInt("chapter_id", chapterId)
        mBundle.putInt("type_id", typeId)
        mBundle.putInt("open_type", mode)
        mBundle.putParcelable("question", data)
        mBundle.putString("chapter_name", chapterName)
        mBundle.putInt("page", data!!.last_page!!)
        mBundle.putInt("cate", cate)
        mBundle.putInt("limit", limit)
        mBundle.putInt("subject_id", subjectId)
        StartActivityUtil.start(this, PracticeActivity::class.java, mBundle)
    }

    override fun clearSuccess(data: String) {
        ToastUtil.showShortToast(context, "清除记录成功")
        // The category goes back to the first entry before the reload, and the posted
        // PaySuccessBean notifies any EventBus subscriber to that type.
        cate = 0
        catePosition = 0
        getNum()
        EventBus.getDefault().post(PaySuccessBean())
    }

    override fun error(msg: String) {
        dialog.dismiss()
        ToastUtil.showShortToast(context, msg)
    }

    /**
     * Network failures only close the dialog, with no message.
     */
    override fun networkError() {
        dialog.dismiss()
    }
}
