/*
 * Callback that, for a non-null pair, passes its first and second values to the reader's
 * openChapter with a null third argument; a null pair does nothing.
 */
package io.legado.app.ui.book.read

import io.legado.app.model.ReadBook
import kotlin.jvm.functions.Function1

class OpenChapterCallback(private val activity: ReadBookActivity) : Function1<Pair<Int, Int>?, Unit> {
    override fun invoke(chapterInfo: Pair<Int, Int>?) {
        if (chapterInfo != null) {
            // makes sure the view model is created
            activity.viewModel
            ReadBook.openChapter(chapterInfo.first, chapterInfo.second, null)
        }
    }
}
