package app.reader

import com.torsanix.music.db.entities.AudioBookInfo
import com.torsanix.music.db.entities.AudioCollectBody
import io.legado.app.InitManager

/**
 * The backend as the audio player reaches it: an audiobook's details and its favourite mark, each
 * as a Result that fails when the call throws or the backend is not built yet.
 */
object ReaderLocator {

    /** The audio host once registered (AppRepository); null until then. */
    @JvmField
    var host: app.playback.ReaderHost? = null

    private val api
        get() = checkNotNull(InitManager.instance.bookInterfaceImpl) { "InitManager not initialised" }.api

    /** The audiobook with its favourite status. */
    suspend fun getBookInfo(bookId: String): Result<AudioBookInfo?> = runCatching {
        api.getAudioBookInfo(bookId, false, true, false).data
    }

    /** Sets or clears the favourite mark; the backend's result code ("A00000" on success). */
    suspend fun collectAudio(body: AudioCollectBody): Result<String?> = runCatching {
        api.addOrUpdateAudioFavorite(body).resultCode
    }
}
