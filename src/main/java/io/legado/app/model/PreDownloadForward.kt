/*
 * Walks forward from two chapters after the current one and queues each chapter that is not yet
 * downloaded and has failed fewer than three times.
 */
package io.legado.app.model

import android.support.v4.media.session.b_2
import io.legado.app.utils.getPrefInt
import kotlinx.coroutines.CoroutineScope

class PreDownloadForward {
    suspend operator fun CoroutineScope.invoke(){
        val readBook = ReadBook
        // The end is the current index plus the setting, capped at chapterSize: with current 20,
        // setting 10 and 100 chapters, chapters 22 through 30 are tried.
        val end = (readBook.durChapterIndex + b_2.F().getPrefInt("preDownloadNum", 10))
            .coerceAtMost(readBook.chapterSize)
        for (i in readBook.durChapterIndex + 2..end) {
            if (!readBook.downloadedChapters.contains(i)) {
                if ((readBook.downloadFailChapters[i] ?: 0) < 3) {
                    readBook.downloadIndex(i)
                }
            }
        }
    }
}
