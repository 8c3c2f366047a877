package app.playback

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import main.BaseMainActivity

// The main frame's parts as the player activity's bar content (NavigationBarContent, ControlAction)
// calls them: the main activity's top bar, its bottom navigation items and its page turns.

/** The Boox bar's "上页" button: the main activity turns the page back. */
fun BasePlayerActivity.bindViews() = (this as BaseMainActivity).skipToPrevious()

/** The Boox bar's "下页" button: the main activity turns the page on. */
fun BasePlayerActivity.initLayout() = (this as BaseMainActivity).skipToNext()

@Composable
fun BasePlayerActivity.ComposeList(scope: AnimatedVisibilityScope, route: String, navController: NavHostController, entry: NavBackStackEntry?) =
    with(this as BaseMainActivity) { scope.TopBar(route, navController, entry) }

@Composable
fun RowScope.NavigationItems(navController: NavHostController, entry: NavBackStackEntry?, onClick: (String) -> Unit, route: String) =
    with(LocalContext.current as BaseMainActivity) { BottomNavigationItems(navController, entry, onClick, route) }
