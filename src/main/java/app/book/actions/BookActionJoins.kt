package app.book.actions

import androidx.activity.ComponentActivity
import app.dispatch.data.model.PlaybackTarget
import app.home.ui.AuthorKeyLambda
import app.navigation2.AppRepository
import app.playback.BasePlayerActivity
import app.playback.ReaderHost
import app.playback.openPlayer
import app.reader.ReaderLocator
import base.PlayMode
import com.torsanix.music.db.entities.AudioBookInfo

// What BookActionHandler calls under its own names: the app's audio host (AppRepository, as
// ReaderLocator's bridge), the player's play calls, and the merged author mappers as join transforms.

/** The bridge to the app's audio host once it is registered. */
val ReaderLocator.bridge: ReaderHost? get() = host

/** Listening to a book starts with adding it to the playlist. */
fun AppRepository.startListen(activity: ComponentActivity, bookId: String) = addBook(activity, bookId)

fun AppRepository.showShareSheet(activity: ComponentActivity, bookId: String?, info: AudioBookInfo?, type: String?) =
    showWxShare(activity, bookId, info, type)

/** Plays [target] from its start and tells [onResult] whether the player was there to take it. */
fun BasePlayerActivity.playMetadata(target: PlaybackTarget, onResult: (Boolean) -> Unit) {
    val bound = player != null
    playFromMetadata(target, PlayMode.DEFAULT_MODE)
    onResult(bound)
}

/** Opens the player sheet of [activity] once playback has started (kind tells the callers apart). */
class BookmarkDeleteCallback(private val activity: ComponentActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = (activity as BasePlayerActivity).openPlayer()
}

fun <T> Iterable<T>.joinToString(separator: CharSequence, transform: BookMetaMapper): String =
    joinToString(separator) { transform(it).toString() }

fun <T> Iterable<T>.joinToString(separator: CharSequence, transform: AuthorKeyLambda): String =
    joinToString(separator) { transform(it).toString() }
