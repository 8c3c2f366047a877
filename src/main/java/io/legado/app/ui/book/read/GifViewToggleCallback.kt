package io.legado.app.ui.book.read

import io.legado.app.R

internal class GifViewToggleCallback(private val dialog: BookMarkDialog2) :
    Function1<Boolean, Unit> {

    override fun invoke(boolean: Boolean) {
        dialog.views.setViewState(R.id.gifView, boolean)
    }
}
