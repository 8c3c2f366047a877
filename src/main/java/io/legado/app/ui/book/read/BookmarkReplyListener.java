/*
 * Reacts to a comment being added or removed under a bookmark by changing its comment count by
 * one, passing the bookmark to the mark view model and updating the adapter row at the stored
 * position. Both methods mutate the same bookmark object, so the count the adapter shows is the
 * one handed to the view model.
 */
package io.legado.app.ui.book.read;

import io.legado.app.data.entities.Bookmark;
import io.legado.app.ui.book.bookmark.BookMarkDialog;
import io.legado.app.ui.book.bookmark.BookMarkItemAdapter;
import io.legado.app.ui.book.bookmark.MarkViewModel;

/**
 * Keeps the bookmark's comment count in step with replies, stores it and refreshes the row at
 * position.
 */
public final class BookmarkReplyListener implements BookMarkDialog.ReplyListener {
  public final Bookmark bookmark;

  public final BookMarkDialog2 host;

  public final int position;

  /**
   * Resolved on each comment change; after the first call the Lazy returns the same view model
   * instance.
   */
  public final kotlin.Lazy viewModelLazy;

  public BookmarkReplyListener(Bookmark bookmark, BookMarkDialog2 host, int position, kotlin.Lazy viewModelLazy) {
    this.bookmark = bookmark;
    this.host = host;
    this.position = position;
    this.viewModelLazy = viewModelLazy;
  }

  @Override
  public final void addComment() {
    Bookmark bookmark = this.bookmark;
    // Changes the count in place, e.g. 3 becomes 4 before the view model and adapter see the
    // bookmark.
    bookmark.setCommentCount(bookmark.getCommentCount() + 1);
    ((MarkViewModel)this.viewModelLazy.getValue()).bookmark(this.bookmark);
    this.host.getMarkAdapter().updateItem(this.position, this.bookmark);
  }

  @Override
  public final void deleteComment() {
    Bookmark bookmark = this.bookmark;
    // Mirrors addComment in the other direction, e.g. a count of 4 becomes 3.
    bookmark.setCommentCount(bookmark.getCommentCount() - 1);
    ((MarkViewModel)this.viewModelLazy.getValue()).bookmark(this.bookmark);
    this.host.getMarkAdapter().updateItem(this.position, this.bookmark);
  }
}
