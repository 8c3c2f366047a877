package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark

/** The note's visibility (1 public, 0 not), as the publish task reads it. */
fun BookMarkActivity.getNoteVisibility(): Int = noteVisibility

/** Lets the OK button submit again after a failed publish. */
fun BookMarkActivity.resetSubmitting() {
    submitting = false
}

/** Saves an edited note: saveBookmark under the name the publish task calls. */
fun BookMarkViewModel.updateBookmark(bookmark: Bookmark, showLoading: Boolean, onSuccess: () -> Unit) =
    saveBookmark(bookmark, showLoading, onSuccess)
