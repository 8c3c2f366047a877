package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Compose runtime: a view model call kept across recompositions.

/** [call] as a callback that ignores its argument, kept while [call] is the same. */
@Composable
fun rememberCallback(call: () -> Unit): (Any?) -> Unit = remember(call) { { _: Any? -> call() } }
