/*
 * A callback that does nothing, passed wherever an action argument is required.
 */
package io.legado.app.ui.book.read

/** No-op callback. */
object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
