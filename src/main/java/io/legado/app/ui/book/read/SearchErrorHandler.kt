/*
 * Logs a failed search-result lookup to AppLog with the exception's localized message and the
 * throwable.
 */
package io.legado.app.ui.book.read

import io.legado.app.constant.AppLog as AppLog2

fun searchErrorHandler(it: Throwable) {
    AppLog2.put("查找搜索结果失败\n${it.localizedMessage}", it)
}
