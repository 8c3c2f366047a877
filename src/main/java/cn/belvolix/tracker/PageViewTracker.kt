/*
 * Measures time spent on a page by keeping at most one active PageViewSession and reporting its
 * duration to EventTracker in slices. start replaces a session for a different pageId and stop
 * ends the current one. Both lock on this object, so the check and the swap of currentSession
 * happen together. While a session runs, a coroutine on the IO dispatcher reports a fixed 5000 ms
 * slice after each delay. Stopping cancels the coroutine and reports the time since the last
 * slice.
 */
package cn.belvolix.tracker

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object PageViewTracker {
    private const val POLL_INTERVAL_MS = 5000L
    private const val TAG = "PageViewTracker"
    private val scope = CoroutineScope(Dispatchers.IO)
    @Volatile
    private var currentSession: PageViewSession? = null

    fun start(pageId: String, pageName: String, contentId: String? = null, url: String? = null) {
        synchronized(this) {
            // 如果已经在追踪同一个 pageId，则跳过
            if (currentSession?.pageId == pageId) {
                android.util.Log.d(TAG, "页面浏览追踪已存在，跳过启动: pageId=$pageId")
                return
            }
            currentSession?.stopInternal()
            currentSession = PageViewSession(pageId, pageName, url, contentId).also { it.start() }
        }
        android.util.Log.d(TAG, "页面浏览追踪已启动: pageId=$pageId, pageName=$pageName, url=$url, contentId=$contentId")
    }

    fun stop(pageId: String? = null) {
        synchronized(this) {
            // A null pageId stops whatever is running. A non-null pageId must match, so a late
            // stop from a page being left cannot end a session that a newer page started.
            if (pageId != null && currentSession?.pageId != pageId) {
                android.util.Log.d(
                    TAG, "当前追踪的 pageId 不匹配，跳过停止: " +
                            "当前=${currentSession?.pageId}, 请求=$pageId"
                )
                return
            }
            currentSession?.stopInternal()
            currentSession = null
            android.util.Log.d(TAG, "页面浏览追踪已停止${pageId?.let { ": pageId=$it" } ?: ""}")
        }
    }

    class PageViewSession(
        val pageId: String,
        private val pageName: String,
        private val url: String? = null,
        private val contentId: String? = null
    ) {
        private var job: Job? = null
        @Volatile
        private var lastRecordTimeMs: Long = 0L

        fun start() {
            // 记录开始时间并开始轮询
            lastRecordTimeMs = System.currentTimeMillis()
            job = scope.launch {
                while (isActive) {
                    // 等待 POLL_INTERVAL_MS
                    delay(POLL_INTERVAL_MS)
                    if (!isActive) break

                    val currentTimeMs = System.currentTimeMillis()

                    // 轮询上报 page_view 事件
                    synchronized(this@PageViewSession) {
                        // This check runs under the same session lock that stopInternal holds
                        // while cancelling, so no slice is reported once cancel has run.
                        if (isActive) {
                            EventTracker.trackPageView(pageId, pageName, contentId, url, durationMs = POLL_INTERVAL_MS)
                            lastRecordTimeMs = currentTimeMs
                            android.util.Log.d(
                                TAG,
                                "轮询上报 page_view: pageId=$pageId, url=$url, contentId=$contentId, durationMs=$POLL_INTERVAL_MS"
                            )
                        }
                    }
                }
            }
        }

        fun stopInternal() {
            synchronized(this) { job?.cancel() }
            job = null
            // 退出时上报剩余时间（从上次上报到现在的间隔）
            val currentTimeMs = System.currentTimeMillis()
            // Example: start at t=0, slices at 5000 and 10000, then stop at 12300 gives a final
            // 2300 ms report, 12300 ms in total. If no slice was sent yet, lastRecordTimeMs is
            // still the start time.
            val remainingMs = currentTimeMs - lastRecordTimeMs
            if (remainingMs > 0) {
                EventTracker.trackPageView(pageId, pageName, contentId, url, durationMs = remainingMs)
                android.util.Log.d(
                    TAG,
                    "退出上报 page_view: pageId=$pageId, url=$url, contentId=$contentId, durationMs=$remainingMs (实际间隔)"
                )
            }
        }
    }
}
