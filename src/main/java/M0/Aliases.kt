@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// Joins androidx.compose.ui.text.font: FontWeight (z_2), FontStyle (v_2), FontSynthesis (w_2),
// Font (B_2), FontListFontFamily (r_2), GenericFontFamily (A_2), DefaultFontFamily (l_2) and
// FontFamily.Resolver (n_2). FontStyle and FontSynthesis come as their Int.
package M0

import androidx.compose.ui.text.font.DefaultFontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

typealias z_2 = FontWeight
typealias v_2 = FontStyle
typealias w_2 = FontSynthesis
typealias B_2 = Font
typealias r_2 = FontListFontFamily
typealias A_2 = GenericFontFamily
typealias l_2 = DefaultFontFamily
typealias n_2 = FontFamily.Resolver

operator fun FontStyle.Companion.invoke(value: Int): FontStyle = FontStyle(value)
operator fun FontSynthesis.Companion.invoke(value: Int): FontSynthesis = listOf(FontSynthesis.None, FontSynthesis.Weight, FontSynthesis.Style, FontSynthesis.All).first { it.value == value }

// FontWeight: a its weight, a(other) compareTo; the constants the shrunk class kept.
val FontWeight.a: Int get() = weight
fun FontWeight.a(other: FontWeight): Int = compareTo(other)
val FontWeight.Companion.b: FontWeight get() = FontWeight.W400
val FontWeight.Companion.c: FontWeight get() = FontWeight.W500
val FontWeight.Companion.d: FontWeight get() = FontWeight.W600
val FontWeight.Companion.e: FontWeight get() = FontWeight.W700
val FontWeight.Companion.g: FontWeight get() = FontWeight.Normal
val FontWeight.Companion.h: FontWeight get() = FontWeight.Medium
val FontWeight.Companion.j: FontWeight get() = FontWeight.Bold

/** FontStyle / FontSynthesis equality on their Int. */
fun FontStyle.Companion.a(a: Int, b: Int): Boolean = a == b
fun FontSynthesis.Companion.a(a: Int, b: Int): Boolean = a == b
val FontStyle.a: Int get() = value
val FontSynthesis.a: Int get() = value

// Font: b its weight, c its style; FontListFontFamily: d its fonts.
val Font.b: FontWeight get() = weight
val Font.c: Int get() = style.value
val FontListFontFamily.d: List<Font> get() = fonts
