/*
 * Builds composable content lambdas that capture a Compose State and read its value only when the
 * lambda runs, so each recomposition shows the latest book detail, selection or slot content. The
 * book and delete-button builders turn a state into UI. The three slot builders invoke whatever
 * composable the state currently holds, one of them inside an extra wrapping call.
 */
package app.book.sync

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.legado.app.data.entities.BookInfo
import app.favorites.EditUiState as SelectionState
import app.favorites.EditUiState as BookDetailState
import theme.ButtonFontFamily
import app.book.sync.NoteComposables.BookInfoHeader
import com.bumptech.glide.m
import M0.h

// Content lambdas that render from a state holder, read on each composition.

fun bookInfoContent(state: State<BookDetailState>): @Composable () -> Unit = {
    val info = state.value.data as BookInfo?
    if (info != null) {
        // The header renders only when data is non-null; the cast uses as, so non-null data of
        // another type throws ClassCastException instead of being skipped.
        BookInfoHeader(info)
    }
}

fun deleteButtonContent(state: State<SelectionState>): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .width(120.dp)
            .padding(top = 13.dp, bottom = 13.dp),
        contentAlignment = Alignment.Center,
    ) {
        val selected = state.value.selected
        // With three items selected the label reads 删除3项; a null or empty selection falls back to
        // the bare 删除.
        val text = if (selected != null && selected.size > 0) {
            "删除${state.value.selected?.size}项"
        } else {
            "删除"
        }
        Text(
            text = text,
            color = Color(0xFFFFFFFF),
            fontWeight = FontWeight.h,
            style = TextStyle(
                fontSize = 13.sp,
                fontFamily = ButtonFontFamily,
                lineHeight = 13.sp,
            ),
        )
    }
}

fun slotContent(state: State<@Composable () -> Unit>): @Composable () -> Unit = {
    state.value()
}

fun semanticsSlotContent(state: State<@Composable () -> Unit>): @Composable () -> Unit = {
    com.bumptech.glide.d_2.m(Modifier.semantics { }) {
        state.value()
    }
}

fun plainSlotContent(state: State<@Composable () -> Unit>): @Composable () -> Unit = {
    state.value()
}
