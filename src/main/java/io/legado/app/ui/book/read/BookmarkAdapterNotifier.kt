/*
 * Removes the item at the stored position from the dialog's mark adapter, but only when the
 * callback reports success.
 */
package io.legado.app.ui.book.read

class BookmarkAdapterNotifier(private val dialog: BookMarkDialog2, private val position: Int) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            dialog.markAdapter.removeItem(position)
        }
    }
}
