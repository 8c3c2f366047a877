package app.ui.style

import androidx.compose.ui.graphics.Color

/** The tags' colours: [highlight] marks a tag's picked part (the red of the "热门" heading). */
object TagDefaults {
    val highlight = Color(0xFFC30D23)
}
