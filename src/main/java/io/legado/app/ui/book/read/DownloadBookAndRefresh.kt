/*
 * Runs the download on the IO dispatcher, then on the caller's context either updates the download
 * view, sets the global downloaded flag and posts a one-element list on the upConfig bus, or shows
 * a failure toast.
 */
package io.legado.app.ui.book.read

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.model.ReadBook
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DownloadBookAndRefresh(readBookActivity: ReadBookActivity, type: String) {
    val success = withContext(Dispatchers.IO) { DownloadBookSuspend() }
    if (success) {
        readBookActivity.binding.downloadView.onDownloaded(type)
        val bookDownload = true
        ReadBook.bookDownload = bookDownload
        val values = arrayListOf(14)
        LiveEventBus.get<ArrayList<Int>>("upConfig").post(values)
    } else {
        val message = "下载失败"
        readBookActivity.toastOnUi(message)
    }
    // Reached after either outcome, so the loading dialog closes whether or not the download
    // succeeded.
    readBookActivity.loadingDialog.value.dismiss()
}
