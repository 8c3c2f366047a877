/*
 * Holds an audio item's favorite status and its book info, which may be null.
 */
package app.history2

import com.torsanix.music.db.entities.AudioBookInfo

data class AudioState(
    val favoriteStatus: Int,
    val bookInfo: AudioBookInfo?,
)
