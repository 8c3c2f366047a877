package app.vip.activation

import app.testing.AppRun
import app.testing.end
import cn.belvolix.DuKuApplication
import cn.belvolix.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The VIP plans page in the running app: ordering a plan hands a WeChat order to the pay SDK, which
// pays nothing here; once the test itself pays the order and hands WeChat's pay callback an OK, the
// payment-result broadcast refreshes the page, which then shows the membership. A book needing the
// right asks for it (annual VIP / 7-day trial / cancel); an activation code must have 16 characters
// and the stand-in refuses every code.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class VipActivationScreenTest {

    @Test
    fun aPaidOrderShowsTheMembership() {
        val app = AppRun("13800001242")
        try {
            app.go("vip/home")
            // data.json's plans
            assertTrue(app.textsWhen("月度会员", "年度会员").containsAll(listOf("月度会员", "年度会员")))
            app.tap("月度会员")
            app.tap("确认支付")
            // the order is stored before its answer reaches the app, which then tries to pay it
            app.settleUntil { app.server.orderCodes().isNotEmpty() && ShadowToast.getTextOfLatestToast() != null }
            // the SDK had no WeChat to pay with
            assertEquals("您需要安装微信客户端才能支付！", ShadowToast.getTextOfLatestToast())
            assertFalse(app.start.screenTexts(app.activity).any { it.startsWith("会员权益至") })
            // the test pays the order, and WeChat hands its pay callback the result
            assertTrue(app.server.markPaid(app.server.orderCodes().single()))
            val pay = Robolectric.buildActivity(WXPayEntryActivity::class.java).setup()
            pay.get().onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
            pay.end()
            app.settleUntil { app.start.screenTexts(app.activity).any { it.startsWith("会员权益至") } }
            assertTrue(app.start.screenTexts(app.activity).toString(), app.start.screenTexts(app.activity).any { it.matches(Regex("会员权益至\\d{4}年\\d+月\\d+日")) })
        } finally {
            app.close()
        }
    }

    /** A book needing the reading right (data.json's 河流的尽头, not free): its 开始阅读 asks for it instead of opening the reader. */
    @Test
    fun readingABookWithoutTheRightAsksForIt() {
        val app = AppRun("13800001244")
        try {
            app.go("BookArchive/1002")
            app.textsWhen("河流的尽头", "开始阅读")
            app.tap("开始阅读")
            val prompt = listOf("您没有本篇的阅读权限", "开通年度会员", "7天会员体验", "取消")
            assertTrue(app.start.screenTexts(app.activity).toString(), app.start.screenTexts(app.activity).containsAll(prompt))
            assertNull(shadowOf(app.activity).nextStartedActivity)
            app.tap("取消")
            assertFalse("您没有本篇的阅读权限" in app.start.screenTexts(app.activity))
            app.tap("开始阅读")
            app.tap("开通年度会员")
            assertEquals("vip/{flag}", app.route())
            assertTrue(app.textsWhen("年度会员").contains("年度会员"))
        } finally {
            app.close()
        }
    }

    /** The activation code: not 16 characters is refused on the spot; a 16-character one goes to the stand-in, which refuses every code. */
    @Test
    fun anActivationCodeIsChecked() {
        val app = AppRun("13800001235")
        try {
            app.go("vip/home")
            app.textsWhen("输入激活码")
            app.tap("输入激活码")
            assertEquals("activationCode/{flag}", app.route())
            app.type("ABCD1234")
            app.tap("兑换")
            assertTrue(app.start.screenTexts(app.activity).toString(), "兑换码格式错误" in app.start.screenTexts(app.activity))
            app.type("ABCD1234EFGH5678")
            app.tap("兑换")
            app.settleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals("激活码无效", ShadowToast.getTextOfLatestToast())
            assertEquals("activationCode/{flag}", app.route())
        } finally {
            app.close()
        }
    }
}
