/*
 * Holds the home screen's data, reading history and quote in one state flow, and fills it when the
 * view model is created or refreshed. loadHomeData checks connectivity first. Offline, it rebuilds
 * the state from three cached JSON strings. Online, it launches loadHome and HomeRefreshCoroutine,
 * which receive this view model and so can reach its public _state. uiState mirrors every _state
 * change as a HomeUiState.
 */
package cn.belvolix.viewmodel.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import cache.CacheManager
import app.home2.loadHome
import app.home2.HomeRefreshCoroutine
import app.home2.HomeState
import app.home2.HomeUiState
import cn.belvolix.data.HomeData
import cn.belvolix.data.QuoteInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import request.LoadingState as InitialState
import io.legado.app.data.entities.BookProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext

@HiltViewModel
class HomeViewModel @Inject constructor(@ApplicationContext val context: Context, val service: BookInterfaceImpl) : ViewModel() {
    /**
     * _state must be declared before uiState, whose initializer reads it. state exposes this same
     * mutable flow, not a read-only view.
     */
    val _state = MutableStateFlow(
        HomeState(null,null,null)
    )
    val state: MutableStateFlow<HomeState> get() = _state
    /**
     * Eagerly starts collecting in viewModelScope at once, so uiState.value follows _state even
     * when nothing collects it.
     */
    val uiState: StateFlow<HomeUiState> = _state.map {
        HomeUiState(it.homeData, it.progressList, it.quoteInfo)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = HomeUiState(
            _state.value.homeData,_state.value.progressList,_state.value.quoteInfo
        )
    )
    fun loadHomeData(){
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // 适配不同 Android 版本
        val isNetworkAvailable = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // API 23 (M) 及以上版本
            val network = connectivityManager.activeNetwork
            val networkCapabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // A network counts only if it is both validated and has internet capability. No active
            // network gives null capabilities, which yields false.
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            // API 22 及以下版本
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if(!isNetworkAvailable) {
            // A missing cache key gives null, and Gson returns null for null input, so that field
            // of the new state stays null. The update replaces all three fields and ignores
            // currentState.
            val cachedHomeData = CacheManager.get(context).load("home_info") as String?
            val cachedQuoteInfo = CacheManager.get(context).load("quote_info") as String?
            val cachedProgressList = CacheManager.get(context).load("book_history_info") as String?
            _state.update { currentState ->
                val gson = Gson()
                HomeState(
                    homeData = gson.fromJson(cachedHomeData, HomeData::class.java),
                    progressList = gson.fromJson<List<BookProgress>>(
                        cachedProgressList,
                        object : TypeToken<List<BookProgress>>() {}.type
                    ),
                    quoteInfo = gson.fromJson(cachedQuoteInfo, QuoteInfo::class.java)
                )
            }
        } else {
            val requestState = InitialState
            // The two coroutines run side by side with no order between them, and both get the
            // same initial request state.
            viewModelScope.launch { loadHome(requestState, this@HomeViewModel) }
            viewModelScope.launch { HomeRefreshCoroutine(requestState, this@HomeViewModel).run(this) }
        }
    }
    /** The home screen's pull-to-refresh and first load: the same as [loadHomeData]. */
    fun refresh() = loadHomeData()

    /**
     * init sits below the property initializers so that _state and uiState exist before
     * loadHomeData writes to them.
     */
    init {
        loadHomeData()
    }
}
