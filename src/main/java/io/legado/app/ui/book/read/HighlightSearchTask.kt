/*
 * Waits briefly, then highlights the search match in the current chapter if that chapter is fully
 * laid out and is the target chapter; otherwise it logs a warning with the details.
 */
package io.legado.app.ui.book.read

import android.util.Log
import io.legado.app.model.ReadBook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class HighlightSearchTask(val chapterIndex: Int, private val viewModel: ReadBookViewModel, val finalPosition: Int, val query: String) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // Give the chapter a moment to finish laying out before highlighting
        delay(150)
        
        val textPage = ReadBook.curTextChapter
        
        // The chapter's pageIndex must equal chapterIndex. The returned Int is just the value of
        // whichever Log call ran.
        return if (textPage != null && textPage.isCompleted && textPage.chapter.pageIndex == chapterIndex) {
            // The span to highlight starts at finalPosition and is as long as the query.
            viewModel.highlight(textPage, finalPosition, query.length)
            Log.d("SearchInBook", "高亮完成")
        } else {
            Log.w("SearchInBook", "当前章节不可用，无法高亮: cur=${textPage != null}, completed=${textPage?.isCompleted}, pageIndex=${textPage?.chapter?.pageIndex}, target=$chapterIndex")
        }
    }
}
