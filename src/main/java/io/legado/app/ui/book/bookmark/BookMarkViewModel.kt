package io.legado.app.ui.book.bookmark

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.base.BaseViewModel
import io.legado.app.constant.AppLog
import io.legado.app.data.entities.Bookmark
import io.legado.app.utils.printOnDebug

class BookMarkViewModel(application: Application) : BaseViewModel(application) {

    // LiveData 用于传递书签列表
    val bookmarks = MutableLiveData<Bookmark>()

    // LiveData 用于传递书签保存结果
    val bookmarkSaveResult = MutableLiveData<Boolean>()

    /**
     * 保存书签
     *
     * @param bookmark 书签对象
     * @param showLoading 控制是否显示加载提示
     */
    fun saveBookmark(
        bookmark: Bookmark,
        showLoading: Boolean = false,
        onSuccess: () -> Unit
    ) {
        // onSuccess runs only when this block completes without throwing. Errors are logged
        // instead. onFinally reposts whatever bookmarks holds in either case.
        execute {
            // 保存书签
            BookMarkSaveAndNotify(this@BookMarkViewModel, showLoading, bookmark).invoke(this)
            // bookmarkSaveResult is posted only when showLoading is true.
            if (showLoading) {
                bookmarkSaveResult.postValue(true)
            }
        }.onSuccess {
            // 保存成功后的操作
            onSuccess.invoke()
        }.onError { throwable ->
            AppLog.put("编辑笔记错误\n${throwable.localizedMessage}", throwable)
            throwable.printOnDebug()
        }.onFinally {
            // 刷新书签列表
            bookmarks.postValue(bookmarks.value)
        }
    }

    /**
     * Saves a note written in the editor: its text, visibility and the addresses of its uploaded
     * images (kept as they were when none was added).
     */
    fun saveBookmark(bookmark: Bookmark, imageUrls: List<String>, content: String, noteVisibility: Int) {
        bookmark.noteContentText = content
        bookmark.allowDisplayed = noteVisibility
        if (imageUrls.isNotEmpty()) {
            bookmark.noteContentImageUrlList = imageUrls.joinToString(",")
        }
        saveBookmark(bookmark) {}
    }

    fun saveBookmark(bookmark: Bookmark, onSuccess: () -> Unit) = saveBookmark(bookmark, false, onSuccess)
}
