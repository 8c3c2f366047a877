package navigation

// A screen's refresh on return (Navigation's savedStateHandle "refresh" flag, read as Compose state).

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavHostController

/** Runs [refresh] when a screen popped back to this one set "refresh", then clears the flag. */
@Composable
fun observeRefresh(navController: NavHostController, refresh: () -> Unit) {
    val current = navController.currentBackStackEntry
    val flag = current?.savedStateHandle?.getStateFlow<Boolean?>("refresh", false)?.collectAsState()
    if (flag?.value == true) {
        refresh()
        LaunchedEffect(Unit) { current?.savedStateHandle?.set("refresh", false) }
    }
}
