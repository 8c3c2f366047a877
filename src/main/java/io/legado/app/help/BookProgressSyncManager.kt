/*
 * Keeps reading progress in step between the local database and WebDav storage, in both
 * directions. The batch sync filters the library and hands each book to the single-book sync. The
 * single-book sync fetches the remote record and overwrites local position and reading time only
 * when the comparison function judges the remote copy further along. The upload path sends one
 * book's progress outward. Every network path returns early when no network is available, runs on
 * the IO dispatcher, rethrows cancellation and logs other errors.
 */
package io.legado.app.help

import android.util.Log
import io.legado.app.constant.AppLog as AppLog2
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.ReadRecord
import io.legado.app.help.book.BookFilter
import io.legado.app.utils.NetworkUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 书籍阅读进度同步管理器
 *
 */
object BookProgressSyncManager {

    private const val TAG = "BookProgressSyncManager"

    /**
     * 批量同步所有书籍的阅读进度
     *
     * @return 成功同步的书籍数量
     */
    suspend fun syncAllBookProgress(): Int {
        if (!NetworkUtils.isAvailable()) {
            return 0
        }

        return withContext(Dispatchers.IO) {
            try {
                // Books without a bookId are dropped because the single-book sync keys both remote
                // lookup and read records by it.
                val books = appDb.bookDao.all.filter { !BookFilter.isFiltered(it) && !it.bookId.isNullOrEmpty() }

                if (books.isEmpty()) {
                    return@withContext 0
                }


                // 分批处理，每批 10 本书
                val batches = books.chunked(10)
                var successCount = 0

                // Chunking adds no pause between batches; each book still waits 100 ms after its
                // call, so 25 books give batches of 10, 10 and 5 and about 2.5 s of delay in
                // total.
                batches.forEach { batch ->
                    batch.forEach { book ->
                        try {
                            val result = syncBookProgress(book.bookId, 1)
                            // A book counts as a success whenever remote progress exists, even if
                            // the local copy was not overwritten.
                            if (result != null) {
                                successCount++
                            }
                            delay(100)
                        } catch (e: Exception) {
                            // Cancellation is rethrown so the loop stops instead of moving on to
                            // the next book.
                            if (e is CancellationException) throw e
                            // 单本失败时跳过，继续同步下一本
                        }
                    }
                }


                successCount
            } catch (e: Exception) {
                // This outer catch covers failures outside the per-book loop, such as reading the
                // book list, and reports zero successes.
                if (e is CancellationException) throw e
                AppLog2.log("批量同步阅读进度失败\n${e.localizedMessage}", e)
                0
            }
        }
    }

    /**
     * 同步单本书籍的阅读进度
     *
     * @param bookId 书籍的唯一标识符
     * @param contentType 内容类型，默认 1（当前未使用）
     * @return BookProgress 进度数据，失败返回 null
     */
    suspend fun syncBookProgress(bookId: String, contentType: Int = 1): BookProgress? {
        if (!NetworkUtils.isAvailable()) {
            return null
        }

        if (bookId.isEmpty()) {
            return null
        }

        return withContext(Dispatchers.IO) {
            try {
                // Null means no remote record; it is returned unchanged and nothing local is
                // touched.
                val remoteProgress = AppWebDav.getBookProgress(bookId)

                if (remoteProgress != null) {
                    val localBook = appDb.bookDao.getBookById(bookId)
                    if (localBook != null && shouldUpdateLocalProgress(localBook, remoteProgress)) {
                        // 更新本地进度
                        localBook.durChapterIndex = remoteProgress.chapterNumber
                        localBook.durChapterPos = remoteProgress.contentLocation
                        // Setting syncTime to a nonzero value means later syncs go through the
                        // position comparison instead of overwriting unconditionally.
                        localBook.durChapterTime = System.currentTimeMillis()
                        localBook.syncTime = System.currentTimeMillis()

                        // 同步阅读时间
                        if (remoteProgress.readTime > 0) {
                            // Loads every read record and takes the first matching bookId; the
                            // remote readTime replaces the local value rather than being added to
                            // it.
                            val readRecord = appDb.readRecordDao.all.find { it.bookId == bookId }
                            if (readRecord != null) {
                                readRecord.readTime = remoteProgress.readTime
                                readRecord.lastRead = System.currentTimeMillis()
                                appDb.readRecordDao.update(readRecord)
                            } else {
                                appDb.readRecordDao.insert(
                                    ReadRecord(
                                        bookName = remoteProgress.bookName,
                                        bookId = bookId,
                                        readTime = remoteProgress.readTime,
                                        lastRead = System.currentTimeMillis()
                                    )
                                )
                            }
                        }

                        // The book is written after the read record, so if the record write
                        // throws, the book row is left unchanged and null is returned.
                        appDb.bookDao.update(localBook)

                    }
                }

                remoteProgress
            } catch (e: Exception) {
                // Other errors are logged and turned into null, which callers cannot tell apart
                // from having no remote record.
                if (e is CancellationException) throw e
                AppLog2.log("同步阅读进度失败 bookId=$bookId\n${e.localizedMessage}", e)
                null
            }
        }
    }

    /**
     * 上传单本书籍的阅读进度
     *
     * @param book 书籍对象
     * @param progress 阅读进度
     */
    suspend fun uploadLocalProgress(book: Book, progress: Float) {
        // Without a network the upload is skipped silently.
        if (!NetworkUtils.isAvailable()) {
            return
        }

        // Failures other than cancellation are only logged, never rethrown, so the caller cannot
        // tell if the upload worked.
        withContext(Dispatchers.IO) {
            try {
                AppWebDav.uploadBookProgress(book, progress)
                Log.d(TAG, "上传进度成功 bookId=${book.bookId}, progress=$progress")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                AppLog2.log("上传阅读进度失败 bookId=${book.bookId}\n${e.localizedMessage}", e)
                Log.e(TAG, "上传阅读进度失败", e)
            }
        }
    }

    internal fun shouldUpdateLocalProgress(localBook: Book, remoteProgress: BookProgress): Boolean {
        // A syncTime of zero marks a book never synced, so remote progress wins regardless of
        // position.
        if (localBook.syncTime == 0L) return true

        val localChapterIndex = localBook.durChapterIndex
        val remoteChapterIndex = remoteProgress.chapterNumber

        // Remote wins only when it is ahead: with local chapter 5 at position 300, remote chapter
        // 5 at 120 gives false and remote chapter 6 at 0 gives true.
        return when {
            remoteChapterIndex > localChapterIndex -> true
            remoteChapterIndex == localChapterIndex -> {
                remoteProgress.contentLocation > localBook.durChapterPos
            }
            else -> false
        }
    }
}
