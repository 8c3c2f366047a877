/*
 * Maps a PlayEvent to a BookState; Java callers reach this through the class PlayEventKt.
 */
@file:JvmName("PlayEventKt")

package cn.belvolix.data.web

import media.BookState

fun PlayEvent.toMediaMetadata(): BookState {
    // Authors "A" and "B" become "A,B"; a null list gives an empty string.
    return BookState(
        -1,
        bookId,
        playUrl,
        title,
        authorInfo?.joinToString(",") { it.userName }.orEmpty(),
        coverImage
    )
}
