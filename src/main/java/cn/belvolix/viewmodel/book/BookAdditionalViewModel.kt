/*
 * Keeps the book-additional screen's state in one MutableStateFlow and derives from it a read-only
 * UI flow that carries only the book list. The writable state getter returns that same flow, and
 * each write is mapped into a fresh BookAdditionalUiState.
 */
package cn.belvolix.viewmodel.book

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.book.archive.BookAdditionalState
import app.book.archive.BookAdditionalUiState
import app.book.impl.BookInterfaceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Description: 书籍附加数据 ViewModel
 */
@HiltViewModel
class BookAdditionalViewModel @Inject constructor(val repository: BookInterfaceImpl): ViewModel() {

    private val mutableState = MutableStateFlow(BookAdditionalState())
    /** The state BookAdditionalLoadJob writes. */
    val state: MutableStateFlow<BookAdditionalState> get() = mutableState
    val uiState = mutableState
        .map {
            BookAdditionalUiState (bookList = it.bookList
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.let {
            BookAdditionalUiState(it.bookList)
        })
}
