/*
 * Wraps a list of MessageReadBody entries, and the list itself may be null.
 */
package cn.belvolix.data

data class MessageReadAllBody(val allReadParams: List<MessageReadBody>?)
