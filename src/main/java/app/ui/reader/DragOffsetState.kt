package app.ui.reader

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset

/**
 * The drag state of a draggable list entry: the live drag offset (x, y), the list's axis, and the
 * animated offset the entry settles back along once released (Compose animation's Animatable).
 */
class DragOffsetState(private val vertical: Boolean) {
    private val x = mutableFloatStateOf(0f)
    private val y = mutableFloatStateOf(0f)

    val animatedOffset: Animatable<Offset, AnimationVector2D> = Animatable(Offset.Zero, Offset.VectorConverter)

    fun isVertical(): Boolean = vertical

    fun offsetX(): Float = x.floatValue

    fun offsetY(): Float = y.floatValue
}
