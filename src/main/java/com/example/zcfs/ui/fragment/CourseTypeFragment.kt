/*
 * Shows a bottom sheet listing the entries of the course_type string array, with the entry at the
 * given position marked as checked. Tapping a row passes its position and text to the listener,
 * then dismisses the sheet. The listener must be set before any row is tapped.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.zcfs.R
import com.example.zcfs.model.entity.CourseTypeBean
import com.example.zcfs.ui.adapter.CourseTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CourseTypeFragment : BottomSheetDialogFragment() {

    private var checkPosition = 0

    private var listener: OnTypeClickListener? = null

    fun instance(checkPosition: Int): CourseTypeFragment {
        val fragment = CourseTypeFragment()
        val bundle = Bundle()
        bundle.putInt("position", checkPosition)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // getInt falls back to 0 if the key is missing, but arguments must exist, so the fragment
        // must be built through instance.
        checkPosition = arguments!!.getInt("position")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_course_type, container, false)

        val list: MutableList<CourseTypeBean> = mutableListOf()
        // A new list is built from the string array each time the view is created.
        val courseType = context!!.resources.getStringArray(R.array.course_type)
        for (type in courseType) {
            list.add(CourseTypeBean(type))
        }
        // checkPosition must be a valid index into course_type, or this throws.
        list[checkPosition].isCheck = 1

        view.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(
            context
        )
        val adapter = CourseTypeAdapter(R.layout.item_course_type, list)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            listener!!.onTypeClick(position, courseType[position])
            dismiss()
        }

        return view
    }

    fun setOnTypeClickListener(listener: OnTypeClickListener) {
        this.listener = listener
    }

    interface OnTypeClickListener {
        fun onTypeClick(position: Int, type: String)
    }

}
