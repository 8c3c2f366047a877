/*
 * Shows or hides gifView in the bound sheet, following the Boolean it receives.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.R
import io.legado.app.ui.book.read.SheetViewBinder

class GifVisibilityAction(private val sheetBuilder: SheetViewBinder) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        sheetBuilder.setVisible(R.id.gifView, visible)
    }
}
