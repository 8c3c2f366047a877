package app.ui.list

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.BodyFontFamily

// The home list's pieces for LazyListScope.items/item (Compose foundation lazy lists).

/**
 * The contentType lambda LazyListScope.items(list) builds over [list] with the default
 * contentType (null for every item); [kind] is the merged lambda's case.
 */
class ContentTypeProvider(private val kind: Int, private val list: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}

typealias ListItemSpan = ContentTypeProvider

/** The home tag block: the tags in rows of up to [columns]; tapping one hands it to [onOpenTag]. */
class ReaderHostTagBlock(
    private val tags: List<String>,
    private val onOpenTag: (Any) -> Unit,
    private val columns: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    @OptIn(ExperimentalLayoutApi::class)
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        (@Composable {
            FlowRow(
                Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                maxItemsInEachRow = columns.coerceAtLeast(1),
            ) {
                tags.forEach { tag ->
                    Text(
                        "#$tag",
                        Modifier.clickable { onOpenTag(tag) },
                        color = Color(0xFF4D4E4C),
                        style = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 13.sp),
                    )
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
