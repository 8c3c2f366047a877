/*
 * Polls the in-book search adapter every 100 ms until results appear, then acts on the main
 * thread. If the first entry is present, it is removed and a results refresh is posted 300 ms
 * later; if it is null, search and menu are reset.
 */
package io.legado.app.ui.book.read

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

fun launchSearchLoop(activity: ReadBookActivity): suspend CoroutineScope.() -> Unit = {
    val maxRetry = 100
    for (i in 0 until maxRetry) {
        delay(100L)
        val searchCount = activity.searchAdapter().count()
        // Polling ends at the first non-empty count, or on the pass where i = 21 (about 2.2 s)
        // with nothing found, which logs a warning.
        if (searchCount > 0 || i > 20) {
            withContext(Dispatchers.Main) {
                if (searchCount > 0) {
                    val result = activity.searchAdapter().get(0)
                    if (result != null) {
                        val targetChapterIndex = result.chapterIndex
                        val globalPosition = result.position
                        activity.searchAdapter().remove(result)
                        activity.handler.postDelayed({ activity.refreshSearchResults() }, 300L)
                    } else {
                        activity.resetSearch()
                        activity.refreshMenu()
                    }
                } else {
                    Log.w("SearchInBook", "外部搜索未找到结果")
                }
            }
            break
        }
    }
}
