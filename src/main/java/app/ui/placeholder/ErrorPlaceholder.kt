package app.ui.placeholder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** An empty paging list's placeholder ("暂无数据") under [modifier], as the composable lists call it. */
@Composable
fun ErrorPlaceholder(modifier: Modifier = Modifier) = Placeholders.EmptyPlaceholder(modifier, null, currentComposer, 0, 2)
