/*
 * Pairs a nullable message time with a nullable message type.
 */
package cn.belvolix.data

data class MessageReadBody(val messageTime: String?, val messageType: Int?)
