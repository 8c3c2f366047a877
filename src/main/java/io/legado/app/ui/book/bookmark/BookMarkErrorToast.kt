/*
 * Records an error in the app log and shows its localized message as a toast through the view
 * model's context.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.constant.AppLog
import io.legado.app.utils.toastOnUi

fun BookMarkErrorToast(viewModel: BookMarkViewModel, e: Throwable) {
    AppLog.put(e.localizedMessage, e)
    viewModel.context.toastOnUi(e.localizedMessage)
}
