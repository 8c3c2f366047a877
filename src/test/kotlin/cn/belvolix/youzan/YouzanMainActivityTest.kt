package cn.belvolix.youzan

import android.app.Application
import android.content.Intent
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
}
