/*
 * Keeps one BookMarkDialog, built with a null argument when the class loads.
 */
package io.legado.app.ui.book.bookmark;

public abstract class BookMarkDialogHolder {
    public static final BookMarkDialog dialog = new BookMarkDialog(null);
}
