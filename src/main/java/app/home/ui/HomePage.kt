package app.home.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState

// The home tab's page frame (Compose material3 pull-to-refresh, Navigation back stack).

/** The page [name]: pulling it down calls [onRefresh]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshablePage(name: String, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    PullToRefreshBox(isRefreshing = false, onRefresh = onRefresh, modifier = Modifier.testTag(name)) {
        content()
    }
}

/**
 * Runs [block] when a screen popped back to the current entry left "refresh" true in its saved
 * state (as NavActions does before popBackStack), then clears the flag.
 */
@Composable
fun NavController.ObservePageView(block: () -> Unit) {
    val handle = currentBackStackEntryAsState().value?.savedStateHandle ?: return
    val refresh by handle.getStateFlow<Boolean?>("refresh", false).collectAsState()
    LaunchedEffect(handle, refresh) {
        if (refresh == true) {
            block()
            handle["refresh"] = false
        }
    }
}

/** [block] as a retry that children call with their context. */
@Composable
fun rememberRetry(block: () -> Unit): (Context) -> Unit = remember(block) { { _: Context -> block() } }
