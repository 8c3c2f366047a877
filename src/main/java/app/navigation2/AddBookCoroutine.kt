package app.navigation2

import cn.belvolix.data.ReadingHistory

/**
 * The audio host's addBook: records the audio book (content type 2) that starts playing in the
 * listening history on the backend, through [record] (the host's fetchText).
 */
class AddBookCoroutine(private val record: suspend (ReadingHistory) -> String?, private val bookId: String) {
    suspend fun run() {
        record(ReadingHistory(2, bookId, null, 0, null, 0, 0.0, 0))
    }
}
