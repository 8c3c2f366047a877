/*
 * Does its work only while isLoading is true. It suspends on viewModel.loadConfig(), then routes a
 * successful load by the configured captcha URL, or shows a network-error toast when the load
 * fails.
 */
package app.books

import S.W_2
import cn.belvolix.viewmodel.login.PhoneViewModel
import e.n_2
import io.legado.app.utils.toastOnUi
import session.UserSession
import S.*

suspend fun PhoneLoginTask(viewModel: PhoneViewModel, onVerified: () -> Unit, onVerifyUrl: (String) -> Unit, uiContext: n_2, isLoading: W_2<Boolean>, submitting: W_2<Boolean>, phoneNumberState: W_2<String>, ) {
    if (isLoading.getValue()) {
        val loadConfig = viewModel.loadConfig()
        // Both flags are cleared before branching, so they reset on success and on failure alike.
        submitting.setValue(false)
        isLoading.setValue(false)
        if (loadConfig) {
            val verifyUrl = UserSession.configData?.captchaVerifyUrl
            if (!verifyUrl.isNullOrEmpty()) {
                // When a captcha URL is configured, onVerifyUrl runs; otherwise onVerified
                // runs.
                onVerifyUrl(phoneNumberState.getValue())
            } else {
                onVerified()
            }
        } else {
            uiContext.toastOnUi("网络请求失败，请稍后重试")
        }
    }
}
