package app.book.archive

import cn.belvolix.viewmodel.book.BookArchiveViewModel
import io.legado.app.data.entities.BookInfo
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the read status toggle and waits for it to finish.
 */
suspend fun BookArchiveViewModel.launchReadStatusToggle(bookInfo: BookInfo) {
    // Waits for the toggle; its result is discarded, so the outcome shows only through the state
    // and emitted results.
    coroutineScope {
        val toggleJob = launch {
            toggleReadStatus(bookInfo)
        }
        toggleJob.join()
    }
}
