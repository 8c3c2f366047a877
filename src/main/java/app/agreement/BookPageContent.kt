/*
 * Packs the arguments of one composable call so the call can be replayed later from a Composer:
 * kind 0 replays CodeInputField and kind 1 replays MessageScreen. Each public constructor fixes
 * the kind and stores its arguments in shared untyped fields, and invoke casts those fields back
 * from the same slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.agreement

import J.d0_2
import app.messages.ui.MessageScreen
import app.ui.common.UiUtils.Companion.CodeInputField
import cn.belvolix.viewmodel.message.MessageListViewModel
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import S.updateChangedFlags

// Restart lambda that re-invokes either the code input field (kind 0) or the message screen
class BookPageContent private constructor(
    private val kind: Int, private val title: String, private val index: Int,
    private val onClick: (Any?) -> Unit, private val flags: Int, private val mode: Int,
    private val onAction: Any?, private val onLongClick: Any?,
    private val onRetry: Any?, private val viewModel: Any?,
) : (Any, Any) -> Unit {
    /**
     * For kind 1, tab is kept in index and onDetail in onClick, while onBackClick, onMarkRead and
     * onMarkAllRead go to onAction, onLongClick and onRetry.
     */
    constructor(
        title: String, tab: Int, onBackClick: () -> Unit,
        onDetail: (Any?) -> Unit, onMarkRead: (Any?) -> Unit,
        onMarkAllRead: (Any?) -> Unit, viewModel: MessageListViewModel,
        flags: Int, mode: Int,
    ) : this(1, title, tab, onDetail, flags, mode, onBackClick,
        onMarkRead, onMarkAllRead, viewModel)

    constructor(
        title: String, index: Int, modifier: Modifier, style: TextStyle,
        placeholderStyle: TextStyle, keyboard: d0_2, onValueChange: (Any?) -> Unit,
        flags: Int, mode: Int,
    ) : this(0, title, index, onValueChange, flags, mode, modifier,
        style, placeholderStyle, keyboard)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            // p1 must be a Composer and p2 is not read; the changed value is flags with bit 0
            // forced on, so 4 becomes 5, before it goes through updateChangedFlags.
            0 -> (@Composable { CodeInputField(title, index, onAction as Modifier, onLongClick as TextStyle,
                onRetry as TextStyle, viewModel as d0_2,
                onClick) } as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(flags or 1))
            else -> (@Composable { MessageScreen(title, index, onAction as () -> Unit,
                onClick, onLongClick as (Any?) -> Unit,
                onRetry as (Any?) -> Unit,
                viewModel as MessageListViewModel) } as (Composer, Int) -> Unit)(p1 as Composer,
                updateChangedFlags(flags or 1))
        }
    }
}
