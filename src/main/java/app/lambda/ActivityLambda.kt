package app.lambda

import android.content.Intent
import androidx.activity.ComponentActivity
import app.playback.BasePlayerActivity
import app.playback.openPlayer
import app.playback.playMetadataDefault
import cn.belvolix.data.Book
import cn.belvolix.ui.activity.MainActivity
import io.legado.app.ui.book.read.ReadBookActivity
import playback.BookState
import session.UserSession

/**
 * A book action on [activity] (the special-topic page's kinds, as app.book.actions.BookActionHandler's
 * cases of the same numbers): 10 plays a Book from its start and opens the player, 11 opens the
 * reader on a book id with the user's id. Both act only in MainActivity.
 */
class ActivityLambda(private val activity: ComponentActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val act = activity
        if (act !is MainActivity) return
        if (kind == 10) {
            val book = value as Book
            (act as BasePlayerActivity).playMetadataDefault(
                BookState(
                    ourDataId = book.bookIdStr ?: "",
                    streamUrl = book.fileLink ?: "",
                    displayName = book.title ?: "",
                    azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                    displayDuration = book.contentDuration,
                    lastPosition = 0,
                    fileLength = 0,
                    album = book.coverImage,
                )
            ) { (act as BasePlayerActivity).openPlayer() }
        } else {
            act.startActivity(Intent(act, ReadBookActivity::class.java).putExtra("bookId", value as String).putExtra("userId", UserSession.userId))
        }
    }
}
