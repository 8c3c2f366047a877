/*
 * Flips a bookmark's like status through WebDav, 0 becoming 1 and any other value becoming 0, and
 * throws when no bookmark comes back.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav

internal suspend fun BookmarkLikeToggle(
    bookMark: Bookmark,
    type: String
): Bookmark {
    return AppWebDav.like(
        bookMark,
        if (bookMark.likeStatus == 0) 1 else 0,
        bookMark.noteId,
        type
    ) ?: throw Exception("点赞失败")
}
