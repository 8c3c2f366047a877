/*
 * Handles a pick in the more menu by passing the item's type to the activity, then closing the
 * menu dialog.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.MoreItem

class MoreItemSelectListener(private val activity: ReadBookActivity):Function1<MoreItem, Unit> {
    override fun invoke(it: MoreItem) {
        activity.handleMoreType(it.type)
        activity.moreMenuDialog.dismiss()
    }
}
