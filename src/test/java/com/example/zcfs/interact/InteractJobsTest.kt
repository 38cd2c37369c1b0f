/*
 * Drives the series page S5001 through its interaction jobs: the information-collection form,
 * comments and likes, collecting, and sharing. Each job checks both the toasts the app shows and
 * the rows the test server's store ends up holding. Most tests start from series(), which logs in,
 * opens ClassDetailActivity and waits for its detail bean. The private helpers then act on that
 * page in the order a user would: form() before row(), and nameAndMobile() before submitted().
 * Most steps poll with waitUntil or drain pending work with settle before reading the screen or
 * the store.
 */
package com.example.zcfs.interact

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.zcfs.AppTest
import com.example.zcfs.R
import com.example.zcfs.ui.activity.ClassDetailActivity
import com.example.zcfs.ui.activity.VipActivity
import com.example.zcfs.ui.adapter.CourseCommentsAdapter
import com.example.zcfs.ui.fragment.CourseCommentsFragment
import com.example.zcfs.ui.fragment.PublishCommentFragment
import com.example.zcfs.ui.fragment.ShareFragment
import com.example.zcfs.util.ToastUtil
import com.example.zcfs.wxapi.WXEntryActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** Jobs J24–J27 on the series page (S5001) as the course routing opens it. */
class InteractJobsTest : AppTest() {

    private fun series(): ClassDetailActivity {
        // Logs in first, so the page is opened as the signed-in user whose answers, comments and
        // follows the store records.
        login()
        val page = open<ClassDetailActivity>(Intent(app, ClassDetailActivity::class.java).putExtra("id", "S5001").putExtra("title", "初级会计实务系列课"))
        // Waits for detailBean because the actions the tests tap rely on the course having loaded;
        // j27_sharingACourseThatDidNotLoadSaysSo shows what happens when it has not.
        waitUntil { page.detailBean != null }
        return page
    }

    /**
     * The text of the latest toast, or null if there is none. Most tests learn the outcome of a
     * tap this way, which is why the repeated share test resets ShadowToast between attempts.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Counts only the comments on S5001, so a before-and-after comparison ignores comments stored
     * for other goods.
     */
    private fun comments() = server.store.t("comments").count { it.get("goods_sn").asString == "S5001" }

    private fun publish(page: ClassDetailActivity, text: String) {
        // Opens the comment sheet only when it is not already there, so a second publish call
        // reuses the sheet left open after rejected input.
        if (page.supportFragmentManager.findFragmentByTag("写评论") == null) page.findViewById<View>(R.id.tv_comment).performClick()
        // Lets the fragment transaction commit; the tag lookup below would find nothing before
        // that.
        settle()
        val sheet = page.supportFragmentManager.findFragmentByTag("写评论") as PublishCommentFragment
        sheet.requireView().findViewById<EditText>(R.id.et_content).setText(text)
        // Nothing waits after the tap: j25_emptyOrTooLongCommentIsNotSent reads the toast straight
        // away for input rejected on the device, and other callers poll for the server's answer
        // themselves.
        sheet.requireView().findViewById<View>(R.id.tv_publish).performClick()
    }

    /** The form's row at [i], scrolled into view. */
    private fun row(form: Activity, i: Int): View {
        val list = form.findViewById<RecyclerView>(R.id.recycler_view)
        // A row outside the viewport has no view holder, so the list is scrolled first and then
        // polled until the holder at i is bound.
        list.scrollToPosition(i)
        waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps "确定" on the picker dialog shown last. */
    private fun confirmPicker() {
        // A depth-first search of the dialog's view tree for the first TextView reading 确定. It
        // returns null when there is none, and the !! below then fails the test.
        fun find(v: View): View? = if (v is TextView && v.text == "确定") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Only the latest dialog is searched, so each picker must be confirmed before the next one
        // is opened.
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }

    /** The course page's information-collection row opens the form: name, mobile (+ code), sex, birthday, area, edu, photo. */
    private fun form(page: ClassDetailActivity, fields: Int = 7): Activity {
        // Waits until the collection row is shown, so the tap does not land on a hidden view.
        waitUntil { page.findViewById<View>(R.id.rl_information_collect).isShown }
        page.findViewById<View>(R.id.rl_information_collect).performClick()
        val form = next(page)
        // fields is the expected row count: 7 for the seeded form, or 8 when a test first adds a
        // picture field. Waiting for it ensures the form's definition has arrived before any row
        // is touched.
        waitUntil { form.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount == fields }
        return form
    }

    /** Name and mobile filled in, and an SMS code asked for; [code] turns the one sent into what is typed. */
    private fun nameAndMobile(form: Activity, code: (String) -> String = { it }) {
        row(form, 0).findViewById<EditText>(R.id.et_content).setText("张三")
        row(form, 1).findViewById<EditText>(R.id.et_content).setText("13800138001")
        row(form, 1).findViewById<View>(R.id.tv_get_code).performClick()
        // The code is read from the store only after the success toast, so lastSmsCode returns the
        // code sent for this request.
        waitUntil { toast() == "获取验证码成功" }
        // By default the sent code is typed unchanged. The failing-submit test passes { "0$it" },
        // which would turn a code 123456 into 0123456, a value the server rejects.
        row(form, 1).findViewById<EditText>(R.id.et_code).setText(code(server.store.lastSmsCode("13800138001")))
    }

    /** A picture on the device, picked in the gallery for the picture field at [i]. */
    private fun pickPhoto(form: Activity, i: Int) {
        val pic = File(Environment.getExternalStorageDirectory(), "DCIM/me.png")
        // writeBytes does not create parent directories, so DCIM is made first if it is missing.
        pic.parentFile!!.mkdirs()
        // The picture's bytes come from static/blue.png on the server's classpath, so the gallery
        // has exactly one image to list.
        pic.writeBytes(StubServer::class.java.classLoader!!.getResourceAsStream("static/blue.png")!!.readBytes())
        row(form, i).findViewById<View>(R.id.rl_add).performClick()
        // next() returns the activity the form started, here the gallery picker.
        val gallery = next(form)
        (gallery.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as GridView).performItemClick(null, 0, 0)
        // Robolectric does not deliver results between activities by itself, so the gallery's
        // result intent is handed to the form by hand as a RESULT_OK.
        shadowOf(form).receiveResult(gallery.intent, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        // Lets the form process the result and bind the chosen photo into its row.
        settle()
    }

    private fun submitted(form: Activity): Map<String, JsonElement> {
        form.findViewById<View>(R.id.bt_submit).performClick()
        waitUntil { toast() == "提交成功" }
        // single() requires exactly one stored answer and fails on zero or several. Its content
        // array of key/value objects is mapped by key, so a field that was not sent reads as null.
        return server.store.t("form_answers").single().getAsJsonArray("content").associate { it.asJsonObject["key"].asString to it.asJsonObject["value"] }
    }

    @Test fun j24_requiredFieldLeftEmptyShowsItsMessage() {
        // Submits the untouched form; validation must stop at the first required field, the name.
        form(series()).findViewById<View>(R.id.bt_submit).performClick()
        assertEquals("姓名必须填写", toast())
        // Drains pending work, so any request that was sent anyway would have reached the store
        // before it is checked for emptiness.
        settle()
        assertTrue(server.store.t("form_answers").isEmpty())
    }

    @Test fun j24_fillAndSubmitTheInformationForm() {
        val page = series()
        val form = form(page)
        nameAndMobile(form)
        // Taps the second radio button; the assertion below expects it to be saved as "1".
        row(form, 2).findViewById<RadioGroup>(R.id.radio_group).getChildAt(1).performClick()
        row(form, 3).findViewById<View>(R.id.ll_data).performClick()
        // Accepts the date picker's initial value; the saved birthday is not checked.
        confirmPicker()
        row(form, 4).findViewById<View>(R.id.rl_place).performClick()
        // Accepting the area picker's defaults gives the province-city-district text asserted
        // next.
        confirmPicker()
        assertEquals("北京市-北京市-东城区", row(form, 4).findViewById<TextView>(R.id.tv_place).text.toString())
        row(form, 5).findViewById<View>(R.id.rl_select).performClick()
        val options = row(form, 5).findViewById<RecyclerView>(R.id.recycler)
        // The options inside the row bind on their own schedule; the second option is expected to
        // be saved as edu "1".
        waitUntil { options.findViewHolderForAdapterPosition(1) != null }
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        pickPhoto(form, 6)

        val saved = submitted(form)
        assertTrue(form.isFinishing)
        assertEquals("张三", saved["name"]!!.asString)
        assertEquals("13800138001", saved["mobile"]!!.asString)
        assertEquals("1", saved["sex"]!!.asString)
        assertEquals("北京市-北京市-东城区", saved["area"]!!.asString)
        assertEquals("1", saved["edu"]!!.asString)
        // The photo is stored as the URL of an upload under /files/image_, and exactly one file
        // reached the server.
        assertTrue(saved["photo"]!!.asJsonObject["thumb"].asString.contains("/files/image_"))
        assertEquals(1, server.store.files.size)

        // Hands RESULT_OK back to the course page, as the finished form would; the page must then
        // label the row as filled.
        shadowOf(page).receiveResult(form.intent, Activity.RESULT_OK, null)
        waitUntil { page.findViewById<TextView>(R.id.tv_collect_text).text == "已填写，去修改" }
    }

    @Test fun j24_aPhotoRemovedAfterAFailedSubmitIsNotSentAgain() {
        val form = form(series())
        // A wrong code makes the first submit fail after the photo has been chosen.
        nameAndMobile(form) { "0$it" }
        pickPhoto(form, 6)
        form.findViewById<View>(R.id.bt_submit).performClick()
        waitUntil { toast() == "验证码错误或已失效" }
        // Deletes the photo before retrying with the real code below.
        row(form, 6).findViewById<View>(R.id.tv_delete).performClick()
        row(form, 1).findViewById<EditText>(R.id.et_code).setText(server.store.lastSmsCode("13800138001"))
        // The retry must carry no photo, and the file count staying at 1 shows no further upload
        // was made.
        assertEquals(null, submitted(form)["photo"])
        assertEquals(1, server.store.files.size)
    }

    @Test fun j24_aSavedPhotoStaysWhenAnotherPictureFieldIsLeftEmpty() {
        // The form has a second picture field that comes without a value; the photo was saved before.
        server.store.find("forms", "collection_id", 1).getAsJsonArray("info")
            .add(JsonParser.parseString("""{"key":"card","label":"身份证","int_type":8,"require":false,"type":"image","renderProps":{}}"""))
        // A saved answer whose photo thumb uses {base}; the final assertion expects the server's
        // own base URL in its place.
        server.store.t("form_answers").add(JsonParser.parseString(
            """{"user_id":1,"collection_id":1,"goods_sn":"S5001","content":[{"key":"photo","value":{"thumb":"{base}/static/blue.png"}}]}""").asJsonObject)
        val form = form(series(), 8)
        nameAndMobile(form)
        row(form, 7).findViewById<View>(R.id.rl_add).performClick()   // the gallery opens, and the user backs out
        // Cancelling the gallery must leave the empty card field alone and keep the prefilled
        // photo, which is then submitted unchanged.
        shadowOf(form).receiveResult(next(form).intent, Activity.RESULT_CANCELED, null)
        assertEquals("${server.baseUrl()}/static/blue.png", submitted(form)["photo"]!!.asJsonObject["thumb"].asString)
    }

    @Test fun j25_commentAppearsInTheListAndLikesCount() {
        val page = series()
        publish(page, "讲得很好")
        waitUntil { toast() == "评论成功，请耐心等待老师审核通过" }
        // single() also asserts that the page holds exactly one comments tab.
        val tab = page.supportFragmentManager.fragments.filterIsInstance<CourseCommentsFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val rows = (list.adapter as CourseCommentsAdapter).data
        // The new comment must come first, ahead of the seeded one. The poll reads the adapter's
        // data list, which is captured once and so must be updated in place.
        waitUntil { rows.map { it.content } == listOf("讲得很好", "系列课内容很系统。") }
        // A lambda, so the row is looked up again after each like instead of keeping a view that
        // may have been rebound.
        val row = { list.findViewHolderForAdapterPosition(1)!!.itemView }
        row().findViewById<View>(R.id.ll_like).performClick()
        waitUntil { toast() == "点赞成功" }
        assertEquals("1", row().findViewById<TextView>(R.id.tv_like_count).text.toString())
        // Row 1 is the seeded comment with id 3; a second tap toggles its likes back to 0.
        assertEquals(1, server.store.find("comments", "id", 3)["likes"].asInt)
        row().findViewById<View>(R.id.ll_like).performClick()
        waitUntil { toast() == "取消点赞成功" }
        assertEquals(0, server.store.find("comments", "id", 3)["likes"].asInt)
    }

    @Test fun j25_emptyOrTooLongCommentIsNotSent() {
        val page = series()
        val before = comments()
        publish(page, "")
        assertEquals("评论内容不能为空~", toast())
        // 101 characters is one over the 100-character limit.
        publish(page, "好".repeat(101))
        assertEquals("评论内容不能超过100字~", toast())
        // Lets any request that slipped through reach the store before the counts are compared.
        settle()
        assertEquals(before, comments())
    }

    @Test fun j26_heartCollectsAndUncollects() {
        val page = series()
        page.findViewById<View>(R.id.ll_collection).performClick()
        waitUntil { toast() == "收藏成功" }
        // The follows table goes from 1 row to 0 as the heart is toggled on and off.
        assertEquals(1, server.store.t("follows").size)
        page.findViewById<View>(R.id.ll_collection).performClick()
        waitUntil { toast() == "取消收藏成功" }
        assertEquals(0, server.store.t("follows").size)
    }

    /** Taps [button] in the share sheet that [share] opens. */
    private fun share(activity: FragmentActivity, share: View, button: Int) {
        share.performClick()
        // Commits the share sheet, so it can be found by its tag.
        settle()
        (activity.supportFragmentManager.findFragmentByTag("分享") as ShareFragment).requireView().findViewById<View>(button).performClick()
    }

    @Test fun j27_shareThroughWechatAndQq() {
        // A course to a WeChat friend: the course picture, fetched and drawn as the thumbnail.
        val page = series()
        share(page, page.findViewById(R.id.tv_share), R.id.ll_wechat)
        // The WeChat share first fetches and draws the course picture, so the test polls until an
        // activity has been started.
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertTrue(next(page) is WXEntryActivity)
        assertEquals("微信分享成功", toast())
        share(page, page.findViewById(R.id.tv_share), R.id.ll_qq)
        // The QQ result arrives through a callback whose onComplete payload is shown as a toast.
        waitUntil { toast() == "onComplete: {\"ret\":0}" }
        // The VIP card to Moments, with the app's own card icon.
        val vip = open<VipActivity>()
        share(vip, vip.findViewById(R.id.tv_share), R.id.ll_wechat_circle)
        assertTrue(next(vip) is WXEntryActivity)
        assertEquals("微信分享成功", toast())
    }

    @Test fun j27_aCoursePictureThatFailsToLoadSaysSoEachTime() {
        // Points the course's thumb at a file the server does not have, so building the share
        // thumbnail fails.
        server.store.goods("S5001").addProperty("thumb", "{base}/static/none.png")
        val page = series()
        // The app's first toast: no toast has been made yet.
        ToastUtil::class.java.getDeclaredField("toast").apply { isAccessible = true }.set(null, null)
        // The two rounds each start with no recorded toasts, so the second proves the message is
        // shown again, not only on the first failure.
        repeat(2) {
            ShadowToast.reset()
            share(page, page.findViewById(R.id.tv_share), R.id.ll_wechat)
            waitUntil { toast() == "压缩失败,请重试~" }
        }
    }

    @Test fun j27_sharingACourseThatDidNotLoadSaysSo() {
        login()
        // The server does not know S404, so the detail never loads.
        val page = open<ClassDetailActivity>(Intent(app, ClassDetailActivity::class.java).putExtra("id", "S404").putExtra("title", "无此课程"))
        settle()
        // Share is tapped without any wait, and the page must answer with a toast instead of
        // opening the sheet.
        page.findViewById<View>(R.id.tv_share).performClick()
        assertEquals("获取课程信息失败", toast())
    }
}
