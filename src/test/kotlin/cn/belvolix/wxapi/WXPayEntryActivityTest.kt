/*
 * Drives the two SDK entry activities by calling their onResp directly, as the SDK would after
 * parsing its intent. The pay test registers a receiver for the com.duku.payment_result action and
 * feeds WXPayEntryActivity a user-cancel PayResp. It expects exactly that code to be broadcast and
 * the activity to be finishing. The share test expects WXEntryActivity to finish after an OK share
 * response.
 */
package cn.belvolix.wxapi

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXPayEntryActivityTest {

    @Test
    fun payResponseReachesThePaymentResultReceiver() {
        val app = RuntimeEnvironment.getApplication()
        val received = mutableListOf<Int>()
        // As the VIP screen listens for the result
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // 99 is the fallback when the intent carries no payResult extra, so a missing
                // extra shows up as 99 in the list and fails the comparison.
                received += intent.getIntExtra("payResult", 99)
            }
        }, IntentFilter("com.duku.payment_result"), Context.RECEIVER_NOT_EXPORTED)
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get()

        // WeChat's SDK hands the activity the pay response it parsed from WeChat's intent
        activity.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // Under Robolectric's paused main looper, the broadcast reaches the receiver only when the
        // looper is idled here.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BaseResp.ErrCode.ERR_USER_CANCEL), received)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareResponseClosesTheShareCallback() {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        activity.onResp(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        assertTrue(activity.isFinishing)
    }
}
