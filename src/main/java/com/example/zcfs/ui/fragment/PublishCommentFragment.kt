/*
 * Shows a bottom-sheet dialog where the user writes a comment and submits it, with the goods
 * serial and library id, through a CommentAddPresenter that answers through success, networkError
 * or error. The sheet is sized to the screen height minus topOffset and starts collapsed at a
 * 140dp peek height. The tv_open button switches it to an expanded layout. Keyboard showing and
 * the layout switch run as delayed Handler callbacks, which are cleared when the view is
 * destroyed. A successful submit posts a refresh notice on EventBus and dismisses the sheet.
 */
package com.example.zcfs.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.example.zcfs.R
import com.example.zcfs.presenter.CommentAddPresenter
import com.example.zcfs.ui.contract.CommentAddContract
import com.example.zcfs.util.Constants
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.android.synthetic.main.fragment_publish_comment.view.*

import org.greenrobot.eventbus.EventBus

class PublishCommentFragment : BottomSheetDialogFragment(), CommentAddContract.View, View.OnClickListener {
    private var loadDialog: LoadingDialog? = null
    private var presenter: CommentAddPresenter? = null
    private var goodSn: String = ""
    private var libId: Int = -1
    private var mListener: DismissListener? = null
    private val handler = Handler()
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * Set to 1 the first time the sheet reaches STATE_EXPANDED and never reset here; it decides
     * which state a drag snaps back to.
     */
    private var toTop: Int = 0
    /**
     * Set to 1 by showFullLayout and read in onDismiss to skip the dismiss callback.
     */
    private var isFull: Int = 0//全屏的状态
    /**
     * Subtracted from the screen height in getHeight, so setTopOffset must be called before
     * onStart to take effect.
     */
    private var topOffset: Int = 0

    /**
     * A member function, so it is called on an existing instance; it returns a new fragment whose
     * argument keys match those read in onCreate.
     */
    fun instance(goodSn: String, libId: Int): PublishCommentFragment {
        val fragment = PublishCommentFragment()
        val bundle = Bundle()
        bundle.putString("good_sn", goodSn)
        bundle.putInt("lib_details_id", libId)
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(context!!, R.style.TransparentBottomSheetStyle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Throws if the bundle lacks "good_sn", so the fragment must be built through instance().
        goodSn = arguments!!.getString("good_sn")!!
        libId = arguments!!.getInt("lib_details_id")
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val bottomSheetDialog = (dialog as BottomSheetDialog?)!!
        // design_bottom_sheet is the Material library's container that holds this fragment's view
        // inside the BottomSheetDialog.
        val bottomSheet = bottomSheetDialog.delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        params.height = getHeight()
        // onStart can run more than once; height and peek height are reapplied each time, but the
        // initial collapse and the callback are added only on the first run.
        val firstStart = behavior == null
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior!!.peekHeight = Utils.dip2px(context, 140F)
        if (firstStart) {
            behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        toTop = 1
                    }
                    // Before the first expansion, any drag is forced back to collapsed, so the
                    // user cannot drag the sheet open; after it, drags are forced back to
                    // expanded.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING && toTop == 0) {
                        behavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    if (newState == BottomSheetBehavior.STATE_DRAGGING && toTop == 1) {
                        behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_publish_comment, container, false)
        presenter = CommentAddPresenter()
        presenter!!.init(this)
        loadDialog = LoadingDialog.Builder(activity)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(false)
                .create()
        // The 200ms delay gives the dialog window time to attach before the keyboard is requested
        // for et_content.
        handler.postDelayed({
            Utils.showSoftInputFromWindow(activity, view.findViewById<EditText>(R.id.et_content))
        }, 200)
        // Requires tv_top_publish's background to be a GradientDrawable; it is tinted with the
        // theme color string from Utils.
        val circleDrawable = view.tv_top_publish.background as GradientDrawable
        circleDrawable.setColor(Color.parseColor(Utils.getThemeColor(context)))
        view.et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Counts raw characters, spaces included: 95 characters shows "5" in grey, 103
                // shows "-3" in red.
                view.tv_count.text = (100 - s!!.length).toString()
                if (100 - s!!.length < 0) {
                    view.tv_count.setTextColor(activity!!.getColor(R.color.color_red))
                } else {
                    view.tv_count.setTextColor(activity!!.getColor(R.color.color_999))
                }
            }

        })
        view.tv_open.setOnClickListener(this)
        view.tv_cancel.setOnClickListener(this)
        view.tv_publish.setOnClickListener(this)
        view.tv_top_publish.setOnClickListener(this)
        return view
    }

    override fun onDestroyView() {
        // Drops pending keyboard and layout callbacks so they do not run against a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onClick(clickView: View) {
        when (clickView) {
            view!!.tv_publish, view!!.tv_top_publish -> {
                // The emptiness check uses the raw text, while the limit below uses trimmed text.
                // For example, 102 characters with 3 surrounding spaces trims to 99 and passes;
                // the untrimmed text is what gets sent.
                if (view!!.et_content.text.toString().length == 0) {
                    ToastUtil.showShortToast(context, "评论内容不能为空~")
                    return
                }
                if (view!!.et_content.text.toString().trim().length > 100) {
                    ToastUtil.showShortToast(context, "评论内容不能超过100字~")
                    return
                }
                // Stays visible until success, networkError or error closes it.
                loadDialog!!.show()
                presenter!!.load(goodSn, view!!.et_content.text.toString(), libId)
            }
            view!!.tv_cancel -> {
                hideSoftInput()
                dismiss()
            }
            view!!.tv_open -> {
                showFullLayout()
            }
        }
    }

    private fun showFullLayout() {
        // Hides the keyboard, then after 300ms expands the sheet. The expansion also sets toTop
        // through the callback, locking it expanded. The sheet then shows rl_top, hides the arrow
        // and the bottom publish button, and pushes rl_bottom down 220dp; after a further 200ms it
        // reopens the keyboard.
        hideSoftInput()
        isFull = 1
        handler.postDelayed({
            behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            view!!.rl_top.visibility = View.VISIBLE
            view!!.rl_arrow.visibility = View.GONE
            view!!.tv_publish.visibility = View.GONE
            val params = view!!.rl_bottom.layoutParams as LinearLayout.LayoutParams
            params.setMargins(0, Utils.dip2px(context, 220f), 0, 0)
            view!!.rl_bottom.layoutParams = params
            handler.postDelayed({
                Utils.showSoftInputFromWindow(activity, view!!.et_content)
            }, 200)
        }, 300)
    }

    /**
     * With a 1920px-tall display and topOffset 200 the sheet is 1720px; without a context it falls
     * back to 1920.
     */
    private fun getHeight(): Int {
        return if (context != null) {
            val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            var point = Point()
            wm.defaultDisplay.getSize(point)
            point.y - topOffset
        } else {
            1920
        }
    }

    fun setTopOffset(topOffset: Int) {
        this.topOffset = topOffset
    }

    private fun hideSoftInput() {
        val isOpen: Boolean
        // Only acts while et_content is attached to a window; a null token means there is nothing
        // to hide.
        val windowToken = view?.et_content?.windowToken
        if (windowToken != null) {
            val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            isOpen = imm?.isActive!!
            if (isOpen) {
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a sheet whose full layout was never opened notifies. It prefers the listener from
        // setDismissListener and otherwise uses the activity if it implements DismissListener.
        if (isFull == 0) {
            (mListener ?: activity as? DismissListener)?.onDismiss()
        }
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        // Hides the keyboard first so it does not stay open after the sheet closes.
        hideSoftInput()
        super.dismiss()
    }

    fun setDismissListener(listener: DismissListener) {
        mListener = listener
    }


    override fun success(data: String) {
        // Subscribers on EventBus receive this constant to reload the comment list.
        EventBus.getDefault().post(Constants.NOTICE_COMMENTS_REFRESH)
        ToastUtil.showShortToast(context, "评论成功，请耐心等待老师审核通过")
        loadDialog!!.dismiss()
        dismiss()
    }

    override fun networkError() {
        // Only closes the loading dialog; no message is shown for network failures.
        loadDialog!!.dismiss()
    }

    override fun error(msg: String) {
        loadDialog!!.dismiss()
        ToastUtil.showShortToast(context, msg)
    }


    /**
     * Implemented by the listener or host activity to learn that the sheet closed without entering
     * the full layout.
     */
    interface DismissListener {
        fun onDismiss()
    }
}
