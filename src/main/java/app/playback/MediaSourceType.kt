package app.playback

/** Where the item the player shows came from: the H5 page syncs its audio as NATIVE_WEB. */
enum class MediaSourceType {
    NATIVE_WEB,
}
