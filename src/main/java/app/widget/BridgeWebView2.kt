package app.widget

import android.content.Context
import android.util.AttributeSet
import com.github.lzyzsd.jsbridge.BridgeWebView

/**
 * The H5 page's WebView: JsBridge's BridgeWebView (handlers registered by name, callHandler to the
 * page); callers use only its WebView and bridge members.
 */
class BridgeWebView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BridgeWebView(context, attrs)
