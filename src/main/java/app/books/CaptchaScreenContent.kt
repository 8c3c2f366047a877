/*
 * Shows the captcha page in a remembered bridge web view on a white full-screen box. A loading
 * animation lies over the page while the shared flag is true. The web view client clears that flag
 * when a page finishes. The file also wraps the content of dialog navigation entries.
 */
package app.books

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView
import app.agreement.LoadingGif
import app.navigation.NavEntry
import app.navigation.compose.DialogDestination
import app.navigation.compose.DialogNavigator
import app.navigation.compose.ProvideEntryOwners
import app.navigation.effect.EntryDisposeEffect
import app.ui.compose.withSpacingLarge
import session.UserSession
import app.navigation.CaptchaStateHolder
import cn.belvolix.viewmodel.login.PhoneViewModel
import app.navigation.compose.content

/**
 * Captcha screen content using WebView
 */
@Composable
fun CaptchaScreenContent(
    state: MutableState<Boolean>,
    activity: ComponentActivity,
    onSuccess: () -> Unit,
    viewModel: PhoneViewModel,
    token: String
) {
    // Box stacks its children in order, so LoadingGif is drawn after the web view and covers it
    // rather than sitting beside it.
    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFFFFFFF), RectangleShape)) {
        // The web page loads from the start; while state is true the loading indicator covers it.
        // CaptchaWebViewClient sets state false when a page finishes.
        run {
            // remember keeps one holder across recompositions.
            val stateHolder = remember { CaptchaStateHolder(activity) }
            // This is null when no config data is present; the factory then shows a blank page
            // instead.
            val captchaUrl = UserSession.configData?.captchaVerifyUrl

            // The factory ignores its Context and returns the remembered holder, so recompositions
            // keep the same loaded page. Note that token is passed on as phone.
            AndroidView(
                factory = CaptchaWebViewFactory(
                    webView = stateHolder,
                    captchaUrl = captchaUrl,
                    activity = activity,
                    state = state,
                    onSuccess = onSuccess,
                    viewModel = viewModel,
                    phone = token
                ),
                modifier = Modifier.withSpacingLarge().fillMaxSize()
            )
        }
        if (state.value) {
            LoadingGif()
        }
    }
}

/**
 * Content of a dialog entry: tracks its disposal and provides the entry's owners to its content
 */
@Composable
fun DialogEntryContent(
    entry: NavEntry,
    saveableStateHolder: SaveableStateHolder,
    visibleEntries: SnapshotStateList<NavEntry>,
    navigator: DialogNavigator,
    destination: DialogDestination
) {
    // Keyed on entry, so the effect is disposed and recreated when a different entry is shown
    // here, and disposed when this content leaves composition.
    DisposableEffect(entry, EntryDisposeEffect(visibleEntries, entry, navigator, 3))
    // The destination content runs inside this entry's owners and saves its state through the
    // shared holder.
    entry.ProvideEntryOwners(saveableStateHolder) {
        destination.content(entry)
    }
}
