package io.legado.app.ui.book.bookmark

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BookMarkSaveAndNotify(
    private val model: BookMarkViewModel,
    private val isShowMarkDialog: Boolean,
    private val bookMark: Bookmark
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves on the IO dispatcher, posts the save result even when the save throws, and broadcasts a config refresh only
     * when the save returns a non-null response.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var response: Bookmark? = null
        try {
            response = withContext(Dispatchers.IO) { AddOrEditNotesCoroutine(bookMark)(this) }
        } finally {
            // This is posted after the save runs or fails, so observers see true only when the save
            // returns a response.
            model.bookmarkSaveResult.postValue(response != null)
        }
        if (response != null) {
            val upHomeData = if (isShowMarkDialog) {
                // This is a one-element list holding 15 (12 below), not a list with that capacity.
                arrayListOf<Int>(15)
            } else {
                arrayListOf<Int>(12)
            }
            LiveEventBus.get<ArrayList<Int>>("upConfig").post(upHomeData)
        }
    }
}
