package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.NoteData
import io.legado.app.help.AppWebDav

/**
 * The note detail screen's source: one note with its book, from the backend.
 */
object BookmarkRepository {

    /** The note [noteId]; a failure when the backend has no answer. */
    suspend fun getNoteDetail(noteId: String): Result<NoteData> =
        AppWebDav.noteDetail(noteId)?.let { Result.success(it) }
            ?: Result.failure(IllegalStateException("笔记详情加载失败"))
}
