package com.github.lzyzsd.jsbridge

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

// The JsBridge stand-in: the page's calls reach the registered handler, and the answer goes back to the page.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BridgeWebViewTest {

    private fun page(view: BridgeWebView, method: String, vararg args: String) {
        val bridge = shadowOf(view).getJavascriptInterface("AndroidBridge")
        bridge.javaClass.getMethod(method, *Array(args.size) { String::class.java })
            .apply { isAccessible = true }.invoke(bridge, *args)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pageCallsRegisteredHandler() {
        val view = BridgeWebView(RuntimeEnvironment.getApplication())
        var got: String? = null
        view.registerHandler("echo") { data, function -> got = data; function.onCallBack("ok:$data") }
        page(view, "send", "echo", "hi", "js_1")
        assertEquals("hi", got)
        assertEquals("WebViewJavascriptBridge._handleResponse(\"js_1\",\"ok:hi\")", shadowOf(view).lastEvaluatedJavascript)
    }

    @Test
    fun appCallsPageHandlerAndGetsAnswer() {
        val view = BridgeWebView(RuntimeEnvironment.getApplication())
        var answer: String? = null
        view.callHandler("onPlayStatusChange", "1") { answer = it }
        ShadowLooper.idleMainLooper()
        val js = shadowOf(view).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("WebViewJavascriptBridge._handleMessageFromNative(\"onPlayStatusChange\",\"1\",\"native_"))
        page(view, "response", js.substringAfterLast(",\"").removeSuffix("\")"), "done")
        assertEquals("done", answer)
    }
}
