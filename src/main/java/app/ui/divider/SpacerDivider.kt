package app.ui.divider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap between two rows of a paging list, as the composable lists call it (Compose foundation Spacer). */
@Composable
fun SpacerDivider() = Spacer(Modifier.height(9.dp))
