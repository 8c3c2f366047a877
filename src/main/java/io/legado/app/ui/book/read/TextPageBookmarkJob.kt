/*
 * Saves the bookmark's note on the IO dispatcher via BookmarkNoteSaver. Only when the save returns
 * non-null does it set the bookmark as the text page's pageBookmark.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Bookmark
import io.legado.app.ui.book.read.page.entities.TextPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextPageBookmarkJob(private val textPage: TextPage, private val bookmark: Bookmark) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO, BookmarkNoteSaver(bookmark))
        if (result != null) {
            // The bookmark passed in is stored here, not the value the save returned.
            textPage.pageBookmark = bookmark
        }
    }
}
