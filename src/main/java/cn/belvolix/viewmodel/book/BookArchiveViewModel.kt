/*
 * Holds the book archive screen's book info, comments and progress in a MutableStateFlow and maps
 * each change into an eagerly collected BookArchiveUiState. toggleFavorite flips the favorite flag
 * on the given object first and then reports the new value to the repository.
 */
package cn.belvolix.viewmodel.book

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.book.archive.BookArchiveState
import app.book.archive.BookArchiveUiState
import app.book.impl.BookInterfaceImpl
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.CollectBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Description: 书籍档案界面ViewModel
 */
@HiltViewModel
class BookArchiveViewModel @Inject constructor(val repository: BookInterfaceImpl): ViewModel() {

    /**
     * This is public and is the same object that the state getter returns, so both names write to
     * the one flow.
     */
    val mutableState = MutableStateFlow(BookArchiveState())
    /** The state the archive loaders write. */
    val state: MutableStateFlow<BookArchiveState> get() = mutableState
    val uiState = mutableState
        .map {
            BookArchiveUiState(
                it.bookInfo,
                it.commentList,
                it.progress)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.let {
            BookArchiveUiState(it.bookInfo, it.commentList, it.progress)
        })

    fun toggleFavorite(bookInfo: BookInfo) {
        // 本地先切换收藏状态
        bookInfo.favoriteStatus = if (bookInfo.favoriteStatus == 0) 1 else 0
        // Sends the id, or an empty string when bookIdStr is null, with the status already
        // flipped; for example 0 becomes 1, and any other value becomes 0.
        viewModelScope.launch { repository.collect(CollectBody(bookInfo.bookIdStr.orEmpty(), bookInfo.favoriteStatus)) }
    }

}
