/*
 * Reads the chapter list of the popup view model's book on the IO dispatcher, skips chapters with
 * one fixed title, and wraps each remaining chapter in a ChapterItem. It then submits the result
 * to the popup adapter's list differ on the main thread. As a suspend function, it must be called
 * from a coroutine.
 */
package io.legado.app.ui.book.popup

import io.legado.app.data.appDb
import io.legado.app.ui.book.toc.ChapterItem
import io.legado.app.ui.book.toc.ListItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载目录的协程方法
 */
suspend fun loadTocCoroutine(popupWindow: TocMenuPopupWindow): Unit {
    val items = ArrayList<ListItem>()

    // 在后台线程加载章节数据
    withContext(Dispatchers.IO) {
        appDb.bookChapterDao.getChapterList(popupWindow.viewModel.bookUrl)
            .filter { it.title != "hide-章节" }
            .forEach { chapter ->
                items.add(ChapterItem(chapter))
            }
    }

    // 切换到主线程更新UI
    withContext(Dispatchers.Main) {
        // 提交到adapter
        val adapter = popupWindow.adapter
        runCatching {
            // toList gives the differ its own copy, and runCatching discards any exception thrown
            // while submitting.
            adapter.asyncListDiffer.submitList(items.toList())
        }
    }
}
