/*
 * Shows, for kind 0, an icon button centred in a full-height box, and for any other kind a refresh
 * button; both run params when tapped.
 */
package app.agreement

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.ComposeUiUtils
import androidx.compose.runtime.currentComposer

@Composable
fun ContentWrapper(kind: Int, params: () -> Unit) {
    when (kind) {
        0 -> {
            Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // The button's content is a shared composable lambda cast to the content type, and
                // params serves directly as the click handler.
                IconButton(onClick = params, content = ComposableSingletons.lambda4 as @Composable () -> Unit)
            }
        }
        else -> {
            // RefreshButton gets the composer and a zero int after the callback. No modifier is
            // passed.
            ComposeUiUtils.RefreshButton(params, currentComposer, 0)
        }
    }
}
