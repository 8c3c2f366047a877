package widgets

// A tappable wrapper (Compose foundation clickable) around one list entry.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [content] for [item]; a tap runs [onClick]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun <T> view(item: T, onClick: () -> Unit, content: @Composable () -> Unit) =
    Box(Modifier.clickable(onClick = onClick)) { content() }
