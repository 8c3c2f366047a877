package cn.belvolix.viewmodel.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CountryCodeViewModel(
    val repo: BookInterfaceImpl,
) : ViewModel() {

    /**
     * Starts not loading with empty lists; screens show this until _uiState changes.
     */
    private val _uiState = MutableStateFlow(
        app.login.fetch.CountryCodeUiState(
            loading = false,
            countryCode = emptyList(),
            selectedCountryCode = emptyList()
        )
    )

    val state: StateFlow<app.login.fetch.CountryCodeUiState> =
        _uiState.asStateFlow()

    init {
        // The fetch starts at construction and is cancelled when viewModelScope is cleared.
        viewModelScope.launch {
            app.login.fetch.FetchCountryCodesContinuation(this@CountryCodeViewModel)
        }
    }

}
