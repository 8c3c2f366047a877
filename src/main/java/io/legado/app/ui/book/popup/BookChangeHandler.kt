/*
 * Handles an updated book by launching on the popup activity's lifecycle scope, storing the book's
 * current chapter index as the popup's tocIndex, and then calling launchOnLifecycle.
 */
package io.legado.app.ui.book.popup

import androidx.lifecycle.lifecycleScope

import io.legado.app.data.entities.Book

import kotlinx.coroutines.launch

// 书籍变化处理器
class BookChangeHandler(private val popupWindow: TocMenuPopupWindow) : (Book) -> Unit {
    override fun invoke(book: Book) {
        popupWindow.activity.lifecycleScope.launch {
            popupWindow.tocIndex = book.durChapterIndex
            popupWindow.launchOnLifecycle()
            popupWindow.launchOnLifecycle()
        }
    }
}
