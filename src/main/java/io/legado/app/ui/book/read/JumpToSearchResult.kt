/*
 * Suspends until the reader has fully laid out the requested chapter. It then gathers every offset
 * of the query in that chapter's paragraphs and picks one. The chosen offset is stored as the
 * current position in both the book record and ReadBook, and saved. A view refresh is posted to
 * the main thread, and a highlight task is started through the view model. If anything is not
 * ready or no match is found, it returns without moving the position.
 */
package io.legado.app.ui.book.read

import android.os.Handler
import android.os.Looper
import io.legado.app.data.appDb
import io.legado.app.model.ReadBook
import io.legado.app.model.ReadBookLauncher
import io.legado.app.ui.book.read.page.entities.TextChapter
import io.legado.app.utils.PreciseSearchHelper
import kotlinx.coroutines.delay
import kotlin.math.abs

class JumpToSearchResult(
    private val chapterIndex: Int,
    private val query: String,
    private val occurrenceIndexInChapter: Int,
    private val approximatePosition: Int?,
    private val viewModel: ReadBookViewModel
) {
    suspend fun run() {
        // 确保章节已完全加载
        val maxWaitTime = 10000L // 最多等待10秒
        var waited = 0L
        val checkInterval = 200L
        var readyTextChapter: TextChapter? = null
        
        // Polls every 200 ms for at most 10 s, which is at most 50 checks. waited counts only the
        // delays.
        while (waited < maxWaitTime) {
            val textChapter = ReadBook.curTextChapter
            // Ready means layout is completed and the chapter's pageIndex equals chapterIndex.
            if (textChapter != null && 
                textChapter.isCompleted && 
                textChapter.chapter.pageIndex == chapterIndex) {
                readyTextChapter = textChapter
                break
            }
            
            delay(checkInterval)
            waited += checkInterval
        }
        
        // 超时仍未就绪则放弃
        val finalTextChapter = readyTextChapter ?: return
        
        // An empty paragraph list ends the jump.
        val paragraphs = finalTextChapter.getParagraphs(false)
        if (paragraphs.isEmpty()) {
            return
        }
        
        // 在章节内查找所有搜索词的位置
        val allMatches = mutableListOf<Int>()
        
        // Offsets are appended in paragraph order, exactly as PreciseSearchHelper returns them.
        paragraphs.forEach { paragraph ->
            val matches = PreciseSearchHelper.findMatchesInParagraph(paragraph, query)
            allMatches.addAll(matches)
        }
        
        // 选择目标位置
        val targetCharOffset = when {
            // A non-negative occurrence index wins and is clamped into range. With 5 matches,
            // index 9 becomes 4, the last match.
            occurrenceIndexInChapter >= 0 && allMatches.isNotEmpty() -> {
                val index = occurrenceIndexInChapter.coerceIn(0, allMatches.size - 1)
                val selected = allMatches[index]
                selected
            }
            // Otherwise the match nearest the approximate position is chosen. For matches 10, 120
            // and 300 with approximate position 140, the result is 120 (distance 20).
            approximatePosition != null && allMatches.isNotEmpty() -> {
                val closest = allMatches.minByOrNull { abs(it - approximatePosition) }
                closest
            }
            // Reached only when approximatePosition is null. Every key is then 0, so minByOrNull
            // returns the first match.
            allMatches.isNotEmpty() -> {
                val first = allMatches.minByOrNull { pos ->
                    if (approximatePosition != null) abs(pos - approximatePosition) else 0
                }
                first
            }
            else -> null
        }
        
        if (targetCharOffset != null) {
             // 计算目标位置所在的页码
    val targetPageIndex = finalTextChapter.getPageIndexByCharIndex(targetCharOffset)

    // 同步更新 Book 对象
    ReadBook.book?.let { book ->
        book.durChapterIndex = chapterIndex
        book.durChapterPos = targetCharOffset
        
        // 同步保存到数据库
        appDb.bookDao.update(book)
    }

    // 同时更新 ReadBook
    ReadBook.durChapterIndex = chapterIndex
    ReadBook.durChapterPos = targetCharOffset
    // Both the book and ReadBook hold the new position before the refresh is posted.
    ReadBook.saveRead(true)

    // 刷新 ReadView
    Handler(Looper.getMainLooper()).post {
        // Posted to the main looper so the view work runs on the main thread whatever thread run
        // is on.
        refreshReadView()
    }
            // Launched right away, so it is not ordered relative to the posted refresh.
            viewModel.execute {
                HighlightSearchTask(chapterIndex,viewModel,targetCharOffset, query).invoke(this)
            }
        }
    }
    
    companion object {
        /**
         * Does nothing when ReadBook has no callBack.
         */
        fun refreshReadView() {
            val callBack = ReadBook.callBack
            if (callBack != null) {
                val startPos = 0
                ReadBookLauncher.launchPageJob(callBack, startPos, true, 0)
            }
        }
    }
}
