/*
 * Turns each collect into an id string, using an empty string for a null id, then runs
 * deleteCollects in a child coroutine and waits for it to finish.
 */
package app.me.sync

import android.content.Context
import cn.belvolix.viewmodel.me.CollectViewModel
import io.legado.app.data.entities.BookCollect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.collectBookIds(
    collects: List<BookCollect>,
    collectViewModel: CollectViewModel,
    context: Context
) {
    val bookIds = collects.map { it.bookIdStr ?: "" }
    async {
        deleteCollects(collectViewModel, bookIds, collects, context)
    }.await()
}
