/*
 * Reads the bookMark parcelable extra from an intent and posts it to the view model's bookmarks,
 * even if it is null.
 */
package io.legado.app.ui.book.bookmark

import android.content.Intent
import io.legado.app.data.entities.Bookmark

val ReadBookMarkFromIntent = { intent: Intent, viewModel: BookMarkViewModel ->
    val bookMark = intent.getParcelableExtra<Bookmark>("bookMark")
    viewModel.bookmarks.postValue(bookMark)
}
