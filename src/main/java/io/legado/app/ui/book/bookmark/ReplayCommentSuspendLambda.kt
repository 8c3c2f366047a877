/*
 * Suspend block that sends a reply through AppWebDav.replayComment. It passes the text, note id,
 * parent and root comment ids and type unchanged, and returns whatever BookComment or null that
 * call gives.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

internal class ReplayCommentSuspendLambda(private val content: String,
                                          private val noteId: String,
                                          private val parentCommentId: String,
                                          private val rootCommentId: String,
                                          private val type: String) :
    suspend (CoroutineScope) -> BookComment? {
    override suspend fun invoke(scope: CoroutineScope): BookComment? {
        return AppWebDav.replayComment(content, noteId, parentCommentId, rootCommentId, type)
    }
}
