package io.legado.app.ui.book.bookmark;

import io.legado.app.data.entities.BookComment;

/**
 * Callback for a tap on a comment, carrying the comment and its list position.
 */
public interface BookCommentClickListener {
   public abstract void onItemClick(BookComment comment, int position);
}
