/*
 * Builds the bookmark detail image adapter, bound to this activity.
 */
package io.legado.app.ui.book.bookmark

private fun BookMarkDetailActivity.BookmarkImageAdapterFactory(): BookMarkDetailImageAdapter {
    return BookMarkDetailImageAdapter(this@BookmarkImageAdapterFactory)
}
