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
     * Posts the save result, then saves on the IO dispatcher and broadcasts a config refresh only
     * when the save returns a non-null response.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // This is posted before the save runs, so observers see true whatever the save returns.
        model.bookmarkSaveResult.postValue(true)
        val response = withContext(Dispatchers.IO) { AddOrEditNotesCoroutine(bookMark)(this) }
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
