package app.me.sync

import cn.belvolix.viewmodel.me.NoteViewModel
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotes
import kotlinx.coroutines.CoroutineScope

// The note page's two load-more coroutines as NoteActionLambda launches them (model, page size,
// the list loaded so far, and the shrinker's continuation, always null).

/** The next page of notes: [loadBookNotes]. */
@Suppress("UNCHECKED_CAST")
class LoadBookNotes(private val model: NoteViewModel, private val pageSize: Int, private val list: MutableList<Any?>, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.loadBookNotes(model, pageSize, list as MutableList<BookNotes>)
}

/** The next page of noted books: [fetchBookNotesStatic]. */
@Suppress("UNCHECKED_CAST")
class NoteClearCoroutine(private val model: NoteViewModel, private val pageSize: Int, private val list: MutableList<Any?>, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fetchBookNotesStatic(model, pageSize, list as MutableList<BookNote>)
    }
}
