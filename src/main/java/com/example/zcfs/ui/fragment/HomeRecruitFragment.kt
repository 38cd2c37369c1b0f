/*
 * Shows a dialog with a join button and a close icon. The join button's background is tinted with
 * the app's theme color; tapping it opens JoinPromoteActivity and then dismisses the dialog, while
 * the close icon only dismisses it. Each time the view is created, the home promote notice is
 * recorded through PrefUtil with the value 1.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment

import com.example.zcfs.R
import com.example.zcfs.ui.activity.JoinPromoteActivity
import com.example.zcfs.util.PrefUtil
import com.example.zcfs.util.StartActivityUtil
import com.example.zcfs.util.Utils

class HomeRecruitFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here in onCreate, before the dialog and its view are created, so
        // the custom theme takes effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_home_recruit, container, false)
        // Color.parseColor throws IllegalArgumentException if the theme color string cannot be
        // parsed.
        view.findViewById<TextView>(R.id.tv_join_us)
            .setBackgroundColor(Color.parseColor(Utils.getThemeColor(context)))
        view.findViewById<TextView>(R.id.tv_join_us).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // The activity is started first, and then the dialog is dismissed.
                StartActivityUtil.start(activity, JoinPromoteActivity::class.java)
                dismiss()
            }
        })
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()

            }
        })
        // This runs when the view is created, not when a button is tapped, so only showing the
        // dialog marks the notice as seen.
        PrefUtil.setHomePromoteFirstNotice(context, 1)
        return view
    }
}
