/*
 * Opens an entry from the download list: a book item starts ReadBookActivity with the book id and
 * the current user id, while an audio item, handled only when the activity is a MainActivity, is
 * added to the reader host if one is set and then played through the activity's player.
 */
package app.home.ui

import android.content.Intent
import androidx.activity.ComponentActivity
import app.navigation2.AppRepository as AudioInterfaceImpl
import app.dispatch.data.model.PlaybackTarget
import app.playback.BasePlayerActivity as VideoHost
import base.PlayMode
import app.reader.ReaderLocator
import session.UserSession
import cn.belvolix.data.DownloadItem
import cn.belvolix.ui.activity.MainActivity
import io.legado.app.ui.book.read.ReadBookActivity

class DownloadItemClickHandler(
    private val activity: ComponentActivity
) : (DownloadItem) -> Unit {
    override fun invoke(item: DownloadItem) {
        val activity = this.activity
        // An AudioItem clicked from any other activity, or any other kind of item, matches neither
        // branch, so the click does nothing.
        if (item is DownloadItem.BookItem) {
            activity.startActivity(
                Intent(activity, ReadBookActivity::class.java)
                    .putExtra("bookId", item.book.bookId)
                    .putExtra("userId", UserSession.userId)
            )
        } else if (item is DownloadItem.AudioItem && activity is MainActivity) {
            val host = ReaderLocator.host
            // With no host set, only the add step is skipped and playback still starts.
            if (host != null) {
                val songId = item.song.id
                (host as AudioInterfaceImpl).addBook(activity, songId)
            }
            val playerHost: VideoHost = activity
            val id = item.song.id
            // A missing url or artist name becomes an empty string.
            val url = item.song.url ?: ""
            val title = item.song.title
            val artistName = item.song.artistName ?: ""
            val duration = item.song.duration
            val thumbnailUrl = item.song.thumbnailUrl
            playerHost.playFromMetadata(
                PlaybackTarget(
                    id,
                    url,
                    title,
                    artistName,
                    duration,
                    0L,
                    0L,
                    thumbnailUrl
                ),
                PlayMode.DEFAULT_MODE
            )
        }
    }
}
