/*
 * Names material3 types for callers and wraps the material3 composables they invoke with an
 * explicit Composer. Each wrapper decodes its arguments (packed Long colors and text units, Float
 * dp, Int overflow). For each parameter it takes the library default when that parameter's bit in
 * the defaults mask is set or, for object parameters, when the argument is null. The decoded call
 * then runs through show on the caller's Composer, so composition-local reads such as
 * LocalTextStyle happen in the caller's composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
// Joins androidx.compose.material3: Text (V0), Icon (B_2), HorizontalDivider / VerticalDivider
// (I_2.c / I_2.b), ColorScheme (o_2) with LocalColorScheme and contentColorFor (q_2),
// LocalContentColor (u_2), TopAppBarColors (W0_2), TopAppBarState (X0_2), SliderState (x0_2),
// CardColors (m) and CardElevation (n_2). The shrunk calls pass an explicit Composer, value classes
// as their packed Long (Dp as its Float) and a defaults bit mask (a set bit: that parameter takes
// its default).
package Q

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SliderState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

typealias o_2 = ColorScheme
typealias W0_2 = TopAppBarColors
typealias X0_2 = TopAppBarState
typealias x0_2 = SliderState
typealias m = CardColors
typealias n_2 = CardElevation

/** Runs a composable from a plain function that holds the Composer. */
private fun show(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 1)

/**
 * Tests bit i of a defaults mask: for 6 (binary 110), d(1) and d(2) are true and d(0) is false.
 */
private fun Int.d(i: Int) = this and (1 shl i) != 0

/** Text: b for a String, c for an AnnotatedString. */
object V0 {
    /**
     * This overload keeps material3 Text's defaults as Kotlin defaults. It shares the name b with
     * the explicit-Composer form below, and the two parameter lists tell them apart.
     */
    @Composable
    fun b(
        text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified, fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1, onTextLayout: ((TextLayoutResult) -> Unit)? = null, style: TextStyle = LocalTextStyle.current
    ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style)

    /**
     * The AnnotatedString form adds inlineContent and takes a non-null onTextLayout, which
     * defaults to an empty lambda where the String form uses null.
     */
    @Composable
    fun c(
        text: AnnotatedString, modifier: Modifier = Modifier, color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified, fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
        fontFamily: FontFamily? = null, letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null, textAlign: TextAlign? = null, lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip, softWrap: Boolean = true, maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1, inlineContent: Map<String, InlineTextContent> = mapOf(),
        onTextLayout: (TextLayoutResult) -> Unit = {}, style: TextStyle = LocalTextStyle.current
    ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
        textAlign, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style)

    /** Text(String) as the shrunk code calls it. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        onTextLayout: ((TextLayoutResult) -> Unit)?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) = show(composer) {
        // Bit i guards parameter i of Text, counting text as 0, which is never defaulted. A mask
        // of 6 (bits 1 and 2) gives Modifier and Color.Unspecified, while the rest come from the
        // arguments. A null modifier or style also falls back, and the default style reads
        // LocalTextStyle inside the caller's composition.
        Text(
            text,
            if (defaults.d(1) || modifier == null) Modifier else modifier,
            if (defaults.d(2)) Color.Unspecified else Color(color.toULong()),
            if (defaults.d(3)) TextUnit.Unspecified else TextUnit(fontSize),
            if (defaults.d(4)) null else fontStyle,
            if (defaults.d(5)) null else fontWeight,
            if (defaults.d(6)) null else fontFamily,
            if (defaults.d(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
            if (defaults.d(8)) null else textDecoration,
            if (defaults.d(9)) null else textAlign,
            if (defaults.d(10)) TextUnit.Unspecified else TextUnit(lineHeight),
            if (defaults.d(11)) TextOverflow.Clip else TextOverflow(overflow),
            if (defaults.d(12)) true else softWrap,
            if (defaults.d(13)) Int.MAX_VALUE else maxLines,
            if (defaults.d(14)) 1 else minLines,
            if (defaults.d(15)) null else onTextLayout,
            if (defaults.d(16) || style == null) LocalTextStyle.current else style
        )
    }
}

/** Icon(painter, contentDescription, modifier, tint). */
object B_2 {
    /**
     * Icon's bits start at 2 for modifier and 3 for tint; painter and contentDescription are
     * always taken as given.
     */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        show(composer) {
            // The default tint is LocalContentColor alone, whereas the default in M.l_2.a also
            // applies LocalContentAlpha.
            Icon(
                painter, contentDescription,
                if (defaults.d(2) || modifier == null) Modifier else modifier,
                if (defaults.d(3)) LocalContentColor.current else Color(tint.toULong())
            )
        }
}

/**
 * Dividers: b VerticalDivider, c HorizontalDivider (modifier, thickness, color); and the top app
 * bar's defaults: k TopAppBarDefaults.windowInsets, h topAppBarColors(containerColor).
 */
object I_2 {
    /**
     * These are kept as composable lambdas so the plain functions k and h can run them on a
     * caller's Composer.
     */
    private val insets: @Composable () -> androidx.compose.foundation.layout.WindowInsets =
        { androidx.compose.material3.TopAppBarDefaults.windowInsets }
    /**
     * The container color arrives packed; every other topAppBarColors color stays at its default.
     */
    private val barColors: @Composable (Long) -> TopAppBarColors =
        { color -> androidx.compose.material3.TopAppBarDefaults.topAppBarColors(containerColor = Color(color.toULong())) }

    /**
     * Invokes the lambda as a function of the Composer and a changed value of 0, returning the
     * insets it reads.
     */
    @JvmStatic
    fun k(composer: Composer): androidx.compose.foundation.layout.WindowInsets =
        (insets as (Composer, Int) -> androidx.compose.foundation.layout.WindowInsets)(composer, 0)

    /**
     * The lambda's own Long comes first, then the Composer and a changed value of 0; the result is
     * the TopAppBarColors built for that color.
     */
    @JvmStatic
    fun h(color: Long, composer: Composer): TopAppBarColors =
        (barColors as (Long, Composer, Int) -> TopAppBarColors)(color, composer, 0)

    /**
     * Bits 0, 1 and 2 guard modifier, thickness and color. Thickness is a dp count as Float, so 1f
     * becomes 1.dp unless bit 1 is set.
     */
    @JvmStatic
    fun b(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        show(composer) {
            // With defaults 6, only the caller's modifier is used; thickness and color come from
            // DividerDefaults.
            VerticalDivider(
                if (defaults.d(0) || modifier == null) Modifier else modifier,
                if (defaults.d(1)) DividerDefaults.Thickness else Dp(thickness),
                if (defaults.d(2)) DividerDefaults.color else Color(color.toULong())
            )
        }

    /**
     * Uses the same bit layout as b, drawing the divider across instead of down.
     */
    @JvmStatic
    fun c(modifier: Modifier?, thickness: Float, color: Long, composer: Composer, changed: Int, defaults: Int) =
        show(composer) {
            HorizontalDivider(
                if (defaults.d(0) || modifier == null) Modifier else modifier,
                if (defaults.d(1)) DividerDefaults.Thickness else Dp(thickness),
                if (defaults.d(2)) DividerDefaults.color else Color(color.toULong())
            )
        }
}

/** LocalColorScheme (a) and contentColorFor (b), the color as its packed Long. */
object q_2 {
    /**
     * Exposes the color scheme composition local itself, so callers read the current ColorScheme
     * from their own composition.
     */
    @JvmField val a = androidx.compose.material3.LocalColorScheme
    /**
     * contentColorFor needs a composition, so it runs inside show and hands its Color back through
     * result.
     */
    @JvmStatic
    fun b(color: Long, composer: Composer): Long {
        var result = 0L
        // The Color's ULong bits become a Long unchanged, the same packing in which b received its
        // argument.
        show(composer) { result = contentColorFor(Color(color.toULong())).value.toLong() }
        return result
    }
}

/** LocalContentColor. */
object u_2 {
    /**
     * Exposes material3's LocalContentColor to callers that read or provide the content color.
     */
    @JvmField val a = LocalContentColor
}

/** ColorScheme.C: its scrim, packed. */
val ColorScheme.C: Long get() = scrim.value.toLong()

/** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content), as a. */
object z0_2 {
    // Bits 0 to 6 guard modifier, shape, color, contentColor, tonalElevation, shadowElevation and
    // border. Content has no bit and must be a composable lambda, or the cast fails.
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: androidx.compose.foundation.BorderStroke?, content: Any?, composer: Composer, changed: Int, defaults: Int
    ) = show(composer) {
        // The surface color is decided first because the default content color is derived from it.
        // With defaults 12 (bits 2 and 3), both come from the theme: the surface color, then
        // contentColorFor of that surface.
        val surfaceColor = if (defaults.d(2)) androidx.compose.material3.MaterialTheme.colorScheme.surface else Color(color.toULong())
        // A null shape falls back to RectangleShape. Elevations are dp counts that become 0 when
        // defaulted, and a defaulted border means no border.
        androidx.compose.material3.Surface(
            if (defaults.d(0) || modifier == null) Modifier else modifier,
            if (defaults.d(1) || shape == null) androidx.compose.ui.graphics.RectangleShape else shape,
            surfaceColor,
            if (defaults.d(3)) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
            Dp(if (defaults.d(4)) 0f else tonalElevation),
            Dp(if (defaults.d(5)) 0f else shadowElevation),
            if (defaults.d(6)) null else border,
            content as @Composable () -> Unit
        )
    }
}
