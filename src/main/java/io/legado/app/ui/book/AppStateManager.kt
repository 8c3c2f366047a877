/*
 * Keeps, in a private SharedPreferences file, which book is open, whether the reader is in reading
 * mode, and the last chapter index and position, so a later launch can decide whether to reopen
 * the reader. Writes from enterReadingState and exitReadingState run on one shared single-thread
 * dispatcher, so they apply in call order. saveReadingProgress uses the IO dispatcher instead, so
 * its write has no fixed order against those two. The getters read the stored values
 * synchronously.
 */
package io.legado.app.ui.book

import android.annotation.SuppressLint
import android.content.Context
import io.legado.app.data.entities.Book
import io.legado.app.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * 应用状态管理类，用于追踪和持久化用户阅读状态
 */
class AppStateManager(context: Context) {
    private val PREF_NAME = "app_state_pref"
    private val KEY_READING_BOOK = "reading_book_id"
    private val KEY_IN_READING = "in_reading"

    private val KEY_LAST_CHAPTER_INDEX = "last_chapter_index"
    private val KEY_LAST_CHAPTER_POS = "last_chapter_pos"

    /**
     * Opened on first access. For writers that happens on the background thread; for getters it
     * happens on the caller's thread.
     */
    private val prefs by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    private companion object {
        /**
         * Held in the companion, so every instance shares this one thread and its ordering.
         */
        val stateDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * 进入阅读状态，记录当前阅读的书籍并保存进度
     * @param book 正在阅读的书籍
     */
    @SuppressLint("UseKtx")
    fun enterReadingState(book: Book?) {
        book?.let {
            // The write runs later on a single-thread dispatcher, so the book's fields are read when the
            // coroutine runs, not when this is called. A null book writes nothing.
            GlobalScope.launch(stateDispatcher) {
                prefs.edit()
                    .putString(KEY_READING_BOOK, it.bookId)
                    .putBoolean(KEY_IN_READING, true)
                    // 同时保存当前阅读进度
                    .putInt(KEY_LAST_CHAPTER_INDEX, it.durChapterIndex)
                    .putInt(KEY_LAST_CHAPTER_POS, it.durChapterPos)
                    .apply()
            }
        }
    }

    /**
     * 退出阅读状态，清除阅读标记
     */
    @SuppressLint("UseKtx")
    fun exitReadingState() {
        GlobalScope.launch(stateDispatcher) {
            prefs.edit()
                .putBoolean(KEY_IN_READING, false)
                .apply()
        }
    }

    /**
     * 保存阅读进度（章节索引和位置）
     */
    @SuppressLint("UseKtx")
    fun saveReadingProgress() {
        // The book is captured now, but ReadBook's chapter index and position are read when the
        // coroutine runs, so they may be newer than the call.
        ReadBook.book?.let { book ->
            GlobalScope.launch(Dispatchers.IO) {
                prefs.edit()
                    .putString(KEY_READING_BOOK, book.bookId)
                    .putInt(KEY_LAST_CHAPTER_INDEX, ReadBook.durChapterIndex)
                    .putInt(KEY_LAST_CHAPTER_POS, ReadBook.durChapterPos)
                    .apply()
            }
        }
    }

    /**
     * 获取最后一次保存的章节索引
     * @return 章节索引
     */
    fun getLastChapterIndex(): Int {
        // Returns 0 when nothing was saved, which looks the same as a saved chapter 0.
        return prefs.getInt(KEY_LAST_CHAPTER_INDEX, 0)
    }

    /**
     * 获取最后一次保存的章节位置
     * @return 章节位置
     */
    fun getLastChapterPos(): Int {
        return prefs.getInt(KEY_LAST_CHAPTER_POS, 0)
    }

    /**
     * 检查是否应该直接进入阅读页面
     * @return 如果应该直接进入阅读页面，返回阅读的书籍ID；否则返回null
     */
    fun shouldEnterReadingPage(): String? {
        // exitReadingState clears only the flag, so afterwards this returns null while the book id
        // and progress stay stored.
        val result = if (prefs.getBoolean(KEY_IN_READING, false)) {
            prefs.getString(KEY_READING_BOOK, null)
        } else {
            null
        }
        return result
    }
}
