/*
 * Error handler that discards any throwable it is given and returns Unit.
 */
package io.legado.app.ui.book.bookmark

private suspend fun IgnoreErrorHandler(it: Throwable) = Unit
