/*
 * Saves the bookmark to the database first, then posts a list holding 12 on the upConfig event bus
 * channel, so listeners are notified after the write.
 */
package io.legado.app.ui.book.bookmark

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark

suspend fun UpdateBookmarkTask(bookMark: Bookmark) {
    appDb.bookmarkDao.update(bookMark)
    LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(12))
}
