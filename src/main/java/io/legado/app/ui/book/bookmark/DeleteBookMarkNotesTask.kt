/*
 * Deletes a bookmark's notes through WebDav, optionally posts an upConfig event, and returns the
 * delete result.
 */
package io.legado.app.ui.book.bookmark

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav

suspend fun DeleteBookMarkNotesTask(
    bookMark: Bookmark,
    isReadActivityRefresh: Boolean
): Boolean {
    val deleted = AppWebDav.deleteNotes(bookMark)
    
    // The event carrying 13 is posted whether or not the delete succeeded.
    if (isReadActivityRefresh) {
        LiveEventBus.get<ArrayList<Int>>("upConfig").post(arrayListOf(13))
    }
    
    return deleted
}
