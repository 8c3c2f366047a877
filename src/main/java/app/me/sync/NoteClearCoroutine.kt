/*
 * Runs fetchBookNotes in a child coroutine, passing the status and ids through, and suspends until
 * it finishes.
 */
package app.me.sync

import cn.belvolix.viewmodel.me.NoteViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.clearNotes(
    viewModel: NoteViewModel,
    sourceStatus: Int,
    bookIdList: List<Int?>
) = launch { fetchBookNotes(viewModel, status = sourceStatus, listIds = bookIdList) }.join()
