/*
 * Lets the user pick one bank entry from a bottom sheet and confirm the choice. newInstance puts
 * the list in the arguments under "list", onCreate copies it into the private list, and
 * onCreateView gives that list to the adapter. Tapping a row marks only that entry with isCheck =
 * 1 and redraws the list. The chosen position is kept in a local variable that both click handlers
 * capture, so the complete button passes it to the listener and closes, while cancel just closes.
 */
package com.example.zcfs.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.zcfs.R
import com.example.zcfs.model.entity.BankListBean
import com.example.zcfs.ui.adapter.BankAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WithdrawalTypeFragment : BottomSheetDialogFragment() {

    private val list = ArrayList<BankListBean>()
    private var listener: OnWithdrawalTypeClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
        // Without arguments the list stays empty; with arguments that lack a "list" entry, the !!
        // throws.
        arguments?.let {
            list.addAll(it.getParcelableArrayList("list")!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_withdrawal_type, container, false)
        if (view != null) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(context)
            val adapter = BankAdapter(R.layout.item_bank, list)
            recyclerView.adapter = adapter
            // Starts at 0, so pressing complete without tapping a row reports the first position,
            // whatever isCheck values the entries arrived with.
            var typePosition = 0
            adapter.setOnItemClickListener { a, v, i ->
                typePosition = i

                // Clears every other entry so at most one stays checked; e.g. tapping index 2 of
                // four rows leaves the flags 0, 0, 1, 0.
                list.forEachIndexed { index, bankListBean ->
                    if (index == i) {
                        bankListBean.isCheck = 1
                    } else {
                        bankListBean.isCheck = 0
                    }
                }
                // Refreshes the whole list because both the old and the new checked rows change.
                adapter.notifyDataSetChanged()
            }
            view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener (object : View.OnClickListener{
                override fun onClick(v: View?) {
                    dismiss()
                }
            })
            view.findViewById<TextView>(R.id.tv_complete).setOnClickListener (object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // With no listener set, complete only dismisses.
                    if (listener != null) {
                        listener!!.onWithdrawalTypeClick(typePosition)
                    }
                    dismiss()
                }
            })
        }
        return view
    }

    interface OnWithdrawalTypeClickListener {
        fun onWithdrawalTypeClick(position: Int)
    }

    fun setOnWithdrawalTypeClickListener(listener: OnWithdrawalTypeClickListener) {
        this.listener = listener
    }

    companion object {

        @JvmStatic
        fun newInstance(list: ArrayList<BankListBean>) = WithdrawalTypeFragment().apply {
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)
            arguments = bundle
        }
    }
}
