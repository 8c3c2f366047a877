/*
 * Suspend block that switches to the IO dispatcher and runs UpdateBookmarkSuspendLambda there, so
 * the database write leaves the calling thread. It suspends until that write finishes.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateBookmarkLaunchSuspendLambda(private val bookMark: Bookmark) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO, UpdateBookmarkSuspendLambda(bookMark))
    }
}
