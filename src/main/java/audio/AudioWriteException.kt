package audio

import media.TrackFormat

/**
 * AudioTrack.write()が失敗した時にスローされる例外。
 */
class AudioWriteException(
    val errorCode: Int,
    val format: TrackFormat,
    val blocking: Boolean,
) : Exception("AudioTrack write failed: $errorCode")
