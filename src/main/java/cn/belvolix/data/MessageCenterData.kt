/*
 * Groups three optional Message summaries, and any one of them may be null.
 */
package cn.belvolix.data

data class MessageCenterData(val systemMessageSummary: Message?, val broadcastBookMessageSummary: Message?, val feedbackMessageSummary: Message?)
