package cn.belvolix

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import main.BaseMainActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.api.ReadingApi
import app.navigation2.loadUserSession
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import com.torsanix.music.playback.MusicService
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import prefs.PreferenceStore
import prefs.putString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * The README's start command: the app through its manifest Application and MainActivity against
 * the backend stand-in (`-Dbackend.url`, else one started here), then `-Droute=` and `-Dtaps=a,b`
 * (texts or descriptions to click), printing the screen's texts after each step; `-Dphone=` starts
 * as that user, signed in earlier. Not in the default test run (no Test suffix): `mvn -B -o test -pl app -Dtest=StartApp -Droute=Search`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = if (System.getProperty("backend.url") == null) BackendServer(0).start() else null
        server?.let { System.setProperty("backend.url", it.baseUrl()) }
        try {
            @Suppress("UNCHECKED_CAST")
            // the manifest's startup provider (splitties' appCtx), which Robolectric doesn't start itself
            Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
            System.getProperty("phone")?.takeIf { it.isNotEmpty() }?.let { signIn(it, server ?: error("-Dphone needs the stand-in started here")) }
            bindMusicService()
            val main = Class.forName("cn.belvolix.ui.activity.MainActivity") as Class<out Activity>
            val activity = Robolectric.buildActivity(main).setup().get()
            settle()
            println("== start\n" + screenTexts(activity).joinToString("\n"))
            System.getProperty("route")?.takeIf { it.isNotEmpty() }?.let { route ->
                (activity as BaseMainActivity).navController?.navigate(route)
                settle()
                println("== route $route\n" + screenTexts(activity).joinToString("\n"))
            }
            var shown = activity
            System.getProperty("taps")?.split(',')?.filter { it.isNotEmpty() }?.forEach { tap ->
                // the innermost (last in tree order) clickable node showing or described by tap
                val node = semanticsNodes(shown).lastOrNull { n ->
                    n.config.getOrNull(SemanticsActions.OnClick) != null && tap in names(n)
                } ?: error("nothing to tap named $tap")
                node.config[SemanticsActions.OnClick].action?.invoke()
                settle()
                // the host's part: an activity of the app that the tap started shows from then on
                shadowOf(shown).nextStartedActivity?.takeIf { it.component != null }?.let { started ->
                    shown = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<out Activity>, started).setup().get()
                    settle()
                }
                println("== tap $tap\n" + screenTexts(shown).joinToString("\n"))
            }
        } finally {
            server?.stop()
        }
    }

    /**
     * `-Dphone=`: a returning user: signed in by SMS code at the backend, the session stored as
     * the login stores it and the privacy agreement given, so the splash hands on to home.
     */
    fun signIn(phone: String, server: BackendServer) = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
        api.sendVerifyCode(VerifyCodeBody("login", phone))
        val login = api.login(LoginBody("login", phone, server.smsCode(phone))).body()!!.data!!
        app.putString("token", login.token!!)
        app.putString("userId", login.carrier!!.userIdStr)
        PreferenceStore.dataStore(app).edit { it[booleanPreferencesKey("privacyPolicy")] = false }
        loadUserSession(app as DuKuApplication)
        online()
    }

    /** The host's part for the music service the app binds: Robolectric starts no service on bindService. */
    fun bindMusicService(): ServiceController<MusicService> {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(MusicService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.get().onBind(Intent()))
        return service
    }

    /** A connected, validated network (the splash and home check it). */
    fun online() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs the main looper until the backend's answers and the recompositions are in. */
    fun settle() {
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The activity's window and the dialogs shown over it (the privacy agreement, alerts). */
    fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** Lays each root out first: Compose does some layout passes in the view's draw, which Robolectric never runs. */
    fun semanticsNodes(activity: Activity) = roots(activity).flatMap(::views).filterIsInstance<RootForTest>()
        .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    fun names(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + n.children.flatMap(::names)

    /** The texts of the Compose semantics tree, then of the View tree. */
    fun screenTexts(activity: Activity): List<String> =
        semanticsNodes(activity).flatMap { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
        } + roots(activity).flatMap(::views).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
