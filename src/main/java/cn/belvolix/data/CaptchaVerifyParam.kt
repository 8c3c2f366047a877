package cn.belvolix.data

// 验证相关
data class CaptchaVerifyParam(
    val captchaVerifyParam: String,
    val sceneId: String
)
