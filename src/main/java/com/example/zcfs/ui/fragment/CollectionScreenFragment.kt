/*
 * Bottom-sheet filter for collections with seven choices coded 0 to 6. instance stores the current
 * code in the arguments. onCreate reads the code back, and onCreateView colours the matching row
 * in the theme colour. Tapping a row passes its code to the listener set through
 * setOnItemClickListener and then closes the sheet.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * @description 收藏筛选弹窗
 */
class CollectionScreenFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Declared on the instance rather than in a companion, so it is called on an existing object;
     * it returns a new fragment whose arguments hold type, which onCreate requires.
     */
    fun instance(type: Int): CollectionScreenFragment {
        val fragment = CollectionScreenFragment()
        val bundle = Bundle()
        bundle.putInt("type", type)
        fragment.arguments = bundle
        return fragment
    }

    private var type = 0//选中的lx

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Throws if the fragment was created without arguments, so it has to be built through
        // instance.
        type = arguments!!.getInt("type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_collection_screen, container, false)
        // Codes: 0 all, 1 video, 2 audio, 3 live, 4 image-text, 5 series, 6 package; any other
        // value leaves every row in its default colour.
        when (type) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_all_collection)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
            1 -> {
                view.findViewById<TextView>(R.id.tv_video)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_audio)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
            3 -> {
                view.findViewById<TextView>(R.id.tv_live)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
            4 -> {
                view.findViewById<TextView>(R.id.tv_image_text)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
            5 -> {
                view.findViewById<TextView>(R.id.tv_series)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
            6 -> {
                view.findViewById<TextView>(R.id.tv_package)
                    .setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            }
        }
        view.findViewById<RelativeLayout>(R.id.rl_all_collection).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_package).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_series).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_live).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_video).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_audio).setOnClickListener(this)
        view.findViewById<RelativeLayout>(R.id.rl_image_text).setOnClickListener(this)
        // Closing dismisses the sheet without calling the listener.
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onClick(v: View?) {
        // Uses the same codes as the highlighting in onCreateView; a click from any other view
        // sends nothing but still dismisses.
        when (v!!.id) {
            //全部
            R.id.rl_all_collection ->
                listener.onItemClick(0)
            //视频
            R.id.rl_video ->
                listener.onItemClick(1)
            //图文
            R.id.rl_image_text ->
                listener.onItemClick(4)
            //音频
            R.id.rl_audio ->
                listener.onItemClick(2)
            //系列课
            R.id.rl_series ->
                listener.onItemClick(5)
            //直播
            R.id.rl_live ->
                listener.onItemClick(3)
            //课程包
            R.id.rl_package ->
                listener.onItemClick(6)

        }
        dismiss()
    }

    /**
     * Must be set before the sheet is shown; a row tap without it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(type: Int)
    }

}
