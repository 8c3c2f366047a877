/*
 * Click action for one list value. It always clears sliderState, but it stores weight and calls
 * onChanged only when animatableState holds a different value, so clicking the current value again
 * skips the callback.
 */
package app.player

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

internal class ResetSliderAction(
    val weight: Float,
    val onChanged: () -> Unit,
    val sliderState: MutableState<Boolean>,
    val animatableState: MutableFloatState
) : Function0<Unit> {
    override fun invoke() {
        sliderState.value = false
        if (animatableState.floatValue != weight) {
            animatableState.floatValue = weight
            onChanged()
        }
    }
}
