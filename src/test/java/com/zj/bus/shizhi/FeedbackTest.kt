/*
 * Robolectric tests of the feedback screen, reached from the mine tab. A valid form reaches the
 * test server, and the screen finishes with a toast. Invalid forms stop at a toast and send
 * nothing. The report variant differs in its title and in one visible field. The contact dialog
 * copies a number to the clipboard.
 */
package com.zj.bus.shizhi

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.app.main.MainActivity
import com.app.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : AppTest() {

    /** Opens the feedback screen from a row of the mine tab. */
    private fun open(row: Int): FeedbackActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ll_two switches to the mine tab, and idle lets the switch settle before the row is
        // clicked.
        main.findViewById<View>(R.id.ll_two).performClick()
        idle()
        main.findViewById<View>(row).performClick()
        // The intent started from the row, carrying any jubao_type extra, is the one the new
        // FeedbackActivity is built from.
        return Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun FeedbackActivity.submit(idea: String, phone: String) {
        findViewById<EditText>(R.id.et_idea).setText(idea)
        findViewById<EditText>(R.id.et_phone).setText(phone)
        findViewById<View>(R.id.tv_commit).performClick()
    }

    @Test
    fun feedbackReachesTheServerAndItsAnswerIsShown() {
        // The server listens on the first api_base_urls entry. ApiClient(1) resolves the same
        // entry, because it reads index type - 1 = 0.
        val server = startServer()
        val screen = open(R.id.tv_feedback)
        assertEquals("意见反馈", screen.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.fl_n_a).visibility)
        screen.findViewById<RadioButton>(R.id.rb_gz).isChecked = true
        // Leading and trailing spaces are expected to be trimmed from the content that is sent.
        screen.submit("  线路到站时间不准  ", "13800138000")
        // The request runs on an IO coroutine, so the main looper is pumped until the screen
        // finishes.
        waitFor { screen.isFinishing }
        val sent = server.feedback.single()
        // rb_gz is expected to send feedbackType 3 instead of the default 1.
        assertEquals(
            listOf("线路到站时间不准", "13800138000", 3, "1.0.0", "szgj"),
            listOf(sent.content, sent.contactInformation, sent.feedbackType, sent.appVersion, sent.appSource),
        )
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun invalidFormsAreNotSent() {
        val server = startServer()
        val screen = open(R.id.tv_feedback)
        // A ten-digit number is rejected as a phone number.
        screen.submit("内容", "1380013800")
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Spaces and a newline alone count as empty content.
        screen.submit(" \n ", "13800138000")
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        // Gives any stray request time to reach the server before the test checks that nothing
        // arrived.
        Thread.sleep(300)
        idle()
        assertTrue(server.feedback.isEmpty())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun reportIsTitledAndTypeRadiosRecolour() {
        val screen = open(R.id.tv_report)
        assertEquals("投诉举报", screen.findViewById<TextView>(R.id.tv_title).text)
        // The report variant shows fl_n_a, which the feedback variant keeps GONE.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fl_n_a).visibility)
        screen.findViewById<RadioButton>(R.id.rb_qt).isChecked = true
        val colours = listOf(R.id.rb_jy, R.id.rb_ts, R.id.rb_gz, R.id.rb_qt)
            .map { screen.findViewById<RadioButton>(it).currentTextColor }
        val other = app.getColor(R.color.very_879)
        // Only the checked radio takes the selected colour; the other three use very_879.
        assertEquals(listOf(other, other, other, app.getColor(R.color.app_title_text_text_selected_color)), colours)
    }

    @Test
    fun contactDialogCopiesTheNumber() {
        val screen = open(R.id.tv_feedback)
        screen.findViewById<View>(R.id.tv_lxkf).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_copy).performClick()
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        // The copy button is expected to put this fixed number on the clipboard.
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
    }
}
