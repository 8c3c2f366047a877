/*
 * Loops inside the given scope. Once a minute it evaluates WindowFocusCheck on the Main
 * dispatcher, and when that is true and a book is open, it uploads the progress and reports it to
 * EventTracker.
 */
package io.legado.app.ui.book.read

import cn.belvolix.tracker.EventTracker
import io.legado.app.model.ReadBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class ReadProgressUploadJob(private val activity: ReadBookActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Uploads the reading progress once a minute until the scope is cancelled
        while (true) {
            try {
                // 60 * 1000 ms is one minute. If the scope is cancelled during the wait, delay
                // throws.
                delay(60 * 1000L)
                // Ends the loop if cancellation arrives just as the delay completes, before any
                // work on Main starts.
                scope.ensureActive()
                val result = withContext(Dispatchers.Main) { WindowFocusCheck(activity) }
                if (result) {
                    val book = ReadBook.book
                    if (book != null) {
                        // The progress is read before the upload. If it is a fraction, 0.25
                        // becomes 25.0 in the tracker call below.
                        val progress = ReadBook.readProgressPercent()
                        ReadBook.uploadProgress()
                        EventTracker.trackContentProgress(book.bookId, progress * 100.0, "book")
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the loop instead of being swallowed by the
                // general catch that follows.
                throw e
            } catch (e: Exception) {
                // A failed round is skipped; the next one runs after the delay
            }
        }
    }
}
