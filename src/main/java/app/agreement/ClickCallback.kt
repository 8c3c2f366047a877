/*
 * Adapts a typed one-argument callback to (Any?) -> Any? by casting the argument to the type that
 * kind selects; an argument of the wrong type throws ClassCastException.
 */
package app.agreement

import cn.belvolix.data.Book
import io.legado.app.data.entities.BookDetail
import androidx.compose.ui.text.input.TextFieldValue

// Forwards its argument to the wrapped callback; the accepted argument type depends on kind
class ClickCallback(
    private val callback: (Any?) -> Any?, private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> callback(p1 as TextFieldValue)
            // Only kind 1 returns a value: the callback's result as a String, which throws if that
            // result is null.
            1 -> return callback(p1 as J8.v_2)!!.toString()
            2 -> callback(p1 as String)
            // A null argument skips the callback for these kinds.
            3, 4, 7, 8 -> (p1 as String?)?.let { callback(it) }
            5, 6, 9, 10 -> callback(p1 as BookDetail)
            11, 15, 16, 18, 19, 28 -> callback(p1 as Book)
            12, 13, 22, 26 -> callback(p1 as Book)
            14, 17, 21, 23, 25 -> callback(p1 as Book)
            20, 24, 27 -> callback(p1 as String)
            else -> callback(p1 as Book)
        }
        return Unit
    }
}
