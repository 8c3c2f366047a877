/*
 * Each call builds a new ReadBookActivityHelper from the activity and its current readBookIndex.
 */
package io.legado.app.ui.book.read

 class ReadBookViewModelFactory(private val activity: ReadBookActivity) :
    () -> ReadBookActivityHelper {
    override fun invoke(): ReadBookActivityHelper {
        return ReadBookActivityHelper(activity, activity.readBookIndex)
    }
}
