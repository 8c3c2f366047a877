/*
 * Calls loadPage on the view model, then runs noteFetch in a child coroutine and suspends until it
 * completes.
 */
package app.me.sync

import cn.belvolix.viewmodel.me.BookNoteViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.noteLoad(
    viewModel: BookNoteViewModel,
    id: String
) {
    viewModel.loadPage(20, id)
    async {
        viewModel.noteFetch(id)
    }.await()

}
