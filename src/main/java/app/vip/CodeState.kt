package app.vip

/**
 * 激活会员的状态
 */
data class CodeState(
    val loading: Boolean, val success: Boolean
)
