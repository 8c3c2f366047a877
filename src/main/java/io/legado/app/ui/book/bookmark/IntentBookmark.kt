package io.legado.app.ui.book.bookmark

import android.content.Intent
import io.legado.app.data.entities.Bookmark

/**
 * The note that the note editor was started with (extra "bookMark").
 */
fun Intent.toBookmark(): Bookmark? = getParcelableExtra("bookMark")
