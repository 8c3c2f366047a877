/*
 * Draws the tag screen's fixed pieces from the tag string alone: a "#tag" heading above the grid,
 * and a centred grey notice shown when the tag has no books.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.viewmodel.home.TagViewModel

/** The tag screen's grid header: the tag's name, as "#tag". */
@Composable
fun TagHeader(viewModel: TagViewModel, tag: String) {
    // Spans the full width with 12 dp above; the 24 sp line height gives a one-line heading a
    // fixed height.
    Text(
        "#$tag",
        Modifier.fillMaxWidth().padding(top = 12.dp),
        color = Color(0xFF000000),
        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 24.sp),
    )
}

/** The tag screen with no books under [tag]. */
@Composable
fun TagEmptyContent(tag: String) {
    // The box only fills the width, so the 60 dp above and below set the notice's height.
    Box(Modifier.fillMaxWidth().padding(vertical = 60.dp), contentAlignment = Alignment.Center) {
        // The tag is inserted after "#", so tag "x" shows as "暂无 #x 相关内容".
        Text("暂无 #$tag 相关内容", color = Color(0xFF999999), fontSize = 14.sp)
    }
}
