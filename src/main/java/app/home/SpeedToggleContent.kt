/*
 * Draws a playback-speed header row whose small tap target flips a MutableState<Boolean> that the
 * caller owns. SpeedToggleIcon reads the same state to choose its arrow, so both recompose
 * whenever the flag changes.
 */
package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFonts

@Composable
fun SpeedToggleIcon(speedExpanded: MutableState<Boolean>) {
    // The arrow points up while the state is true and down while it is false.
    Icon(if (speedExpanded.value) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown, contentDescription = null)
}

@Composable
fun SpeedToggleContent(speedExpanded: MutableState<Boolean>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Clickable area without ripple that toggles the speed menu
        Box(
            modifier = Modifier
                .size(30.dp, 30.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Each tap negates the current value, so two taps bring it back to where it
                    // started.
                    speedExpanded.value = !speedExpanded.value
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(painterResource(2131230933), contentDescription = null, modifier = Modifier.size(10.dp, 6.dp), tint = Color.Green)
        }
        // The label text and style are fixed here; maxLines 1 with Ellipsis cuts off any text that
        // would overflow.
        Text(
            "播放速度",
            color = Color(0xFF000000),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 15.sp, fontFamily = AppFonts.textFontFamily, lineHeight = 15.sp)
        )
    }
}
