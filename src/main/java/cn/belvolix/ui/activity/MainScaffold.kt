// MainActivity's theme and scaffold (`AppTheme { }`, `MainScaffold(title, intEventBus, modifier,
// navController, currentRoute, topPadding, collectNote)`).
package cn.belvolix.ui.activity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import event.IntEventBus

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = Color(0xFFC30D23)), content = content)
}

/**
 * The main area under the top bar. The route graph (app.main.tasks.NavHostContent) is not joined
 * yet: until it is, the area shows the activity's title.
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
    Box(modifier.padding(top = topPadding)) {
        Text(title ?: "")
    }
}
