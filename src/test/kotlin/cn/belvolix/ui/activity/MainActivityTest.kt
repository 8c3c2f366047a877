package cn.belvolix.ui.activity

import android.os.Build
import android.os.Looper
import android.view.KeyEvent
import org.robolectric.util.ReflectionHelpers
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.navigation.CaptchaStateHolder
import app.navigation2.loadUserSession
import app.testing.end
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import prefs.PreferenceStore
import cn.belvolix.DuKuApplication
import cn.belvolix.StartApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
            controller.end()
        } finally {
            server.stop()
            System.clearProperty("backend.url")
        }
    }

    /** A returning user (signed in, agreement given, network up): the splash hands on to home; the Me tab opens the favourites and the downloads. */
    @Test
    fun signedInStartGoesHome() {
        val server = startServer(firstStart = false, phone = "13800001271")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            settleUntil { route(activity) != "Splash" }
            assertEquals("home", route(activity))
            start.settle()
            tap(activity, "me")
            tap(activity, "我的收藏")
            assertEquals("Collect", route(activity))
            activity.navController!!.popBackStack()
            start.settle()
            tap(activity, "我的下载")
            assertEquals("Download", route(activity))
            assertTrue(start.screenTexts(activity).contains("我的下载"))
        } finally {
            finish(controller, server)
        }
    }

    /** A first start (nothing stored): the privacy agreement shows over the splash; agreeing goes on to the phone login. */
    @Test
    fun firstStartAsksThePrivacyAgreement() {
        val server = startServer(firstStart = true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            start.settle()
            assertEquals("Splash", route(activity))
            assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing })
            // the agreement's two buttons: 取消 declines (closes the app), the second one agrees
            assertTrue(start.screenTexts(activity).containsAll(listOf("取消", "删除")))
            tap(activity, "删除")
            settleUntil { route(activity) == "Phone" }
            assertEquals("Phone", route(activity))
            assertFalse(activity.isFinishing)
        } finally {
            finish(controller, server)
        }
    }

    /** Phone login: the number on the Phone route, the SMS code the stand-in sent, then home (no captcha configured). */
    @Test
    fun phoneLoginGoesHome() {
        val server = startServer(firstStart = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            settleUntil { route(activity) == "Phone" }
            type(activity, "13800001272")
            tap(activity, "获取验证码")
            settleUntil { route(activity) == "VerifyCode/{phone}" }
            assertEquals("VerifyCode/{phone}", route(activity))
            type(activity, server.smsCode("13800001272"))
            tap(activity, "登录")
            settleUntil { route(activity) == "home" }
            assertEquals("home", route(activity))
            assertTrue(!UserSession.token.isNullOrEmpty())
        } finally {
            finish(controller, server)
        }
    }

    /** With the stand-in's captcha on, 获取验证码 opens the captcha page (Check/{phone}); its answer through the page's bridge sends the code and opens the code page. */
    @Test
    fun phoneLoginPassesTheCaptcha() {
        val server = startServer(firstStart = false).requireCaptcha()
        start.online()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            settleUntil { route(activity) == "Phone" && UserSession.configData != null }
            type(activity, "13800001275")
            tap(activity, "获取验证码")
            settleUntil { route(activity) == "Check/{phone}" }
            assertEquals("Check/{phone}", route(activity))
            assertEquals(null, server.smsCode("13800001275"))
            val page = views(activity.window.decorView).filterIsInstance<CaptchaStateHolder>().single()
            val url = shadowOf(page).lastLoadedUrl
            assertEquals(server.baseUrl() + "pages/captcha", url)
            // what the page's JS does (Robolectric runs none): work the sum out and hand "id:answer" to the bridge
            val html = java.net.URL(url).readText()
            val (a, b) = Regex("(\\d+) \\+ (\\d+)").find(html)!!.destructured
            val id = Regex("captchaVerifyParam:'(\\d+):'").find(html)!!.groupValues[1]
            val bridge = shadowOf(page).getJavascriptInterface("AndroidBridge")
            bridge.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java).apply { isAccessible = true }
                .invoke(bridge, "captchaVerifyResult", """{"captchaVerifyParam":"$id:${a.toInt() + b.toInt()}","sceneId":"login"}""", "")
            settleUntil { server.smsCode("13800001275") != null && route(activity) == "VerifyCode/{phone}" }
            assertEquals("VerifyCode/{phone}", route(activity))
            assertTrue(server.smsCode("13800001275") != null)
        } finally {
            finish(controller, server)
        }
    }

    /** On the home tabs one back says so and stays; a second within 2 s leaves the app. */
    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val server = startServer(firstStart = false, phone = "13800001273")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            settleUntil { route(activity) == "home" }
            activity.onBackPressedDispatcher.onBackPressed()
            assertFalse(activity.isFinishing)
            assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
            // more than 2 s later: a first press again
            Thread.sleep(2100)
            ShadowSystemClock.advanceBy(Duration.ofMillis(2100))
            activity.onBackPressedDispatcher.onBackPressed()
            assertFalse(activity.isFinishing)
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        } finally {
            finish(controller, server)
        }
    }

    /** Back after an hour away nothing changes; after more than 6 hours the VIP page opens as vip/timeCheck, and leaving it without VIP goes to the Exit route, which closes the app. */
    @Test
    fun sixHoursAwayOpensTheTimeCheck() {
        val server = startServer(firstStart = true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun away(time: Duration) {
            controller.pause().stop()
            ShadowSystemClock.advanceBy(time)
            controller.restart().resume()
            start.settle()
        }
        try {
            start.settle()
            away(Duration.ofHours(1))
            assertEquals("Splash", route(activity))
            away(Duration.ofHours(6).plusSeconds(1))
            assertEquals("vip/{flag}", route(activity))
            assertEquals("timeCheck", activity.navController!!.currentBackStackEntry?.arguments?.getString("flag"))
            activity.onBackPressedDispatcher.onBackPressed()
            settleUntil { activity.isFinishing }
            assertEquals("Exit", route(activity))
            assertTrue(activity.isFinishing)
        } finally {
            finish(controller, server)
        }
    }

    /** On the phone page the area code (+86 中国大陆) opens the country-code picker with the stand-in's list; a picked country's code comes back beside the phone field. */
    @Test
    fun countryCodePickerReturnsTheCode() {
        val server = startServer(firstStart = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            settleUntil { route(activity) == "Phone" }
            tap(activity, "+86 中国大陆")
            settleUntil { route(activity) == "CountryCode" && "新加坡" in start.screenTexts(activity) }
            tap(activity, "新加坡")
            settleUntil { route(activity) == "Phone" }
            assertTrue(start.screenTexts(activity).contains("65 新加坡"))
        } finally {
            finish(controller, server)
        }
    }

    /**
     * On a Boox (maker ONYX) the volume keys turn the home tab's page: up steps its list on, down back (a short screen, so the list scrolls).
     * The list is waited for laid out with its items: Robolectric draws nothing and Compose lays a changed list out in its draw, so
     * a list filled after the last forced layout (semanticsNodes) is never laid out and the page turn waits on its first layout for good.
     */
    @Test
    @Config(qualifiers = "w320dp-h320dp")
    fun booxVolumeKeysTurnTheHomePage() {
        val server = startServer(firstStart = false, phone = "13800001276")
        val maker = Build.MANUFACTURER
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", "ONYX")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun key(code: Int) = activity.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code)).also { start.settle() }
        try {
            settleUntil { route(activity) == "home" && start.semanticsNodes(activity).isNotEmpty() && (activity.homeListState?.layoutInfo?.totalItemsCount ?: 0) > 0 }
            tap(activity, "home")
            val list = activity.homeListState!!
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_UP))
            assertTrue(list.firstVisibleItemIndex > 0)
            assertTrue(key(KeyEvent.KEYCODE_VOLUME_DOWN))
            assertEquals(0, list.firstVisibleItemIndex)
        } finally {
            ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", maker)
            finish(controller, server)
        }
    }

    /** The top bar on home (search box, messages, history: no texts, so tapped in order) opens Search, Message and Progress. */
    @Test
    fun topBarOpensSearchMessagesHistory() {
        val server = startServer(firstStart = false, phone = "13800001274")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        try {
            settleUntil { route(activity) == "home" }
            for ((i, expected) in listOf("Search", "Message", "Progress").withIndex()) {
                start.semanticsNodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }[i]
                    .config[SemanticsActions.OnClick].action?.invoke()
                start.settle()
                assertEquals(expected, route(activity))
                activity.navController!!.popBackStack()
                start.settle()
            }
        } finally {
            finish(controller, server)
        }
    }

    private val start = StartApp()

    /**
     * The stand-in and the startup provider; the stored session reset (the preference store
     * outlives a test): [firstStart] leaves the agreement unasked, else it is given, and [phone]
     * signs in as a returning user.
     */
    private fun startServer(firstStart: Boolean, phone: String? = null): BackendServer {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
        val app = RuntimeEnvironment.getApplication() as DuKuApplication
        runBlocking {
            PreferenceStore.dataStore(app).edit { it.clear(); if (!firstStart) it[booleanPreferencesKey("privacyPolicy")] = false }
            loadUserSession(app)
        }
        phone?.let { start.signIn(it, server) }
        return server
    }

    private fun finish(controller: org.robolectric.android.controller.ActivityController<MainActivity>, server: BackendServer) {
        controller.end()
        runBlocking { PreferenceStore.dataStore(RuntimeEnvironment.getApplication()).edit { it.clear() } }
        UserSession.token = null
        UserSession.userId = null
        UserSession.userInfo = null
        server.stop()
        System.clearProperty("backend.url")
    }

    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun route(activity: MainActivity) = activity.navController?.currentDestination?.route

    private fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) start.settle()
    }

    /** Taps the innermost clickable node showing [name], as StartApp's -Dtaps. */
    private fun tap(activity: MainActivity, name: String) {
        start.semanticsNodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && name in start.names(it) }
            .config[SemanticsActions.OnClick].action?.invoke()
        start.settle()
    }

    /** Types [text] into the first text field. */
    private fun type(activity: MainActivity, text: String) {
        start.semanticsNodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        start.settle()
    }
}
