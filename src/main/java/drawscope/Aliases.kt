// Joins androidx.compose.ui.graphics.drawscope: DrawStyle, Fill (FillStyle), Stroke (StrokeStyle).
package drawscope

typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias FillStyle = androidx.compose.ui.graphics.drawscope.Fill
typealias StrokeStyle = androidx.compose.ui.graphics.drawscope.Stroke
