// Joins the library members of the shrunk static bags y9.d_2 (kotlinx.coroutines.channels'
// cancelConsumed) and y9.l_2 (ui.unit Constraints).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y9

import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

object d_2 {
    @JvmStatic
    fun B(channel: ReceiveChannel<*>?, cause: Throwable?) {
        channel?.cancelConsumed(cause)
    }
}

object l_2 {
    /** Constraints(maxWidth, maxHeight), as its packed Long; mask 5 leaves both minimums at 0. */
    @JvmStatic
    fun c(maxWidth: Int, maxHeight: Int, mask: Int): Long = Constraints(maxWidth = maxWidth, maxHeight = maxHeight).value
}
