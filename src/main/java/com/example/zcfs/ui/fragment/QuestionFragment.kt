/*
 * Shows one quiz question inside a pager-style host and reports the user's answer over EventBus. A
 * new instance gets its settings and a parcelable QuestionBean from instance(); onCreate copies
 * them into fields, and initView builds the option list, restores any earlier answer, and loads
 * the title and explanation HTML into two WebViews. Taps go through optionClick or the confirm
 * button into judgeAnswer. judgeAnswer marks the bean as done and posts DoneBean, and it may also
 * post NextQuestionBean. readOnlyMode is shared by every input path and gates them all;
 * showAnswer, hideAnswer and incoming ShowAnswerBean events flip it. The optionList objects are
 * shared with OptionsAdapter and the bean, so they carry the checked and correct flags the adapter
 * draws.
 */
package com.example.zcfs.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zcfs.R
import com.example.zcfs.base.BaseFragment
import com.example.zcfs.model.entity.DoneBean
import com.example.zcfs.model.entity.NextQuestionBean
import com.example.zcfs.model.entity.QuestionBean
import com.example.zcfs.model.entity.QuestionOptionBean
import com.example.zcfs.model.entity.ShowAnswerBean
import com.example.zcfs.model.entity.TabControlClick
import com.example.zcfs.model.entity.WebViewVideoClick
import com.example.zcfs.ui.adapter.OptionsAdapter
import com.example.zcfs.ui.adapter.QuestionStarAdapter
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.util.Utils
import com.example.zcfs.widget.MJavascriptInterface
import com.example.zcfs.util.Constants

import kotlinx.android.synthetic.main.fragment_question.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionFragment : BaseFragment(),
    BaseQuickAdapter.OnItemClickListener,
    OptionsAdapter.OnImageClickListener {

    override fun getLayoutId(): Int {
        return R.layout.fragment_question
    }

    override fun loadData() {
    }

    /**
     * Builds a fresh fragment and puts all six values in its arguments bundle under the keys
     * onCreate reads back; the fragment this is called on is never touched. The question must be
     * non-null because initView dereferences it with !!.
     */
    fun instance(
        activityType: Int,
        position: Int,
        totalNum: Int,
        question: QuestionBean,
        isContinue:Int,
        errorType:Int
    ):QuestionFragment{
        val fragment= QuestionFragment()
        val bundle = Bundle()
        bundle.putInt("activityType",activityType)
        bundle.putInt("position",position)
        bundle.putInt("totalNum",totalNum)
        bundle.putInt("isContinue",isContinue)
        bundle.putInt("errorType",errorType)
        bundle.putParcelable("question",question)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Mode of the host screen. It picks the branch in initView and onMessageEvent, and a
     * LOOK_PARSE event can change it at runtime to 5.
     */
    private var activityType = 1
    private var position = 0
    private var totalNum = 0
    private var isContinue = 0
    private var errorType = 0
    private var questionBean: QuestionBean? = null
    private var optionAdapter:OptionsAdapter? = null
    private val optionList = mutableListOf<QuestionOptionBean>()
    /**
     * Copied from question.type_id in initView. 1 and 4 are judged by a single key, 2 and 3 by
     * several keys, 5 by per-blank text and 6 by free text.
     */
    private var questionType = 1
    /**
     * 1 blocks option taps and the confirm button. showAnswer sets it, hideAnswer clears it, and
     * the activityType 6 toggle forces it back to 1.
     */
    private var readOnlyMode = 0
    /**
     * Toggle state of the show/close answer button, which is only wired when activityType is 6.
     */
    private var singleShowAnswer = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so the field defaults above apply only when
        // there are no arguments at all.
        arguments?.let {
            activityType = it.getInt("activityType")
            position = it.getInt("position")
            totalNum = it.getInt("totalNum")
            isContinue = it.getInt("isContinue")
            errorType = it.getInt("errorType")
            questionBean = it.getParcelable("question")
        }
        // Registered in onCreate and removed in onDestroy, so ShowAnswerBean events can reach this
        // fragment for its whole lifetime, not only while it is resumed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Stops and tears down both WebViews before the view hierarchy is released by super.
     */
    override fun onDestroyView() {
        tv_title.stopLoading()
        tv_parse.stopLoading()
        tv_title.destroy()
        tv_parse.destroy()
        tv_title.clearCache(true)
        tv_parse.clearCache(true)
        tv_title.clearHistory()
        tv_parse.clearHistory()
        super.onDestroyView()
    }

    /**
     * Wires the whole screen from questionBean. It must be non-null here, so the fragment has to
     * come from instance() with a question. The steps run in order: build options, restore a
     * previous answer, create the adapter, compute correctness, then set visibility by question
     * type and activityType.
     */
    override fun initView() {
        questionBean!!.let { question ->

            questionType = question.type_id

            //题目一些样式
            tv_now_position.text = (position + 1).toString()
            tv_now_position.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            tv_total.text =  "/$totalNum"
            tv_kind.text = Utils.getQuestionTypeImage(questionType)
            tv_kind.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
            // Replacing the leading # with #1a puts a low alpha byte in front of the theme's RGB,
            // which gives a faint tinted background behind the type label.
            Utils.setViewColor(tv_kind,Utils.getThemeColor(context).replace("#","#1a"))
            Utils.setViewStrokeColor(tv_confirm,2,Utils.getThemeColor(context))
            tv_confirm.setTextColor(Color.parseColor(Utils.getThemeColor(context)))

            //拼接options数据与图片
            optionList.clear()
            // Options are built only when the bean has none yet. For type 5 each blank's expected
            // text, split on the full-width semicolon, becomes one entry with key "1"; for example
            // "cat；dog" gives two entries. Other types get one entry per option string, keyed by
            // Utils.getOptionsKey(index).
            if(question.optionBeanList == null || question.optionBeanList.size == 0){
                if(questionType == 5){
                    val split = question.correct_option.split("；")
                    split.forEach {
                        optionList.add(QuestionOptionBean(it,"1"))
                    }
                }else{
                    for ((index,item) in question.option.withIndex()){
                        optionList.add(QuestionOptionBean(item,Utils.getOptionsKey(index)))
                    }
                }
                // Stores this same list instance on the bean, so the bean and the adapter see the
                // same option objects and their flags.
                question.optionBeanList = optionList
            }else{
                optionList.addAll(question.optionBeanList)
            }
            // Images are attached by index only when there is exactly one image entry per option;
            // with any other count no option gets images.
            if(question.image_ids != null && optionList.size == question.image_ids.size){
                for (i in 0 until optionList.size){
                    if(question.image_ids != null && question.image_ids.isNotEmpty()){
                        if(question.image_ids[i] != null){
                            optionList[i].imgs = question.image_ids[i]
                        }
                    }
                }
            }

            // Restores a saved answer when activityType is 4, or when it is 2 or 3 with isContinue
            // set to 1.
            if(activityType == 4 || ((activityType == 3 || activityType == 2) && isContinue == 1)){
                //判断是否做过

                question.let {
                    when(questionType){
                        // Single-answer types need an exact key match. With answer "B" and
                        // correct_option "C", B is marked checked and C is marked correct.
                        1,4 -> {
                            for (i in 0 until optionList.size){
                                if(optionList[i].key == question.answer){
                                    optionList[i].is_checked = true
                                }
                                if(optionList[i].key == question.correct_option){
                                    optionList[i].is_correct = true
                                }
                            }
                        }
                        // Multi-key types use a substring test. An answer of "AC" checks both A
                        // and C, and correct_option "ABD" marks A, B and D as correct.
                        2,3 -> {
                            for (i in 0 until optionList.size){
                                if (question.answer.contains(optionList[i].key)){
                                    optionList[i].is_checked = true
                                }
                                if(question.correct_option.contains(optionList[i].key)){
                                    optionList[i].is_correct = true
                                }
                            }
                        }
                        // Saved blank answers are restored only when the count split from answer
                        // equals the number of blanks. Each blank is then marked checked, and it
                        // is correct when its text equals the expected option text.
                        5 -> {
                            val list = mutableListOf<String>()
                            question.answer.split("；").forEach {
                                list.add(it)
                            }
                            if(list.size == optionList.size){
                                for (i in 0 until list.size){
                                    optionList[i].my_answer = list[i]
                                    optionList[i].is_checked = true
                                    optionList[i].is_correct = (list[i] == optionList[i].option)
                                }
                            }
                        }
                        6 -> {
                            if (!TextUtils.isEmpty(question.answer)) {
                                et_short_answer.setText(question.answer)
                            }
                        }
                    }
                }
            }


            //题目选项
            recycler_view.layoutManager = LinearLayoutManager(context)
            optionAdapter = OptionsAdapter(R.layout.item_options, optionList, questionType, activityType)
            recycler_view.adapter = optionAdapter
            optionAdapter!!.setOnItemClickListener(this)
            optionAdapter!!.setOnImageClickListener(this)
            (recycler_view.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Correctness flags for types 1 to 4 are set here whether or not the question was
            // answered, so the adapter can mark the right options whenever showAnswer is on.
            setQuestionOptionsRight(questionType)


            //题目难度星级
            recycler_star.layoutManager = GridLayoutManager(context,5)
            // The five-column star grid gets five items that all carry the same difficulty value.
            val list = mutableListOf<Int>()
            list.add(question.difficulty)
            list.add(question.difficulty)
            list.add(question.difficulty)
            list.add(question.difficulty)
            list.add(question.difficulty)
            val starAdapter = QuestionStarAdapter(R.layout.item_question_star,list)
            recycler_star.adapter = starAdapter

            //答案
            tv_answer_question.text = if (questionType == 5){
                val stringBuffer = StringBuffer()
                val split = question.correct_option.split("；")
                for (i in split.indices){
                    stringBuffer.append((i+1).toString()+"：")
                    stringBuffer.append(split[i])
                    if(i != split.size -1 ){
                        stringBuffer.append("\n")
                    }
                }
                stringBuffer.toString()
            }else{
                question.correct_option
            }

            //题目
            val s = tv_title.settings
            // JavaScript must be on for setWebImageClick's script and the imagelistener bridge to
            // work.
            s.javaScriptEnabled = true
            s.allowFileAccess = true
            s.domStorageEnabled = true
            s.useWideViewPort = true
            s.loadWithOverviewMode = true
            s.javaScriptCanOpenWindowsAutomatically = true
            s.setSupportZoom(true)
            tv_title.webChromeClient = object :WebChromeClient(){

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {

                    // Posts flag 1 with the full-screen custom view, so a subscriber can display
                    // web video outside the WebView. Hiding it posts flag 0 with no view.
                    EventBus.getDefault().post(WebViewVideoClick(1,view))
                    super.onShowCustomView(view, callback)
                }

                override fun onHideCustomView() {

                    EventBus.getDefault().post(WebViewVideoClick(0,null))
                    super.onHideCustomView()
                }
            }
            // The title HTML comes from Utils.getQuestionHtmlData and is loaded with no base URL.
            tv_title.loadDataWithBaseURL(null, Utils.getQuestionHtmlData(question.title), "text/html", "utf-8", null)
            //调用图片查看
            val mji = MJavascriptInterface()
            // Registered as "imagelistener", the exact name the script in setWebImageClick calls
            // as window.imagelistener.openImage.
            tv_title.addJavascriptInterface(mji, "imagelistener")
            tv_title.webViewClient = object : WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The click script is injected only after the page finishes, so every img
                    // element is already in the DOM when handlers are attached.
                    setWebImageClick(view!!)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    if (view != null) {
                        val settings = view.settings
                        if(settings != null){
                            // JavaScript is switched on again for every page as it starts, before
                            // its scripts run.
                            settings.javaScriptEnabled = true
                        }
                    }
                    super.onPageStarted(view, url, favicon)
                }
            }

            //解析
            val s1 = tv_parse.settings
            s1.javaScriptEnabled = true
            s1.allowFileAccess = true
            s1.domStorageEnabled = true
            s1.useWideViewPort = true
            s1.loadWithOverviewMode = true
            s1.javaScriptCanOpenWindowsAutomatically = true
            s1.setSupportZoom(true)
            tv_parse.webChromeClient = object :WebChromeClient(){

                override fun onShowCustomView(view: View, callback: CustomViewCallback) {

                    EventBus.getDefault().post(WebViewVideoClick(1,view))
                    super.onShowCustomView(view, callback)
                }

                override fun onHideCustomView() {
                    EventBus.getDefault().post(WebViewVideoClick(0,null))
                    super.onHideCustomView()
                }
            }
            tv_parse.loadDataWithBaseURL(null, Utils.getParseHtml(question.parse), "text/html", "utf-8", null)
            //调用图片查看
            val mjiParse = MJavascriptInterface()
            tv_parse.addJavascriptInterface(mjiParse, "imagelistener")
            tv_parse.webViewClient = object : WebViewClient(){
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    setWebImageClick(view!!)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    if (view != null) {
                        val settings = view.settings
                        if(settings != null){
                            settings.javaScriptEnabled = true
                        }
                    }
                    super.onPageStarted(view, url, favicon)
                }
            }

            //控制
            ll_tab_control.setOnClickListener {
                EventBus.getDefault().post(TabControlClick())
            }

            //提交
            if(questionType == 2 || questionType == 3 || questionType == 5 || questionType == 6){
                tv_confirm.visibility = View.VISIBLE
            }

             // Short-answer questions replace the option list with a text box, refill it from
             // userAnswer, and hide the reference answer block.
             if(questionType == 6){

                recycler_view.visibility = View.GONE
                ll_short_answer.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(question.userAnswer)) {
                    et_short_answer.setText(question.userAnswer)
                }
                ll_answer_question.visibility = View.GONE
            }else{
                recycler_view.visibility = View.VISIBLE
                ll_short_answer.visibility = View.GONE
            }



            when(activityType){
                // seeAnswerClick decides whether the answer starts shown, but a question that was
                // already done always ends up showing it, because the is_done check runs second.
                1 ->{
                    if(question.seeAnswerClick == 1){
                        showAnswer()
                    }else{
                        hideAnswer()
                    }
                    if(question.is_done == 1){
                        showAnswer()
                    }
                }
                4 ->{
                    tv_confirm.visibility = View.GONE
                    ll_form.visibility = View.VISIBLE
                    // The source label and the mode both come from the last entry of chapter_list,
                    // and only when the list is non-empty.
                    if(question.chapter_list != null && question.chapter_list.isNotEmpty()){
                        val chapterBean = question.chapter_list[question.chapter_list.size - 1]
                        if(chapterBean.title != null){
                            tv_question_form.text = chapterBean.title
                        }
                    }
                    tv_question_form.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                    showAnswer()
                    tv_answer_status.visibility = View.GONE
                    if(question.chapter_list != null && question.chapter_list.isNotEmpty()){
                        val chapterBean = question.chapter_list[question.chapter_list.size - 1]
                        tv_question_mode.text = Utils.getQuestionFrom(chapterBean.mode)
                    }
                }
                // Review mode: no submitting, the answer is shown, and the status line shows
                // not-done, right or wrong.
                5 ->{
                    tv_answer_status.visibility = View.VISIBLE
                    tv_confirm.visibility = View.GONE
                    showAnswer()
                    setAnswerState()
                }
                // Browse mode: the top bar and submit are hidden and input is locked. The button
                // swaps between showing and hiding the answer and its label flips between the two
                // texts.
                6 ->{

                    rl_top.visibility = View.GONE

                    tv_answer_status.visibility = View.GONE
                    tv_confirm.visibility = View.GONE
                    tv_single_show.setTextColor(Color.parseColor(Utils.getThemeColor(context)))
                    tv_single_show.visibility = View.VISIBLE
                    et_short_answer.isEnabled = false
                    readOnlyMode = 1
                    tv_single_show.setOnClickListener {
                        if(singleShowAnswer == 0){
                            showAnswer()
                            singleShowAnswer = 1
                            tv_answer_status.visibility = View.GONE
                            readOnlyMode = 1
                            tv_single_show.text ="关闭答案"
                        }else{
                            hideAnswer()
                            singleShowAnswer = 0
                            tv_answer_status.visibility = View.GONE
                            // hideAnswer clears readOnlyMode, so it is set back to 1 here; in this
                            // mode input stays locked whichever way the toggle goes.
                            readOnlyMode = 1
                            tv_single_show.text ="查看答案"
                        }
                        optionAdapter!!.notifyDataSetChanged()
                    }
                }
            }



            //提交答案
            tv_confirm.setOnClickListener {

                // Ignored when locked. This covers answered questions, shown answers and browse
                // mode.
                if(readOnlyMode == 1)return@setOnClickListener

                when(questionType){
                    2,3 ->{
                        // Checked keys are joined in list order; checked A and C give "AC".
                        // judgeAnswer then compares that to correct_option as a whole string.
                        val sBuffer = StringBuffer()
                        for (i in 0 until optionList.size){
                            if(optionList[i].is_checked)sBuffer.append(optionList[i].key)
                        }
                        if(TextUtils.isEmpty(sBuffer.toString())){
                            ToastUtil.showShortToast(context,"至少选择一个选项")
                            return@setOnClickListener
                        }else{
                            judgeAnswer(sBuffer.toString())
                        }
                    }
                    5 ->{
                        // Every blank must be filled before submitting; one empty blank shows a
                        // toast and stops the submit.
                        for (i in 0 until optionList.size){
                            if(TextUtils.isEmpty(optionList[i].my_answer)){
                                ToastUtil.showShortToast(context,"选项不能为空")
                                return@setOnClickListener
                            }
                        }

                        // Each blank is marked checked and graded against its expected text, then
                        // joined with full-width semicolons. The substring drops the trailing
                        // separator, so "x；y；" becomes "x；y".
                        val sBuffer = StringBuffer()
                        for (i in 0 until optionList.size){
                            optionList[i].is_checked = true
                            optionList[i].is_correct = optionList[i].my_answer == optionList[i].option
                            sBuffer.append(optionList[i].my_answer)
                            sBuffer.append("；")
                        }
                        judgeAnswer(sBuffer.toString().substring(0,sBuffer.length - 1))
                    }
                    6 ->{

                        if(et_short_answer.text.toString().isEmpty()){
                            ToastUtil.showShortToast(context,"答案不能为空")
                            return@setOnClickListener
                        }else{
                            // The typed text is saved on the bean first, so initView can refill
                            // the box from userAnswer later.
                            questionBean!!.userAnswer = et_short_answer.text.toString()
                            judgeAnswer(questionBean!!.userAnswer)
                        }
                    }
                }
            }
        }

    }


    /**
     * Row taps and image taps on an option both go to optionClick.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        optionClick(position)
    }

    override fun onImageClick(position: Int) {
        optionClick(position)
    }

    //选项点击
    private fun optionClick(position:Int){

        // Only types 1 to 4 react to taps; blanks and short answers go through the confirm button.
        if(readOnlyMode == 1)return
        when(questionType){
            1,4 ->{
                // Radio-style: only the tapped row stays checked, and the single key is judged at
                // once.
                for (i in 0 until optionList.size){
                    optionList[i].is_checked = i == position
                }
                judgeAnswer(optionList[position].key)
            }
            2,3 ->{
                // Checkbox-style: only the flag of one row flips and only that row is redrawn.
                // Nothing is judged until confirm is pressed.
                optionList[position].is_checked = !optionList[position].is_checked
                optionAdapter!!.notifyItemChanged(position)
            }

        }
    }


    /**
     * 判断答案
     */
    private fun judgeAnswer(userAnswer:String){
        questionBean?.let {
            // Marked done before showAnswer runs, so showAnswer makes the status line visible.
            it.is_done = 1
            if(activityType == 1){
                showAnswer()
            }

            // Short answers are always recorded as right, whatever the text is.
            if(questionType == 6){
                it.isRight = 1
                tv_answer_status.text = getString(R.string.answer_status_right)
                tv_answer_status.setTextColor(context.getColor(R.color.color_option_right))
                notifyActivityGoNext()
            }else{
                if(userAnswer == it.correct_option){
                    it.isRight = 1
                    tv_answer_status.text = getString(R.string.answer_status_right)
                    tv_answer_status.setTextColor(context.getColor(R.color.color_option_right))
                    notifyActivityGoNext()
                }else{
                    it.isRight = 0
                    tv_answer_status.text = getString(R.string.answer_status_fault)
                    tv_answer_status.setTextColor(context.getColor(R.color.color_option_fault))
                    if(activityType == 2 || activityType == 3){
                        notifyActivityGoNext()
                    }
                }
                // Redraws all options so the checked and correct flags set earlier show up on
                // every row.
                optionAdapter!!.notifyDataSetChanged()
            }

            EventBus.getDefault().post(DoneBean(userAnswer,it.id,it.type_id,position,it.isRight))
        }

    }


    /**
     * Locks input, shows the answer block and tells the adapter to draw correctness. The status
     * line appears only for a question that has been answered.
     */
    private fun showAnswer(){

        readOnlyMode = 1
        ll_answer.visibility = View.VISIBLE
        if(questionBean!!.is_done == 0){
            tv_answer_status.visibility = View.GONE
        }else{
            tv_answer_status.visibility = View.VISIBLE
        }
        optionAdapter!!.showAnswer = 1
        et_short_answer.isEnabled = false
    }

    /**
     * Unlocks input and hides the answer block. The adapter flag, the blank texts and the text box
     * are reset only when the question is not done yet, so an answered question keeps its marks in
     * the adapter.
     */
    private fun hideAnswer(){
        readOnlyMode = 0
        ll_answer.visibility = View.GONE
        tv_answer_status.visibility = View.GONE
        if(questionBean!!.is_done == 0){
            optionAdapter!!.showAnswer = 0
            if(questionType == 5){
                //还原选项状态
                for (i in 0 until optionList.size){
                    optionList[i].my_answer = ""
                }
            }
            et_short_answer.isEnabled = true
        }
    }

    /**
     * 选项答案对错
     */
    private fun setQuestionOptionsRight(type:Int){
        for (i in 0 until optionList.size){
            when(type){
                1,4 ->{
                    optionList[i].is_correct = questionBean!!.correct_option == optionList[i].key
                }
                2,3 ->{
                    optionList[i].is_correct = questionBean!!.correct_option.contains(optionList[i].key)
                }
            }
        }
    }

    private fun notifyActivityGoNext(){
        // Sends this fragment's position so the host can work out which page to move on from.
        EventBus.getDefault().post(NextQuestionBean(position))
    }

    /**
     * 接收切换答案命令
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ShowAnswerBean){

        if(event.isShow == 1){
            showAnswer()
        }else{
            hideAnswer()
        }

        // In answer mode an answered question stays locked with its answer visible even after
        // hideAnswer, and error options are not hidden.
        if(event.mode == Constants.MODE_ANSWER){ //假如已经做过了 显示答案
            questionBean!!.let {
                if(it.is_done == 1){
                    readOnlyMode = 1
                    ll_answer.visibility = View.VISIBLE
                    tv_answer_status.visibility = View.VISIBLE
                }
            }
            optionAdapter!!.hideErrorOptions = 0
        }

        if(event.mode == Constants.MODE_RECITE){
            tv_answer_status.visibility = View.GONE
            optionAdapter!!.hideErrorOptions = 1
        }

        // Switching to parse view moves this fragment and its adapter to activityType 5 for good,
        // the same state initView sets up for review.
        if(event.mode == Constants.LOOK_PARSE){
            activityType = 5
            optionAdapter!!.activityType = 5
            tv_answer_status.visibility = View.VISIBLE
            tv_confirm.visibility = View.GONE
            setAnswerState()
        }

        // One full redraw picks up all the adapter flag changes made above.
        optionAdapter!!.notifyDataSetChanged()

    }


    //判断答案状态
    private fun setAnswerState(){
        tv_answer_status.visibility = View.VISIBLE
        questionBean!!.let {
            if(it.is_done == 0 ){
                tv_answer_status.text = getString(R.string.answer_not_do)
                tv_answer_status.setTextColor(context.getColor(R.color.color_666))
            }else{
                if(it.isRight == 1){
                    tv_answer_status.text = getString(R.string.answer_status_right)
                    tv_answer_status.setTextColor(context.getColor(R.color.color_option_right))
                }else{
                    tv_answer_status.text = getString(R.string.answer_status_fault)
                    tv_answer_status.setTextColor(context.getColor(R.color.color_option_fault))
                }
            }
        }
    }

    /**
     * Both pages are reloaded and then paused before the fragment pauses.
     */
    override fun onPause() {
        tv_title.reload()
        tv_parse.reload()
        tv_title.onPause()
        tv_parse.onPause()
        super.onPause()
    }

    /**
     * Builds a javascript: URL that gives every img element a click handler passing the image's
     * src to openImage on the registered imagelistener object. loadUrl runs it in the current
     * page.
     */
    fun setWebImageClick(view:WebView){
        val strJs =
            ("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
                    + "for(var i=0;i<objs.length;i++) "
                    + "{ objs[i].onclick=function()  " + "{   "
                    + "window.imagelistener.openImage(this.src);" + "  }" + " }"
                    + "})()")
        view.loadUrl(strJs)
    }
}
