// The audio sheet's cover: the playing item's picture (Coil), beside the controls in landscape,
// above them in portrait, where a tap runs the sheet's toggle.
@file:Suppress("UNCHECKED_CAST")

package app.sheetcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import locals.LocalPlayerConnection

object SheetComposables {
    @Composable
    private fun Cover(modifier: Modifier) {
        // With no connection or no current item, both the image model and its description are
        // null.
        val item = LocalPlayerConnection.current?.currentItemState?.collectAsState()?.value
        // The image fills the width inside 30 dp of padding, kept square and cropped to rounded 8
        // dp corners.
        AsyncImage(
            item?.thumbnailUrl, item?.title,
            modifier.fillMaxWidth().padding(30.dp).aspectRatio(1f).clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop,
        )
    }

    /**
     * Both public entry points end here; Cover runs in the given composer with changed 0.
     */
    private fun cover(modifier: Modifier, composer: Composer) {
        val body: @Composable () -> Unit = { Cover(modifier) }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The modifier is passed on as is, so the landscape cover takes no tap.
     */
    fun landscapeContent(modifier: Modifier, composer: Composer, changed: Int, defaults: Int) = cover(modifier, composer)

    /**
     * The click is added before Cover's padding, so the padded area around the image also runs
     * onToggle.
     */
    fun portraitContent(onToggle: () -> Unit, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) =
        cover(modifier.clickable(onClick = onToggle), composer)
}
