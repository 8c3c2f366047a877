package io.legado.app.ui.book.read

/** Closes the read menu through its host activity. */
class MenuDismissAction(private val menu: ReadMenu) : () -> Unit {
    /**
     * The menu's host must be a ReadBookActivity, or the cast throws.
     */
    override fun invoke() {
        (ReadMenu.host(menu) as ReadBookActivity).dismissMenu()
    }
}
