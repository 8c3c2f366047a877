/*
 * Holds the book being read in LiveData and downloads a web file as a Book. The downloaded book is
 * merged with the one already held before it reaches the caller.
 */
package io.legado.app.ui.book.read

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.constant.AppLog
import io.legado.app.data.entities.Book

/**
 * 加载状态、Book对象与本地/网络文件入库逻辑。
 */
open class ReadBookLoadingViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val bookLiveData = MutableLiveData<Book?>()
    val loadStateLiveData = MutableLiveData<Int>()

    fun loadWebFile(webFile: WebFile, callback: (Book) -> Unit) {
        execute {
            // Runs inside execute's coroutine scope, and any failure goes to onError.
            val book = HttpHelper.downloadWebBook(webFile, this)
            mergeLocalBook(book)
        }.onSuccess {
            callback.invoke(it)
        }.onError {
            AppLog.put("下载书籍失败", it)
        }.onFinally {}
    }

    private fun mergeLocalBook(book: Book): Book {
        // With no book held, the download is posted as it is and not saved here.
        bookLiveData.value?.let {
            val oldBookName = it.name
            // Name, author, id and intro keep the old value unless it is blank. For example, an
            // old name of "" keeps the downloaded name.
            book.name = if (oldBookName.isNullOrBlank()) book.name else oldBookName
            val oldAuthor = it.author
            book.author = if (oldAuthor.isNullOrBlank()) book.author else oldAuthor
            val oldBookId = it.bookId
            book.bookId = if (oldBookId.isNullOrBlank()) book.bookId else oldBookId
            // Cover, category, price and the access flags are always copied, even when they are
            // null.
            book.coverUrl = it.coverUrl
            book.secondCategoryName = it.secondCategoryName
            val oldIntro = it.intro
            book.intro = if (oldIntro.isNullOrBlank()) book.intro else oldIntro
            book.price = it.price
            book.isFree = it.isFree
            book.isPurchased = it.isPurchased
            book.readPermission = it.readPermission
            book.favoriteStatus = it.favoriteStatus
            book.save()
        }
        // postValue can be called off the main thread, and observers receive the book once the
        // main thread runs.
        bookLiveData.postValue(book)
        return book
    }
}
