/*
 * Shows one book row by picking a layout from item.contentType and connecting only the callbacks
 * that layout uses. Values 2, 3 and 4 each get their own layout. Any other value uses the summary
 * layout, and its click goes through handleBookClick. onBookSelect reaches only the list layout,
 * and onMoveToGroup, onOpenBookDetail and onMoreClick reach only handleBookClick.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.belvolix.data.Book
import io.legado.app.utils.SystemUtils

/**
 * 单本书的 UI 内容：根据 item 的 contentType 选择布局并分发用户事件。
 */
@Composable
internal fun BookItemContent(
    item: Book,
    onBookSelect: (String) -> Unit,
    onBookClick: (Book) -> Unit,
    onFavoriteToggle: (Book) -> Unit,
    onDeleteClick: (Book) -> Unit,
    onMoveToGroup: (Any?) -> Any,
    onOpenBookDetail: (Book) -> Unit,
    onMoreClick: (String) -> Unit,
) {
    when (item.contentType) {
        2 -> {
            // 卡片宽度按 360 宽设计稿中的 148 等比换算到当前屏幕宽度
            val coverWide = SystemUtils.getScreenWidthPx() * 148 / 360f
            // remember keyed on the callback keeps the same wrapper lambda across recompositions
            // until onBookClick itself changes.
            BookListItem(
                Modifier.padding(horizontal = 18.dp),
                item,
                coverWide,
                onBookSelect,
                remember(onBookClick) { { book: Book -> onBookClick(book) } },
            )
        }

        3 -> {
            // Clicks here always pass this row's item, while the favorite and delete wrappers
            // forward whatever Book the row hands them.
            BookDetailRow(
                Modifier.padding(horizontal = 18.dp),
                item,
                { onBookClick(item) },
                remember(onFavoriteToggle) { { book: Book -> onFavoriteToggle(book) } },
                remember(onDeleteClick) { { book: Book -> onDeleteClick(book) } },
            )
        }

        4 -> {
            BookSummaryItem(
                Modifier.padding(horizontal = 18.dp),
                item,
                { onBookClick(item) },
            )
        }

        else -> {
            // Types 4 and other values share a layout but differ in click routing, since only this
            // branch delegates to handleBookClick.
            BookSummaryItem(
                Modifier.padding(horizontal = 18.dp),
                item,
                { handleBookClick(item, onMoveToGroup, onOpenBookDetail, onMoreClick, onBookClick) },
            )
        }
    }
}
