/*
 * Shows a book or an absolute URL in a bridge web view inside Compose. The page address comes from
 * the book id and the configured reader base, and WebViewInitializer serves as the AndroidView
 * factory that builds and loads the view. View model state controls a title bar and a loading
 * overlay on top of the page. Events from the int event bus reload the page. On dispose the web
 * view state is saved into a saveable bundle, the view is destroyed and the status and navigation
 * bars are shown again.
 */
package app.nativeweb

import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.agreement.LoadingGifs
import cn.belvolix.ui.ComposeHelper
import session.UserSession
import event.IntEventBus
import app.widget.BridgeWebView2
import widget.TitleBar
import widget.insetPadding
import cn.belvolix.viewmodel.web.NativeWebViewModel
import cn.belvolix.data.web.PlayEvent
import kotlin.jvm.internal.Ref

@Composable
fun NativeWebScreen(
    bookId: String,
    intEventBus: IntEventBus,
    openWeb: (String) -> Unit,
    onBack: () -> Unit,
    model: NativeWebViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection; topBarStatus and loading from this state drive the overlays
    // below.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    
    val config = UserSession.configData
    val configWebview = config?.readerWebview
    // Without a configured reader page only absolute URLs can be shown
    if (bookId.startsWith("http") || !configWebview.isNullOrEmpty()) {
        val context = LocalContext.current as ComponentActivity
        val lifecycleOwner = LocalLifecycleOwner.current
        // Saveable, so the bundle written on dispose survives activity recreation and can be
        // restored by the initializer.
        val savedWebViewState = rememberSaveable { mutableStateOf<Bundle?>(null) }
        // Remembered once, so a later change to the bookId parameter does not update it.
        val currentBookId = remember { mutableStateOf(bookId) }
        
        val urlRef = remember(currentBookId.value, configWebview) {
            if (currentBookId.value.startsWith("http")) {
                val hasParams = currentBookId.value.contains("?")
                val params = if (hasParams) "&" else "?debug=false"
                "${currentBookId.value}$params"
            } else {
                "$configWebview${currentBookId.value}?debug=false"
            }
        }
        
        // One instance per composition; it is destroyed in the dispose block further down.
        val webView = remember { BridgeWebView2(context) }
        val showNavigation = remember { mutableStateOf(true) }
        val isLoading = remember { mutableStateOf(true) }
        val isFirstLoad = remember { mutableStateOf(true) }
        val isPortrait = remember { mutableStateOf(true) }
        // Shared with the initializer so it can hold the current PlayEvent across callbacks.
        val play = remember { Ref.ObjectRef<PlayEvent?>() }
        // Back walks the web history first and leaves the screen only when the page has no history
        // left.
        val onBackPressed: () -> Unit = {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                hideSystemBars(context)
                onBack()
            }
        }
        val vipScale = ComposeHelper.rememberVipState()
        
        BackHandler { onBackPressed() }
        
        Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF), RectangleShape)) {
            // Keep clear of the system bars only while they are shown
            val webViewModifier = if (showNavigation.value) {
                Modifier.insetPadding()
            } else {
                Modifier
            }
            // The factory runs only once and update is empty, so later changes to urlRef do not
            // reload the view.
            AndroidView(
                // The initializer sets the clients, registers the page's JS bridge handlers, then
                // restores the saved bundle or loads urlRef. The route's callback opens a book, for
                // the reader and the article events alike; adding to the playlist has no callback here.
                factory = WebViewInitializer(
                    webView, Ref.ObjectRef<String>().apply { element = urlRef }, isFirstLoad, context, bookId,
                    currentBookId, model, play, {}, isPortrait, openWeb, openWeb, onBack, savedWebViewState
                ),
                modifier = webViewModifier.fillMaxSize(),
                update = {}
            )
            
            // Requires both the view model flag and visible system bars.
            if (uiState.topBarStatus && showNavigation.value) {
                TitleBar(
                    "",
                    onBack = onBackPressed,
                    modifier = Modifier.shadow(3.dp, RectangleShape, clip = false).background(Color(0xFFF7F7F7)),
                )
            }
            
            if (uiState.loading) {
                LoadingGifs.LoadingGif()
            }
            
            DisposableEffect(lifecycleOwner, urlRef) {
                onDispose { }
            }
            
            // Keyed on Unit, so it collects for the whole life of the composable and reloads the
            // page on every event.
            LaunchedEffect(Unit) {
                intEventBus.events.collect {
                    webView.reload()
                }
            }
            
            // The state must be saved before destroy, because a destroyed web view has nothing to
            // save; the bars are restored last.
            DisposableEffect(Unit) {
                onDispose {
                    val bundle = Bundle()
                    webView.saveState(bundle)
                    savedWebViewState.value = bundle
                    webView.destroy()
                    hideSystemBars(context)
                }
            }
        }
    }
}

/**
 * Despite the name, this shows the status and navigation bars: through the insets controller on
 * API 30 and above, and by clearing all system UI visibility flags on older versions.
 */
fun hideSystemBars(activity: ComponentActivity) {
    val window = activity.window
    if (Build.VERSION.SDK_INT >= 30) {
        window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0
    }
}
