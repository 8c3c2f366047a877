/*
 * Launches YouzanMainActivity under Robolectric to check which page its web view loads and how a
 * shop login binds accounts. open() puts string extras on the launch intent and returns the URL
 * last loaded into youzanWebView. The binding test signs a user in through ScreenHarness and
 * passes that user's id to the activity. It then fires the login callback with a fixed open id and
 * polls the server until the binding is recorded.
 */
package cn.belvolix.youzan

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.testing.ScreenHarness
import app.testing.end
import com.youzan.androidsdk.YouzanToken
import io.legado.app.InitManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YouzanMainActivityTest {

    /**
     * Returns null if the web view has loaded nothing.
     */
    private fun open(vararg extras: Pair<String, String>): String? {
        val intent = Intent(RuntimeEnvironment.getApplication(), YouzanMainActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        val activity = Robolectric.buildActivity(YouzanMainActivity::class.java, intent).setup().get()
        return shadowOf(activity.youzanWebView).lastLoadedUrl
    }

    @Test
    fun opensThePageItsTypeOrUrlNames() {
        val backend = "http://localhost:8080/"
        System.setProperty("backend.url", backend)
        // Clearing the session's config leaves no shop links, so the page must come from the
        // fallback built on backend.url.
        UserSession.configData = null
        try {
            // With no shop links configured, the orders page falls back to the stand-in's page
            assertEquals(backend + "pages/shop_orders", open("pageType" to "订单"))
            // A product link (NavActions' case 2) wins over the page type
            val product = backend + "pages/shop?goods=1"
            assertEquals(product, open("pageType" to "商品详情", "customUrl" to product))
        } finally {
            System.clearProperty("backend.url")
        }
    }

    @Test
    fun bindsTheShopAccountOnTheShopLogin() {
        val harness = ScreenHarness()
        InitManager.instance.bookInterfaceImpl = harness.service
        harness.signIn("13800000003")
        // data!! fails the test at once if the signed-in user's info comes back without data.
        val userId = kotlinx.coroutines.runBlocking { harness.api.getUserInfoDirect().data!!.userIdStr }
        val intent = Intent(RuntimeEnvironment.getApplication(), YouzanMainActivity::class.java).putExtra("userIdStr", userId)
        val controller = Robolectric.buildActivity(YouzanMainActivity::class.java, intent).setup()
        try {
            // The shop's login answer (the stand-in's login fails; this is the test's own call): the
            // app's user is bound to the shop user's open id on the backend.
            YouzanLoginCallback(controller.get(), userId).onSuccess(object : YouzanToken() {
                override fun getYzOpenId() = "yz-open-1"
            })
            val end = System.currentTimeMillis() + 30_000
            // Polls until the server holds a binding for this user or 30 s pass, running queued
            // main-looper work each round. The assertion below reports a timeout.
            while (harness.server.youzanBinding(userId) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("yz-open-1", harness.server.youzanBinding(userId))
        } finally {
            // Ends the activity before clearing bookInterfaceImpl and closing the harness whose
            // server the test polled.
            controller.end()
            InitManager.instance.bookInterfaceImpl = null
            harness.close()
        }
    }
}
