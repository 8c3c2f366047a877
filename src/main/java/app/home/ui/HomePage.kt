package app.home.ui

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

// The home tab's page frame (Compose material3 pull-to-refresh, Navigation back stack).

/** The page [name]: pulling it down calls [onRefresh]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RefreshablePage(name: String, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    PullToRefreshBox(isRefreshing = false, onRefresh = onRefresh, modifier = Modifier.testTag(name)) {
        content()
    }
}

/** Runs [block] each time the back stack comes back to the entry this page was shown on. */
@Composable
fun NavController.ObservePageView(block: () -> Unit) {
    val entryId = currentBackStackEntry?.id
    LaunchedEffect(this, entryId) {
        currentBackStackEntryFlow.drop(1).filter { it.id == entryId }.collect { block() }
    }
}

/** [block] as a retry that children call with their context. */
@Composable
fun rememberRetry(block: () -> Unit): (Context) -> Unit = remember(block) { { _: Context -> block() } }
