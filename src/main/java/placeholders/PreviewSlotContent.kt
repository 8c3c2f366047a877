package placeholders

import androidx.compose.runtime.Composable
import app.ui.widget.LoadingMoreView

/** The list footer while the next page loads. */
@Composable
fun PreviewSlotContent(): Unit = LoadingMoreView()
