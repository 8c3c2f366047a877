// MainActivity's theme and scaffold (`AppTheme { }`, `MainScaffold(title, intEventBus, modifier,
// navController, currentRoute, topPadding, collectNote)`).
package cn.belvolix.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.main.tasks.NavHostContent
import event.IntEventBus

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = Color(0xFFC30D23)), content = content)
}

/**
 * The main area under the top bar: the route graph (app.main.tasks.NavHostContent), which starts
 * at the splash. title is the route the app was launched with (the book archive the splash opens
 * after home); collectNote bumps on each collect-note broadcast, so the me tab reloads.
 */
@Composable
fun MainScaffold(
    title: String?,
    intEventBus: IntEventBus,
    modifier: Modifier,
    navController: NavHostController,
    currentRoute: String?,
    topPadding: Dp,
    collectNote: Int,
) {
    val activity = LocalContext.current as MainActivity
    val tabSelector = remember { mutableIntStateOf(collectNote) }
    tabSelector.intValue = collectNote
    Box(modifier.padding(top = topPadding)) {
        NavHostContent(activity, title ?: "", intEventBus, Modifier, navController, collectNote, currentRoute, 0.dp, tabSelector)(currentComposer, 0)
    }
}
