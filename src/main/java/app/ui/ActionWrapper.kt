/*
 * Wraps a no-argument action as a function object; invoke ignores type.
 */
package app.ui

/**
 * 辅助类：包装 Compose 匿名函数
 */
class ActionWrapper(
    val type: Int,
    val action: () -> Unit
) : () -> Unit {
    override fun invoke() = action()
}
