package io.legado.app.ui.book.bookmark;

import io.legado.app.data.entities.Bookmark;

/**
 * Events from a bookmark list row; all except the plain item click also carry the row position.
 */
public interface BookMarkItemListener {
   void onItemClick(Bookmark bookmark);
   void onItemLongClick(Bookmark bookmark, int position);
   void onClickLike(Bookmark bookmark, int position);
   void onClickComment(Bookmark bookmark, int position);
}
