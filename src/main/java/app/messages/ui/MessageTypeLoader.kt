/*
 * Holds one view model and message type, and loads a 20-item page on demand.
 */
package app.messages.ui

import cn.belvolix.viewmodel.message.MessageListViewModel

class MessageTypeLoader(
    private val viewModel: MessageListViewModel,
    private val type: Int,
) {
    suspend fun load() {
        viewModel.loadPage(20, type.toString())
    }
}
