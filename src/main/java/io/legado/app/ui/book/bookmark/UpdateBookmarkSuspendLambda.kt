/*
 * Writes the bookmark through the bookmark DAO. Only after that does it post a list holding 12 on
 * the upConfig event bus, so listeners see the stored update.
 */
package io.legado.app.ui.book.bookmark

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.CoroutineScope

internal class UpdateBookmarkSuspendLambda(private val bookMark: Bookmark) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        appDb.bookmarkDao.update(bookMark)
        LiveEventBus.get<ArrayList<Int>>("upConfig")
            .post(arrayListOf(12))
    }
}
