/*
 * Success handler that posts the received note data to the detail view model's noteData via
 * postValue.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.NoteData
import kotlinx.coroutines.CoroutineScope

private class NoteDataPostAction(private val model: BookMarkDetailViewModel) : suspend (CoroutineScope, NoteData) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, data: NoteData) {
        model.noteData.postValue(data)
    }
}
