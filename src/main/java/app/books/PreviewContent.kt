/*
 * Holds fixed composable lambdas as object properties, so callers can reuse the same instances.
 * Two of them emit nothing. The third shows a white 16sp label centred in a full-width box with
 * 15dp of vertical padding.
 */
package app.books

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object PreviewContent {
    val emptyContent: @Composable () -> Unit = {}

    val emptyContentAlt: @Composable () -> Unit = {}

    val readerAppText: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(top = 15.dp, bottom = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            // The colour is opaque white (0xFFFFFFFF), so the label shows only on a darker surface
            // supplied by the caller.
            Text(
                "进入书苑App",
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp
            )
        }
    }
}
