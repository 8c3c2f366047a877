package app.transition

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.unit.Dp

/** The spring a released sheet settles with. */
object SlowSpec {
    val spec: AnimationSpec<Dp> = spring(stiffness = Spring.StiffnessMediumLow)
}
