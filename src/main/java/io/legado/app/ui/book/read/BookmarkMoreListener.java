/*
 * Handles a bookmark's copy and delete actions. Copy puts the bookmark's note text on the
 * clipboard. Delete asks the mark view model to update the bookmark with a true flag, passing a
 * notifier built from the host dialog and the row position.
 */
package io.legado.app.ui.book.read;

import io.legado.app.data.entities.Bookmark;
import io.legado.app.ui.book.bookmark.BookMarkDialog;
import io.legado.app.ui.book.bookmark.MarkViewModel;
import io.legado.app.utils.ContextExtensionsKt;

public final class BookmarkMoreListener implements BookMarkDialog.MoreListener {
  public final Bookmark bookmark;

  public final androidx.appcompat.app.AppCompatActivity dialog;

  public final BookMarkDialog2 host;

  public final int position;

  /**
   * Resolved only inside delete, so a copy never triggers creation of the view model.
   */
  public final kotlin.Lazy viewModelLazy;

  public BookmarkMoreListener(androidx.appcompat.app.AppCompatActivity dialog, Bookmark bookmark, kotlin.Lazy viewModelLazy, BookMarkDialog2 host, int position) {
    this.dialog = dialog;
    this.bookmark = bookmark;
    this.viewModelLazy = viewModelLazy;
    this.host = host;
    this.position = position;
  }

  @Override
  public final void copy() {
    androidx.appcompat.app.AppCompatActivity dialog = this.dialog;
    String string = this.bookmark.getNoteContentText();
    String string2 = string;
    // A null note becomes an empty string, so the clipboard call always receives text.
    if (string == null) {
      string2 = "";
    }
    ContextExtensionsKt.sendToClip(dialog, string2);
  }

  @Override
  public final void delete() {
    ((MarkViewModel)this.viewModelLazy.getValue()).updateBookmark(this.bookmark, true, new BookmarkAdapterNotifier(this.host, this.position));
  }
}
