/*
 * Composes NativeWebScreen for page id "42" in a plain ComponentActivity and checks three things
 * on the BridgeWebView2 it creates: the URL it loads, a font request answered from a local file,
 * and a bridge message that reaches the open-book callback. The reader URL comes from
 * UserSession.configData and the font path from FontHolder.regularFont. Both are global and set at
 * the start of the test, so reset clears them after each test.
 */
package app.nativeweb

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.widget.BridgeWebView2
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.AllConfigData
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.viewmodel.web.NativeWebViewModel
import common.FontHolder
import event.IntEventBus
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import app.testing.end

// The H5 page (route web/{type}/{url}) composed as the route graph calls it: the reader page it loads, the
// fonts it serves from the device, and a bridge event the page sends.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeWebScreenTest {

    /**
     * Both values live in process-wide objects, so leaving them set would carry this test's config
     * and font into later tests.
     */
    @After
    fun reset() {
        UserSession.configData = null
        FontHolder.regularFont = null
    }

    /**
     * Depth-first search of the view tree that returns the first BridgeWebView2 it finds, or null
     * when there is none.
     */
    private fun findWebView(view: View): BridgeWebView2? = when (view) {
        is BridgeWebView2 -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun loadsTheReaderPageServesFontsAndOpensTheBookThePageNames() {
        val reader = "http://localhost:8080/pages/reader/"
        // Only the eleventh argument, the reader base URL, is set; the two empty strings and the
        // nulls fill the other positions.
        UserSession.configData = AllConfigData(null, null, null, null, null, null, null, null, null, null,
            reader, null, null, null, "", "", null)
        // The file holds the text "otf", so the intercepted response can be checked by its bytes.
        val font = File.createTempFile("font", ".otf").apply { writeText("otf") }
        FontHolder.regularFont = font.path
        val api = NetworkFactory.createRetrofit(AppNetworkConfig(), emptyList()).create(ReadingApi::class.java)
        val opened = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity)
        // Each book id the screen asks to open is added to opened; the fourth callback does
        // nothing here.
        view.setContent { NativeWebScreen("42", IntEventBus(), { opened += it }, {}, NativeWebViewModel(BookInterfaceImpl(api))) }
        activity.setContentView(view)
        // Idling runs composition and the WebView's first load before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val webView = findWebView(view)!!
        assertEquals(reader + "42?debug=false", shadowOf(webView).lastLoadedUrl)

        val fontUrl = Uri.parse("http://localhost:8080/dukufont/SourceHanSerifCN-Regular.otf")
        val request = object : WebResourceRequest {
            override fun getUrl() = fontUrl
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The font response must carry the temp file's contents, not a network fetch.
        val served = shadowOf(webView).webViewClient.shouldInterceptRequest(webView, request)!!
        assertEquals("otf", served.data.readBytes().decodeToString())

        // The page's openReaderEvent, as its bridge script sends it
        val bridge = shadowOf(webView).getJavascriptInterface("AndroidBridge")
        // The bridge method is found by reflection and called with an event name, a JSON payload
        // and an empty third argument.
        bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(bridge, "openReaderEvent", "{\"bookId\":\"1001\"}", "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1001"), opened)
        controller.end()
    }
}
