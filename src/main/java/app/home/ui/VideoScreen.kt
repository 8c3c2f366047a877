package app.home.ui

import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.UiHelpers
import app.ui.util.rememberCallback
import cn.belvolix.viewmodel.home.VideoViewModel

@Composable
fun VideoScreen(
    scrollState: LazyListState,
    openWeb: (String) -> Unit,
    openTag: (String) -> Unit,
    listUI: Function4<Any?, Any?, Any?, Any?, Unit>,
    modifier: Modifier = Modifier,
    model: VideoViewModel = hiltViewModel()
) {
    // The hosting context must be a ComponentActivity. Any other context makes this cast throw
    // ClassCastException.
    val activity = LocalContext.current as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val uiState = model.state.collectAsStateWithLifecycle()
    // Keyed on lifecycleOwner, so the effect is disposed and registered again when the owner
    // changes.
    DisposableEffect(lifecycleOwner, LifecycleEffect(lifecycleOwner, 3))
    val onRequest = rememberCallback(model::request)
    // The same WebOpenAction is kept while onRequest and openWeb are unchanged. onItemClick is
    // built anew on each recomposition.
    val onOpenWeb = remember(onRequest, openWeb) { WebOpenAction(onRequest, openWeb, 2) }
    val onItemClick = ActivityAction(onRequest, activity, 3)
    UiHelpers.createCursor(
        ScreenName = "video",
        Refresh = model::refresh,
        LoadMore = true,
        header = {
            PlayerStateLambda(
                model,
                uiState,
                scrollState,
                modifier,
                openTag,
                onOpenWeb,
                onItemClick,
                listUI
            )
        }
    )
}
