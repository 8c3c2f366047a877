/*
 * Logs a failed in-chapter search with the error's localized message and the throwable itself.
 */
package io.legado.app.ui.book.read

import io.legado.app.constant.AppLog

class SearchErrorHandler2(
    private val chapterIndex: Int
) {
    suspend operator fun invoke(e: Throwable) {
        AppLog.put("在章节中查找搜索词失败\n${e.localizedMessage}", e)
    }
}
