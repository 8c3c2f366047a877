// Joins androidx.compose.ui.text.platform.AndroidTextPaint (d_2). The class is internal to the
// library, so the name stands for its public base, TextPaint, which holds what callers use.
package P0

typealias d_2 = android.text.TextPaint
