/*
 * Observer callback that hands each new bookmark list to the lazily obtained comment adapter,
 * replacing its items.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Bookmark

internal class CommentListObserver2(private val adapterDelegate: Lazy<CommentListAdapter>) : (List<Bookmark>) -> Unit {

    override fun invoke(it: List<Bookmark>) {
        adapterDelegate.value.setItems(it)
    }
}
