/*
 * Sets up the page seek bar on the UI thread: it sets the bar's max and feeds ReadBook's page
 * index to two callbacks.
 */
package io.legado.app.ui.book.read

import io.legado.app.model.ReadBook

class ReadBookPageSetup(private val activity: ReadBookActivity):Function0<Unit> {
    override fun invoke() {
        activity.runOnUiThread {
            initPageSeekBar(activity)
        }
    }

    private fun initPageSeekBar(activity: ReadBookActivity) {
        ReadBook.getPageIndex(SeekPageCallback(activity))
        val pageSeekBar = activity.binding.readMenu.pageSeekBar
        // Progress is zero-based, so a chapter of 10 pages gets a max of 9.
        pageSeekBar.max = ReadBook.totalPageSize - 1
        ReadBook.getPageIndex(SeekBarProgressSetter(pageSeekBar))
    }
}
