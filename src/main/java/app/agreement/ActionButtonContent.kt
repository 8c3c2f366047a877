/*
 * Renders one of three tappable controls chosen by an integer kind, and each of them forwards taps
 * to onAction. Kind 3 draws a full-width box with the white bold label 激活 and the default click
 * feedback. Kinds 0 to 2 draw a tinted add icon with no click indication. Every other kind draws
 * the bold label 关闭, also without indication.
 */
package app.agreement

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.BlendMode
import theme.appColor
import theme.appFontFamily
import cn.belvolix.base.R

/**
 * Takes no modifier, so the caller's container decides where the control sits. Only kind selects
 * the layout, and the callback is the only output.
 */
@Composable
fun ActionButtonContent(kind: Int, onAction: () -> Unit) {
    // The branches cover every Int: 3 first, then 0 to 2, and anything else (negative values
    // included) gets the close label.
    when (kind) {
        3 -> {
            // remember keyed on onAction keeps the same lambda instance until the caller passes a
            // different one, and then replaces it. It adds no behaviour of its own.
            val onClickLambda = remember(onAction) { onAction }
            // The width fills the parent, and the height follows the text plus 15dp above and
            // below. Padding comes after clickable, so the padded area is part of the touch
            // target.
            Box(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClickLambda)
                    .padding(top = 15.dp, bottom = 15.dp),
                contentAlignment = Alignment.Center
            ) {
                // The Box draws no background, so the white label shows against whatever the
                // parent paints behind it.
                Text(
                    "激活",
                    color = Color.White,
                    fontWeight = FontWeight.ExtraBold,
                    style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily, lineHeight = 15.sp)
                )
            }
        }
        0, 1, 2 -> {
            // The remembered interaction source goes with indication = null, so taps show no
            // ripple or highlight. remember keeps the source stable across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            val onClickLambda = remember(onAction) { onAction }
            // fillMaxHeight with no width constraint makes the row as tall as its parent and as
            // wide as the 37dp icon, so that whole strip is tappable.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .clickable(interactionSource = interactionSource, indication = null, onClick = onClickLambda),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The SrcIn tint replaces the drawable's own colours with the fixed colour and
                // keeps only its alpha shape.
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = null,
                    modifier = Modifier.size(37.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF4D4E4C), BlendMode.SrcIn)
                )
            }
        }
        else -> {
            // Same unindicated click setup as kinds 0 to 2.
            val interactionSource = remember { MutableInteractionSource() }
            val onClickLambda = remember(onAction) { onAction }
            Box(
                Modifier.fillMaxHeight().clickable(interactionSource = interactionSource, indication = null, onClick = onClickLambda),
                contentAlignment = Alignment.Center
            ) {
                // The 20dp horizontal padding sits inside the clickable box, which widens the tap
                // area. The colour goes through appColor rather than a raw Color, unlike the icon
                // tint.
                Text(
                    "关闭",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = appColor(0xFF4D4E4C),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily, lineHeight = 15.sp)
                )
            }
        }
    }
}
