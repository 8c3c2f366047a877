/*
 * Click callback that redraws the bookmark at its fixed list position in the panel's adapter, then
 * passes it to the lazily obtained mark view model.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Bookmark
import io.legado.app.ui.book.bookmark.MarkViewModel

class BookmarkClickHandler(
    private val panel: BookMarkDialog2,
    private val position: Int,
    private val markViewModel: Lazy<MarkViewModel>
) : Function1<Bookmark, Unit> {
    override fun invoke(mark: Bookmark) {
        panel.markAdapter.updateItem(position, mark)
        markViewModel.value.bookmark(mark)
    }
}
