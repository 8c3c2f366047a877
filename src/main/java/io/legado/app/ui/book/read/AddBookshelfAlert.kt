/*
 * Fills in a dialog that asks whether to add the book to the bookshelf, with the book's name in
 * the message. OK goes to InBookshelfDialogListener and the negative button goes to CancelAction.
 */
package io.legado.app.ui.book.read

import io.legado.app.R as AppResources
import io.legado.app.data.entities.Book
import io.legado.app.lib.dialogs.AlertBuilder
import io.legado.app.lib.dialogs.AlertDialogBuilder

/** Bookshelf-add confirmation dialog. */
class AddBookshelfAlert(
    private val activity: ReadBookActivity,
    private val book: Book,
) : (AlertBuilder) -> Unit {
    override fun invoke(alert: AlertBuilder) {
        val msg = activity.getString(AppResources.string.check_add_bookshelf, book.name)
        // The cast throws if the builder is not an AlertDialogBuilder. The cast is needed to set
        // the message directly on builder.params.
        alert as AlertDialogBuilder
        alert.builder.params.message = msg
        alert.setPositiveButton(android.R.string.ok, InBookshelfDialogListener(activity))
        alert.setNegativeButton(AppResources.string.no, CancelAction(activity))
    }
}
