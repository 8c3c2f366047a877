package audio

import androidx.compose.runtime.mutableStateOf

/** The audio sheet's saveable states' first values: the speed dialog starts hidden. */
object AudioStateInits {
    @JvmField
    val dialogVisible: () -> Any? = { mutableStateOf(false) }
}
