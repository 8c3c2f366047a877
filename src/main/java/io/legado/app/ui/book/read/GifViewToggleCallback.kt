/*
 * Shows or hides the gifView element in the bookmark dialog's builder, according to the Boolean it
 * receives.
 */
package io.legado.app.ui.book.read

import io.legado.app.R

internal class GifViewToggleCallback(private val dialog: BookMarkDialog2) :
    Function1<Boolean, Unit> {

    override fun invoke(boolean: Boolean) {
        dialog.bookMarkBuilder.setVisible(R.id.gifView, boolean)
    }
}
