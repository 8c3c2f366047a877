/*
 * Posts true to loading, then toggles the like on the IO dispatcher, returning the updated
 * bookmark or letting the toggle's exception propagate.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 点赞书签.
 */
internal suspend fun MarkViewModel.LikeBookmarkTask(
    bookMark: Bookmark,
    type: String
): Bookmark {
    loading.postValue(true)
    return withContext(Dispatchers.IO) {
        BookmarkLikeToggle(bookMark, type)
    }
}
