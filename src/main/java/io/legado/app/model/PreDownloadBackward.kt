/*
 * Walks backward from two chapters before the current one and queues each chapter that is not yet
 * downloaded and has failed fewer than three times.
 */
package io.legado.app.model

import android.support.v4.media.session.b_2
import io.legado.app.utils.getPrefInt
import kotlinx.coroutines.CoroutineScope

class PreDownloadBackward {
    suspend operator fun CoroutineScope.invoke(){
        val readBook = ReadBook
        // The setting is capped at 5, so with current chapter 20 and setting 10 the start is 15,
        // and chapters 18 down to 15 are tried.
        val start = (readBook.durChapterIndex - b_2.F().getPrefInt("preDownloadNum", 10).coerceAtMost(5))
        for (i in readBook.durChapterIndex - 2 downTo start) {
            if (!readBook.downloadedChapters.contains(i)) {
                if ((readBook.downloadFailChapters[i] ?: 0) < 3) {
                    readBook.downloadIndex(i)
                }
            }
        }
    }
}
