package app.book.archive

import cn.belvolix.viewmodel.book.BookArchiveViewModel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the archive detail and its notes side by side and waits for both.
 */
suspend fun BookArchiveViewModel.launchBookArchive(archiveId: String) {
    // Both loads run at once, and this returns only after both finish.
    coroutineScope {
        val detailJob = launch {
            bookArchiveFetchJob(this@launchBookArchive, archiveId)
        }
        val notesJob = launch {
            fetchBookNotes(archiveId)
        }
        detailJob.join()
        notesJob.join()
    }
}
