package cn.belvolix.base.utils

import android.content.Context
import android.widget.Toast

/**
 * 扩展函数：在Context环境中快速展示Toast（字符串资源ID方式）
 *
 * 示例用法：
 * ```
 * // 传入字符串资源ID
 * toastOnUi(R.string.msg)
 *
 * // 指定显示时长
 * toastOnUi(R.string.msg, Toast.LENGTH_LONG)
 * ```
 *
 * @param message 提示消息的字符串资源ID
 * @param duration Toast显示时长（默认短时）
 */
fun Context.toastOnUi(
    message: Int, // String resource ID
    duration: Int = Toast.LENGTH_SHORT
) {
    // This runs on the calling thread and does not switch threads. Toast.makeText needs a Looper
    // thread, so other callers must post to the main thread first.
    Toast.makeText(this, message, duration).show()
}

/**
 * 扩展函数：在Context环境中快速展示Toast（文本消息方式）
 *
 * 示例用法：
 * ```
 * // 在Activity中调用
 * toastOnUi("操作成功")
 *
 * // 指定显示时长
 * toastOnUi("长消息提示", Toast.LENGTH_LONG)
 * ```
 *
 * @param message 直接显示的文本内容
 * @param duration Toast显示时长（默认短时）
 */
fun Context.toastOnUi(
    message: CharSequence,
    duration: Int = Toast.LENGTH_SHORT
) {
    // The text is shown as given. An Int would pick the resource-ID overload instead.
    Toast.makeText(this, message, duration).show()
}
