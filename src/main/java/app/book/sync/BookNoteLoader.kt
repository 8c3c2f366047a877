/*
 * Starts a coroutine in the view model's scope that loads the notes of one book.
 */
package app.book.sync

import androidx.lifecycle.viewModelScope
import cn.belvolix.viewmodel.me.BookNoteViewModel
import kotlinx.coroutines.launch
import app.me.sync.noteLoad

fun loadBookNotes(model: BookNoteViewModel, bookId: String) {
    model.viewModelScope.launch {
        noteLoad(model, bookId)
    }
}
