// The app's screen load state (StickyTabsLambda: `UiState.Loading`, `UiState.Error`).
package screen

sealed class UiState {
    object Loading : UiState()

    object Error : UiState()
}
