/*
 * Runs the chapter check on the IO dispatcher. On success it sets the menu title and restarts the
 * bookmark job for the previous, current and next pages of the current chapter. On failure it
 * shows a toast. The wait dialog is dismissed on both paths.
 */
package io.legado.app.ui.book.read

import androidx.lifecycle.lifecycleScope

import io.legado.app.model.ReadBook
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun ReadBookActivity.loadChapterCoroutine(type: String) {
    val isSuccess = withContext(Dispatchers.IO){
        ChapterCheckCoroutine()
    }
    if (isSuccess) {
        binding.readMenu.setTitle(type)
        // Cancelling the old job first keeps at most one bookmark load running.
        loadJob?.cancel()
        ReadBook.run {
            curTextChapter?.let { textChapter ->
                val prePage = textChapter.getPage(durPageIndex - 1)
                val curPage = textChapter.getPage(durPageIndex)
                val nextPage = textChapter.getPage(durPageIndex + 1)
                ReadBook.book?.let { book ->
                    loadJob = lifecycleScope.launch {
                        BookmarkPageCoroutine(prePage, textChapter, book, curPage, nextPage, this@loadChapterCoroutine)
                    }
                }
            }
        }
    } else {
        // The toast text means "request failed".
        toastOnUi("请求失败")
    }
    waitDialog.dismiss()
}
