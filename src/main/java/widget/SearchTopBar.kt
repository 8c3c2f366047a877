package widget

// The result pages' top bar (the shared TitleBar), showing the searched words.

import androidx.compose.runtime.Composable

/** [query] as the title, the back arrow running [onBack]. */
@Composable
fun SearchTopBar(query: String, onBack: () -> Unit) = TitleBar(query, onBack)
