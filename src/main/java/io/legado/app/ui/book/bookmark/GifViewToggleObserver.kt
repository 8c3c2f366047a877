/*
 * Shows or hides gifView in the sheet according to the observed flag; the value must be non-null
 * because !! throws on null.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.R
import io.legado.app.ui.book.read.SheetViewBinder

class GifViewToggleObserver(private val sheetBuilder: SheetViewBinder) : Function1<Boolean?, Unit> {

    override fun invoke(b: Boolean?) {
        sheetBuilder.setVisible(R.id.gifView, b!!)
    }
}
