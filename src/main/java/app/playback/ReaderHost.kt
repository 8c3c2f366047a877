package app.playback

import androidx.activity.ComponentActivity

/**
 * The app's audio host as the player and the H5 page reach it through ReaderLocator.host:
 * AppRepository implements it (adding a book to the playlist, the share and comment dialogs).
 */
interface ReaderHost {
    fun addBook(activity: ComponentActivity, bookId: String)

    fun showCommentList(activity: ComponentActivity, bookId: String)
}
