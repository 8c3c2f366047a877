// The player screens' composition locals (androidx.compose.runtime CompositionLocal): the player
// connection, the song database, and the app-wide holder that names them again.
package locals

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.media.data.SongDatabaseWrapper
import playback.PlayerConnection

/** Null while the activity is not bound to the music service. */
val LocalPlayerConnection = staticCompositionLocalOf<PlayerConnection?> { null }

val LocalDatabase = staticCompositionLocalOf<SongDatabaseWrapper> { error("No song database provided") }

object AppLocals {
    val playerConnection get() = LocalPlayerConnection

    /** The insets the audio sheet keeps clear of; none unless provided. */
    val windowInsets = compositionLocalOf { WindowInsets(0, 0, 0, 0) }
}
