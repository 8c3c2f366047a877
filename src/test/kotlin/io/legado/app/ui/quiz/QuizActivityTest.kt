/*
 * Drives QuizActivity through its binding's views as a user would, clicking an option and then the
 * next button, and after each step checks the question label, the latest toast and, at the end,
 * the dialog and the activity's finishing state.
 */
package io.legado.app.ui.quiz

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

// The quiz: a wrong pick keeps the question, the four right answers lead to the benefits dialog,
// whose button claims them and closes the quiz.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizActivityTest {

    /**
     * Lets work on other threads post back to the main looper for about 200 ms in all, running
     * whatever they post, before the test reads the views.
     */
    private fun idle() {
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    @Test
    fun answersAllQuestionsAndClaimsTheBenefits() {
        val activity = Robolectric.buildActivity(QuizActivity::class.java).setup().get()
        idle()
        val b = activity.binding
        assertEquals("题目1", b.tvQuestionNumber.text.toString())
        // Option A is wrong for question 1, so the label must still read 题目1 after the toast.
        b.tvOptionA.performClick()
        b.btnNext.performClick()
        assertEquals("回答错误，再试一次", ShadowToast.getTextOfLatestToast())
        assertEquals("题目1", b.tvQuestionNumber.text.toString())
        // B, B and C answer questions 1 to 3, leaving question 4, whose next button becomes the
        // submit button.
        for (answer in listOf(b.tvOptionB, b.tvOptionB, b.tvOptionC)) {
            answer.performClick()
            b.btnNext.performClick()
            idle()
        }
        assertEquals("题目4", b.tvQuestionNumber.text.toString())
        assertEquals("提交答案", b.btnNext.text.toString())
        // A answers question 4; submitting it opens the congratulation dialog.
        b.tvOptionA.performClick()
        b.btnNext.performClick()
        idle()
        val dialog = activity.congratulationDialog.dialog
        assertTrue(dialog.isShowing)
        // The claim button lives in the dialog's own view tree, not the activity binding, so it is
        // looked up by id there.
        dialog.findViewById<android.view.View>(io.legado.app.R.id.btn_claim).performClick()
        assertEquals("会员权益已领取", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
