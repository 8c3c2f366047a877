package listscreen

import androidx.compose.runtime.mutableLongStateOf

/** The saveable states' first values: the time of the last back press, 0 when none yet. */
object SaveableInits {
    @JvmField val backPressTime: () -> Any? = { mutableLongStateOf(0L) }
}
