@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")
// Joins androidx.compose.ui.text.style: TextAlign (i_2, from its Int), TextDecoration (j_2, b None)
// and TextForegroundStyle (m, a Unspecified).
package S0

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle

typealias i_2 = TextAlign
typealias j_2 = TextDecoration
typealias m = TextForegroundStyle

operator fun TextAlign.Companion.invoke(value: Int): TextAlign = TextAlign.values().firstOrNull { it.value == value } ?: TextAlign.Unspecified

val TextDecoration.Companion.b: TextDecoration get() = TextDecoration.None
val TextForegroundStyle.Companion.a: TextForegroundStyle get() = TextForegroundStyle.Unspecified
