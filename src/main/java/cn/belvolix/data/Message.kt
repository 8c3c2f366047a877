/*
 * Message summary where unreadCount is always non-null, while the type, title and time may be
 * null.
 */
package cn.belvolix.data

data class Message(val messageType: Int?, val messageTitle: String?, val unreadCount: Int, val messageTime: String?)
