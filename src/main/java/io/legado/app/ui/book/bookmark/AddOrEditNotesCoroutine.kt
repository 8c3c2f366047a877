/*
 * Sends the held bookmark to AppWebDav.addOrEditNotes from a coroutine and returns whatever
 * Bookmark, possibly null, comes back.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

class AddOrEditNotesCoroutine(
    private val bookMark: Bookmark,
) {

    suspend operator fun invoke(scope: CoroutineScope): Bookmark? {
        return AppWebDav.addOrEditNotes(bookMark)
    }
}
