package app.history2

import app.reader.ReaderLocator
import com.torsanix.music.viewmodels.AudioViewModel
import kotlinx.coroutines.flow.update

suspend fun AudioViewModel.LoadAudioInfoJob(audioId: String) {
    // A failed request leaves the book info empty
    val info = ReaderLocator.getBookInfo(audioId).getOrNull()
    // A failed load also resets favoriteStatus to 0, replacing any earlier value.
    audioState.update { it.copy(favoriteStatus = info?.favoriteStatus ?: 0, bookInfo = info) }
}
