package io.legado.app.ui.book.read

import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav

/** Deletes a page's bookmark on the backend, then here; true when the backend took the delete. */
suspend fun DeleteBookmarkCoroutine(bookmark: Bookmark): Boolean = AppWebDav.deleteNotes(bookmark)
