/*
 * Forwards a page number to the seek control of the read menu on the given activity.
 */
package io.legado.app.ui.book.read

internal class SeekPageCallback(private val activity: ReadBookActivity) :
    Function1<Int, Unit> {

    override fun invoke(res: Int) {
        activity.binding.readMenu.setSeekPage(res)
    }
}
