package io.legado.app.ui.book.read

class ReadMenuFactory(private val activity: ReadBookActivity) : () -> TextActionMenu {

    override fun invoke(): TextActionMenu {
        // The activity is the menu's context; its callback is set where the menu is shown.
        return TextActionMenu(activity)
    }
}
