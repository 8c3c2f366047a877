package widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// A book's cover (the NetworkImage beside it) on a [background] with a thin [border].

@Composable
fun BookCover(modifier: Modifier, url: String?, background: Color, border: Color) =
    NetworkImage(url, modifier.background(background).border(0.5.dp, border))
