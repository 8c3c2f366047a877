package io.legado.app.ui.book.bookmark;

/**
 * Empty interface; BookMarkActivityDelegate is its implementation here.
 */
public interface BookMarkActivityTarget {
}
