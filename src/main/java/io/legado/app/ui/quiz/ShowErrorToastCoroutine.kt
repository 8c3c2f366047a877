/*
 * Logs the error and its message through AppLog, then shows the same message as a toast.
 */
package io.legado.app.ui.quiz

import io.legado.app.constant.AppLog as AppLog2
import io.legado.app.utils.toastOnUi

suspend fun QuizViewModel.logAndToastError(e: Throwable) {
    AppLog2.put(e.localizedMessage, e)
    context.toastOnUi(e.localizedMessage)
}
