/*
 * Pushes one page index to the current, previous and next page views together, so all three reader
 * pages share the same index.
 */
package io.legado.app.ui.book.read

import io.legado.app.databinding.ActivityBookReadBinding

class ReadPageIndexUpdater(private val binding: ActivityBookReadBinding) : (Int) -> Unit {
    override fun invoke(pageIndex: Int) {
        with(binding) {
            read.curPage.setPageIndex(pageIndex)
            read.prevPage.setPageIndex(pageIndex)
            read.nextPage.setPageIndex(pageIndex)
        }
    }
}
