package playback

import app.dispatch.data.model.PlaybackTarget

// A book as the player takes it, under the names the list screens' click handlers use: the
// app's PlaybackTarget (id, stream url, title, authors, duration, position, play time, cover).

fun BookState(
    ourDataId: String,
    streamUrl: String,
    displayName: String,
    azSortKey: String?,
    displayDuration: Int,
    lastPosition: Long,
    fileLength: Long,
    album: String?,
) = PlaybackTarget(ourDataId, streamUrl, displayName, azSortKey, displayDuration, lastPosition, fileLength, album)
