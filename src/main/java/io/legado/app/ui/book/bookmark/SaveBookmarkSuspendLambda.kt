package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.CoroutineScope

/**
 * Saves a note on the device after its comment count changed (the note detail's reply listener).
 */
class SaveBookmarkSuspendLambda(private val bookmark: Bookmark) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = UpdateBookmarkTask(bookmark)
}
