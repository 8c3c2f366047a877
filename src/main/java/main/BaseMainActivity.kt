// The app's main activity frame (MainActivity overrides its slots): the top bar, the main content
// with its NavHostController (its title: the book the app was launched for, whose archive the
// splash opens), the bottom tabs, and the volume-key page turns.
package main

import android.media.AudioManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import event.IntEventBus
import app.playback.BasePlayerActivity

abstract class BaseMainActivity : BasePlayerActivity() {
    var showBottomBar by mutableStateOf(false)
    var showTopBar by mutableStateOf(false)
    val intEventBus = IntEventBus()
    var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ProvidePlayer { ThemedContent {
                val navController = rememberNavController().also { navController = it }
                val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)
                val currentRoute = backStackEntry?.destination?.route
                UpdateBarVisibility(false, navController, backStackEntry)
                Column(Modifier.fillMaxSize()) {
                    AnimatedVisibility(showTopBar) { TopBar(currentRoute, navController, backStackEntry) }
                    MainContent(intent?.getStringExtra("bookId"), intEventBus, navController, Modifier.weight(1f), currentRoute)
                    if (showBottomBar) {
                        NavigationBar {
                            BottomNavigationItems(navController, backStackEntry, { route ->
                                navController.navigate(route) { launchSingleTop = true }
                            }, currentRoute)
                        }
                    }
                    FloatingContent(remember(currentRoute) { currentRoute != null })
                }
            } }
        }
    }

    @Composable
    abstract fun UpdateBarVisibility(hideBottomBar: Boolean, navController: NavHostController, backStackEntry: NavBackStackEntry?)

    @Composable
    abstract fun MainContent(title: String?, intEventBus: IntEventBus, navController: NavHostController, modifier: Modifier, currentRoute: String?)

    @Composable
    abstract fun RowScope.BottomNavigationItems(
        navController: NavHostController,
        backStackEntry: NavBackStackEntry?,
        navigationItemClick: (String) -> Unit,
        currentRoute: String?,
    )

    @Composable
    abstract fun ThemedContent(content: @Composable () -> Unit)

    @Composable
    abstract fun FloatingContent(visible: Boolean)

    @Composable
    abstract fun AnimatedVisibilityScope.TopBar(currentRoute: String?, navController: NavHostController, backStackEntry: NavBackStackEntry?)

    abstract fun skipToPrevious()

    abstract fun skipToNext()

    /** Volume keys keep their role while audio plays. */
    fun isAudioPlaying(): Boolean = (getSystemService(AUDIO_SERVICE) as AudioManager).isMusicActive
}
