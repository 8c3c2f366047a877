/*
 * Fetches one note's details by id through AppWebDav.noteDetail from a coroutine and returns its
 * nullable NoteData.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.NoteData
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

class NoteDetailCoroutine(
    private val noteId: String,
) {

    suspend operator fun invoke(scope: CoroutineScope): NoteData? {
        return AppWebDav.noteDetail(noteId)
    }
}
