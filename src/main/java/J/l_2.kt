package J

import androidx.compose.runtime.MutableState

/** A dialog's dismiss action: hides the dialog whose visibility state it was made for (kinds 1 and 6). */
class l_2(private val visible: MutableState<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        visible.value = false
        return Unit
    }
}
