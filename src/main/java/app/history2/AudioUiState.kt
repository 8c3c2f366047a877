/*
 * Pairs a favorite status with optional book info for one audio item.
 */
package app.history2

import com.torsanix.music.db.entities.AudioBookInfo

data class AudioUiState(val favoriteStatus: Int, val bookInfo: AudioBookInfo?) {
}
