package io.legado.app.ui.book.read

class ReadMenuFactory(private val activity: ReadBookActivity) : () -> PopupDismissHandler {

    override fun invoke(): PopupDismissHandler {
        // The activity is passed for both parameters of PopupDismissHandler.
        return PopupDismissHandler(activity, activity)
    }
}
