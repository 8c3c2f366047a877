package app.transition

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The toggle overlay's state (ToggleComposables.Toggle): whether the overlay shows. */
class WrapperState {
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
}
