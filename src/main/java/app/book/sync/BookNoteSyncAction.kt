/*
 * Triggers a paged note load for one note id: mode 0 refreshes, any other mode loads more, both
 * with 20.
 */
package app.book.sync

import cn.belvolix.viewmodel.me.BookNoteViewModel

class BookNoteSyncAction(
  @JvmField val viewModel: BookNoteViewModel,
  @JvmField val noteId: String,
  @JvmField val mode: Int,
) : () -> Unit {
  override fun invoke() {
    when (mode) {
      0 -> viewModel.refresh(20, *arrayOf(noteId))
      else -> viewModel.loadMore(20, *arrayOf(noteId))
    }
  }
}
