/*
 * Renders one lazy-list row, choosing the feedback layout or the book note layout by the
 * contentType fixed at construction. One State field and one click callback serve both modes. For
 * any non-zero type, the caller must therefore pass a State holding NoteUiState and a callback
 * that takes BookNote.
 */
package feedback.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.book.sync.NoteListRenderers
import app.feedback.FeedbackHistoryUiState
import app.me.sync.NoteUiState
import app.reader.ui.selectableListItem
import cn.belvolix.data.Feedback
import io.legado.app.data.entities.BookNote

// Item content shared by the feedback list (contentType 0) and the book note list.
internal class FeedbackListContent(
    private val contentType: Int,
    private val feedbackState: State<FeedbackHistoryUiState>,
    private val onItemClick: (Feedback) -> Unit,
) : LazyListContent {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, item: Any) {
        when (contentType) {
            0 -> {
                val feedback = item as Feedback
                // showDivider is true only for the last row. With 5 feedbacks, only index 4 gets
                // it. An empty list gives size - 1 = -1, which matches no index.
                FeedbackItem(
                    item = feedback,
                    showDivider = index == feedbackState.value.feedbackList.size - 1,
                    onClick = {
                        onItemClick(feedback)
                    },
                )
            }

            else -> {
                val bookNote = item as BookNote
                @Suppress("UNCHECKED_CAST")
                val noteState = this.feedbackState as State<NoteUiState>
                @Suppress("UNCHECKED_CAST")
                val onNoteClick = onItemClick as (BookNote) -> Unit
                selectableListItem(
                    false,
                    noteState.value.selectedNoteBookList,
                    bookNote,
                    NoteListRenderers.NOTE_DISPLAY as @Composable (Any?) -> Unit,
                    itemClick = { onNoteClick(bookNote) },
                )
            }
        }
    }
}
