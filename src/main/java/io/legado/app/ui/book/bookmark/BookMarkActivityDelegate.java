package io.legado.app.ui.book.bookmark;

/**
 * Implements BookMarkActivityTarget by holding a BookMarkActivity; it adds no behaviour of its
 * own.
 */
public final class BookMarkActivityDelegate implements BookMarkActivityTarget {
   public final BookMarkActivity activity;

   public BookMarkActivityDelegate(BookMarkActivity bookmarkactivity) { activity = bookmarkactivity; }
}
