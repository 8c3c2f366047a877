package app.ui.recommend

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.UiUtils
import cn.belvolix.data.Book

/**
 * The home list's editor's pick: [title] with "更多" (runs [onSeeAll], the editor's list) over the one
 * [book] as a summary item; a tap on it hands the book to [onMoreClick].
 */
@Composable
fun EditorRecommendCard(title: String, book: Book, onSeeAll: () -> Any?, onMoreClick: (Any?) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp)) {
            Text(title, Modifier.weight(1f), color = Color(0xFF000000), fontSize = 16.sp)
            Text("更多", Modifier.clickable { onSeeAll() }, color = Color(0x993C3C43), fontSize = 13.sp)
        }
        UiUtils.BookSummaryItem(book) { onMoreClick(it) }
    }
}
