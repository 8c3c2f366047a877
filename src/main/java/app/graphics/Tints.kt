// Compose ui-graphics' Color.Unspecified as the packed Long the audio sheet's icons take (an icon
// keeps its drawable's own colours).
package app.graphics

import androidx.compose.ui.graphics.Color

object ColorValues {
    val defaultTint: Long = Color.Unspecified.value.toLong()
}

object TintColors {
    fun defaultTint(): Long = ColorValues.defaultTint
}
