/*
 * Shows the video page: collects VideoViewModel state, ties a disposable effect to the lifecycle
 * owner, and renders PlayerStateLambda inside a RefreshablePage named video whose refresh calls
 * model.refresh.
 */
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
import vip.rememberVipState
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
    // The cast throws if the local context is not itself a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
    val uiState = model.state.collectAsStateWithLifecycle()
    // The effect is disposed and run again whenever the lifecycle owner changes.
    DisposableEffect(lifecycleOwner, effect = LifecycleDisposableLambda(lifecycleOwner, 3))
    val onRequest = rememberVipState(model::refresh)
    // The same dispatcher is kept while onRequest and openWeb are unchanged. onItemClick is
    // built anew on each recomposition.
    val onOpenWeb = remember(onRequest, openWeb) { BookActionDispatcher(onRequest, openWeb as (Any?) -> Any?, 2) }
    val onItemClick = BookSelectHandler2(onRequest, activity, 3)
    // The content lambda receives the collected state and both click handlers, along with the
    // scroll state, modifier, openTag and listUI.
    RefreshablePage("video", onRefresh = model::refresh) {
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
}
