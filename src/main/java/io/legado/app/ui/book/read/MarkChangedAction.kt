/*
 * Sets the activity's changed flag whenever it is invoked and ignores the string argument.
 */
package io.legado.app.ui.book.read

class MarkChangedAction(private val activity: ReadBookActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        activity.changed = true
    }
}
