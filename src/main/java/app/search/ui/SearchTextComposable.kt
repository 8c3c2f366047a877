/*
 * Returns a text slot that draws one value in a style fixed by variant when the slot is built.
 * Variants 0, 2 and 4 take a String and go to V0.b, while 1, 3 and every other value take an
 * AnnotatedString and go to V0.c. Variants 0 to 3 use one line at 13 scaled sp with the body font.
 * All other variants use two lines at 11 scaled sp with the small font and z_2.g in place of
 * z_2.j. The color is read from the Ref each time the slot runs, but a Ref is not observable
 * state, so changing it does not by itself trigger recomposition.
 */
package app.search.ui

import M0.z_2
import Q.V0
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import theme.bodyFontFamily
import theme.smallFontFamily
import kotlin.jvm.internal.Ref
import units.scaledSp
import M0.g
import M0.j

/**
 * Color(ULong) reads the long as a packed Compose color value rather than as an ARGB int, and
 * toULong keeps its bits unchanged.
 */
fun SearchTextComposable(
    textColor: Ref.LongRef,
    variant: Int,
): @Composable (Any) -> Unit = { text ->
    when (variant) {
        // Variants 0 and 2 match, as do 1 and 3, and text of the other type makes the cast throw.
        0 ->
            V0.b(
                text = text as String,
                color = Color(textColor.element.toULong()),
                fontWeight = z_2.j,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        fontSize = 13.scaledSp(),
                        fontFamily = bodyFontFamily,
                        lineHeight = 13.scaledSp(),
                    ),
            )
        1 ->
            V0.c(
                text = text as AnnotatedString,
                color = Color(textColor.element.toULong()),
                fontWeight = z_2.j,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        fontSize = 13.scaledSp(),
                        fontFamily = bodyFontFamily,
                        lineHeight = 13.scaledSp(),
                    ),
            )
        2 ->
            V0.b(
                text = text as String,
                color = Color(textColor.element.toULong()),
                fontWeight = z_2.j,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        fontSize = 13.scaledSp(),
                        fontFamily = bodyFontFamily,
                        lineHeight = 13.scaledSp(),
                    ),
            )
        3 ->
            V0.c(
                text = text as AnnotatedString,
                color = Color(textColor.element.toULong()),
                fontWeight = z_2.j,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style =
                    TextStyle(
                        fontSize = 13.scaledSp(),
                        fontFamily = bodyFontFamily,
                        lineHeight = 13.scaledSp(),
                    ),
            )
        // A line height of 15 over a font size of 11 gives these two-line variants looser spacing
        // than the 13-on-13 style above.
        4 ->
            V0.b(
                text = text as String,
                color = Color(textColor.element.toULong()),
                fontWeight = z_2.g,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style =
                    TextStyle(
                        fontSize = 11.scaledSp(),
                        fontFamily = smallFontFamily,
                        lineHeight = 15.scaledSp(),
                    ),
            )
        else ->
            V0.c(
                text = text as AnnotatedString,
                color = Color(textColor.element.toULong()),
                fontWeight = z_2.g,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style =
                    TextStyle(
                        fontSize = 11.scaledSp(),
                        fontFamily = smallFontFamily,
                        lineHeight = 15.scaledSp(),
                    ),
            )
    }
}
