/*
 * Callback taking a nullable integer that ignores it and does nothing.
 */
package io.legado.app.ui.book.read

object NoOpIntegerConsumer : (Int?) -> Unit {
    override fun invoke(chapterIndex: Int?) = Unit
}
