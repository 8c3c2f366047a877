/*
 * Deletes a page's bookmark on the IO dispatcher, then clears the page's pageBookmark reference
 * only if the delete reports success.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Bookmark
import io.legado.app.ui.book.read.page.entities.TextPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearPageBookmarkCoroutine(textPage: TextPage, textPageBookMark: Bookmark) {
    withContext(Dispatchers.IO){
        DeleteBookmarkCoroutine(textPageBookMark)
    }.let {
                // On false, the page keeps its bookmark reference.
                if (it)
                    textPage.pageBookmark = null
            }
}
