/*
 * Toggles an audio item's favorite status through ReaderLocator.collectAudio, reading the current
 * value from uiState and writing the outcome to audioState.
 */
package app.history2

import app.reader.ReaderLocator
import com.torsanix.music.db.entities.AudioCollectBody
import com.torsanix.music.viewmodels.AudioViewModel
import kotlinx.coroutines.flow.update

suspend fun AudioViewModel.CollectAudioJob(audioId: String) {
    val lastStatus = uiState.value.favoriteStatus
    // 0 becomes 1, and any other value, including 1, becomes 0.
    val collectStatus = if (lastStatus == 0) 1 else 0
    val body = AudioCollectBody(
        audioId,
        collectStatus
    )
    val info = ReaderLocator.collectAudio(body).getOrNull()
    // Only a success code switches the status; anything else keeps the previous one
    val status = if (info.isNullOrEmpty()) lastStatus else if (info != "A00000") lastStatus else collectStatus
    audioState.update { it.copy(favoriteStatus = status) }
}
