package app.messages.ui

import cn.belvolix.viewmodel.message.MessageListViewModel

/**
 * Because it implements () -> Unit, an instance can be passed directly wherever a no-argument
 * callback is expected.
 */
class MessageRefreshAction(
    private val viewModel: MessageListViewModel,
    private val type: Int,
    private val mode: Int,
) : () -> Unit {
    /**
     * Both branches use a page size of 20 and the type as a decimal string, the same as
     * MessageTypeLoader.
     */
    override fun invoke() {
        // Mode 0 refreshes the list; any other mode loads more.
        when (mode) {
            0 -> viewModel.refresh(20, type.toString())
            else -> viewModel.loadMore(20, type.toString())
        }
    }
}
