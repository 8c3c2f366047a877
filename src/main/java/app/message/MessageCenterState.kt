/*
 * Holds the message center summary data, which may be absent.
 */
package app.message

import cn.belvolix.data.MessageCenterData

data class MessageCenterState(
    val summaryList: MessageCenterData?
)
