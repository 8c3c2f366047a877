package sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/** The audio sheet's state: collapsed to its header, or expanded to the whole player. */
class AudioSheetState(expanded: Boolean = false) {
    var expanded by mutableStateOf(expanded)
}

/** Shows one sheet at a time above the screen that provides it: content is what shows now, null for none. */
class SheetHost {
    var content by mutableStateOf<(@Composable () -> Unit)?>(null)
}

object SheetLocals {
    @JvmField
    val host = staticCompositionLocalOf { SheetHost() }
}
