/*
 * Turns a note into a share poster: a minimal Book built from the note's book info goes with the
 * note to bookInterfaceImpl.markShare on the IO dispatcher, and the returned mark opens
 * MarkShareImgActivity.
 */
package io.legado.app.ui.book.bookmark

import android.content.Context
import android.content.Intent
import io.legado.app.InitManager
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.NoteBook
import io.legado.app.share.img.MarkShareImgActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sharing from the note detail screen.
 */
object ShareUtils {

    /** The note's poster: the note, its book's title and authors, shown in MarkShareImgActivity. */
    suspend fun createNoteImage(context: Context, bookmark: Bookmark, bookInfo: NoteBook?) {
        // Missing book info leaves the title and authors empty; several authors are joined with
        // commas.
        val book = Book(
            name = bookInfo?.title ?: "",
            author = bookInfo?.authorInfo?.joinToString(",", transform = AuthorNameMapper()) ?: ""
        )
        // A null result, from a missing implementation or no mark, returns without opening
        // anything.
        val mark = withContext(Dispatchers.IO) {
            InitManager.instance.bookInterfaceImpl?.markShare(bookmark, book)
        } ?: return
        // NEW_TASK lets this start from a context that is not an Activity.
        context.startActivity(
            Intent(context, MarkShareImgActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("mark", mark as android.os.Parcelable)
        )
    }
}
