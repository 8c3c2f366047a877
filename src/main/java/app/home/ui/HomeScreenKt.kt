/*
 * Hosts the home page. It reads the view model's UI state with lifecycle awareness, builds the
 * navigation, retry and exit callbacks, and passes them to HomeContent inside a refreshable page.
 * Several paths lead to model.refresh: page-view observation, returning from the launched category
 * activity, pull-to-refresh and retry.
 */
package app.home.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import cn.belvolix.viewmodel.home.HomeViewModel

@Composable
fun HomeScreen(
    navController: NavHostController,
    scrollState: LazyListState,
    listState: LazyListState,
    historyListState: LazyListState,
    openWeb: (String, String) -> Unit,
    openBookArchive: (String) -> Unit,
    progressListUI: () -> Unit,
    modifier: Modifier = Modifier,
    model: HomeViewModel = hiltViewModel()
) {
    // The cast throws unless the host is a ComponentActivity, which supplies finish and the back
    // dispatcher used below.
    val context = LocalContext.current as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Keyed on lifecycleOwner, so the effect is disposed and recreated when the owner changes.
    DisposableEffect(lifecycleOwner, effect = LifecycleDisposableLambda(lifecycleOwner, 0))

    navController.ObservePageView {
        model.refresh()
    }

    // Refreshes home data whenever the launched activity returns, whatever its result code.
    val refreshLauncher = rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        model.refresh()
    }

    val onRetry = rememberRetry {
        model.refresh()
    }
    // Binds the activity into the retry handler so children can call it without arguments.
    val retryInContext: () -> Unit = { onRetry(context) }
    val onBack: () -> Unit = { context.onBackPressedDispatcher.onBackPressed() }
    // Only the category name reaches CategoryActivity, with a fixed label when it is null.
    // Launching through refreshLauncher makes the return trigger a refresh.
    val onCategoryClick: (String, String?, String?, String?) -> Unit = { categoryId, categoryName, coverImage, description ->
        val intent = Intent(context, CategoryActivity::class.java).apply {
            putExtra("categoryName", categoryName ?: "书籍")
        }
        refreshLauncher.launch(intent)
    }
    val onExit: () -> Unit = { context.finish() }

    RefreshablePage("home", onRefresh = model::refresh) {
        HomeContent(
            model = model,
            uiState = uiState,
            scrollState = scrollState,
            modifier = modifier,
            onRetry = onRetry,
            openWeb = openWeb,
            onExit = onExit,
            openBookArchive = openBookArchive,
            listState = listState,
            historyListState = historyListState,
            progressListUI = progressListUI,
            onCategoryClick = onCategoryClick,
            navController = navController,
            onBack = onBack,
            retryInContext = retryInContext
        )
    }
}
