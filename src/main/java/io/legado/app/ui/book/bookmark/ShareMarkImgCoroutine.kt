/*
 * Builds a Mark on the IO dispatcher from the bookmark's source text and the bookInfo fields. It
 * then starts MarkShareImgActivity with that Mark under the "mark" extra.
 */
package io.legado.app.ui.book.bookmark

import android.content.Intent
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.share.Mark
import io.legado.app.share.img.MarkShareImgActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun BookMarkDetailActivity.shareMarkImgCoroutine(
    bookMark: Bookmark,
    bookInfo: BookInfo
) {
    // 使用协程包装耗时操作
    val mark = withContext(Dispatchers.IO) {
        Mark(
            content = bookMark.sourceContentText,
            chapterName = bookInfo.noteBookName,
            bookName = bookInfo.noteBookA,
            author = bookInfo.noteBookB,
            lookCount = bookInfo.noteBookC,
            coverPath = bookInfo.noteBookD,
            noteId = bookInfo.noteBookE
        )
    }

    val intent = Intent(this, MarkShareImgActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The Intent API accepts this only because Mark is Parcelable or Serializable.
    intent.putExtra("mark", mark)
    startActivity(intent)
}
