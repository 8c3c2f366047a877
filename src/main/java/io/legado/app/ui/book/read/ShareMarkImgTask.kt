/*
 * Builds a Mark from the bookmark and its book info on the IO dispatcher, then opens
 * MarkShareImgActivity with it as a Parcelable extra. A null result ends the task quietly.
 */
package io.legado.app.ui.book.read

import android.content.Intent
import android.os.Parcelable
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.share.Mark
import io.legado.app.share.img.MarkShareImgActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareMarkImgTask(private val activity: ReadBookActivity, val mark: Bookmark, val info: BookInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // The new local shadows the mark property. Inside its own initializer, mark still
            // means the Bookmark.
            val mark: Mark = withContext(Dispatchers.IO) { markShareCoroutine(mark, info) } ?: return
            val intent = Intent(activity, MarkShareImgActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("mark", mark as Parcelable)
            }
            activity.startActivity(intent)
    }
}
