/*
 * Adds or edits the given bookmark's note through AppWebDav and returns the result, which
 * TextPageBookmarkJob treats as failed when null.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.CoroutineScope

class BookmarkNoteSaver(private val bookmark: Bookmark) : suspend (CoroutineScope) -> Bookmark? {

    override suspend fun invoke(scope: CoroutineScope): Bookmark? {
        return AppWebDav.addOrEditNotes(bookmark)
    }
}
