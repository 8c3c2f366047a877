/*
 * Passes a boolean result to an optional callback and does nothing when the callback is null.
 */
package io.legado.app.ui.book.bookmark

val BookMarkBooleanCallback = { success: ((Boolean) -> Unit)?, value: Boolean ->
    success?.invoke(value)
}
