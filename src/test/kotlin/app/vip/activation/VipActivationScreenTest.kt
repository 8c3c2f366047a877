package app.vip.activation

import android.app.Application
import androidx.navigation.compose.rememberNavController
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.vip.VipViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The VIP plans page: ordering a plan hands a WeChat order to the pay SDK; nothing pays it, so the user stays non-VIP.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipActivationScreenTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun orderingAPlanLeavesItUnpaid() {
        harness.signIn("13800001242")
        val model = VipViewModel(harness.service)
        harness.show { VipActivationScreen(rememberNavController(), {}, {}, {}, model) }
        // data.json's plans
        val shown = harness.textsWhen(listOf("月度会员", "年度会员"))
        assertTrue(shown.toString(), shown.containsAll(listOf("月度会员", "年度会员")))
        harness.click("月度会员")
        // the confirmation's pay button (a dialog window of its own) runs this
        model.createOrder()
        val end = System.currentTimeMillis() + 30_000
        while (model.state.value.payData == null && System.currentTimeMillis() < end) harness.textsWhen(emptyList())
        harness.textsWhen(emptyList())
        // the screen handed the order to WeChat Pay once; nothing paid it
        assertNotNull(model.state.value.payData)
        assertFalse(model.state.value.createOrder)
        assertFalse(model.uiState.value.isVip)
    }
}
