/*
 * A single composable lambda that draws each reading-progress row; every item handed to it must be
 * a BookProgress.
 */
package readprogress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.compose.ComposeUiUtils
import io.legado.app.data.entities.BookProgress

/** The reading-progress list's row: ComposeUiUtils.ProgressItem for each BookProgress. */
object ProgressListContent {
    /**
     * The cast throws on any other item type, and the changed flags of 0 give ProgressItem no
     * stability hints.
     */
    @JvmField
    val emptyContent: @Composable (Any?) -> Unit = { ComposeUiUtils.ProgressItem(it as BookProgress, currentComposer, 0) }
}
