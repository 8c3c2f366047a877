/*
 * Applies background and clickable modifiers for callers that pass raw values: colors as packed
 * Longs, plus bit masks that choose defaults. A null onClick yields a click that does nothing.
 */
package androidx.compose.foundation

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Shrunk foundation modifiers: background (BackgroundKt) and clickable (ClickableKt). */
object a_2 {
    /**
     * Fills shape with color behind the modified content; the Long overload below delegates here.
     */
    fun b(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /**
     * The Long is reread bit for bit as Color's own ULong value, not as an ARGB int.
     */
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = b(modifier, Color(color.toULong()), shape)

    /** clickable(interactionSource, indication, enabled, onClickLabel, onClick) with its default mask. */
    fun e(
        modifier: Modifier, interactionSource: Any?, indication: Indication?, enabled: Boolean,
        onClickLabel: String?, onClick: Function0<*>?, defaults: Int,
    ): Modifier = modifier.clickable(
        interactionSource as MutableInteractionSource?, indication,
        enabled = if (defaults and 4 != 0) true else enabled,
        onClickLabel = if (defaults and 8 != 0) null else onClickLabel,
        onClick = { onClick?.invoke() },
    )

    /** clickable(enabled, onClick) with its default mask first. */
    fun f(defaults: Int, onClick: Function0<*>?, modifier: Modifier, enabled: Boolean): Modifier =
        modifier.clickable(enabled = if (defaults and 1 != 0) true else enabled) { onClick?.invoke() }
}
