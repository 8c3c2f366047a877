package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.widget.LoadingView

// Small screen pieces the pages import from this package: the system back hook
// (androidx.activity.compose.BackHandler), the loading page and the status-bar gap.

/** Sends the system back action to [onBack]. */
@Composable
fun MyHandBack(onBack: () -> Unit) = BackHandler(onBack = onBack)

/** The page shown while the first load runs. */
@Composable
fun LoadingStatusContent() = LoadingView()

/** Keeps clear of the status bar (a sticky header's spacer, the captcha page). */
fun Modifier.withSpacingLarge(): Modifier = statusBarsPadding()
