/*
 * Shows a list of teachers in a bottom sheet and reports which row was tapped. The list travels
 * through the fragment arguments under the key "list": instance packs it into a Bundle, onCreate
 * copies it into the private list, and onCreateView hands that same list to the adapter, so the
 * arguments must be set before the fragment is created. A tap on a row sends its position to the
 * listener from setOnTeacherClickListener, or else to the host activity if it implements
 * OnTeacherClickListener, and then closes the sheet.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.zcfs.R
import com.example.zcfs.model.entity.TeacherBean
import com.example.zcfs.ui.adapter.TeacherListAdapter
import com.example.zcfs.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TeacherListFragment : BottomSheetDialogFragment() {

    private val list = ArrayList<TeacherBean>()
    private var listener: OnTeacherClickListener? = null

    /**
     * Builds and returns a separate new fragment rather than setting up this one, so the caller
     * must show the returned fragment.
     */
    fun instance(list: ArrayList<TeacherBean>): TeacherListFragment {
        val fragment = TeacherListFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("list", list)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        // Both !! throw if the fragment has no arguments or no "list" entry, so it has to be
        // created through instance.
        list.addAll(arguments!!.getParcelableArrayList("list")!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_teacher_list, container, false)
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = TeacherListAdapter(R.layout.item_teacher, list)
        recyclerView.adapter = adapter
        // Shows the count in parentheses, e.g. "(8)" for eight teachers.
        view.findViewById<TextView>(R.id.tv_size).text="("+list.size+")"
        // With more than six rows the RecyclerView gets a fixed height of 320 dp, converted to
        // pixels by Utils.dip2px; with six or fewer it keeps the height from the layout. The cast
        // needs the RecyclerView's parent in the layout to be a LinearLayout.
        if (list.size>6){
            val params=view.findViewById<RecyclerView>(R.id.recycler_view).layoutParams as LinearLayout.LayoutParams
            params.height= Utils.dip2px(context,320f)
            view.findViewById<RecyclerView>(R.id.recycler_view).layoutParams=params
        }
        adapter.setOnItemClickListener { a, v, i ->
            (listener ?: activity as? OnTeacherClickListener)?.onTeacherClick(i)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener (object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        return view
    }

    interface OnTeacherClickListener {
        fun onTeacherClick(position: Int)
    }

    fun setOnTeacherClickListener(listener: OnTeacherClickListener) {
        this.listener = listener
    }

}
