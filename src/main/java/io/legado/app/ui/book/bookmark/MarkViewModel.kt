package io.legado.app.ui.book.bookmark

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.legado.app.base.BaseViewModel
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 用户书签相关的ViewModel
 */
class MarkViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        const val DEFAULT_MARK_TYPE = 0
    }

    /** The book's comments: the stored ones, else the server's. */
    suspend fun loadBookCommentsTask(bookId: String): List<Bookmark> =
        coroutineScope { LoadBookCommentsTask(this@MarkViewModel, bookId)(this) }

    // 删除书签
    fun removeBookmark(userBookMark: Bookmark) {
        // Deletion is keyed by noteId, and no callback runs afterwards.
        execute(
            block = {
                appDb.bookmarkDao.delete(userBookMark)
            }
        )
    }

    // 发表书签/评论
    fun publishBookmark(bookMark: Bookmark, callback: (Bookmark) -> Unit) {
        execute {
            // A new task instance is created on every publish.
            LikeBookmarkTask(bookMark, "0")
        }.onSuccess {

            // 成功后更新状态并触发回调
            bookMark.isPublished = true
            callback(bookMark)

        }.onError {

            // 记录错误信息
            Timber.e(it, "发布评论失败: ${it.localizedMessage}")

        }.onFinally {

            // 设置加载状态为false
            loading.postValue(false)

        }
    }

    // 更新书签
    fun updateBookmark(bookMark: Bookmark, flag: Boolean, callback: (Boolean) -> Unit) {
        execute {

            MarkViewModelDeleteTask(this@MarkViewModel, bookMark, flag)

        }.onSuccess {
            // The callback only ever receives true; on failure it is never called.
            callback(true)
        }.onError {
            Timber.e(it, "发布评论失败: ${it.localizedMessage}")
        }.onFinally {
            // Runs after success or failure, and postValue is callable from any thread.
            loading.postValue(false)
        }
    }

    /**
     * 加载
     */
    val loading = MutableLiveData<Boolean>()

    /** The loading flag, under the name the page-notes dialog observes it by. */
    val marksLiveData get() = loading

    /** Stores a note changed here (a like) on the device and tells the reader. */
    fun bookmark(bookMark: Bookmark) {
        viewModelScope.launch(block = UpdateBookmarkLaunchSuspendLambda(bookMark))
    }

}
