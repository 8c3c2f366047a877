/*
 * Draws a full-width row, 41 dp tall, that centres an edit-note icon beside a fixed label and
 * calls onClick when tapped. The whole box takes the click and shows no press indication.
 */
package app.book.actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appFontFamily
import io.legado.app.R

@Composable
fun ReviewButtonContent(onClick: () -> Unit) {
    /***
     * 写书评
     */
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(41.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The caller owns what a tap does, and this composable keeps no state beyond the
                // remembered interaction source.
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // The Row is centred both ways, so icon and text stay together in the middle instead of at
        // the start.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(41.dp, 41.dp),
                contentAlignment = Alignment.Center
            ) {
                // Color.Unspecified keeps the drawable's own colours. With a null
                // contentDescription, screen readers get only the text.
                Icon(
                    painter = painterResource(R.drawable.ic_edit_note),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.Unspecified
                )
            }
            // lineHeight equals fontSize at 17 sp, so the line has no extra leading. The grey is
            // fixed, not taken from the theme.
            Text(
                text = "写条书评",
                color = Color(0xFF4D4E4C),
                style = TextStyle(
                    fontSize = 17.sp,
                    fontFamily = appFontFamily,
                    lineHeight = 17.sp
                )
            )
        }
    }
}
