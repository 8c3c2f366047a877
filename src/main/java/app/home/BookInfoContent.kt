/*
 * Renders one piece of a book's information, picked by a section number: the editor's
 * recommendation text, a full-text or excerpt tag, or a run of category tags. A caller builds the
 * object with a section and a book and then calls it like a composable function. Nothing is stored
 * between calls, so each invoke reads the book's current fields again.
 */
package app.home

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.Book
import theme.BodyFontFamily
import theme.TagFontFamily

class BookInfoContent(private val section: Int, private val book: Book) {
    @Composable
    operator fun invoke() {
        // Only 0 and 1 have their own branch, so every other value, including negative numbers,
        // shows the category tags.
        when (section) {
            0 -> Row(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
            ) {
                // The weight makes the text take all of the row's width after padding, so long
                // recommendations wrap instead of pushing past the edge.
                Text(
                    "编辑说：${book.editorRecommendation}",
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF4D4E4C),
                    style = TextStyle(fontSize = 12.sp, fontFamily = BodyFontFamily, lineHeight = 15.sp),
                )
            }

            1 -> Box(
                modifier = Modifier.padding(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A previewType of 1 shows "全文" (full text), and any other value, including 0 or
                // an unknown code, shows "节选" (excerpt).
                Text(
                    if (book.previewType == 1) "全文" else "节选",
                    color = Color(0xFFC30D23),
                    style = TextStyle(fontSize = 11.sp, fontFamily = TagFontFamily, lineHeight = 11.sp),
                )
            }

            else -> {
                // 分类标签
                book.categoryInfo?.forEach { category ->
                    category.secondCategoryName?.let { categoryName ->
                        if (categoryName.isNotEmpty()) {
                            // A tag is drawn only when categoryInfo is non-null and the entry's
                            // secondCategoryName is non-null and not empty, so books without
                            // categories render nothing at all here.
                            Text(
                                categoryName,
                                modifier = Modifier
                                    .border(1.dp, Color(0xFFC30D23), RoundedCornerShape(2.dp))
                                    .padding(horizontal = 2.dp, vertical = 0.dp),
                                color = Color(0xFFC30D23),
                                fontSize = 10.sp,
                                lineHeight = 13.sp,
                                maxLines = 1,
                            )
                            // The spacer follows every tag, including the last one. These tags
                            // have no container of their own, so they line up according to the
                            // layout that invokes this.
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                    }
                }
            }
        }
    }
}
