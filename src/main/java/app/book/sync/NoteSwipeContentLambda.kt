/*
 * One composable item-content class serves two screens, with the private kind chosen by whichever
 * public constructor is used. The notes list supplies note UI state, an activity and an item
 * callback; the message center supplies its view model, a state and a content lambda. target and
 * callback are stored untyped and cast back in invoke according to kind, so a mismatched pairing
 * fails with ClassCastException. Note rows become selectable items that click through
 * ItemActionLambda; message-center content goes to d_2.i with StateContentLambda.
 */
package app.book.sync

import actions.ItemActionLambda
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.me.sync.NoteUiState
import app.messages.ui.MessageCenterActionLambda
import app.messages.ui.MessageCenterContentLambda
import app.reader.ui.ScreenComponents
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import graphics.ColorKt
import io.legado.app.data.entities.BookNotes
import widget.StateContentLambda

/**
 * 笔记列表条目内容, 或消息中心的内容.
 */
class NoteSwipeContentLambda private constructor(
    private val kind: Int,
    private val state: State<*>,
    private val target: Any?,
    private val callback: Function<*>,
) : @Composable (Any?, Any?, Any?) -> Unit {

    /**
     * Stores the activity as target and onItemAction as callback under KIND_NOTE_ITEM.
     */
    constructor(state: State<NoteUiState>, activity: e.n_2, onItemAction: Function3<*, *, *, *>) :
        this(KIND_NOTE_ITEM, state, activity, onItemAction)

    /**
     * Stores the view model as target and the content lambda as callback. invoke later casts that
     * callback to Function2.
     */
    constructor(model: MessageCenterViewModel, state: State<*>, content: MessageCenterContentLambda) :
        this(KIND_MESSAGE_CENTER, state, model, content)

    @Composable
    override fun invoke(first: Any?, second: Any?, third: Any?) {
        // The note branch reads only the third argument; the message-center branch ignores all
        // three.
        when (kind) {
            KIND_NOTE_ITEM -> {
                // The third argument must be a BookNotes, or this cast throws.
                val note = third as BookNotes
                // Selection state is read from selectedNoteList on each recomposition. The leading
                // false and the kind 11 given to ItemActionLambda are the same for every note row.
                ScreenComponents.selectableListItem(
                    false,
                    (state.value as NoteUiState).selectedNoteList,
                    note,
                    NoteSlots.noteItemLeading,
                    trailing = NoteSlots.noteItemTrailing,
                    onClick = ItemActionLambda(note, target as e.n_2, callback as Function3<*, *, *, *>, 11),
                )
            }

            else -> {
                // Background color and shape are constants, not read from state.
                val modifier = Modifier.background(ColorKt.color(4294440951L), ColorKt.shape)
                com.bumptech.glide.d_2.i(
                    false,
                    false,
                    onClick = MessageCenterActionLambda(target as MessageCenterViewModel, 1),
                    modifier = modifier,
                    content = composableLambda(
                        currentComposer,
                        1670418714,
                        true,
                        StateContentLambda(10, state, callback as Function2<*, *, *>)
                    ),
                )
            }
        }
    }

    companion object {
        const val KIND_NOTE_ITEM = 0 // 笔记列表条目
        const val KIND_MESSAGE_CENTER = 1 // 消息中心
    }
}
