/*
 * Asks the current ReadBook callback to refresh its menu view with 0 and false; does nothing when
 * no callback is set.
 */
package io.legado.app.ui.book.read

import io.legado.app.model.ReadBook

val readBookCallbackAction: () -> Unit = {
    ReadBook.callBack?.upMenuView(0, false)
}
