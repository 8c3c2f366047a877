package app.message

import cn.belvolix.data.MessageCenterData

/**
 * UI State for Message Center
 */
data class MessageCenterUiState(
    val summaryList: MessageCenterData?
)
