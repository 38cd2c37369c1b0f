/*
 * Shows a bottom-sheet answer card that lists the question type groups of a QuestionListBean and
 * reports which entry the user tapped. A caller builds the fragment through instance, which packs
 * the bean, the current position, activityType and typeId into arguments. onCreate unpacks them,
 * and onCreateView filters the groups and passes them, with those values, to TabControlAdapter. A
 * tap on an adapter entry goes to the listener from setOnSheetClickListener and then closes the
 * sheet, so the listener has to be set before the user can tap.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.zcfs.R
import com.example.zcfs.model.entity.QuestionListBean
import com.example.zcfs.model.entity.QuestionTypeBean
import com.example.zcfs.ui.adapter.TabControlAdapter
import com.example.zcfs.widget.FontIconView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AnswerSheetFragment : BottomSheetDialogFragment(){

    /**
     * These are filled from the arguments in onCreate, and the defaults below remain only when
     * there are no arguments at all.
     */
    private var questionBean: QuestionListBean? = null
    private var position: Int = 0
    private var activityType: Int = 1
    private var typeId: Int = 1
    private var listener: OnSheetClickListener? = null

    /**
     * Builds and returns a new fragment instead of configuring this one, and the values travel in
     * its arguments bundle so its own onCreate reads them back.
     */
    fun instance(questionBean: QuestionListBean, position: Int ,activityType: Int ,typeId: Int): AnswerSheetFragment {
        val fragment = AnswerSheetFragment()
        val bundle = Bundle()
        bundle.putParcelable("questionBean", questionBean)
        bundle.putInt("position", position)
        bundle.putInt("activityType", activityType)
        bundle.putInt("typeId", typeId)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so that the custom
        // bottom-sheet theme applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        arguments?.let {
            questionBean = it.getParcelable("questionBean")
            position = it.getInt("position")
            activityType = it.getInt("activityType")
            typeId = it.getInt("typeId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_answer_sheet, container, false)
        rootView.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(context)

        // Only groups with a non-null questionList reach the adapter, so adapter indices can
        // differ from indices in questionBean.data: with three groups where the second has a null
        // list, the adapter holds groups 0 and 2.
        var typeListData = mutableListOf<QuestionTypeBean>()
        for (i in questionBean!!.data.indices){
            if (questionBean!!.data[i].questionList != null) {
                typeListData.add(questionBean!!.data[i])
            }
        }
        val tabControlAdapter = TabControlAdapter(R.layout.item_tab_control, typeListData, activityType,position, typeId)
        rootView.findViewById<RecyclerView>(R.id.recycler_view).adapter = tabControlAdapter
        tabControlAdapter.setOnTabControlClickListener(object : TabControlAdapter.OnTabControlClickListener {
            // This parameter shadows the position field and holds the adapter's own value, which
            // is forwarded unchanged before the sheet closes.
            override fun onTabControlClick(position: Int) {
                listener!!.onSheetClick(position)
                dismiss()
            }

        })

        rootView.findViewById<FontIconView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        return rootView
    }

    fun setOnSheetClickListener(listener: OnSheetClickListener) {
        this.listener = listener
    }

    interface OnSheetClickListener {
        fun onSheetClick(position: Int)
    }

}
