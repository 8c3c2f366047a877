/*
 * Handles taps on rows of the bookmark list. A plain click opens the detail screen for the
 * bookmark's noteId and then closes the dialog. Comment, like and long-press actions go to the
 * shared BookMarkDialog instance or to the lazily created MarkViewModel. Each of these passes a
 * listener that carries the bookmark dialog, the row position and the view-model lazy.
 */
package io.legado.app.ui.book.read

import android.content.Intent

import androidx.lifecycle.ViewModelLazy

import io.legado.app.data.entities.Bookmark
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.bookmark.BookMarkDetailActivity
import io.legado.app.ui.book.bookmark.BookMarkDialog
import io.legado.app.ui.book.bookmark.BookMarkItemListener
import io.legado.app.ui.book.bookmark.MarkViewModel
import l.k_2

internal class BookmarkClickHandler2(
    private val fragmentManager: k_2,
    private val markViewModelLazy: Lazy<MarkViewModel>,
    private val bookmarkDialog: BookMarkDialog2,
    private val context: k_2
) :
    BookMarkItemListener {

    override fun onItemClick(bookmark: Bookmark) {
        val intent = Intent(context, BookMarkDetailActivity::class.java)
        // NEW_TASK lets the activity start even when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("noteId", bookmark.noteId)
        context.startActivity(intent)
        bookmarkDialog.dismiss()
    }

    override fun onClickComment(bookmark: Bookmark, position: Int) {
        BookMarkDialog.instance.showRePlayCommentDialog(
            fragmentManager, bookmark.noteId,
            null,
            BookmarkReplyListener(bookmark, bookmarkDialog, position, markViewModelLazy)
        )
    }

    override fun onClickLike(bookmark: Bookmark, position: Int) {
        (markViewModelLazy.value as MarkViewModel).publishBookmark(bookmark, BookmarkClickHandler(bookmarkDialog, position, markViewModelLazy))
    }

    override fun onItemLongClick(bookmark: Bookmark, position: Int) {
        // The first argument is true only when the bookmark's userId matches the current ReadBook
        // user.
        BookMarkDialog.instance.showCopyDeleteDialog(
            bookmark.userId == ReadBook.userId,
            fragmentManager, BookmarkMoreListener(fragmentManager,bookmark, markViewModelLazy, bookmarkDialog, position)
        )
    }
}
