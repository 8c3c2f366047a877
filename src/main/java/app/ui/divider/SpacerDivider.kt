package app.ui.divider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The gap between two rows of a paging list, as the composable lists call it: [Dividers.SpacerDivider]. */
@Composable
fun SpacerDivider() = Dividers.SpacerDivider(currentComposer, 0)
