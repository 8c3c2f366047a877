/*
 * True only when the activity is at least resumed and its window currently has input focus.
 */
package io.legado.app.ui.book.read

import androidx.lifecycle.Lifecycle

suspend fun WindowFocusCheck(self: ReadBookActivity): Boolean {
    val atLeastResumed = self.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    val focused = self.hasWindowFocus()
    return atLeastResumed && focused
}
