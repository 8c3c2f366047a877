/*
 * Builds the per-index content for a lazy list of floats. Each row shows the value followed by x
 * and shows a check image when it equals the float in animatableState. Clicking the row runs a
 * remembered ResetSliderAction. That action always clears sliderState and, only if the value
 * differs, stores it and calls onReset.
 */
package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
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
import app.constants.ItemHeight
import theme.AppFontFamily
import com.torsanix.music.R

/**
 * The LazyItemScope receiver makes fillParentMaxWidth available. The index must lie within items,
 * or items[index] throws IndexOutOfBoundsException.
 */
internal fun LazyWeightItems(
    items: List<Float>,
    sliderState: MutableState<Boolean>,
    animatableState: MutableFloatState,
    onReset: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val weight = items[index]
    val onClick = remember(
        sliderState,
        animatableState,
        weight,
        onReset
    ) {
        // Keyed on all four inputs, so one action instance is reused across recompositions until
        // one of them changes.
        ResetSliderAction(
            weight,
            onReset,
            sliderState,
            animatableState
        )
    }
    Row(
        modifier = Modifier
            .fillParentMaxWidth()
            .height(ItemHeight)
            .clickable(onClick = onClick)
            .padding(start = 30.dp, end = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Float.toString gives 1.5x for 1.5 and 1.0x for 1.0. Longer text is cut to one line with
        // an ellipsis.
        Text(
            text = weight.toString() + "x",
            modifier = Modifier.weight(1f),
            color = Color(0xFF000000),
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = AppFontFamily,
                lineHeight = 15.sp
            )
        )
        // Mark the currently selected value
        if (animatableState.floatValue == weight) {
            // The check uses exact float equality, so it appears only when the state holds exactly
            // this item's value. For example, 1.25 matches 1.25.
            Image(
                painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(14.dp, 10.dp)
            )
        }
    }
}
