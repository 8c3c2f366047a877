/*
 * Implementing Function0 lets an instance be passed wherever a no-argument producer is expected.
 * Each call to invoke builds a fresh value based on kindInt: Unit for 0, 1, 2, 3 and 5, a state
 * for 4, a list state for 6 and 7, and a scroll state for everything else.
 */
package app.agreement

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

// Supplies initial values for remembered state, selected by kind
class PlaceholderLambda(private val kindInt: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kindInt) {
            0, 1, 2, 3, 5 -> Unit
            // mutableStateOf wraps the text of an empty TextFieldValue, so the state holds a
            // String rather than a TextFieldValue.
            4 -> mutableStateOf(TextFieldValue("").text)
            // Each call creates a new LazyListState at item 0 with offset 0, so one
            // PlaceholderLambda never hands out a shared scroll position.
            6, 7 -> LazyListState(0, 0)
            else -> ScrollState(0)
        }
    }

    /**
     * These nine instances cover kinds 0 through 8. Each holds only kindInt, so sharing them
     * shares no produced value.
     */
    companion object {
        val zeroLambda = PlaceholderLambda(0)
        val oneLambda = PlaceholderLambda(1)
        val twoLambda = PlaceholderLambda(2)
        val threeLambda = PlaceholderLambda(3)
        val fourLambda = PlaceholderLambda(4)
        val fiveLambda = PlaceholderLambda(5)
        val sixLambda = PlaceholderLambda(6)
        val sevenLambda = PlaceholderLambda(7)
        val eightLambda = PlaceholderLambda(8)
    }
}
