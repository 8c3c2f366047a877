/*
 * Passes a comment to an optional callback; a null callback does nothing.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment

private suspend fun ((BookComment) -> Unit)?.commentSuccessCoroutine(comment: BookComment) {
    this?.invoke(comment)
}
