/*
 * Handles a send-code press. When loadConfig is true, it closes the optional dialog and checks
 * input against a phone pattern. A matching number is stored in validPhone. Then, if UserSession
 * has no config data, both flags are set directly; otherwise onPhoneValid or onCodeSent runs,
 * depending on whether a captcha verify URL is set. When loadConfig is false, it only shows a
 * toast for the first unmet precondition.
 */
package app.books

import A0.H0_2
import A0.i1_2
import S.W_2
import e.n_2
import io.legado.app.utils.toastOnUi
import java.util.regex.Pattern
import session.UserSession
import A0.a
import S.*

class PhoneCodeSendAction(
    private val loadConfig: Boolean,
    private val confirmDialog: i1_2?,
    private val input: String,
    private val onCodeSent: () -> Unit,
    private val onPhoneValid: (String) -> Unit,
    private val uiContext: n_2,
    private val validPhone: W_2<String>,
    private val isPhoneValid: W_2<Boolean>,
    private val isVerified: W_2<Boolean>,
    private val phoneNumber: W_2<String>,
    private val agreementChecked: W_2<Boolean>,
) : () -> Unit {

    override fun invoke() {
        if (loadConfig) {
            if (confirmDialog != null) {
                (confirmDialog as H0_2).a()
            }
            // matches() must cover the whole input, so "13812345678" passes through the second
            // alternative, "+86 1381234567" through the first, and a 9-digit number fails.
            if (Pattern.compile("^((\\+\\d{1,3}[- ]?)?\\d{10,14})|(1[3-9]\\d{9})$").matcher(input).matches()) {
                validPhone.value = input
                val configData = UserSession.configData
                if (configData == null) {
                    isPhoneValid.value = true
                    isVerified.value = true
                } else {
                    val verifyUrl = configData.captchaVerifyUrl
                    if (!verifyUrl.isNullOrEmpty()) {
                        onPhoneValid(input)
                    } else {
                        onCodeSent()
                    }
                }
            } else {
                uiContext.toastOnUi("请输入正确的手机号码")
            }
        } else {
            if (phoneNumber.value.isEmpty()) {
                uiContext.toastOnUi("请输入手机号码")
            } else if (!agreementChecked.value) {
                uiContext.toastOnUi("请先勾选并同意相关协议")
            }
        }
    }
}
