package app.testing

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.StartApp
import cn.belvolix.ui.activity.MainActivity
import io.legado.app.InitManager
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import prefs.PreferenceStore
import session.UserSession
import stubs.backend.BackendServer

/**
 * The whole app as StartApp `-Dphone` runs it: the backend stand-in, [phone] signed in, MainActivity
 * started and settled on home; [go] names a route, [tap] and [type] act as StartApp's `-Dtaps`.
 * [api] reaches the stand-in as [phone]; [close] ends the activity and resets the stored and
 * process-wide session. Needs `@Config(application = DuKuApplication::class)`.
 */
class AppRun(phone: String) {
    val start = StartApp()
    val server: BackendServer = BackendServer(0).start().also { System.setProperty("backend.url", it.baseUrl()) }
    val controller = run {
        // the reader's backend, built once per process for the stand-in then running
        InitManager.instance.bookInterfaceImpl = null
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
        runBlocking { PreferenceStore.dataStore(RuntimeEnvironment.getApplication()).edit { it.clear() } }
        start.signIn(phone, server)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }
    val activity: MainActivity get() = controller.get()
    /** The stand-in's API as the signed-in user, for a test's own setup and checks. */
    val api: ReadingApi by lazy {
        NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(activity))).create(ReadingApi::class.java)
    }

    init {
        settleUntil { route() == "home" }
    }

    fun route() = activity.navController?.currentDestination?.route

    fun go(route: String) {
        activity.navController!!.navigate(route)
        start.settle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        start.settle()
    }

    fun settleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) start.settle()
    }

    /** The screen's texts once all of [expected] show (or after 30 s). */
    fun textsWhen(vararg expected: String): List<String> {
        settleUntil { start.screenTexts(activity).containsAll(expected.toList()) }
        return start.screenTexts(activity)
    }

    /** Taps the innermost clickable node showing or described by [name]. */
    fun tap(name: String) {
        (start.semanticsNodes(activity).lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && name in start.names(it) }
            ?: error("nothing to tap named $name in ${start.screenTexts(activity)}")).config[SemanticsActions.OnClick].action?.invoke()
        start.settle()
    }

    /** Types [text] into the first text field. */
    fun type(text: String) {
        start.semanticsNodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        start.settle()
    }

    fun close() {
        controller.end()
        runBlocking { PreferenceStore.dataStore(RuntimeEnvironment.getApplication()).edit { it.clear() } }
        UserSession.token = null
        UserSession.userId = null
        UserSession.userInfo = null
        UserSession.configData = null
        InitManager.instance.bookInterfaceImpl = null
        server.stop()
        System.clearProperty("backend.url")
    }
}
