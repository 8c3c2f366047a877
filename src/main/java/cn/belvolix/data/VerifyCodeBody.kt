/*
 * Pairs a required bizName and phone with a captcha parameter that defaults to null, so callers
 * may omit it.
 */
package cn.belvolix.data

data class VerifyCodeBody(
    val bizName: String,
    val phone: String,
    val captchaVerifyParam: CaptchaVerifyParam? = null,
)
