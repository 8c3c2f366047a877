package app.testing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.UserSession
import stubs.backend.BackendServer

/** A screen composed in an activity against the backend stand-in; [close] stops it and signs out. */
class ScreenHarness {
    val server: BackendServer = BackendServer(0).start().also { System.setProperty("backend.url", it.baseUrl()) }
    val api: ReadingApi = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(RuntimeEnvironment.getApplication())))
        .create(ReadingApi::class.java)
    val service = BookInterfaceImpl(api)
    private var view: ComposeView? = null
    private var activity: ActivityController<ComponentActivity>? = null

    /** Signs [phone] in by SMS code. */
    fun signIn(phone: String) = runBlocking {
        api.sendVerifyCode(VerifyCodeBody("login", phone))
        UserSession.token = api.login(LoginBody("login", phone, server.smsCode(phone))).body()?.data?.token
    }

    fun show(content: @Composable () -> Unit) {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        view = ComposeView(activity!!.get()).apply { setContent(content) }
        activity!!.get().setContentView(view)
    }

    /** The screen's texts once all of [expected] show (or after 30 s). */
    fun textsWhen(expected: List<String>): List<String> {
        val end = System.currentTimeMillis() + 30_000
        var shown: List<String>
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shown = texts(root().semanticsOwner.unmergedRootSemanticsNode)
        } while (System.currentTimeMillis() < end && !shown.containsAll(expected))
        return shown
    }

    /** Types [text] into the first text field. */
    fun type(text: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null } ?: n.children.firstNotNullOfOrNull(::find)
        find(root().semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** Taps the first node showing [text]. */
    fun click(text: String) {
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull(::find)
            ?: n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        (find(root().semanticsOwner.unmergedRootSemanticsNode) ?: error("nothing to tap named $text")).config[SemanticsActions.OnClick].action?.invoke()
    }

    /**
     * The compose root, laid out: Compose measures a changed node whose size can't move its parents
     * in the view's next draw, and Robolectric draws nothing, so the test does that pass itself.
     */
    private fun root(): ViewRootForTest = (view!!.getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** Also ends the activity (see [end]). */
    fun close() {
        activity?.end()
        UserSession.token = null
        System.clearProperty("backend.url")
        server.stop()
    }
}

/**
 * Ends the activity and runs what its composition left on the main looper: Robolectric drops those
 * messages between tests, and Compose's main dispatcher would then wait on them for good.
 */
fun ActivityController<*>.end() {
    pause().stop().destroy()
    shadowOf(Looper.getMainLooper()).idle()
}
