/*
 * Hosts the app's main Compose screen. onCreate wires the injected repository into the tracker,
 * the reader locator and a page-turning book interface, and the overridden composables then set
 * bar visibility and draw the content, bottom tabs and top bar. MainContent keeps currentUrl in
 * step with navigation, and onKeyDown reads it, so key handling follows the route that composition
 * last reported. On devices where DeviceUtils.isBooxDevice() is true, the volume keys turn pages
 * through bookInterface unless audio is playing or a turn is already in progress. The companion's
 * openBook applies a per-day limit to the newbie popup and loads the recommended reading activity
 * into UserSession.
 */
package cn.belvolix.ui.activity

import D.F_2
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import broadcast.SystemBroadcastReceiver
import cn.belvolix.base.DeviceUtils
import cn.belvolix.data.ReadingActivityRecommend
import cn.belvolix.tracker.AppInfoProvider
import cn.belvolix.tracker.AppInfoProviderImpl
import cn.belvolix.tracker.EventUploader
import cn.belvolix.tracker.EventUploaderImpl
import cn.belvolix.tracker.TrackerManager
import cn.belvolix.viewmodel.message.MessageUnreadViewModel
import collect.CollectNoteManager
import component.BadgeIcon
import dagger.hilt.android.AndroidEntryPoint
import dialog.AppDialogHost
import dialog.LocalAppDialogState
import dialog.NewbiePopup
import event.IntEventBus
import ext.statusBarPadding
import io.legado.app.BookInterface
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.BaseMainActivity
import nav.LocalNavController
import navigation.AppScreen
import navigation.BottomNavItem
import popup.NewbiePopupManager
import app.api.ReadingApi
import app.navigation2.AppRepository
import app.reader.ReaderLocator
import app.main.tasks.MainActivityAction
import app.main.tasks.NewbiePopupLambda
import app.navigation2.NavActions2
import screen.LocalAppWindowInsets
import screen.UiState
import session.UserSession
import ui.timecheck.TimeCheck
import ui.timecheck.timeCheckLocal
import app.main.tasks.TabPageTurns
import app.book.impl.BookInterfaceImpl

@AndroidEntryPoint(BaseMainActivity::class)
class MainActivity : Hilt_MainActivity() {

    lateinit var fragmentHost: F_2
    lateinit var appBarHost: F_2
    lateinit var themeState: Any
    /**
     * Holds the most recent integer published on the IntEventBus that MainContent collects.
     */
    var launchCount = 0
    var isBooxMode = false
    /**
     * onKeyDown reads this flag; while it is true, the volume keys fall through to the default
     * handling instead of turning a page.
     */
    var isPageTurning = false
    lateinit var bookInterface: BookInterface
    lateinit var viewModelHolder: UiState
    @Inject lateinit var duKuRepository: AppRepository
    lateinit var collectNoteHolder: CollectNoteManager
    lateinit var eventUploader: EventUploader
    lateinit var appInfoProvider: AppInfoProvider
    lateinit var datePicker: Any
    var navControllerWrapper: NavActions2? = null
    /**
     * Throws a NullPointerException if it is read before UpdateBarVisibility has first composed
     * and set navControllerWrapper, for example by the TimeCheck callback firing early.
     */
    val navigationActions: NavActions2 get() = navControllerWrapper!!
    var navItems: List<BottomNavItem>? = null
    /**
     * Written only from composition in MainContent and read by onKeyDown, which has no other way
     * to know the current route.
     */
    var currentUrl: String? = null
    lateinit var drawerHost: F_2

    val currentTab = AppScreen.SPLASH
    /**
     * Created on first access and bound to the main looper, so anything posted to it runs on the
     * UI thread.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    val showRecommendPopup = mutableStateOf(false)
    /**
     * Returns the same state object as showRecommendPopup, so writing through either one updates
     * the popup that MainContent draws.
     */
    val newbiePopupVisible get() = showRecommendPopup
    var selectedTab = 0
    var homeListState: LazyListState? = null
    var readListState: LazyListState? = null
    var videoListState: LazyListState? = null
    var meScrollState: ScrollState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The usage tracker uploads through the injected api and reports this app's version.
        eventUploader = EventUploaderImpl(duKuRepository.api)
        // The repository is the audio host the player and the H5 page reach through ReaderLocator.
        ReaderLocator.host = duKuRepository
        // TabPageTurns receives both the activity and the api-backed BookInterfaceImpl; skipToNext
        // and skipToPrevious reach pages only through this field.
        bookInterface = TabPageTurns(this, BookInterfaceImpl(duKuRepository.api))
        appInfoProvider = AppInfoProviderImpl(this)
        // appInfoProvider and eventUploader are both created above this call because
        // TrackerManager.init takes them as arguments.
        TrackerManager.init(this, eventUploader, appInfoProvider)
    }

    @Composable
    override fun UpdateBarVisibility(
        hideBottomBar: Boolean,
        navController: NavHostController,
        backStackEntry: NavBackStackEntry?
    ) {
        // Keyed on navController, so a new controller gets a new NavActions2 while recompositions
        // with the same controller reuse the old one.
        navControllerWrapper = remember(navController) { NavActions2(navController) }
        navItems = remember { BottomNavItem.items }
        // The bottom bar is shown only on the tab routes
        showBottomBar = remember(backStackEntry, hideBottomBar) {
            val route = backStackEntry?.destination?.route
            // A null navItems makes the comparison false, so the bar stays hidden until the list
            // is set. For example, route "home" among the items with hideBottomBar false shows the
            // bar, and hideBottomBar true hides it on any route.
            navItems?.any { it.route == route } == true && !hideBottomBar
        }
        showTopBar = remember(hideBottomBar, backStackEntry) {
            val route = backStackEntry?.destination?.route
            // The top bar shows on every tab route and on any route where hideBottomBar is true,
            // and it is hidden only on non-tab routes whose bottom bar would also be hidden.
            hideBottomBar || navItems?.any { it.route == route } == true
        }
    }

    @Composable
    override fun MainContent(
        title: String?,
        intEventBus: IntEventBus,
        navController: NavHostController,
        modifier: Modifier,
        currentRoute: String?
    ) {
        // Writes the route handed in by the caller each time it changes, while the next effect
        // also catches back-stack changes that happen outside recomposition.
        LaunchedEffect(currentRoute) {
            currentUrl = currentRoute
        }
        LaunchedEffect(navController) {
            // Runs for as long as navController stays the same and updates currentUrl on every
            // back-stack entry change, which keeps onKeyDown's web-route check current.
            navController.currentBackStackEntryFlow.collect { entry ->
                currentUrl = entry.destination.route
            }
        }
        // Keyed on navController, so this effect is cancelled and started again whenever the
        // controller changes.
        LaunchedEffect(navController, NewbiePopupLambda(this@MainActivity))
        LaunchedEffect(Unit) {
            intEventBus.events.collect { event ->
                launchCount = event
            }
        }
        val activity = LocalContext.current as ComponentActivity
        // Back after more than 6 hours away: the VIP page (vip/timeCheck) checks the user's rights again.
        TimeCheck(timeCheckLocal.current, { navigationActions.settingSubAction("timeCheck", false) }, {})
        // This acts as a change counter rather than a count. Each broadcast adds one, for example
        // -100 becoming -98 after two broadcasts, and the new value passed to MainScaffold makes
        // it recompose.
        val collectNoteState = remember { mutableIntStateOf(-100) }
        SystemBroadcastReceiver(activity, "com.duku.collect_note") { _, _ ->
            collectNoteState.intValue += 1
        }
        AppDialogHost(
            LocalAppDialogState.current,
            { showRecommendPopup.value = false },
            {}
        )
        // Visibility comes from showRecommendPopup, so the popup appears or disappears when that
        // state changes.
        NewbiePopup.NewbiePopupDialog(
            showRecommendPopup.value,
            MainActivityAction(this, 12),
            MainActivityAction(this, 13),
            MainActivityAction(this, 14),
            currentComposer,
            0
        )
        val topPadding = LocalAppWindowInsets.current.asPaddingValues().calculateTopPadding()
        // Makes navController available through LocalNavController to everything that MainScaffold
        // composes.
        CompositionLocalProvider(LocalNavController provides navController) {
            MainScaffold(
                title,
                intEventBus,
                modifier,
                navController,
                currentRoute,
                topPadding,
                collectNoteState.intValue
            )
        }
    }

    @Composable
    override fun RowScope.BottomNavigationItems(
        navController: NavHostController,
        backStackEntry: NavBackStackEntry?,
        navigationItemClick: (String) -> Unit,
        currentRoute: String?
    ) {
        // With no route yet, the "home" item is treated as the selected tab.
        val route = currentRoute ?: "home"
        val items = navItems
        // Nothing is drawn until UpdateBarVisibility has set navItems.
        if (items != null) {
            for (item in items) {
                // onClick is empty, so navigation happens only when the icon itself is tapped,
                // through its clickable modifier calling navigationItemClick with the item's
                // route.
                NavigationBarItem(
                    selected = route == item.route,
                    onClick = {},
                    icon = {
                        Icon(
                            painter = painterResource(item.icon),
                            contentDescription = item.route,
                            modifier = Modifier.clickable { navigationItemClick(item.route) }
                        )
                    },
                    modifier = Modifier.padding(0.dp),
                    alwaysShowLabel = false,
                    colors = NavigationBarItemDefaults.colors(
                        selectedIconColor = Color(0xFFC30D23),
                        selectedTextColor = Color(0xFFC30D23),
                        indicatorColor = Color(0),
                        unselectedIconColor = Color(0xFF999999),
                        unselectedTextColor = Color(0xFF999999)
                    )
                )
            }
        }
    }

    override fun skipToPrevious() {
        // The launch is tied to lifecycleScope, so a pending page turn is cancelled once the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            bookInterface.prevPage()
        }
    }

    override fun skipToNext() {
        lifecycleScope.launch(Dispatchers.Main) {
            bookInterface.nextPage()
        }
    }

    @Composable
    override fun ThemedContent(content: @Composable () -> Unit) {
        AppTheme {
            content()
        }
    }

    @Composable
    override fun FloatingContent(visible: Boolean) {
    }

    @Composable
    override fun AnimatedVisibilityScope.TopBar(
        currentRoute: String?,
        navController: NavHostController,
        backStackEntry: NavBackStackEntry?
    ) {
        // With no route, the bar is treated as if it were on "home" and is therefore drawn.
        val route = currentRoute ?: "home"
        val messageUnreadViewModel: MessageUnreadViewModel = hiltViewModel()
        val unreadCount = messageUnreadViewModel.unreadState.collectAsState().value.unreadCount
        // Keyed on Unit, so the unread count is fetched once when the top bar enters composition
        // and is not fetched again on recomposition.
        LaunchedEffect(Unit) {
            messageUnreadViewModel.loadUnreadCount()
        }
        // The "me" route gets no top bar content.
        if (route != "me") {
            Row(
                modifier = Modifier
                    .statusBarPadding()
                    .height(41.dp)
                    .background(Color(0xFFFFFFFF), RectangleShape),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Boox screens get a transparent search box
                val searchBackground = if (DeviceUtils.isBooxDevice()) 0x00FFFFFFL else 0xABEEEEEFL
                // weight(1f) gives the search box the width left over after the two fixed 41.dp
                // icon boxes and the spacers.
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(33.dp)
                        .padding(start = 18.dp, end = 18.dp),
                    shape = RoundedCornerShape(4),
                    color = Color(searchBackground)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable { navControllerWrapper?.navigateToSearch() }
                    )
                }
                Box(
                    modifier = Modifier.size(41.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The badge is shown when the unread count is greater than zero, and
                    // indication null removes the press ripple from the icon.
                    BadgeIcon(
                        painterResource(2131230965),
                        null,
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { navControllerWrapper?.navigateToMessage() },
                        unreadCount > 0
                    )
                }
                Spacer(modifier = Modifier.width(7.dp))
                Box(modifier = Modifier.size(41.dp)) {
                    Icon(
                        painter = painterResource(2131230931),
                        contentDescription = null,
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { navControllerWrapper?.navigateToHistory() }
                    )
                }
                Spacer(modifier = Modifier.width(5.dp))
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Web routes keep the default key handling
        val url = currentUrl
        // This check comes first, so on a "web/" route even devices that turn pages with the
        // volume keys keep the normal volume behaviour.
        if (url != null && url.startsWith("web/")) {
            return super.onKeyDown(keyCode, event)
        }

        if (DeviceUtils.isBooxDevice()) {
            try {
                // If isAudioPlaying() throws, the error is logged and the code goes on to
                // page-turn handling as if no audio were playing.
                if (isAudioPlaying()) {
                    return super.onKeyDown(keyCode, event)
                }
            } catch (e: Exception) {
                Log.e("MainActivity", "检测音频播放状态失败", e)
            }

            // On Boox devices the volume keys trigger skipToNext/skipToPrevious
            if (!isPageTurning) {
                // Returning true consumes the key, so the system volume does not change when the
                // key turns a page; volume up moves forward and volume down moves back.
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                    skipToNext()
                    return true
                }
                if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                    skipToPrevious()
                    return true
                }
            }
        }
        // Any other key, and any key on other devices, gets the default handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * Returns true only when the daily limit has not been reached and the server returns a
         * non-null recommended activity. It never increments the stored count itself.
         */
        suspend fun openBook(activity: MainActivity): Boolean {
            return try {
                val preferences = activity.getSharedPreferences("popup_manager", 0)
                val today = NewbiePopupManager.dateFormat.format(Date())
                val lastPopupDate = preferences.getString("newbie_popup_date", "")
                val popupCount = preferences.getInt("newbie_popup_count", 0)
                // daily popup limit reached
                if (lastPopupDate == today && popupCount >= 3) {
                    // This early exit leaves UserSession as it was, whereas the failure paths
                    // below clear it.
                    return false
                }

                // This is a suspend network call, so the caller's coroutine waits here until the
                // response arrives.
                val response = activity.duKuRepository.api.getRecommendedActivity()
                if (response.isSuccessful) {
                    val data: ReadingActivityRecommend? = response.body()?.data
                    UserSession.readingActivityRecommend = data
                    // A successful response with a null body or null data still clears the flag
                    // and makes the method return false.
                    UserSession.hasReadingActivityRecommend = data != null
                    data != null
                } else {
                    UserSession.readingActivityRecommend = null
                    UserSession.hasReadingActivityRecommend = false
                    false
                }
            } catch (e: Exception) {
                // Any exception, including one from reading preferences or formatting the date,
                // resets both UserSession fields and returns false, so callers never see a throw
                // from here.
                UserSession.readingActivityRecommend = null // 加载失败不影响正常流程
                UserSession.hasReadingActivityRecommend = false
                false
            }
        }
    }
}
