/*
 * Draws a header row over a horizontally scrolling strip of progress cards; the strip scrolls on
 * the caller's LazyListState, so its position lives with the caller, and both taps only forward to
 * the caller's callbacks.
 */
package app.ui.category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.legado.app.data.entities.BookProgress

/**
 * The home list's continue-reading row: [title] with "全部" (runs [onCategoryClick]) over the books in
 * progress on [listState], each with its name and how far; a tap hands the BookProgress to [onMoreClick].
 */
@Composable
fun CategoryGrid(title: String, categories: List<*>, listState: LazyListState, onCategoryClick: () -> Any?, onMoreClick: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp)) {
            // weight(1f) gives the title all the width the link leaves, which pushes the link to
            // the row's right end.
            Text(title, Modifier.weight(1f), color = Color(0xFF000000), fontSize = 16.sp)
            Text("全部", Modifier.clickable { onCategoryClick() }, color = Color(0x993C3C43), fontSize = 13.sp)
        }
        LazyRow(state = listState, contentPadding = PaddingValues(horizontal = 18.dp), horizontalArrangement = Arrangement.spacedBy(9.dp)) {
            // Entries that are not BookProgress are dropped, so an empty or mismatched list shows
            // an empty strip under the header.
            items(categories.filterIsInstance<BookProgress>()) { progress ->
                Column(Modifier.width(120.dp).clickable { onMoreClick(progress) }) {
                    Text(progress.bookName, color = Color(0xFF000000), fontSize = 13.sp, maxLines = 1)
                    // The fraction is scaled and truncated, not rounded: a progress of 0.456 gives
                    // 45.6, shown as 45%.
                    Text("${(progress.progress * 100).toInt()}%", color = Color(0x993C3C43), fontSize = 11.sp)
                }
            }
        }
    }
}
