package widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.R
import coil.compose.AsyncImage
import io.legado.app.data.entities.BookProgress
import theme.BodyFontFamily
import theme.TitleFontFamily

// The screens' shared title bar, page paddings, network image and progress row (Compose foundation, material3
// and Coil's AsyncImage).

/** A 44dp bar: the back arrow on the left (runs [onBack]), [title] centred, [actions] on the right. */
@Composable
fun TitleBar(
    title: String,
    onBack: () -> Unit = {},
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Box(modifier.fillMaxWidth().height(44.dp)) {
        Image(
            painterResource(R.drawable.ic_black_back),
            contentDescription = "返回",
            modifier = Modifier.align(Alignment.CenterStart).clickable { onBack() }.padding(horizontal = 18.dp).size(20.dp),
        )
        Text(
            title,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF000000),
            style = TextStyle(fontSize = 16.sp, fontFamily = TitleFontFamily, lineHeight = 16.sp),
        )
        Row(Modifier.align(Alignment.CenterEnd).padding(end = 18.dp), verticalAlignment = Alignment.CenterVertically, content = actions)
    }
}

/** A page kept clear of the status bar. */
fun Modifier.pagePadding(): Modifier = statusBarsPadding()

fun Modifier.topBarPadding(): Modifier = statusBarsPadding()

/** A screen kept clear of the status and navigation bars. */
fun Modifier.screenPadding(): Modifier = systemBarsPadding()

fun Modifier.insetPadding(): Modifier = statusBarsPadding().navigationBarsPadding()

/** The image at [url], cropped to [modifier]'s bounds; [placeholder] (a drawable id, 0 for none) shows meanwhile. */
@Composable
fun NetworkImage(url: String?, modifier: Modifier = Modifier, placeholder: Int = 0) {
    val painter = if (placeholder != 0) painterResource(placeholder) else null
    AsyncImage(url, null, modifier, placeholder = painter, error = painter, contentScale = ContentScale.Crop)
}

/** A page's title bar (the same [TitleBar]), [title] empty where the page shows none. */
@Composable
fun TitledScreen(title: String = "", onBack: () -> Unit = {}, actions: @Composable RowScope.() -> Unit = {}) =
    TitleBar(title, onBack, actions = actions)

/** One reading-progress row: the book, its authors and "当前读到 n%". */
@Composable
fun ProgressRow(progress: BookProgress, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 9.dp)) {
        Text(progress.bookName, style = TextStyle(fontSize = 15.sp, fontFamily = TitleFontFamily, lineHeight = 15.sp), color = Color(0xFF000000))
        val authors = progress.authorInfo.orEmpty().mapNotNull { it.userName }.joinToString(",")
        if (authors.isNotEmpty()) {
            Text(authors, style = TextStyle(fontSize = 12.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp), color = Color(0x993C3C43))
        }
        Text("当前读到" + String.format("%.1f", progress.progress) + "%", style = TextStyle(fontSize = 12.sp, fontFamily = BodyFontFamily, lineHeight = 18.sp), color = Color(0x993C3C43))
    }
}
