/*
 * Shows a context menu or the note dialog for the note under a tap on the reader page. It loads
 * the chapter position and bookmark list off the main thread. It then picks the first bookmark
 * whose range covers that position and whose note type matches the tapped coordinate, and acts
 * according to that note type.
 */
package io.legado.app.ui.book.read

import android.view.Gravity
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.Coordinate
import io.legado.app.help.config.ReadBookConfig
import io.legado.app.lib.dialogs.PopupItem
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.ui.book.read.page.entities.TextPos
import io.legado.app.utils.getNavigationBarGravity
import io.legado.app.utils.getNavigationBarHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextActionMenuTask(
    private val activity: ReadBookActivity,
    private val x: Float,
    private val y: Float,
    private val coordinate: Coordinate,
    private val book: Book,
    private val textChapter: TextChapter,
    private val indexPair: Pair<Int, List<Bookmark>?>,
    private val textPos: TextPos,
) {

    suspend operator fun invoke() {
        val (chapterPos, bookmarks) = withContext(Dispatchers.IO) {
            getBookmarkTextRange(activity, book, textChapter, indexPair, textPos)
        }
        val noteType = coordinate.noteType
        // Example: chapter position 120 matches a bookmark spanning 100 to 150. With no match, the
        // task returns without any popup.
        val bookmark = bookmarks?.find { item ->
            val chapterPosStart = chapterPos
            val chapterPosEnd = item.chapterPosEnd
            val chapterRangeStart = item.chapterPos
            val targetNoteType = item.noteType
            chapterPosStart <= chapterPosEnd && chapterRangeStart <= chapterPosStart && targetNoteType == noteType
        } ?: return
        when (bookmark.noteType) {
            2 -> {
                val isOwner = bookmark.userId == ReadBook.userId
                // Only the bookmark's owner is offered the delete action.
                val menuItems = if (isOwner) {
                    listOf(
                        PopupItem("复制", "copy"),
                        PopupItem("删除", "delete"),
                        PopupItem("写笔记", "note"),
                        PopupItem("分享", "share")
                    )
                } else {
                    listOf(
                        PopupItem("复制", "copy"),
                        PopupItem("写笔记", "note"),
                        PopupItem("分享", "share")
                    )
                }
                activity.popupMenu.value.adapter.value.setItems(menuItems)
                activity.popupMenu.value.callback = BookmarkActionListener(activity, bookmark, isOwner)

                // 80 equals Gravity.BOTTOM, so padding is added only when a visible navigation bar
                // sits at the bottom.
                val bottomPadding = if (!ReadBookConfig.hideNavigationBar &&
                    activity.getNavigationBarGravity() == 80
                ) {
                    activity.getNavigationBarHeight()
                } else {
                    0
                }
                // With bottom gravity the y offset is measured up from the bottom. Root height
                // plus padding minus the tap y therefore places the popup's lower edge at the tap
                // height.
                activity.popupMenu.value.showAtLocation(
                    activity.binding.read, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
                    activity.binding.root.height + bottomPadding - y.toInt()
                )
            }
            // Type 3 opens the note dialog, and any other note type does nothing.
            3 -> {
                activity.showNoteDialog()
            }
        }
    }

}
