/*
 * Sends a note to WebDAV on the IO dispatcher. When AppWebDav returns a non-null result, it posts
 * an "upConfig" event that carries code 12.
 */
package io.legado.app.ui.book.read

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshBookmark(bookNote: Bookmark) {
    val result = withContext(Dispatchers.IO) { AppWebDav.addOrEditNotes(bookNote) }
    if (result != null) {
        LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(12))
    }
}
