// Joins androidx.compose.ui.graphics.painter.Painter.
package n0

/**
 * An alias only: every Painter value passes through unchanged.
 */
typealias b_2 = androidx.compose.ui.graphics.painter.Painter
