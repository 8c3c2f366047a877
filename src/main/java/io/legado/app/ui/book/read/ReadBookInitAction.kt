/*
 * No-argument callback that only calls the activity's initReadBook.
 */
package io.legado.app.ui.book.read

class ReadBookInitAction(private val activity: ReadBookActivity):Function0<Unit> {
    override fun invoke() {
        activity.initReadBook()
    }
}
