/*
 * Builds composable pieces for a favorites top app bar. rightAction returns column content whose
 * full-size box toggles the view model's edit mode and shows one of two labels based on the
 * current edit state. clickableFactory returns a modifier extension that adds click handling with
 * the ambient indication. Both lambdas close over the arguments given at call time, so callers
 * must call again to pick up new state.
 */
package app.reader.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.favorites.EditUiState
import app.favorites.FavoritesViewModel
import theme.AppFonts
import com.efs.sdk.base.core.util.Log

object AppBarContentLambda {

    /** Right-hand action of the top app bar, showing the done/select label. */
    fun rightAction(
        editUiState: EditUiState,
        favoritesViewModel: FavoritesViewModel,
        showRightBtn: Boolean,
        title: String
    ): @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = showRightBtn,
                    onClick = { if (!editUiState.list.isNullOrEmpty()) favoritesViewModel.setEdit(!editUiState.isEdit) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label follows isEdit as captured when rightAction was called: editing shows the
            // first string, otherwise the second. A tap flips isEdit through setEdit only when the
            // list is non-null and non-empty, so with an empty list the bar's state stays
            // unchanged.
            val label = if (editUiState.isEdit) "完成" else "选择"
            // Both log calls run on every composition of this box and record the flag, the chosen
            // text and the title.
            Log.i("---------->", "showRightBtn" + showRightBtn)
            // When showRightBtn is false, the text becomes empty. The full-size Box stays present,
            // but its click handler is disabled and does not respond to taps.
            val rightText = if (!showRightBtn) "" else label
            Log.i("---------->", "rightText" + rightText + " title:" + title)
            // The 18 dp horizontal padding sets the text's inset; the surrounding box passes a
            // null indication, so taps show no ripple.
            Text(
                text = rightText,
                modifier = Modifier.padding(horizontal = 18.dp),
                style = TextStyle(
                    color = Color(0xFF959595),
                    fontSize = 15.sp,
                    fontFamily = AppFonts.primary,
                    lineHeight = 15.sp
                )
            )
        }
    }

    /** Modifier factory making an element clickable with the current indication. */
    fun clickableFactory(
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onClick: () -> Unit
    ): @Composable Modifier.() -> Modifier = {
        val indication = LocalIndication.current
        this.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = onClick
        )
    }
}
