/*
 * Builds a new BookMarkItemAdapter from the stored activity on every call.
 */
package io.legado.app.ui.book.bookmark

class BookMarkItemAdapterFactory(private val activity: e.n_2) : Function0<BookMarkItemAdapter> {
    override fun invoke(): BookMarkItemAdapter {
        return BookMarkItemAdapter(activity)
    }
}
