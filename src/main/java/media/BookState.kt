package media

import app.dispatch.data.model.PlaybackTarget

/** The book a play request carries: the same shape as the queued item's PlaybackTarget tag. */
typealias BookState = PlaybackTarget

/** A book from the H5 page, with its duration given first (-1 when unknown) and no progress yet. */
fun BookState(duration: Int, id: String, url: String, title: String, artistName: String, thumbnailUrl: String?): BookState =
    PlaybackTarget(id, url, title, artistName, duration, 0L, 0L, thumbnailUrl)
