/*
 * Draws a fixed label: a bold red caption centered in a 120 dp wide box with 13 dp padding above
 * and below; it takes no parameters and handles no clicks, so any click behavior has to come from
 * the caller.
 */
package app.history

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily

object ClearListContent {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .width(120.dp)
                .padding(top = 13.dp, bottom = 13.dp),
            contentAlignment = Alignment.Center
        ) {
            // A line height equal to the font size keeps the caption's own height at the text
            // size, so the 13 dp padding is the only vertical spacing.
            Text(
                text = "清空列表",
                color = Color(0xFFC30D23),
                fontWeight = FontWeight.ExtraBold,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontFamily = AppFontFamily,
                    lineHeight = 13.sp
                )
            )
        }
    }
}
