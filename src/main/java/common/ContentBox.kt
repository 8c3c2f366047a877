package common

// A plain container (Compose foundation Box) for a section's content.

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ContentBox(modifier: Modifier, content: @Composable () -> Unit) = Box(modifier) { content() }
