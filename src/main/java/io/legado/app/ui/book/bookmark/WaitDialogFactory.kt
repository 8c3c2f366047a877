/*
 * Creates a wait dialog owned by this bookmark activity.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.ui.widget.dialog.WaitDialog

private fun BookMarkActivity.WaitDialogFactory(): WaitDialog {
    return WaitDialog(this@WaitDialogFactory)
}
