package io.legado.app.ui.book.bookmark;

/**
 * Marker type implemented by BookMarkDetailCallbackImpl.
 */
public interface BookMarkDetailCallback {
}
