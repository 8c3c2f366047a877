/*
 * Pushes each emitted comment list into the lazy adapter, creating the adapter on the first
 * emission.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment

class CommentListObserver(private val adapter: Lazy<ReplayItemAdapter>) : Function1<List<BookComment>, Unit> {
    override fun invoke(it: List<BookComment>) {
        adapter.value.setItems(it)
    }
}
