package io.legado.app.ui.book.read.page

/** The posted layout pass of the reading area (ReadViewRunnable's third kind). */
object ReadViewUtils {
    @JvmStatic
    fun runPendingLayout(view: ReadView) = view.requestLayout()
}
