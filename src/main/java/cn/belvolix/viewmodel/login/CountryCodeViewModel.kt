/*
 * Holds the country-code picker state and starts fetching the codes once when the ViewModel is
 * created; state is a read-only view of mutableState, which starts not loading with empty sections
 * and letters.
 */
package cn.belvolix.viewmodel.login

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.login.fetch.fetchCountryCodes

@HiltViewModel
class CountryCodeViewModel @Inject constructor(
    val repo: BookInterfaceImpl,
) : ViewModel() {

    internal val mutableState = MutableStateFlow(
        app.login.fetch.CountryCodeUiState(
            isLoading = false,
            sections = emptyList(),
            letters = emptyList()
        )
    )

    val state: StateFlow<app.login.fetch.CountryCodeUiState> =
        mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
            fetchCountryCodes()
        }
    }

}
