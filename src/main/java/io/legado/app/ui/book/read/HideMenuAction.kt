/*
 * Casts the menu's activity to ReadBookActivity and opens its note dialog.
 */
package io.legado.app.ui.book.read

class HideMenuAction(private val menu: ReadMenu) : () -> Unit {
    override fun invoke() {
        val activity = menu.activityOf() as ReadBookActivity
        activity.showNoteDialog()
    }
}
