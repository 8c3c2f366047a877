package io.legado.app.ui.book.read

import androidx.lifecycle.MutableLiveData
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book

/** Stores the book row (its place and flags). */
fun Book.save() = appDb.bookDao.update(this)

/** The loaded book; LoadBookInfoCoroutine names bookLiveData this way. */
val ReadBookLoadingViewModel.bookData: MutableLiveData<Book?> get() = bookLiveData
