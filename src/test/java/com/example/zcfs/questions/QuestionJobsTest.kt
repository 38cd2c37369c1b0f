/*
 * Drives the question-bank screens through their main paths: choosing a bank and subject, the bank
 * home, chapter practice, mock exams, the wrong-question book, buying a locked chapter, the Mine
 * tab's bank page and search. Most tests start from bankTab(), which stores bank 1 and subject 1
 * in PrefUtil so the first-visit picker is skipped. Test data is put straight into server.store
 * tables such as done, wrong and attempts before the screen opens. Afterwards the same tables are
 * read to check what the app sent. Time-driven steps, such as the auto-advance after an answer and
 * the exam countdown, are moved on by idling the main looper for set durations.
 */
package com.example.zcfs.questions

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.ConfirmOrderActivity
import com.example.zcfs.ui.activity.ExamListActivity
import com.example.zcfs.ui.activity.ExamResultActivity
import com.example.zcfs.ui.activity.H5PayActivity
import com.example.zcfs.ui.activity.MainActivity
import com.example.zcfs.ui.activity.MyQuestionActivity
import com.example.zcfs.ui.activity.PracticeActivity
import com.example.zcfs.ui.activity.QuestionDetailActivity
import com.example.zcfs.ui.activity.ScreeningActivity
import com.example.zcfs.ui.activity.SearchCourseActivity
import com.example.zcfs.ui.activity.SelectQuestionBankActivity
import com.example.zcfs.ui.fragment.AnswerSheetFragment
import com.example.zcfs.ui.fragment.MyDialogFragment
import com.example.zcfs.ui.fragment.PayDialogFragment
import com.example.zcfs.ui.fragment.QuestionBankFragment
import com.example.zcfs.ui.fragment.QuestionFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.util.PrefUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The question-bank jobs J32–J39, each from the question tab (or Mine, or search) against the stand-in server. */
class QuestionJobsTest : AppTest() {

    /**
     * The shadow of the main looper. Idling it by a duration runs the posted delayed work that
     * falls within that time.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    /**
     * Every click here settles right away, so callers can read the views that result without
     * waiting.
     */
    private fun click(v: View) { v.performClick(); settle() }
    private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

    /** The item view of a list that shows [text]. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) } ?: error("no '$text' in ${texts(list)}")

    /**
     * Collects every RecyclerView under v, depth-first, in child order, the parent list coming
     * before any lists nested in it.
     */
    private fun lists(v: View): List<RecyclerView> =
        (if (v is RecyclerView) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    /** The bank grid of the picker (its rows hold only the bank's title). */
    private fun bank(root: View, title: String) = row(lists(root).first { it.childCount > 0 && texts(it.getChildAt(0)).size == 1 && title in texts(it) }, title)

    /**
     * Takes the last MyDialogFragment in the manager, which is the most recently added one when
     * several are open.
     */
    private fun dialog(fm: FragmentManager): View = fm.fragments.filterIsInstance<MyDialogFragment>().last().requireView()

    /** The mipmaps shown by the digit images in [g]. */
    private fun digits(g: ViewGroup) = (0 until g.childCount).map { shadowOf((g.getChildAt(it) as ImageView).drawable).createdFromResId }

    private fun questionTab(main: MainActivity): QuestionBankFragment {
        // Child 2 of the bottom tab bar is the question tab.
        click(tabs(main).getChildAt(2))
        return main.supportFragmentManager.fragments.first { it is QuestionBankFragment } as QuestionBankFragment
    }

    /** Logged in, with bank 1 / subject 1 chosen earlier (J32): the question tab of the main screen. */
    private fun bankTab(): Pair<MainActivity, View> {
        login()
        PrefUtil.setCerId(app, 1)
        PrefUtil.setSubjectId(app, 1)
        val main = open<MainActivity>()
        val tab = questionTab(main).requireView()
        // The "⇄" suffix is shown only once a subject has been chosen, which is why the test waits
        // on it.
        waitUntil { "初级会计实务 ⇄" in texts(tab) }
        return main to tab
    }

    /** Taps the chapter's "练习" and returns the screening page. */
    private fun screening(): ScreeningActivity {
        val (main, tab) = bankTab()
        click(row(tab.findViewById(R.id.recycler_chapter), "第一章 会计概述").findViewById(R.id.tv_test))
        // "单选题(1)" shows that the screening page has loaded its question-type counts.
        return (next(main) as ScreeningActivity).also { s -> waitUntil { "单选题(1)" in texts(s) } }
    }

    private fun startPractice(s: ScreeningActivity): PracticeActivity {
        s.v<View>(R.id.tv_mode_practice).performClick()
        // The practice screen starts after the click rather than during it, so the test waits for
        // the start before next(s).
        waitUntil { shadowOf(s).peekNextStartedActivity() != null }
        return next(s) as PracticeActivity
    }

    /** The question page now shown. */
    private fun page(p: PracticeActivity): View {
        val at = p.v<ViewPager>(R.id.view_pager).currentItem
        // Pages are matched by their "position" argument against the pager's current item, because
        // the manager may hold fragments for pages next to it as well.
        return p.supportFragmentManager.fragments.filterIsInstance<QuestionFragment>().first { it.requireArguments().getInt("position") == at }.requireView()
    }

    /**
     * Clicks the i-th attached option row of the page that is showing.
     */
    private fun option(p: PracticeActivity, i: Int) = click(page(p).findViewById<RecyclerView>(R.id.recycler_view).getChildAt(i))

    /** An answer moves on by itself after 700 ms. */
    private fun autoNext() { looper.idleFor(Duration.ofMillis(800)); settle() }

    private fun answered(qid: Int) = server.store.t("done").any { it["question_id"].asInt == qid }

    @Test fun j32_pickBankAndSubjectOnFirstVisitThenSwitchBank() {
        login()
        val main = open<MainActivity>()
        // This test logs in but leaves the PrefUtil ids unset, so the tab shows the bank grid that
        // new users get.
        val tab = questionTab(main).requireView()
        waitUntil { "证券从业资格" in texts(tab) }
        click(bank(tab, "初级会计职称"))
        val subjects = next(main)
        click(row(subjects.v(R.id.recycler_view), "经济法基础"))
        waitUntil { "经济法基础 ⇄" in texts(tab) }
        // Picking a subject closes the subject list and updates the tab that is already open.
        assertTrue(subjects.isFinishing)

        click(tab.findViewById(R.id.tv_subject))
        val change = next(main)
        waitUntil { "初级会计实务" in texts(change) }
        click(change.v(R.id.ll_exchange))
        val picker = next(change) as SelectQuestionBankActivity
        waitUntil { "证券从业资格" in texts(picker) }
        click(bank(picker.window.decorView, "证券从业资格"))
        val bankSubjects = next(picker)
        // After a bank is chosen from the switcher, its subject screen goes straight back to
        // MainActivity without a subject being tapped.
        assertEquals(MainActivity::class.java.name, shadowOf(bankSubjects).nextStartedActivity.component!!.className)
        waitUntil { "金融市场基础知识 ⇄" in texts(tab) }
        // The choice is stored as bank 2, subject 3.
        assertEquals(listOf(2, 3), listOf(PrefUtil.getCerId(app), PrefUtil.getSubjectId(app)))
    }

    @Test fun j33_bankHomeShowsProgressChaptersTilesAndShares() {
        // One answered question makes the progress read 1 of 8: 1 / 8 = 12.5%.
        server.store.t("done").add(json("""{"user_id":1,"question_id":1,"answer":"A","isRight":1}"""))
        val (main, tab) = bankTab()
        val t = texts(tab)
        assertTrue(t.toString(), t.containsAll(listOf("已学1题/共8题（12.5%)", "第一章 会计概述", "1/6题", "第二章 资产", "19.90", "模拟考试", "历年真题", "全部错题")))
        val tiles = tab.findViewById<RecyclerView>(R.id.recycler_question_type)
        // The first tile's count of 1 is drawn as a single icon_num_1 image.
        assertEquals(listOf(R.mipmap.icon_num_1), digits(tiles.getChildAt(0).findViewById(R.id.ll_num)))
        click(row(tab.findViewById(R.id.recycler_chapter), "第一章 会计概述"))
        // Clicking the chapter row expands it to show its first section.
        assertTrue("第一节 会计概念与职能" in texts(tab))
        click(tab.findViewById(R.id.ll_share))
        // The share sheet goes into the QuestionBankFragment's child manager, not the activity's.
        val fm = main.supportFragmentManager.fragments.first { it is QuestionBankFragment }.childFragmentManager
        assertTrue(fm.fragments.any { it is ShareFragment })
    }

    @Test fun j34_practiseChapterEveryKindWithSheetExplanationsAndNextPage() {
        val p = startPractice(screening())
        // The batch holds five questions.
        assertTrue("1" in texts(page(p)) && "/5" in texts(page(p)))
        option(p, 0)                                                 // single choice, right
        autoNext()
        for (i in 0..2) option(p, i)                                 // multiple choice A, B, C
        click(page(p).findViewById(R.id.tv_confirm))
        autoNext()
        option(p, 0)                                                 // true/false, wrong: stays, shows the answer
        assertTrue(texts(page(p)).containsAll(listOf("回答错误", "B", "解析")))

        click(page(p).findViewById(R.id.ll_tab_control))             // answer sheet: jump to question 4
        val sheet = p.supportFragmentManager.fragments.filterIsInstance<AnswerSheetFragment>().single().requireView()
        val current = row(lists(sheet).first { it.id == R.id.rv_answer && "3" in texts(it) }, "3").findViewById<View>(R.id.tv_position)
        // Question 3 was answered wrong and is the current question, so its cell uses the
        // fault-select background.
        assertEquals(R.drawable.tab_control_fault_select_bg, shadowOf(current.background).createdFromResId)   // answered wrong, and current
        click(row(lists(sheet).first { it.id == R.id.rv_answer && "4" in texts(it) }, "4"))
        // The jump is posted, so 200 ms of looper time passes before currentItem reads 3, the
        // zero-based index of question 4.
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(3, p.v<ViewPager>(R.id.view_pager).currentItem)

        p.v<ViewPager>(R.id.view_pager).currentItem = 4               // fill in the blanks
        settle()
        val blanks = page(p).findViewById<RecyclerView>(R.id.recycler_view)
        blanks.getChildAt(0).findViewById<EditText>(R.id.et_fill_up).setText("负债")
        blanks.getChildAt(1).findViewById<EditText>(R.id.et_fill_up).setText("所有者权益")
        click(page(p).findViewById(R.id.tv_confirm))
        assertTrue("回答正确" in texts(page(p)))
        // Question 4 was only jumped to and never answered, so done holds 1, 2, 3 and 5. Only
        // question 3 is in wrong.
        assertEquals(listOf(1, 2, 3, 5), server.store.t("done").map { it["question_id"].asInt })
        assertEquals(listOf(3), server.store.t("wrong").map { it["question_id"].asInt })

        // Answering the fifth and last question of the batch opens the dialog that offers the next
        // page.
        val more = dialog(p.supportFragmentManager)                 // last of the batch: go on to the next page
        // In this dialog tv_cancel is the button that goes on to the next page.
        click(more.findViewById(R.id.tv_cancel))
        waitUntil { "简答题" in texts(page(p)) }
    }

    @Test fun j34_aWrongBlankStillShowsWhatWasTyped() {
        val s = screening()
        // Filtering to the fill-in type makes the first practice page the blank question.
        click(row(s.v(R.id.recycler_question), "填空题(1)"))
        val p = startPractice(s)
        val blanks = page(p).findViewById<RecyclerView>(R.id.recycler_view)
        blanks.getChildAt(0).findViewById<EditText>(R.id.et_fill_up).setText("资产")
        blanks.getChildAt(1).findViewById<EditText>(R.id.et_fill_up).setText("所有者权益")
        click(page(p).findViewById(R.id.tv_confirm))
        assertTrue("回答错误" in texts(page(p)))
        // The first blank keeps "资产", the wrong answer, after marking.
        assertEquals("资产", blanks.getChildAt(0).findViewById<EditText>(R.id.et_fill_up).text.toString())
    }

    @Test fun mistake_multipleChoiceWithNothingSelectedShowsToast() {
        val s = screening()
        click(row(s.v(R.id.recycler_question), "多选题(1)"))
        val p = startPractice(s)
        click(page(p).findViewById(R.id.tv_confirm))
        // The toast shows before settle, so it is checked first.
        assertEquals("至少选择一个选项", ShadowToast.getTextOfLatestToast())
        settle()
        // The empty confirm sends nothing: done stays empty.
        assertTrue(server.store.t("done").isEmpty())
    }

    @Test fun j35_mockExamTimedSubmitServerScoreAndExplanations() {
        val (main, tab) = bankTab()
        click(tab.findViewById<RecyclerView>(R.id.recycler_question_type).getChildAt(0))
        val list = next(main) as ExamListActivity
        click(row(list.v(R.id.recycler_view), "初级会计实务模拟试卷（一）"))
        val p = next(list) as PracticeActivity
        // The exam opens on the section intro of its first section.
        assertTrue("【单项选择题】" in texts(p))
        click(p.v(R.id.tv_practice_timer))                         // leave the section intro
        looper.idleFor(Duration.ofSeconds(2))
        // After two seconds the countdown shows 00:59:5x, since the prefix check allows any final
        // digit.
        assertTrue(texts(p).any { it.startsWith("00:59:5") })
        option(p, 0)                                                 // 2 points
        autoNext()
        click(p.v(R.id.tv_confirm_exam))
        val submit = dialog(p.supportFragmentManager)
        // One of six questions is answered, so the hand-in prompt counts five still to do.
        assertTrue("还有5题未做，确认交卷吗？" in texts(submit))
        submit.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { shadowOf(p).peekNextStartedActivity() != null }

        val started = shadowOf(p).nextStartedActivityForResult
        // The result screen is built from the intent the exam started it with. Its result is
        // handed back by hand further down.
        val result = Robolectric.buildActivity(ExamResultActivity::class.java, started.intent).setup().get()
        // The five questions left undone are counted as wrong in the result.
        assertTrue(texts(result).containsAll(listOf("12分", "答对1题", "答错5题")))
        assertEquals(listOf(R.mipmap.icon_num_2), digits(result.v(R.id.ll_score)))
        result.v<View>(R.id.tv_look_parse).performClick()
        waitUntil { result.isFinishing }
        // Delivering the result screen's result code makes the exam switch to showing
        // explanations.
        shadowOf(p).receiveResult(started.intent, shadowOf(result).resultCode, null)
        looper.idleFor(Duration.ofMillis(200))
        settle()
        assertTrue(texts(page(p)).containsAll(listOf("回答正确", "A", "解析")))
        // The server stores 2.0 as right_score, the value of the one right answer.
        assertEquals(2.0, server.store.t("attempts").single()["right_score"].asDouble, 0.0)
    }

    @Test fun j35_timeRunningOutWhileTheAppIsAwayStillHandsTheExamIn() {
        // Shortening answer_time on paper 1 lets the countdown run out within three seconds of
        // looper time.
        server.store.find("papers", "id", 1).addProperty("answer_time", 2)
        val (main, tab) = bankTab()
        click(tab.findViewById<RecyclerView>(R.id.recycler_question_type).getChildAt(0))
        val list = next(main) as ExamListActivity
        click(row(list.v(R.id.recycler_view), "初级会计实务模拟试卷（一）"))
        val exam = Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        settle()
        click(exam.get().v(R.id.tv_practice_timer))
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue("作答时间已结束，请交卷~" in texts(dialog(exam.get().supportFragmentManager)))
        exam.pause().stop()                                          // home pressed before the dialog's own ten seconds
        // Eleven seconds passes the dialog's ten. The exam is handed in although the activity is
        // stopped.
        looper.idleFor(Duration.ofSeconds(11))
        waitUntil { server.store.t("attempts").single()["finished"]?.asInt == 1 }
    }

    @Test fun j36_reviewAndRemoveWrongQuestion() {
        // Seeds question 3 as a wrong answer, so the wrong-question book has one entry to show.
        server.store.t("wrong").add(json("""{"user_id":1,"question_id":3,"answer":"A","source":"第一章 会计概述","mode":1,"update_time":1}"""))
        val (main, tab) = bankTab()
        // Tile 2 of the question-type grid opens the wrong-question book.
        click(tab.findViewById<RecyclerView>(R.id.recycler_question_type).getChildAt(2))
        val p = next(main) as PracticeActivity
        assertTrue(texts(p).containsAll(listOf("错题本", "第一章 会计概述", "B", "移除错题")))
        click(p.v(R.id.ll_remove))
        val confirm = dialog(p.supportFragmentManager)
        assertTrue("确定移除该错题吗？" in texts(confirm))
        confirm.findViewById<View>(R.id.tv_confirm).performClick()
        // After the question is removed, the book closes itself and the wrong table is empty.
        waitUntil { p.isFinishing }
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.t("wrong").isEmpty())
    }

    @Test fun j37_lockedChapterBuyDialogLeadsToOrderThatStaysUnpaid() {
        val (main, tab) = bankTab()
        // Tapping the price of the locked second chapter opens a buy prompt instead of practice.
        click(row(tab.findViewById(R.id.recycler_chapter), "第二章 资产").findViewById(R.id.ll_price))
        val fm = main.supportFragmentManager.fragments.first { it is QuestionBankFragment }.childFragmentManager
        val buy = dialog(fm)
        assertTrue(texts(buy).containsAll(listOf("暂未购买章节，是否立即购买？", "¥19.90")))
        click(buy.findViewById(R.id.tv_confirm))
        val order = next(main) as ConfirmOrderActivity
        assertTrue(texts(order).containsAll(listOf("第二章 资产", "初级会计实务")))
        order.v<View>(R.id.bt_pay).performClick()
        waitUntil { shadowOf(order).peekNextStartedActivity() != null }
        // The H5 pay activity is never built here. RESULT_OK is handed straight to the order
        // screen, which then shows PayDialogFragment.
        val pay = shadowOf(order).nextStartedActivityForResult
        assertEquals(H5PayActivity::class.java.name, pay.intent.component!!.className)
        shadowOf(order).receiveResult(pay.intent, Activity.RESULT_OK, null)
        settle()
        val check = order.supportFragmentManager.fragments.filterIsInstance<PayDialogFragment>().single().requireView()
        check.findViewById<View>(R.id.tv_bt1).performClick()        // "已完成支付": the server says otherwise
        waitUntil { ShadowToast.getTextOfLatestToast() == "订单未支付完成" }
        // The order for goods Q9001 keeps status 1 on the server.
        assertEquals(1, server.store.t("orders").single { it["goods_sn"].asString == "Q9001" }["order_status"].asInt)
    }

    @Test fun j38_myQuestionBankContinuesPaperAndSwitchesSubject() {
        server.store.t("done").add(json("""{"user_id":1,"question_id":1,"answer":"B","isRight":0}"""))
        server.store.t("wrong").add(json("""{"user_id":1,"question_id":1,"answer":"B","source":"第一章 会计概述","mode":1,"update_time":1}"""))
        // An unfinished attempt on paper 1 makes the Mine page offer to continue the paper.
        server.store.t("attempts").add(json("""{"exam_id":99,"user_id":1,"kind":"paper","ref":1,"answers":{},"use_time":0,"finished":0,"create_time":0}"""))
        server.store.user("13800138000").addProperty("active_subject", 1)
        login()
        val main = open<MainActivity>()
        click(tabs(main).getChildAt(4))
        click(main.v(R.id.rl_question_bank))
        val mine = next(main) as MyQuestionActivity
        assertTrue(texts(mine).containsAll(listOf("初级会计实务", "已做1题/共8题", "第一章 会计概述")))
        // The single wrong question is drawn as icon_num_1.
        assertEquals(listOf(R.mipmap.icon_num_1), digits(mine.v(R.id.ll_error_num)))
        val rows = mine.v<RecyclerView>(R.id.recycler_view)
        // The paper row sits below the chapter, and row() sees only attached rows, so the list is
        // scrolled first.
        rows.scrollToPosition(1)                                     // below the chapter
        settle()
        click(row(rows, "初级会计实务模拟试卷（一）").findViewById(R.id.tv_test))
        click(dialog(mine.supportFragmentManager).findViewById(R.id.tv_cancel))   // continue the paper
        val exam = next(mine) as PracticeActivity
        // The continue path opens the exam with is_continue set to 1.
        assertEquals(1, exam.intent.getIntExtra("is_continue", 0))
        click(row(rows, "初级会计实务模拟试卷（一）").findViewById(R.id.ll_from))   // its origin: study that subject
        // The row's origin link starts a screen with type 2. The stored bank and subject stay at 1
        // and 1.
        assertEquals(2, shadowOf(mine).nextStartedActivity.getIntExtra("type", 0))
        assertEquals(listOf(1, 1), listOf(PrefUtil.getCerId(app), PrefUtil.getSubjectId(app)))
    }

    @Test fun j39_searchedQuestionShowsAnswerAndLeadsToItsBank() {
        login()
        val search = open<SearchCourseActivity>()
        search.v<EditText>(R.id.et_text).setText("会计主体")
        // The search runs through the IME search action on the text field.
        search.v<EditText>(R.id.et_text).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.v<RecyclerView>(R.id.recycler_question).childCount > 0 }
        click(search.v<RecyclerView>(R.id.recycler_question).getChildAt(0))
        val q = next(search) as QuestionDetailActivity
        assertTrue(texts(q).containsAll(listOf("第一节 会计概念与职能", "A、正确", "B、错误")))
        // The toggle's label becomes "关闭答案" once the answer is showing.
        click(q.v(R.id.tv_single_show))
        assertTrue(texts(q).containsAll(listOf("关闭答案", "B", "解析")))
        click(q.v(R.id.tv_go))
        // tv_go starts a screen with type 2.
        assertEquals(2, shadowOf(q).nextStartedActivity.getIntExtra("type", 0))
    }
}
