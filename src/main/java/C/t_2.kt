package C

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.data.QuoteInfo

/**
 * The app's home quote content (kind 1): the [quote]'s text over its book's title and authors. A tap
 * opens the book as a banner's book opens (BannerBookClickHandler): content type 1 opens the reader
 * ([readHandler], a previewable book that passes [permissionCheck]) or, with a detail page, the detail
 * page ([detailHandler]); other content opens as "normal" ([normalHandler]) once the check passes.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class t_2(
    private val quote: QuoteInfo,
    private val permissionCheck: (Any?) -> Boolean,
    private val readHandler: (String) -> Unit,
    private val detailHandler: (String) -> Unit,
    private val normalHandler: (Any?, Any?) -> Unit,
    private val quoteState: State<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    private fun open() {
        val id = quote.bookIdStr ?: quote.bookId ?: return
        if (quote.contentType == 1) {
            if (quote.showDetailPage != 0) detailHandler(id)
            else if (quote.previewType != 0 && !permissionCheck(quote.readPermission)) readHandler(id)
        } else if (!permissionCheck(quote.readPermission)) {
            normalHandler(id, "normal")
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().clickable { open() }.padding(horizontal = 18.dp)) {
                Text(quote.quoteContent.orEmpty(), color = Color(0xFF000000), fontSize = 15.sp, lineHeight = 24.sp)
                val authors = quote.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
                Text("—— 《${quote.title.orEmpty()}》 $authors", Modifier.padding(top = 9.dp), color = Color(0x993C3C43), fontSize = 13.sp)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
