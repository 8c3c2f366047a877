package cn.belvolix.viewmodel.me

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.me.sync.MeState
import app.me.sync.fetchPurchasedList
import app.me.sync.loadMeData
import app.music.DownloadManagerHolder
import app.media.data.SongDatabaseWrapper
import cn.belvolix.data.DownloadItem
import cn.belvolix.data.UserInfo
import io.legado.app.InitManager
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.PurchasedBook
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import request.LoadingState
import request.safeApiCallWithGlobalHandling
import session.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 我的 ViewModel: the Me tab's profile header and the first three items of each of its lists
 * (favourites, downloads, notes, purchases). The list fetchers of app.me.sync write [state].
 */
@HiltViewModel
class MeViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val bookInterface: BookInterfaceImpl,
    val musicDatabase: SongDatabaseWrapper,
    val downloadUtil: DownloadManagerHolder
) : ViewModel() {

    val state = MutableStateFlow(MeState(UserSession.userInfo, null, null, null))

    /** The header's user; a blank one until the profile is loaded. */
    val t: StateFlow<UserInfo> = state.map { it.userInfo ?: blankUser }
        .stateIn(viewModelScope, SharingStarted.Eagerly, state.value.userInfo ?: blankUser)

    /** The first three downloaded books and finished audio downloads. */
    val r = MutableStateFlow<List<DownloadItem>>(emptyList())

    /** The four lists the screen shows. */
    val s: StateFlow<MeLists> = combine(state, r) { me, downloads ->
        MeLists(
            me.collectList?.filterIsInstance<BookCollect>(),
            downloads,
            me.noteList?.filterIsInstance<BookNotes>(),
            me.purchasedList?.filterIsInstance<PurchasedBook>()
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MeLists(null, null, null, null))

    /** Reloads the profile, the three server lists and the downloads. */
    fun refresh() {
        viewModelScope.launch {
            val info = safeApiCallWithGlobalHandling { bookInterface.api.getUserInfo() }?.data
            if (info != null) UserSession.userInfo = info
            state.update { it.copy(userInfo = info ?: UserSession.userInfo) }
        }
        viewModelScope.launch { loadMeData(this, this@MeViewModel) }
        viewModelScope.launch { LoadingState.fetchPurchasedList(this@MeViewModel) }
        viewModelScope.launch { r.value = loadDownloads() }
    }

    /** Every refresh action of the tab (reload, user info) reloads the whole tab. */
    fun dispatch(action: Any?) = refresh()

    private suspend fun loadDownloads(): List<DownloadItem> {
        val books = InitManager.instance.downLoadAll().map { DownloadItem.BookItem(it) }
        val done = downloadUtil.completedDownloadIds()
        val songs = (musicDatabase.getAll().first() ?: emptyList())
            .filter { done.contains(it.id) }
            .map { DownloadItem.AudioItem(it) }
        return (books + songs).take(3)
    }

    private val blankUser: UserInfo
        get() = UserInfo("", null, 0, 0, 0, null, null, null, null, "", null, null, 1, null, null)
}

/** The Me tab's lists, as MeScreen reads them. */
data class MeLists(
    val collectList: List<BookCollect>?,
    val downloadList: List<DownloadItem>?,
    val noteList: List<BookNotes>?,
    val purchasedList: List<PurchasedBook>?,
)
