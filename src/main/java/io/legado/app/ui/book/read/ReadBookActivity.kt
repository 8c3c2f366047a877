package io.legado.app.ui.book.read

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookInfo
import io.legado.app.databinding.ActivityBookReadBinding
import io.legado.app.model.ReadBook
import io.legado.app.model.localBook.LocalBookUtils
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.widget.dialog.WaitDialog
import io.legado.app.utils.GSON
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reader. Extras: "bookId", "userId", and optionally "markChapterIndex" with "marChapterPos"
 * (a place to open at), or "searchQuery" (a text to find: the book opens at its first hit). The book's info comes from the backend, its file from the info's fileLink;
 * the file is split into chapters and laid out into pages, which a tap turns.
 */
class ReadBookActivity : AppCompatActivity(), ReadBook.CallBack {

    lateinit var binding: ActivityBookReadBinding
    val viewModel: ReadBookViewModel by viewModels()
    val waitDialog by lazy { WaitDialog(this) }
    var loadJob: Job? = null
    /** How long the screen stays on after a touch, in ms; 0 leaves it to the system. */
    var keepLightDuration = 0L
    private val screenOff = Runnable { window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookReadBindingInflater(this, true).invoke() as ActivityBookReadBinding
        ReadBook.callBack = this
        ReadBook.userId = intent.getStringExtra("userId") ?: ""
        binding.readView.onCenterClick = { upMenuView(0, !binding.readMenu.isVisible) }
        ReadBook.upMsg("加载中…")
        lifecycleScope.launch { openBook(intent.getStringExtra("bookId") ?: "") }
    }

    private suspend fun openBook(bookId: String) {
        kotlin.runCatching {
            val info = GSON.fromJson(
                HttpHelper.getApiData("v1/duku/reading/bookInfo?bookId=$bookId"), BookInfo::class.java
            )
            val book = HttpHelper.downloadWebBook(WebFile(info.fileLink ?: "", bookId, info.title ?: ""), lifecycleScope)
            withContext(Dispatchers.IO) {
                book.coverUrl = info.coverImage
                book.intro = info.summary
                book.isFree = info.isFree
                book.price = info.price
                book.isPurchased = info.isPurchased
                book.readPermission = info.readPermission
                book.notePermission = info.notePermission
                book.favoriteStatus = info.favoriteStatus
                book.hideNoteStatus = info.hideNoteStatus
                // The place saved on the device, when the book was read here before.
                kotlin.runCatching { appDb.bookDao.getBookById(bookId) }.getOrNull()?.let {
                    book.durChapterIndex = it.durChapterIndex
                    book.durChapterPos = it.durChapterPos
                }
                book to LocalBookUtils.getChapterList(book)
            }
        }.onSuccess { (book, chapters) ->
            val markChapterIndex = intent.getIntExtra("markChapterIndex", -1)
            if (markChapterIndex >= 0) {
                book.durChapterIndex = markChapterIndex
                book.durChapterPos = intent.getIntExtra("marChapterPos", 0)
            }
            ReadBook.msg = null
            ReadBook.resetData(book, chapters)
            binding.readMenu.setTitle(book.name)
            ReadBook.loadContent()
            intent.getStringExtra("searchQuery")?.takeIf { it.isNotEmpty() }?.let { query ->
                viewModel.searchContent(query) { hits ->
                    hits.firstOrNull()?.let { viewModel.setSearchResult(it.chapterIndex, query, 0, it.position) }
                }
            }
        }.onFailure {
            ReadBook.upMsg("加载失败：" + it.localizedMessage)
        }
    }

    fun keepScreenOn() {
        binding.root.removeCallbacks(screenOff)
        if (keepLightDuration > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            binding.root.postDelayed(screenOff, keepLightDuration)
        } else {
            screenOff.run()
        }
    }

    fun moveToPage(direction: PageDirection) {
        binding.readView.fillPage(direction)
    }

    override fun upContent() {
        binding.readView.upContent()
    }

    override fun upMenuView(index: Int, show: Boolean) {
        binding.readMenu.isVisible = show
    }

    override fun onDestroy() {
        if (ReadBook.callBack === this) ReadBook.callBack = null
        super.onDestroy()
    }
}
