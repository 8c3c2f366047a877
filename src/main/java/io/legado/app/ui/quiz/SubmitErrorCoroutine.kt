/*
 * On a failed answer submission, passes the error to j_2.A and shows its message as a toast after
 * a fixed prefix.
 */
package io.legado.app.ui.quiz

import androidx.constraintlayout.widget.j_2
import io.legado.app.utils.toastOnUi

suspend fun QuizViewModel.onSubmitAnswerError(e: Throwable) {
    j_2.A(4, "submitAnswer\n", e.localizedMessage, e)
    context.toastOnUi("提交失败：${e.localizedMessage}")
}
