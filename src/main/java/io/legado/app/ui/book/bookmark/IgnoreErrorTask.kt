/*
 * Error handler that drops the throwable without logging or reporting it.
 */
package io.legado.app.ui.book.bookmark

val IgnoreErrorTask = { error: Throwable ->
}
