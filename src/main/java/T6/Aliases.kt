// T6.w_2: the shown/hidden state of an overlay (a(false) hides it), and T6.f_2, the pointer input
// of its scrim: a tap hides the overlay.
package T6

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.input.pointer.PointerInputScope

class w_2(shown: Boolean = false) {
    var shown by mutableStateOf(shown)

    fun a(show: Boolean) {
        shown = show
    }
}

class f_2(private val state: w_2, private val unused: Any?) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) = scope.detectTapGestures { state.a(false) }
}
