// The song-list route of the navigation graph (AppNavGraphContent reads SongListRoute.route.route/.arguments)
// and its view model (hiltViewModel<SongListViewModel>(), state as androidx.lifecycle LiveData).
package app.navigation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.NavRoute
import app.reader.SongListState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

object SongListRoute {
    @JvmField val route = NavRoute("SongList", emptyList())
}

@HiltViewModel
class SongListViewModel @Inject constructor() : ViewModel() {
    val state: LiveData<SongListState> = MutableLiveData(SongListState())
}
