package app.navigation

import android.content.Context
import com.github.lzyzsd.jsbridge.BridgeWebView

/** The captcha page's WebView: JsBridge's BridgeWebView, kept across recompositions by the captcha screen. */
class CaptchaStateHolder(context: Context) : BridgeWebView(context)
