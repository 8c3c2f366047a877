package webview

import androidx.compose.runtime.mutableStateOf

/** The web screen's saveable states' first values: no WebView yet, and loading. */
object WebStateInits {
    @JvmField val webViewHolder: () -> Any? = { mutableStateOf<Any?>(null) }
    @JvmField val loading: () -> Any? = { mutableStateOf<Any?>(true) }
}
