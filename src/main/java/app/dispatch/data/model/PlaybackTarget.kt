package app.dispatch.data.model

/**
 * The song a queued MediaItem plays, carried as the item's tag.
 */
data class PlaybackTarget(
    val id: String,
    val url: String,
    val title: String,
    val artistName: String?,
    val duration: Int,
    val currentPosition: Long,
    val totalPlayTime: Long,
    val thumbnailUrl: String?,
)
