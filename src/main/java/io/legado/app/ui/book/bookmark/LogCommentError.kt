/*
 * Forwards the throwable and its localized message, under an addOrEditNotes label, to j_2.A.
 */
package io.legado.app.ui.book.bookmark

import androidx.constraintlayout.widget.j_2

private suspend fun LogCommentError(it: Throwable) {
    j_2.A(4, "addOrEditNotes\n", it.localizedMessage, it)
}
