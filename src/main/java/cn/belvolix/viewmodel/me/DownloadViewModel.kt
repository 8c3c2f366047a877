/*
 * Gathers downloaded items for a list screen and answers read-permission lookups for books.
 * fetchPage merges books from InitManager with database songs whose ids appear in the download
 * holder's completed set, then sorts them together and returns them in one ListData.
 * downloadSelected raises the delete flag in uiState and then runs RemoveDownloadedItemsCoroutine
 * in viewModelScope. fetchReadPermission reports its request through RequestStateBus as a loading
 * event followed by a success or error event, and reads readPermission from whatever body it
 * obtains.
 */
package cn.belvolix.viewmodel.me

import app.book.impl.BookInterfaceImpl
import app.favorites.ListViewModel
import app.media.data.SongDatabaseWrapper
import app.me.sync.RemoveDownloadedItemsCoroutine
import app.music.DownloadManagerHolder
import request.LoadingState as ActionLoading
import request.EmptyContext as BlockingLoading
import request.ErrorResult as RequestError
import request.RequestState
import request.ResultEmitter as RequestStateBus
import request.SuccessResult as RequestSuccess
import app.sort.ItemComparator
import androidx.lifecycle.viewModelScope
import cn.belvolix.data.BaseData
import cn.belvolix.data.DownloadItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.InitManager
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DownloadViewModel @Inject constructor(
    val musicDatabase: SongDatabaseWrapper,
    val downloadUtil: DownloadManagerHolder,
    val apiService: BookInterfaceImpl
) : ListViewModel() {
    override suspend fun fetchPage(page: Int, vararg args: String): ListData<DownloadItem>? {
        val items = mutableListOf<DownloadItem>()
        val bookInfos = InitManager.instance.downLoadAll()
        if (!bookInfos.isNullOrEmpty()) {
            // Books go in first, but the sort below sets the final order, so insertion order does
            // not matter.
            items.addAll(bookInfos.map { DownloadItem.BookItem(it) })
        }
        // first() takes only the database flow's first emission, so later changes need another
        // fetch; a null list counts as no songs.
        val songs = musicDatabase.getAll().first() ?: emptyList()
        val downloadingIds = downloadUtil.completedDownloadIds()
        // Only songs whose id is in that set become AudioItems; all others are dropped.
        items.addAll(songs.mapNotNull {
            if (downloadingIds.contains(it.id)) {
                DownloadItem.AudioItem(it)
            } else null
        })
        val sortedItems = items.sortedWith(ItemComparator(11))
        return ListData(sortedItems, 1, sortedItems.size, sortedItems.size, 1)
    }

    fun downloadSelected(selectedList: List<DownloadItem>) {
        uiState.update {
            // The flag is raised before the launch, so observers see it even before removal
            // begins.
            it.copy(delete = true)
        }
        viewModelScope.launch {
            RemoveDownloadedItemsCoroutine(selectedList)
        }
    }

    /**
     * An empty id returns null at once, with no loading or error event.
     */
    suspend fun fetchReadPermission(bookId: String): Int? {
        if (bookId.isEmpty()) return null
        val loadingState: RequestState = ActionLoading
        val result = try {
            RequestStateBus.emit(loadingState)
            val response = apiService.api.getBookInfoDetail(bookId, false, false, false)
            if (response == null) {
                // Codes 10000, 10001 and 10002 mark a null response, a successful call with no
                // body, and a thrown exception, which keeps them apart from real HTTP codes.
                RequestStateBus.emit(RequestError(10000, "Response is null", loadingState == BlockingLoading))
                null
            } else {
                // A failed call without a body may still carry a parsable error body
                val body = response.body() ?: if (!response.isSuccessful) {
                    try {
                        // string() reads the whole error stream; any read or JSON failure here
                        // ends as a null body rather than an exception.
                        val errorText = response.errorBody()?.string()
                        if (!errorText.isNullOrEmpty()) Gson().fromJson<BaseData<BookInfo>>(errorText, object : TypeToken<BaseData<BookInfo>>() {}.type) else null
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                val code = response.code()
                // A parsed error body counts as a body: a 404 with readable JSON emits an "HTTP
                // Error: 404" event yet still returns that body, and its readPermission is read.
                if (body != null) {
                    if (response.isSuccessful) {
                        RequestStateBus.emit(RequestSuccess())
                    } else {
                        RequestStateBus.emit(RequestError(code, "HTTP Error: $code", loadingState == BlockingLoading))
                    }
                    body
                } else {
                    if (response.isSuccessful) {
                        RequestStateBus.emit(RequestError(10001, "Response body is null", loadingState == BlockingLoading))
                    } else {
                        RequestStateBus.emit(RequestError(code, "Error code: $code", loadingState == BlockingLoading))
                    }
                    null
                }
            }
        } catch (e: Exception) {
            RequestStateBus.emit(RequestError(10002, "Network call failed: ${e.message}", loadingState == BlockingLoading))
            null
        }
        // A null result gives null.
        return (result?.data as BookInfo?)?.readPermission
    }
}
