package cn.belvolix.ui.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.Lifecycle
import app.navigation2.loadUserSession
import app.testing.ScreenHarness
import cn.belvolix.DuKuApplication
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.PreferenceStore
import prefs.putString
import session.UserSession
import stubs.backend.BackendServer

/** The app starts through its Application and Hilt graph: MainActivity resumes and shows its first screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class MainActivityTest {

    @Test
    fun startsThroughTheApplication() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            assertTrue(RuntimeEnvironment.getApplication() is DuKuApplication)
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            repeat(10) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            val activity = controller.get()
            assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
            // injected by Hilt, and registered as the audio host the H5 page and the player reach
            assertTrue(app.reader.ReaderLocator.host === activity.duKuRepository)
            // the route graph starts at the splash
            assertEquals("Splash", activity.navController?.currentDestination?.route)
        } finally {
            server.stop()
            System.clearProperty("backend.url")
        }
    }

    /** A signed-in user who agreed to the privacy policy: the splash hands on to home; the me tab opens the favourites. */
    @Test
    fun splashLeadsHomeAndTheTabsNavigate() {
        val harness = ScreenHarness()
        val app = RuntimeEnvironment.getApplication() as DuKuApplication
        try {
            val phone = "13800000011"
            val login = runBlocking {
                harness.api.sendVerifyCode(VerifyCodeBody("login", phone))
                harness.api.login(LoginBody("login", phone, harness.server.smsCode(phone))).body()!!.data!!
            }
            // stored as the login and the privacy agreement store them, then read back by the app's session loader
            runBlocking {
                app.putString("token", login.token!!)
                app.putString("userId", login.carrier!!.userIdStr)
                PreferenceStore.dataStore(app).edit { it[booleanPreferencesKey("privacyPolicy")] = false }
                loadUserSession(app)
            }
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // data.json's first home section and its books
            val home = textsWhen(activity) { it.containsAll(listOf("小说", "山间来信")) }
            assertEquals(home.toString(), "home", activity.navController?.currentDestination?.route)
            click(activity, "me")
            textsWhen(activity) { "我的收藏" in it }
            click(activity, "我的收藏")
            textsWhen(activity) { activity.navController?.currentDestination?.route == "Collect" }
            assertEquals("Collect", activity.navController?.currentDestination?.route)
        } finally {
            runBlocking { PreferenceStore.dataStore(app).edit { it.clear() } }
            UserSession.userId = null
            harness.close()
        }
    }

    private fun nodes(activity: MainActivity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun texts(activity: MainActivity): List<String> = nodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /** The screen's texts (and content descriptions) once [done] holds for them, or after 30 s. */
    private fun textsWhen(activity: MainActivity, done: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + 30_000
        var shown: List<String>
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(activity)
        } while (System.currentTimeMillis() < end && !done(shown))
        return shown
    }

    /** Taps the innermost (last in tree order) clickable node showing or described by [text]. */
    private fun click(activity: MainActivity, text: String) {
        fun names(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::names)
        val node = nodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && text in names(it) }
            .lastOrNull() ?: error("nothing to tap named $text")
        node.config[SemanticsActions.OnClick].action?.invoke()
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
