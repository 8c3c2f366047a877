/*
 * Holds fixed composable lambdas for search rows: a hint for empty results and three text looks,
 * each in a String form and an AnnotatedString form. Each pair sets the same color, weight, font,
 * size and line limit, so a plain row and a highlighted row look alike only while both members of
 * a pair are changed together.
 */
package app.search.ui

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.typeutil.HintText
import theme.ColorTokens
import M0.g
import M0.j

internal object SearchTextItems {

    /**
     * Meant for a lazy list, it shows a fixed hint 18 dp below the top of the item.
     */
    val emptyHint: @Composable LazyItemScope.() -> Unit = {
        HintText(
            d_2.a.padding(top = 18.dp),
            "暂无搜索结果",
        )
    }

    /**
     * One line of 13 sp text in the primary font with a 13 sp line height; longer text ends in an
     * ellipsis.
     */
    val textItem: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            color = Color(4278190080L),
            fontWeight = FontWeight.j,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
            TextStyle(fontSize = 13.sp, fontFamily = ColorTokens.primaryFontFamily, lineHeight = 13.sp),
        )
    }

    /**
     * Twin of textItem; span styles inside the AnnotatedString apply over these defaults.
     */
    val annotatedTextItem: @Composable (AnnotatedString) -> Unit = { text ->
        Text(
            text = text,
            color = Color(4278190080L),
            fontWeight = FontWeight.j,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
            TextStyle(fontSize = 13.sp, fontFamily = ColorTokens.primaryFontFamily, lineHeight = 13.sp),
        )
    }

    /**
     * Despite the name, its size matches textItem; only the color value differs.
     */
    val textItemSmall: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            color = Color(4283256396L),
            fontWeight = FontWeight.j,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
            TextStyle(fontSize = 13.sp, fontFamily = ColorTokens.primaryFontFamily, lineHeight = 13.sp),
        )
    }

    /**
     * AnnotatedString twin of textItemSmall.
     */
    val annotatedTextItemSmall: @Composable (AnnotatedString) -> Unit = { text ->
        Text(
            text = text,
            color = Color(4283256396L),
            fontWeight = FontWeight.j,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style =
            TextStyle(fontSize = 13.sp, fontFamily = ColorTokens.primaryFontFamily, lineHeight = 13.sp),
        )
    }

    /**
     * Up to two lines of 11 sp text with a 15 sp line height, in the secondary font and
     * FontWeight.g.
     */
    val textItemAlt: @Composable (String) -> Unit = { text ->
        Text(
            text = text,
            color = Color(4283256396L),
            fontWeight = FontWeight.g,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style =
            TextStyle(fontSize = 11.sp, fontFamily = ColorTokens.secondaryFontFamily, lineHeight = 15.sp),
        )
    }

    /**
     * AnnotatedString twin of textItemAlt, with the same two-line limit.
     */
    val annotatedTextItemAlt: @Composable (AnnotatedString) -> Unit = { text ->
        Text(
            text = text,
            color = Color(4283256396L),
            fontWeight = FontWeight.g,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style =
            TextStyle(fontSize = 11.sp, fontFamily = ColorTokens.secondaryFontFamily, lineHeight = 15.sp),
        )
    }
}
