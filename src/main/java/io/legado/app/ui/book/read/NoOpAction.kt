/*
 * Zero-argument callback that does nothing, for calls requiring a completion action.
 */
package io.legado.app.ui.book.read

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
